/*
 * Start picks a photo through ACTION_PICK, decodes it in onActivityResult and passes it to
 * EditActivity through Gbls.selectedBitmap; My creations opens the list of saved images. Back
 * opens ExitActivity instead of closing the screen. A NetworkChangeReceiver is registered only
 * between onResume and onPause, and the Online/Offline label is refreshed on every resume.
 */
package app.dalnodor.girlfriendphotoeditor.SplashExit.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.EditActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Activities.MyCreationActivity;
import app.dalnodor.girlfriendphotoeditor.AppContent.Utilities.Gbls;
import app.dalnodor.girlfriendphotoeditor.R;
import app.dalnodor.girlfriendphotoeditor.SplashExit.Receiver.NetworkChangeReceiver;

import java.io.InputStream;

/**
 * The app's start: picks a photo from the gallery for the edit screen, opens My creations, and
 * shows whether the device is online.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code that ties the picker's result to this request in onActivityResult.
     */
    private static final int PICK_IMAGE = 100;
    private TextView txt_network;
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        txt_network = (TextView) findViewById(R.id.txt_network);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_my_creation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.btn_my_creation:
                startActivity(new Intent(SplashActivity.this, MyCreationActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, does nothing and stays on this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap bitmap = null;
            // try-with-resources closes the stream whether or not decoding succeeds.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null comes either from decodeStream, which returns null for data it cannot decode,
            // or from an exception above; both end in the toast.
            if (bitmap == null) {
                Toast.makeText(getApplicationContext(), "Could not open this image", Toast.LENGTH_SHORT).show();
                return;
            }
            // Set before EditActivity starts, so it is in place when that screen opens.
            Gbls.selectedBitmap = bitmap;
            startActivity(new Intent(SplashActivity.this, EditActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen itself; leaving goes through
        // ExitActivity.
        startActivity(new Intent(SplashActivity.this, ExitActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        setNetworkdetail();
        // A new receiver each resume, matched by the unregister in onPause.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkChangeReceiver);
    }

    public void setNetworkdetail() {
        txt_network.setText(networkText(this));
    }

    /** Whether the device has a connected active network now, in words; shared with ExitActivity. */
    static String networkText(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which reads as
        // Offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? "Online" : "Offline";
    }
}
