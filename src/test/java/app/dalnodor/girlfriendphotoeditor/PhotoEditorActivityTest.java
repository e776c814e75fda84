/*
 * Drives PhotoEditorActivity under Robolectric, starting from a 200×200 bitmap of rgb(100,150,200)
 * in Gbls.selectedBitmap. The tests cover effects, the sticker layer fl_Sticker, the two text
 * dialogs and saving. addSticker puts stickers into fl_Sticker and drawn renders them, so that
 * showsHandles can read whether the delete handle is painted. Effect results arrive only after the
 * main looper is advanced by two seconds, which the effect test simulates with idleFor.
 */
package app.dalnodor.girlfriendphotoeditor;

import static app.dalnodor.girlfriendphotoeditor.Touches.drag;
import static app.dalnodor.girlfriendphotoeditor.Touches.idle;
import static app.dalnodor.girlfriendphotoeditor.Touches.tap;
import static app.dalnodor.girlfriendphotoeditor.Touches.tapChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.PhotoEditorActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.ShareActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.StickerView.StickerView;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorActivityTest {

    /** The sticker placeholders are 48 pixels square. */
    private static final int STICKER = 48;
    /**
     * The activity built fresh for each test in startWithPhoto.
     */
    private PhotoEditorActivity editor;
    /**
     * fl_Sticker, the container that sticker views are added to and removed from.
     */
    private ViewGroup stickers;

    @Before
    public void startWithPhoto() {
        Gbls.selectedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // A uniform colour makes any effect visible as a changed pixel.
        Gbls.selectedBitmap.eraseColor(Color.rgb(100, 150, 200));
        editor = Robolectric.setupActivity(PhotoEditorActivity.class);
        idle();
        stickers = (ViewGroup) editor.findViewById(R.id.fl_Sticker);
    }

    private Bitmap shownPhoto() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_Image)).getDrawable()).getBitmap();
    }

    /**
     * Opens the sticker grid, taps the given position and returns the last child, assuming a new
     * sticker is appended at the end.
     */
    private StickerView addSticker(int position) {
        editor.findViewById(R.id.ll_Sticker).performClick();
        tapChild((ViewGroup) editor.findViewById(R.id.grid_Sticker), position);
        idle();
        return (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    /**
     * Renders the view at its laid-out size; a view of zero width or height would make
     * createBitmap throw.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether the red delete handle shows at the corner of a sticker still in the middle. */
    private boolean showsHandles(StickerView sticker) {
        // A centred 48-pixel sticker has its top-left corner at ((w − 48)/2, (h − 48)/2); for a
        // 400-pixel-wide view that is x = 176.
        return drawn(sticker).getPixel((sticker.getWidth() - STICKER) / 2, (sticker.getHeight() - STICKER) / 2) == Color.RED;
    }

    @Test
    public void effectsChangeThePhotoAfterTheirDelayAndOriginalRestoresIt() {
        String[] names = {"Original", "Mess", "Struck", "Lime", "Whisper", "Amazon", "Adele", "Cruz", "Metro",
                "Audrey", "Rise", "Mars", "April", "Haan", "Old", "Clarendon", "StarLit"};
        editor.findViewById(R.id.ll_effect).performClick();
        ViewGroup effects = (ViewGroup) editor.findViewById(R.id.hvEffect);
        // The effect strip must hold exactly these 17 entries, in this order.
        assertEquals(names.length, effects.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) effects.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        Bitmap original = ((BitmapDrawable) ((ImageView) effects.getChildAt(0).findViewById(R.id.img_theme)).getDrawable()).getBitmap();
        Bitmap mess = ((BitmapDrawable) ((ImageView) effects.getChildAt(1).findViewById(R.id.img_theme)).getDrawable()).getBitmap();
        // The thumbnails of Original and Mess must differ at (10, 10), so thumbnails are actually
        // filtered.
        assertNotEquals(original.getPixel(10, 10), mess.getPixel(10, 10));

        View progress = editor.findViewById(R.id.llProgress);
        // Tapping Whisper (index 4) shows the progress view at once but keeps showing the source
        // bitmap.
        tapChild(effects, 4);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertSame(Gbls.selectedBitmap, shownPhoto());
        // Two seconds of main-looper time let the delayed effect finish, hide the progress view
        // and change pixel (5,5).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, progress.getVisibility());
        assertNotEquals(Gbls.selectedBitmap.getPixel(5, 5), shownPhoto().getPixel(5, 5));

        tapChild(effects, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Original shows the very same Gbls.selectedBitmap object again rather than a copy.
        assertSame(Gbls.selectedBitmap, shownPhoto());
    }

    @Test
    public void stickersTakeTheEditModeInTurnAndTheirHandleDeletesThem() {
        StickerView first = addSticker(0);
        // Picking a sticker hides the grid; only the newest sticker shows its handles.
        assertEquals(View.GONE, editor.findViewById(R.id.grid_Sticker).getVisibility());
        assertTrue(showsHandles(first));
        StickerView second = addSticker(1);
        assertEquals(2, stickers.getChildCount());
        assertFalse(showsHandles(first));
        assertTrue(showsHandles(second));

        // Drag the top sticker aside, then touch the one beneath: it takes the edit mode back.
        float centerX = stickers.getWidth() / 2f, centerY = stickers.getHeight() / 2f;
        // The drag starts on the top sticker, the second one, and moves it 100 pixels right,
        // leaving the first alone at the centre.
        drag(stickers, centerX, centerY, centerX + 100, centerY);
        tap(stickers, centerX, centerY);
        assertTrue(showsHandles(first));

        // Tapping the first sticker's top-left corner hits its delete handle, which removes it and
        // leaves the second sticker at index 0.
        tap(stickers, centerX - STICKER / 2f, centerY - STICKER / 2f);
        assertEquals(1, stickers.getChildCount());
        assertSame(second, stickers.getChildAt(0));
    }

    @Test
    public void cornerHandleScalesTheSticker() {
        StickerView sticker = addSticker(0);
        float centerX = stickers.getWidth() / 2f, centerY = stickers.getHeight() / 2f;
        // Forty pixels right of the centre lies outside a 48-pixel sticker (half width 24), so
        // that pixel starts transparent.
        assertEquals(0, Color.alpha(drawn(sticker).getPixel((int) centerX + 40, (int) centerY)));
        // The bottom-right handle is dragged from 24 to 48 pixels off centre on each axis, after
        // which the pixel at +40 must be covered.
        drag(stickers, centerX + STICKER / 2f, centerY + STICKER / 2f, centerX + STICKER, centerY + STICKER);
        assertEquals(255, Color.alpha(drawn(sticker).getPixel((int) centerX + 40, (int) centerY)));
    }

    @Test
    public void textDialogRefusesEmptyTextAndStyledTextBecomesATrimmedSticker() {
        editor.findViewById(R.id.ll_text).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        // Done with no text shows a toast and keeps the first dialog in use.
        first.findViewById(R.id.btn_text_done).performClick();
        assertEquals("Enter text first", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.edit_addText)).setText("Hello");
        first.findViewById(R.id.btn_text_done).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        // Done with text opens a second, different dialog for styling.
        assertNotSame(first, second);
        idle();

        // The shadow-offset icon swaps the shadow icon row for its seek bar; the shadow done
        // button hides the seek bar again.
        second.findViewById(R.id.iv_shadow_offset).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.seek_shadow_offset).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.ll_shadow_icons).getVisibility());
        second.findViewById(R.id.iv_shadow_done).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.seek_shadow_offset).getVisibility());
        second.findViewById(R.id.iv_bold).performClick();
        second.findViewById(R.id.rb_emboss).performClick();
        // Bold and emboss are applied before done; the dialog closes and exactly one sticker is
        // added.
        second.findViewById(R.id.btn_text_done_2).performClick();

        assertFalse(second.isShowing());
        assertEquals(1, stickers.getChildCount());
        Bitmap text = PhotoEditorActivity.textBitmap;
        View preview = second.findViewById(R.id.txt_text);
        // The text bitmap must be smaller than twice the preview in each dimension.
        assertTrue(text.getWidth() < 2 * preview.getWidth() && text.getHeight() < 2 * preview.getHeight());
        // Each flag records whether any pixel on that edge is visible; all four set means
        // transparent margins were trimmed off.
        boolean left = false, right = false, top = false, bottom = false;
        for (int y = 0; y < text.getHeight(); y++) {
            left |= Color.alpha(text.getPixel(0, y)) > 0;
            right |= Color.alpha(text.getPixel(text.getWidth() - 1, y)) > 0;
        }
        for (int x = 0; x < text.getWidth(); x++) {
            top |= Color.alpha(text.getPixel(x, 0)) > 0;
            bottom |= Color.alpha(text.getPixel(x, text.getHeight() - 1)) > 0;
        }
        assertTrue(left && right && top && bottom);
    }

    @Test
    public void saveWritesTheFrameAsJpegAndOpensShare() {
        // One sticker is added so the saved frame includes it.
        addSticker(0);
        Touches.press(editor.findViewById(R.id.ll_save));
        // Exactly one file must be in the edit folder, and its path must equal
        // PhotoEditorActivity.url.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Utility.Edit_Folder_name).listFiles();
        assertEquals(1, saved.length);
        assertEquals(PhotoEditorActivity.url, saved[0].getAbsolutePath());
        assertTrue(saved[0].getName().endsWith(".jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, enough to read the type and size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        View frame = editor.findViewById(R.id.mainframe1);
        // The JPEG has the size of mainframe1, so the whole frame is flattened.
        assertEquals(frame.getWidth(), options.outWidth);
        assertEquals(frame.getHeight(), options.outHeight);
        // A media-scanner broadcast for the saved file is the first broadcast the application
        // sends.
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());
        // ShareActivity is started with request code 101.
        assertEquals(101, share.requestCode);
    }
}
