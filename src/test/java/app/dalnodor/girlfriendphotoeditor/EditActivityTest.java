/*
 * Drives EditActivity under Robolectric, starting each test from a 200×160 magenta photo placed in
 * Gbls.selectedBitmap. The tests check the three layers the activity shows (photo, suit,
 * background), the eraser round trip through EraseActivity, the suit, background and colour
 * pickers, the panels, the seek bars, the touch gestures and Done. EditActivity has already
 * started EraseActivity for a result by the time setup ends, so erase() can collect that launch
 * without any click. The helpers erase() and pinch() feed the activity the results and multi-touch
 * events Android would deliver.
 */
package app.dalnodor.girlfriendphotoeditor;

import static app.dalnodor.girlfriendphotoeditor.Touches.drag;
import static app.dalnodor.girlfriendphotoeditor.Touches.idle;
import static app.dalnodor.girlfriendphotoeditor.Touches.tapChild;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.EditActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.EraseActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.PhotoEditorActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Kept so tests can check that the activity shows this very object and that erasing leaves its
     * pixels untouched.
     */
    private Bitmap photo;
    private EditActivity edit;

    @Before
    public void startWithPhoto() {
        // The photo is placed in Gbls.selectedBitmap before the activity is built, because the
        // first test expects the activity to show this same object.
        photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        // Magenta makes surviving pixels opaque (alpha 255) and lets the flattened frame's corner
        // be matched by colour.
        photo.eraseColor(Color.MAGENTA);
        Gbls.selectedBitmap = photo;
        edit = Robolectric.setupActivity(EditActivity.class);
        idle();
    }

    private View view(int id) {
        return edit.findViewById(id);
    }

    /**
     * Compares pixel content with sameAs, since the decoded resource is a different Bitmap object
     * from the one the drawable holds; this fails with a ClassCastException unless the drawable is
     * a BitmapDrawable.
     */
    private boolean shows(Drawable drawable, int resId) {
        return ((BitmapDrawable) drawable).getBitmap().sameAs(BitmapFactory.decodeResource(edit.getResources(), resId));
    }

    private Bitmap shownPhoto() {
        return ((BitmapDrawable) ((ImageView) view(R.id.gal_img)).getDrawable()).getBitmap();
    }

    /** Runs the eraser that EditActivity started: a drag across the photo's middle, then Done or Back. */
    private EraseActivity erase(int button) {
        // Consuming the queued launch means the next call sees only the eraser started afterwards,
        // as the second erase in the first test needs.
        ShadowActivity.IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
        idle();
        ImageView image = (ImageView) erase.findViewById(R.id.iv_erase);
        // A horizontal line at y = 80 (half of 160) from x = 20 to 180, in bitmap coordinates;
        // mapPoints turns it into view coordinates for the drag.
        float[] line = {20, 80, 180, 80};
        image.getImageMatrix().mapPoints(line);
        drag(image, line[0], line[1], line[2], line[3]);
        erase.findViewById(button).performClick();
        assertTrue(erase.isFinishing());
        // Hands the eraser's result code back to EditActivity as Android would on finish, with no
        // data intent.
        shadowOf(edit).receiveResult(started.intent, shadowOf(erase).getResultCode(), null);
        return erase;
    }

    @Test
    public void opensWithPhotoFirstSuitAndBackgroundThenErases() {
        assertSame(photo, shownPhoto());
        assertTrue(shows(((ImageView) view(R.id.suit_img)).getDrawable(), R.drawable.g1));
        assertTrue(shows(view(R.id.background_img).getBackground(), R.drawable.b1));

        // Done returns RESULT_OK; the result lands in EditActivity.Edit_bit, which is then the
        // displayed photo.
        assertEquals(Activity.RESULT_OK, shadowOf(erase(R.id.ivDone)).getResultCode());
        Bitmap erased = EditActivity.Edit_bit;
        assertSame(erased, shownPhoto());
        // Pixels on the dragged line, including (25, 80) near its start, become fully transparent,
        // while (100, 10), far from the line, stays opaque.
        assertEquals(0, Color.alpha(erased.getPixel(100, 80)));
        assertEquals(0, Color.alpha(erased.getPixel(25, 80)));
        assertEquals(255, Color.alpha(erased.getPixel(100, 10)));
        // The source photo keeps its colour, so the eraser's output is not written back into it.
        assertEquals(Color.MAGENTA, photo.getPixel(100, 80));

        // A second eraser run ended with Back returns RESULT_CANCELED and must leave the first
        // erased bitmap in place.
        view(R.id.ll_Eraser).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(erase(R.id.ivBack)).getResultCode());
        assertSame(erased, EditActivity.Edit_bit);
        assertSame(erased, shownPhoto());
    }

    @Test
    public void suitsBackgroundsColoursAndNoneChangeTheLayers() {
        view(R.id.ll_Suits).performClick();
        idle();
        // Position 2 in the suit list shows drawable g3, so the list index maps onto the drawables
        // g1, g2, g3 in order.
        tapChild((ViewGroup) view(R.id.hlv_suits), 2);
        assertTrue(shows(((ImageView) view(R.id.suit_img)).getDrawable(), R.drawable.g3));
        idle();
        // After the queued work runs, the tapped suit item is marked with the gray_trasperent
        // colour.
        assertEquals(edit.getResources().getColor(R.color.gray_trasperent),
                ((ColorDrawable) ((ViewGroup) view(R.id.hlv_suits)).getChildAt(2).getBackground()).getColor());

        View background = view(R.id.background_img);
        view(R.id.ll_Background).performClick();
        idle();
        tapChild((ViewGroup) view(R.id.hlv_background), 3);
        assertTrue(shows(background.getBackground(), R.drawable.b3));
        // Position 0 of the background list shows the trans drawable rather than a picture.
        tapChild((ViewGroup) view(R.id.hlv_background), 0);
        assertTrue(shows(background.getBackground(), R.drawable.trans));

        view(R.id.bg_color).performClick();
        idle();
        // Choosing bg_color hides the picture list so the colour list can be used instead.
        assertEquals(View.GONE, view(R.id.hlv_background).getVisibility());
        tapChild((ViewGroup) view(R.id.hlv_background_color), 6);
        // The tapped colour is HSVColors() at the same index, 6 here.
        assertEquals(EditActivity.HSVColors().get(6), ((ColorDrawable) background.getBackground()).getColor());
    }

    @Test
    public void panelButtonsOpenOnePanelAtATime() {
        // Buttons and panels are paired by index; each click must leave only its own panel
        // visible.
        int[] buttons = {R.id.ll_Suits, R.id.ll_Background, R.id.ll_Opacity};
        int[] panels = {R.id.ll_suits, R.id.ll_background, R.id.ll_brightness};
        for (int open = 0; open < 3; open++) {
            view(buttons[open]).performClick();
            for (int panel = 0; panel < 3; panel++) {
                assertEquals(panel == open ? View.VISIBLE : View.GONE, view(panels[panel]).getVisibility());
            }
        }
        // Clicking the button of the panel that is already open closes it again.
        view(R.id.ll_Opacity).performClick();
        assertEquals(View.GONE, view(R.id.ll_brightness).getVisibility());
    }

    @Test
    public void seekBarsSetTheAlphas() {
        ((SeekBar) view(R.id.seek_suit)).setProgress(100);
        ((SeekBar) view(R.id.seek_pic)).setProgress(40);
        // Seek progress becomes the image alpha unchanged: 100 for the suit, 40 for the photo.
        assertEquals(100, ((ImageView) view(R.id.suit_img)).getImageAlpha());
        assertEquals(40, ((ImageView) view(R.id.gal_img)).getImageAlpha());
    }

    @Test
    public void radioButtonsChooseWhichLayerTheFingersMove() {
        View frame = view(R.id.main_frm);
        View gal = view(R.id.gal_img);
        View suit = view(R.id.suit_img);
        // By default a one-finger drag from (50,50) to (80,70) moves gal_img by (30,20) and leaves
        // the suit where it was.
        drag(frame, 50, 50, 80, 70);
        assertEquals(30, gal.getTranslationX(), 0.01);
        assertEquals(20, gal.getTranslationY(), 0.01);
        assertEquals(0, suit.getTranslationX(), 0.01);

        // rb_girl switches the moved layer to the suit; the photo keeps its earlier 30-pixel
        // offset.
        view(R.id.rb_girl).performClick();
        drag(frame, 50, 50, 60, 50);
        assertEquals(10, suit.getTranslationX(), 0.01);
        assertEquals(30, gal.getTranslationX(), 0.01);

        // Two fingers spread from 40 to 80 pixels apart and turned a quarter: scale 2, rotation 90.
        pinch(frame, MotionEvent.ACTION_DOWN, 1, 100, 100, 140, 100);
        // The second finger's pointer index 1 is shifted into the action bits of
        // ACTION_POINTER_DOWN.
        pinch(frame, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 100, 100, 140, 100);
        // Fingers go from (100,100)-(140,100) to (120,60)-(120,140): their midpoint stays at
        // (120,100), so the suit's translation stays at 10 while it scales and turns.
        pinch(frame, MotionEvent.ACTION_MOVE, 2, 120, 60, 120, 140);
        pinch(frame, MotionEvent.ACTION_MOVE, 2, 120, 60, 120, 140);
        assertEquals(2, suit.getScaleX(), 0.01);
        assertEquals(90, suit.getRotation(), 0.5);
        assertEquals(10, suit.getTranslationX(), 0.01);
    }

    /**
     * Builds one MotionEvent with one or two pointers whose ids equal their index; points holds
     * only two pairs, so fingers must be 1 or 2.
     */
    private static void pinch(View view, int action, int fingers, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // After the pointers, the arguments set meta state, button state, x and y precision 1,
        // device, edge flags, source and flags, all 0 except the precisions.
        MotionEvent event = MotionEvent.obtain(0, 0, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled only after dispatch has finished with it.
        event.recycle();
    }

    @Test
    public void doneFlattensTheFrameForThePhotoEditor() {
        // Discards the eraser launch made during setup, so the next lookup returns what Done
        // starts.
        shadowOf(edit).getNextStartedActivityForResult();
        Touches.press(view(R.id.ivDone));
        ShadowActivity.IntentForResult next = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(PhotoEditorActivity.class.getName(), next.intent.getComponent().getClassName());
        // EditActivity starts PhotoEditorActivity with request code 1025.
        assertEquals(1025, next.requestCode);
        View frame = view(R.id.main_frm);
        // Done replaces Gbls.selectedBitmap with a bitmap the size of main_frm.
        assertEquals(frame.getWidth(), Gbls.selectedBitmap.getWidth());
        assertEquals(frame.getHeight(), Gbls.selectedBitmap.getHeight());
        // Photo pixel (5,5) is mapped through gal_img's matrix to frame coordinates, where the
        // flattened bitmap must still show magenta.
        float[] photoCorner = {5, 5};
        ((ImageView) view(R.id.gal_img)).getImageMatrix().mapPoints(photoCorner);
        assertEquals(Color.MAGENTA, Gbls.selectedBitmap.getPixel((int) photoCorner[0], (int) photoCorner[1]));
    }
}
