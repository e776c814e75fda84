/*
 * Builds a sorted list of absolute paths to the .jpg files in the creations folder on external
 * storage and shows them through MycreationAdapter. The adapter calls back with a row position.
 * Each handler turns paths.get(position) into a file URI to view, share or set as, or deletes the
 * file and its row. The list and the adapter share the same ArrayList, so removing from paths and
 * then notifying is what updates the screen.
 */
package app.dalnodor.girlfriendphotoeditor.AppContent.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import app.dalnodor.girlfriendphotoeditor.AppContent.Adapters.MycreationAdapter;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Utility;
import app.dalnodor.girlfriendphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the JPEG files saved in Utility.Edit_Folder_name, to view, share, delete or set as.
 */
public class MyCreationActivity extends AppCompatActivity implements MycreationAdapter.OnGalleryItemClick {

    private ArrayList<String> paths = new ArrayList<>();
    private MycreationAdapter mycreationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // listFiles returns null when the folder is missing or cannot be listed; the list then
        // stays empty.
        File[] files = new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name).listFiles();
        if (files != null) {
            // Files sort by path name, so the order is alphabetical, not by date.
            Arrays.sort(files);
            for (File file : files) {
                // The suffix test is case-sensitive, so a file ending in .JPG is left out.
                if (file.isFile() && file.getName().endsWith(".jpg")) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        mycreationAdapter = new MycreationAdapter(MyCreationActivity.this, this, paths);
        ((RecyclerView) findViewById(R.id.rv_creation)).setAdapter(mycreationAdapter);
    }

    private Uri uriAt(int position) {
        return Uri.fromFile(new File(paths.get(position)));
    }

    @Override
    public void OnGalleryImageItemClick(int position) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(uriAt(position), "image/*");
        startActivity(view);
    }

    @Override
    public void OnGalleryDeleteItemClick(int position) {
        // Deletes the file first, then drops the same position from the list before notifying.
        new File(paths.get(position)).delete();
        paths.remove(position);
        mycreationAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnGalleryShareItemClick(int position) {
        startActivity(ShareActivity.shareChooser(paths.get(position)));
    }

    @Override
    public void OnGallerySetAsItemClick(int position) {
        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
        setAs.setDataAndType(uriAt(position), "image/jpeg");
        setAs.putExtra("mimeType", "image/jpeg");
        startActivity(Intent.createChooser(setAs, "Set as"));
    }
}
