/*
 * Binds each path string to a RecyclerView row. The image is loaded from the path parsed as a Uri.
 * The file name comes from File.getName, and the size is formatted in binary units by getFileSize.
 * The list passed in is held by reference, not copied, so the rows reflect that same list object.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalnodor.girlfriendphotoeditor.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists saved image paths with name and size. Taps on the image, share, delete and set-as go to
 * OnGalleryItemClick with the row position.
 */
public class MycreationAdapter extends RecyclerView.Adapter<MycreationAdapter.ViewHolder> {

    ArrayList<String> paths;
    OnGalleryItemClick itemClickListener;
    Context context;
    ArrayList<String> emptyPaths = new ArrayList<>();
    SparseBooleanArray selectedItems;
    /**
     * Binary units: 1 KiB is 1024 bytes and 1 MiB is 1024 × 1024 = 1,048,576 bytes.
     */
    private static long KiB = 1024;
    private static long MiB = KiB * 1024;
    /**
     * Keeps at most two decimals and drops trailing zeros, e.g. 1.50 becomes "1.5" and 2.00
     * becomes "2".
     */
    private static DecimalFormat format = new DecimalFormat("#.##");

    public MycreationAdapter(Context context, OnGalleryItemClick itemClickListener, ArrayList<String> paths) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.paths = paths;
        selectedItems = new SparseBooleanArray(emptyPaths.size());

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycreation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.creationImage.setImageURI(Uri.parse(paths.get(position)));

        // Each listener reports the position this row was bound with, captured from the final
        // parameter at bind time.
        holder.creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnGalleryImageItemClick(position);
            }
        });

        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnGalleryShareItemClick(position);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnGalleryDeleteItemClick(position);
            }
        });
        holder.setAsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.OnGallerySetAsItemClick(position);
            }
        });

        holder.nameText.setText("Name  :  "+new File(paths.get(position)).getName());
        // getFileSize throws IllegalArgumentException when the path is not an existing regular
        // file, and that exception leaves onBindViewHolder uncaught.
        holder.sizeText.setText("Size  :  "+getFileSize(new File(paths.get(position))));

    }

    /**
     * Uses strict greater-than tests. For example, 1,572,864 bytes exceeds MiB and gives "1.5
     * MiB"; 2048 bytes gives "2 KiB"; exactly 1024 bytes is not above KiB and gives "1024 B".
     */
    public String getFileSize(File file) {
        if (!file.isFile()) {
            throw new IllegalArgumentException("Expected a file");
        }
        final double length = file.length();
        if (length > MiB) {
            return format.format(length / MiB) + " MiB";
        }
        if (length > KiB) {
            return format.format(length / KiB) + " KiB";
        }
        return format.format(length) + " B";
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    /**
     * Each callback receives only the adapter position, not the path.
     */
    public interface OnGalleryItemClick {
        void OnGalleryImageItemClick(int position);

        void OnGalleryDeleteItemClick(int position);

        void OnGalleryShareItemClick(int position);

        void OnGallerySetAsItemClick(int position);
    }

    /**
     * Finds the row's child views once per holder; onBindViewHolder then only updates their
     * content and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView creationImage;
        ImageView shareButton;
        ImageView deleteButton;
        ImageView setAsButton;
        TextView sizeText;
        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);

            creationImage = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            setAsButton = (ImageView) itemView.findViewById(R.id.imgSetAS);
            sizeText = (TextView) itemView.findViewById(R.id.img_size);
            nameText = (TextView) itemView.findViewById(R.id.txtTitle);
        }

    }
}
