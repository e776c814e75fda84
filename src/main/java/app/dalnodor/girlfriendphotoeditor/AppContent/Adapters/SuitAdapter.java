package app.dalnodor.girlfriendphotoeditor.AppContent.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dalnodor.girlfriendphotoeditor.AppContent.Models.BackgroundModel;
import app.dalnodor.girlfriendphotoeditor.R;

import java.util.ArrayList;

/**
 * Same behaviour as BackgroundAdapter: BackgroundModel thumbnails in the background_item layout,
 * with the row at selectedIndex highlighted.
 */
public class SuitAdapter extends BaseAdapter {

    private Activity activity;
    private static LayoutInflater inflater;
    ArrayList<BackgroundModel> backgrounds;
    int selectedIndex;
    int screenWidth = 0;

    /**
     * Sets the highlighted row and returns pos unchanged. Rows update when they are next redrawn.
     */
    public int selectedPosition(int pos)
    {
        selectedIndex = pos;
        return pos;
    }

    public SuitAdapter(Activity a, ArrayList<BackgroundModel> bgImages)
    {
        backgrounds = new ArrayList<BackgroundModel>();
        activity = a;
        // The caller's list is held as given, so its size drives getCount.
        backgrounds = bgImages;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return backgrounds.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the BackgroundModel.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    static class ViewHolder {
        ImageView overlayImage;
        LinearLayout layout;
    }

    @Override
    public View getView(int pos, View v, ViewGroup vg) {
        ViewHolder holder;
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        if (v == null) {
            v = LayoutInflater.from(activity).inflate(R.layout.background_item, vg, false);
            holder = new ViewHolder();
            holder.overlayImage = (ImageView) v.findViewById(R.id.overlay_img);
            holder.layout = (LinearLayout) v.findViewById(R.id.ll_main);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.overlayImage.setImageResource(backgrounds.get(pos).getThum());

        // Both branches run because a recycled row may keep an earlier highlight. Resource 0
        // removes the background.
        if (selectedIndex == pos)
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.gray_trasperent));
        else
            holder.layout.setBackgroundResource(0);

        System.gc();
        return v;
    }
}
