/*
 * Checks the start screen and the exit screen. pick() taps Start, registers the given bytes under
 * a fixed content URI and returns the gallery result to SplashActivity. That activity either
 * decodes the image into Gbls.selectedBitmap and opens EditActivity, or stays where it is. Both
 * screens also relabel txt_network when a connectivity broadcast arrives.
 */
package app.dalnodor.girlfriendphotoeditor;

import static app.dalnodor.girlfriendphotoeditor.Touches.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.TextView;

import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.EditActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.MyCreationActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;
import app.dalnodor.girlfriendphotoeditor.SplashExit.Activities.ExitActivity;
import app.dalnodor.girlfriendphotoeditor.SplashExit.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {

    /**
     * A content URI under which the test registers the bytes of the picked image.
     */
    private final Uri picked = Uri.parse("content://media/external/images/media/7");

    /** Taps Start and answers the gallery's pick with the given bytes and result code. */
    private ShadowActivity pick(byte[] image, int resultCode) {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        splash.findViewById(R.id.btn_start).performClick();
        Intent pickIntent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // Registering the stream makes the content resolver return these bytes for the picked URI.
        shadowOf(splash.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadow.receiveResult(pickIntent, resultCode, new Intent().setData(picked));
        return shadow;
    }

    @Test
    public void pickedImageReachesEditActivity() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A valid 30×20 PNG, so the decoded bitmap can be checked by its size.
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ShadowActivity splash = pick(png.toByteArray(), Activity.RESULT_OK);
        assertEquals(EditActivity.class.getName(), splash.getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, Gbls.selectedBitmap.getWidth());
        assertEquals(20, Gbls.selectedBitmap.getHeight());
    }

    @Test
    public void cancelledOrUndecodablePickStaysOnStartScreen() {
        // A cancelled pick starts nothing and shows no toast, even though its bytes are not an
        // image.
        assertNull(pick(new byte[]{1, 2, 3}, Activity.RESULT_CANCELED).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        // An accepted pick that cannot be decoded shows a toast and starts nothing.
        assertNull(pick("not an image".getBytes(), Activity.RESULT_OK).getNextStartedActivity());
        assertEquals("Could not open this image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectivityBroadcastChangesNetworkTextOnBothScreens() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Activity[] screens = {Robolectric.setupActivity(SplashActivity.class), Robolectric.setupActivity(ExitActivity.class)};
        for (Activity screen : screens) {
            TextView network = (TextView) screen.findViewById(R.id.txt_network);
            assertEquals("Online", network.getText().toString());
            // With no active network, a connectivity broadcast makes the label read Offline.
            shadowOf(manager).setActiveNetworkInfo(null);
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("Offline", network.getText().toString());
            // A connected Wi-Fi network reported on the next broadcast turns the label back to
            // Online.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            idle();
            assertEquals("Online", network.getText().toString());
        }
    }

    @Test
    public void backAsksToExitAndMyCreationOpensTheList() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Back does not finish the start screen; it opens ExitActivity instead.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertEquals(ExitActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splash.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitYesClosesAndNoReturns() {
        ExitActivity yes = Robolectric.setupActivity(ExitActivity.class);
        // Both Yes and No finish the exit screen.
        yes.findViewById(R.id.btn_yes).performClick();
        assertTrue(yes.isFinishing());
        ExitActivity no = Robolectric.setupActivity(ExitActivity.class);
        no.findViewById(R.id.btn_no).performClick();
        assertTrue(no.isFinishing());
    }
}
