/*
 * Lists one thumbnail per BackgroundModel for suits, reusing the background_item layout and its
 * ids. getView recycles cells through a tag-held ViewHolder and sets each image from getThum. It
 * highlights the cell at the index last set through selectedPosition in translucent grey and
 * clears the others.
 */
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

public class SuitAdapter extends BaseAdapter {

    private Activity activity;
    private static LayoutInflater inflater;
    ArrayList<BackgroundModel> suits;
    /**
     * Starts at 0, so the first suit is highlighted before any call to selectedPosition.
     */
    int selectedIndex;
    int screenWidth = 0;

    /**
     * Records the selection and echoes the argument; views pick it up only when getView next runs.
     */
    public int selectedPosition(int pos)
    {
        selectedIndex = pos;
        return pos;
    }

    public SuitAdapter(Activity a, ArrayList<BackgroundModel> suitImages)
    {
        activity = a;
        suits = suitImages;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return suits.size();
    }

    /**
     * Returns the boxed position rather than the BackgroundModel, so callers index suits
     * themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Cached child views, stored in the cell's tag to avoid repeated lookups on recycled cells.
     */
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
        holder.overlayImage.setImageResource(suits.get(pos).getThum());

        // Both branches are needed: a recycled cell must lose a highlight it showed for another
        // position, and resource 0 clears it.
        if (selectedIndex == pos)
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.gray_trasperent));
        else
            holder.layout.setBackgroundResource(0);

        System.gc();
        return v;
    }
}
