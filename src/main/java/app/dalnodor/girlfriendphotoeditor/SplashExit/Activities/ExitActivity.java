/*
 * Yes calls finishAffinity, which closes this screen and those below it in the task; No finishes
 * only this one. While this screen is in front it shows the network text from
 * SplashActivity.networkText.
 */
package app.dalnodor.girlfriendphotoeditor.SplashExit.Activities;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import app.dalnodor.girlfriendphotoeditor.R;
import app.dalnodor.girlfriendphotoeditor.SplashExit.Receiver.NetworkChangeReceiver;

/**
 * Asks whether to leave the app: Yes closes every screen of it, No goes back to the start screen.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_network;
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        txt_network = (TextView) findViewById(R.id.txt_network);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                finishAffinity();
                break;
            case R.id.btn_no:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, since the network may have changed while the screen was
        // hidden.
        setNetworkdetail();
        // A new receiver each resume, unregistered in onPause, so every registration has its
        // matching unregister.
        networkChangeReceiver = new NetworkChangeReceiver(this);
        registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(networkChangeReceiver);
    }

    public void setNetworkdetail() {
        // Rereads the network state on each call.
        txt_network.setText(SplashActivity.networkText(this));
    }
}
