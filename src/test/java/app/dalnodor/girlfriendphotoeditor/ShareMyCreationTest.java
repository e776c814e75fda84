/*
 * Checks ShareActivity and MyCreationActivity against files in the edit folder on external
 * storage. The first test goes through the whole chain, EditActivity to PhotoEditorActivity to
 * ShareActivity, feeding each result back by hand so Home can close every screen. The chosen
 * helper unwraps the intent that a chooser carries. The list tests write files straight into the
 * folder and read the rows of rv_creation's first child.
 */
package app.dalnodor.girlfriendphotoeditor;

import static app.dalnodor.girlfriendphotoeditor.Touches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.EditActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.MyCreationActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.PhotoEditorActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.ShareActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareMyCreationTest {

    /**
     * The folder where PhotoEditorActivity saves and MyCreationActivity lists.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name);

    /** The intent inside the chooser that the activity started last. */
    private static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void afterSaveShareSendsTheFileAndHomeClosesTheEditorScreens() {
        Gbls.selectedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        EditActivity edit = Robolectric.setupActivity(EditActivity.class);
        idle();
        // Discards the eraser launch made during setup, so the next lookup returns the editor
        // launch from Done.
        shadowOf(edit).getNextStartedActivityForResult();
        edit.findViewById(R.id.ivDone).performClick();
        Intent toEditor = shadowOf(edit).getNextStartedActivityForResult().intent;
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, toEditor).setup().get();
        idle();
        editor.findViewById(R.id.ll_save).performClick();
        Intent toShare = shadowOf(editor).getNextStartedActivityForResult().intent;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, toShare).setup().get();
        // ShareActivity shows the same bitmap object that the editor kept as finaleditedbitmap.
        assertSame(PhotoEditorActivity.finaleditedbitmap,
                ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_final)).getDrawable()).getBitmap());

        share.findViewById(R.id.ll_share).performClick();
        Intent send = chosen(share);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared stream is a file URI for the saved path, and the file exists.
        assertEquals(Uri.fromFile(new File(PhotoEditorActivity.url)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(PhotoEditorActivity.url).isFile());

        share.findViewById(R.id.ll_home).performClick();
        assertTrue(share.isFinishing());
        // Each finishing screen's result code is handed to its caller in turn; Home must make the
        // editor and then EditActivity finish too.
        shadowOf(editor).receiveResult(toShare, shadowOf(share).getResultCode(), null);
        assertTrue(editor.isFinishing());
        shadowOf(edit).receiveResult(toEditor, shadowOf(editor).getResultCode(), null);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void shareBackReturnsToTheEditor() {
        // Started without an intent; Back finishes with RESULT_CANCELED.
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        share.findViewById(R.id.ivBack).performClick();
        assertTrue(share.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
    }

    /**
     * Writes size zero bytes, which is enough for the list to report a file size.
     */
    private static File write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void myCreationsListsSharesSetsAsViewsAndDeletesSavedFiles() throws Exception {
        folder.mkdirs();
        File a = write(new File(folder, "a.jpg"), 100);
        File b = write(new File(folder, "b.jpg"), 1536);
        // notes.txt is not a .jpg, so the list shows only the two images.
        write(new File(folder, "notes.txt"), 10);
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        ViewGroup rows = (ViewGroup) ((ViewGroup) creations.findViewById(R.id.rv_creation)).getChildAt(0);
        assertEquals(2, rows.getChildCount());
        assertEquals("Name  :  a.jpg", ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Size  :  100 B", ((TextView) rows.getChildAt(0).findViewById(R.id.img_size)).getText().toString());
        // 1536 bytes is 1536 / 1024 = 1.5 KiB, while 100 bytes stay in bytes.
        assertEquals("Size  :  1.5 KiB", ((TextView) rows.getChildAt(1).findViewById(R.id.img_size)).getText().toString());

        rows.getChildAt(1).findViewById(R.id.imgShare).performClick();
        // The share button of row 1 sends b.jpg through a chooser.
        assertEquals(Uri.fromFile(b), chosen(creations).getParcelableExtra(Intent.EXTRA_STREAM));
        rows.getChildAt(0).findViewById(R.id.imgSetAS).performClick();
        Intent setAs = chosen(creations);
        // Set As uses ACTION_ATTACH_DATA with the file URI as data, also through a chooser.
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(Uri.fromFile(a), setAs.getData());
        rows.getChildAt(0).findViewById(R.id.iv_creationimage).performClick();
        // Tapping the picture opens it with ACTION_VIEW directly, without a chooser.
        Intent view = shadowOf(creations).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(a), view.getData());

        // Delete removes the file from disk and its row from the list; the remaining rows move up.
        rows.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        assertFalse(a.exists());
        assertEquals(1, rows.getChildCount());
        assertEquals("Name  :  b.jpg", ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        assertFalse(b.exists());
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void missingFolderGivesAnEmptyList() {
        // Requires the folder to be absent at the start; the list must then be empty rather than
        // fail.
        assertFalse(folder.exists());
        MyCreationActivity creations = Robolectric.setupActivity(MyCreationActivity.class);
        assertEquals(0, ((ViewGroup) ((ViewGroup) creations.findViewById(R.id.rv_creation)).getChildAt(0)).getChildCount());
    }
}
