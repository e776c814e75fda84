/*
 * Each row is a TextView, reused when Android passes one back, that shows a font's file name
 * without its extension, drawn in that font.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Text;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Spinner rows, one per font file in assets, each naming its font and drawn in that typeface.
 */
public class FontAdapter extends BaseAdapter {

    private Context context;
    private String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuse assumes every recycled view is a TextView made by this adapter.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        String file = fontFiles[position];
        // Every name needs a '.': with none, lastIndexOf returns -1 and substring throws.
        row.setText(file.substring(0, file.lastIndexOf('.')));
        // The typeface is loaded from assets again each time a row is bound.
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), file));
        // The size 20 is in sp; the padding is in plain pixels.
        row.setTextSize(20);
        row.setPadding(16, 8, 16, 8);
        return row;
    }
}
