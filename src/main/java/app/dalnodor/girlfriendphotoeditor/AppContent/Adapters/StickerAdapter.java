/*
 * Shows one sticker per drawable resource id in the supplied list, loading each into a recycled or
 * newly inflated cell through Glide. getItem returns the resource id at that position, so a caller
 * can read the chosen sticker straight from the adapter.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.dalnodor.girlfriendphotoeditor.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class StickerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    Context context;
    ArrayList<Integer> stickers;
    /**
     * Holds only the ImageView of the most recently bound cell, since getView overwrites it on
     * every call.
     */
    ImageView imageView;

    public StickerAdapter(Context c, ArrayList<Integer> thumbId) {
        this.stickers = thumbId;
        this.context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return stickers.size();
    }

    @Override
    public Object getItem(int pos) {
        return stickers.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int pos, View v, ViewGroup vg) {

        View itemView = v;

        if (itemView == null) {
            itemView = inflater.inflate(R.layout.sticker_item, null);
        }
        imageView = (ImageView) itemView.findViewById(R.id.img_editing);
        int thumbId = stickers.get(pos);
        // Glide loads the resource id into the view, and binding a recycled view to a new load
        // replaces the request previously tied to it.
        Glide.with(context).load(thumbId).into(imageView);
        System.gc();
        return itemView;
    }
}
