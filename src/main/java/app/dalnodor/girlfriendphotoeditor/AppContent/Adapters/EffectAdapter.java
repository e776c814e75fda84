/*
 * Builds a preview cell for each FrameModel. It decodes the thumbnail resource, picks a FilterPack
 * filter by position, and labels the cell from the name array. Position 0 shows the plain
 * thumbnail, and every other position shows a filtered mutable copy. Positions 0 to 16 map one to
 * one onto name entries and filters. The cell at the position given to setSelectedItem gets the
 * dark primary colour, and every other cell gets white. The filter and setOriginalImage fields
 * carry state from the switch to the display step within one getView call.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dalnodor.girlfriendphotoeditor.AppContent.Models.FrameModel;
import app.dalnodor.girlfriendphotoeditor.R;

import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Reassigned by getView for positions 1 to 16; as a field it holds whichever filter the latest
     * call chose.
     */
    Filter filter;
    private Bitmap filteredImage;
    Context context;
    ArrayList<FrameModel> frames;
    private int selectedpos;
    /**
     * Labels indexed by position: index 0 is the unfiltered entry, and each later index matches
     * the FilterPack case of the same number in getView.
     */
    public String[] name = {"Original", "Mess", "Struck", "Lime", "Whisper", "Amazon", "Adele", "Cruz", "Metro", "Audrey", "Rise", "Mars", "April", "Haan", "Old", "Clarendon", "StarLit"};
    /**
     * Set only by case 0 and reset as soon as it is read, so it skips filtering for that one call
     * only.
     */
    private boolean setOriginalImage = false;

    public EffectAdapter(Context c, ArrayList<FrameModel> frames) {
        this.context = c;
        this.frames = frames;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public Object getItem(int position) {
        return frames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int pos, View v, ViewGroup vg) {

        View itemView = v;

        if (itemView == null) {
            itemView = inflater.inflate(R.layout.effect_item, null);
        }
        // There is no holder, so the child views are looked up again on every call, including for
        // recycled cells.
        ImageView image = (ImageView) itemView.findViewById(R.id.img_theme);
        TextView textView = (TextView) itemView.findViewById(R.id.txt_name);
        LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.layLinear);
        int thumbId = frames.get(pos).getEffect_thumb();
        // A fresh bitmap is decoded from the thumbnail resource on each call; it is set right away
        // and then replaced below for filtered positions.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), thumbId);
        image.setImageBitmap(bitmap);
        // Case 0 leaves filter untouched and raises setOriginalImage instead, so the unfiltered
        // thumbnail is shown.
        switch (pos) {
            case 0:
                setOriginalImage = true;
                textView.setText(name[0]);
                break;
            case 1:
                filter = FilterPack.getBlueMessFilter(context);
                textView.setText(name[1]);
                break;
            case 2:
                filter = FilterPack.getAweStruckVibeFilter(context);
                textView.setText(name[2]);
                break;
            case 3:
                filter = FilterPack.getLimeStutterFilter(context);
                textView.setText(name[3]);
                break;
            case 4:
                filter = FilterPack.getNightWhisperFilter(context);
                textView.setText(name[4]);
                break;
            case 5:
                filter = FilterPack.getAmazonFilter(context);
                textView.setText(name[5]);
                break;
            case 6:
                filter = FilterPack.getAdeleFilter(context);
                textView.setText(name[6]);
                break;
            case 7:
                filter = FilterPack.getCruzFilter(context);
                textView.setText(name[7]);
                break;
            case 8:
                filter = FilterPack.getMetropolis(context);
                textView.setText(name[8]);
                break;
            case 9:
                filter = FilterPack.getAudreyFilter(context);
                textView.setText(name[9]);
                break;
            case 10:
                filter = FilterPack.getRiseFilter(context);
                textView.setText(name[10]);
                break;
            case 11:
                filter = FilterPack.getMarsFilter(context);
                textView.setText(name[11]);
                break;
            case 12:
                filter = FilterPack.getAprilFilter(context);
                textView.setText(name[12]);
                break;
            case 13:
                filter = FilterPack.getHaanFilter(context);
                textView.setText(name[13]);
                break;
            case 14:
                filter = FilterPack.getOldManFilter(context);
                textView.setText(name[14]);
                break;
            case 15:
                filter = FilterPack.getClarendon(context);
                textView.setText(name[15]);
                break;
            case 16:
                filter = FilterPack.getStarLitFilter(context);
                textView.setText(name[16]);
                break;
        }

        if (setOriginalImage) {
            image.setImageBitmap(bitmap);
            setOriginalImage = false;
        } else {
            // copy(ARGB_8888, true) yields a separate mutable bitmap for the filter to process;
            // the filter's returned bitmap is what the cell shows.
            filteredImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            image.setImageBitmap(filter.processFilter(filteredImage));
        }

        // selectedpos starts at 0, so the Original cell is highlighted until setSelectedItem is
        // called.
        if (pos == selectedpos) {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }


        return itemView;
    }

    /**
     * Only stores the position; cells recolour the next time getView runs for them.
     */
    public void setSelectedItem(int pos) {
        selectedpos = pos;
    }
}
