/*
 * Fills an AdapterView with one image per SuitModel, decoding each thumbnail resource into a
 * bitmap on every getView call. No selection state is kept. getItem and getItemId both return the
 * position, not the model.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.dalnodor.girlfriendphotoeditor.AppContent.Models.SuitModel;
import app.dalnodor.girlfriendphotoeditor.R;

import java.util.ArrayList;

public class SuitListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    Activity activity;
    ArrayList<SuitModel> suits;

    public SuitListAdapter(Activity a, ArrayList<SuitModel> suitModels) {
        this.activity = a;
        this.suits = suitModels;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return suits.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int pos, View v, ViewGroup vg) {

        View itemView = v;

        if (itemView == null) {
            // A recycled cell is reused as it is; only its image is replaced, and the ImageView is
            // looked up again each call.
            itemView = inflater.inflate(R.layout.suit_item, null);
        }
        ImageView imageView = (ImageView) itemView.findViewById(R.id.img_suit);
        int thumbId = suits.get(pos).getThumbId();
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), thumbId);
        // Scaling to the bitmap's own width and height, without filtering, gives a bitmap of the
        // same size; createScaledBitmap may return the source itself in that case.
        Bitmap resizeBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        imageView.setImageBitmap(resizeBmp);
        return itemView;
    }
}
