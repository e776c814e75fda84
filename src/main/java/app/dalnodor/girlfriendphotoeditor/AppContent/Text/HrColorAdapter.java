/*
 * Turns a raw list of colours into plain Views, one per entry. A recycled View is reused when one
 * is given, and its size and colour are set again.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Text;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import java.util.ArrayList;

/**
 * One solid square swatch per colour of the list (boxed ARGB Integers). Gallery layout params fit
 * both a Gallery and a HorizontalListView.
 */
public class HrColorAdapter extends BaseAdapter {

    private Context context;
    /**
     * A raw list: every element must be a non-null Integer, or the cast and unboxing in getView
     * fail.
     */
    private ArrayList colors;

    public HrColorAdapter(Context context, ArrayList colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView != null ? convertView : new View(context);
        // 40 dp in pixels, for example 80 at density 2; because the size is fixed,
        // HorizontalListView measures each swatch exactly.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new Gallery.LayoutParams(size, size));
        swatch.setBackgroundColor((Integer) colors.get(position));
        return swatch;
    }
}
