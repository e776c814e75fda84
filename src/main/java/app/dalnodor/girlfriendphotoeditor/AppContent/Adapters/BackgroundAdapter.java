/*
 * Gives an AdapterView one thumbnail cell per BackgroundModel and highlights the cell whose
 * position was last passed to selectedPosition. getView reuses recycled cells through a ViewHolder
 * kept in the view's tag. It sets the image from getThum and then either paints the translucent
 * grey highlight or clears the background. The selection is held in a field, so it only shows once
 * the widget asks for its cells again.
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

public class BackgroundAdapter extends BaseAdapter {

    private Activity activity;
    private static LayoutInflater inflater ;
    ArrayList<BackgroundModel> backgrounds;
    /**
     * Defaults to 0, so the first cell is highlighted until selectedPosition is called.
     */
    int selectedIndex;
    int screenWidth = 0;

    /**
     * Only records the index and returns it unchanged; no views are refreshed here, so a cell
     * changes only when getView next runs for it.
     */
    public int selectedPosition(int pos)
    {
        selectedIndex = pos;
        return pos;
    }

    public BackgroundAdapter(Activity a, ArrayList<BackgroundModel> bgImages)
    {
        activity = a;
        backgrounds = bgImages;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return backgrounds.size();
    }

    /**
     * Returns the position itself, boxed as an Integer, not the BackgroundModel at that position.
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
     * Stored as the cell's tag so that a recycled cell can skip the findViewById lookups.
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
            // Passing vg with attachToRoot false lets the root take layout params from the parent
            // without being added to it.
            v = LayoutInflater.from(activity).inflate(R.layout.background_item, vg, false);
            holder = new ViewHolder();
            holder.overlayImage = (ImageView) v.findViewById(R.id.overlay_img);
            holder.layout = (LinearLayout) v.findViewById(R.id.ll_main);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        holder.overlayImage.setImageResource(backgrounds.get(pos).getThum());
        // The else branch is needed because a recycled cell may still carry the highlight from an
        // earlier position; resource 0 removes any background.
        if (selectedIndex == pos)
            holder.layout.setBackgroundColor(activity.getResources().getColor(R.color.gray_trasperent));
        else
            holder.layout.setBackgroundResource(0);
        System.gc();
        return v;
    }
}
