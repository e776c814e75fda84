/*
 * Passes each received broadcast to the activity that built this receiver, so a splash or exit
 * screen can refresh its network details; with the no-argument constructor the stored context is
 * null and nothing happens.
 */
package app.dalnodor.girlfriendphotoeditor.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import app.dalnodor.girlfriendphotoeditor.SplashExit.Activities.ExitActivity;
import app.dalnodor.girlfriendphotoeditor.SplashExit.Activities.SplashActivity;

public class NetworkChangeReceiver extends WakefulBroadcastReceiver
{
    Context activity;

    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Tests the context stored at construction, not the one passed in; any other type is
        // ignored.
        if (this.activity instanceof SplashActivity)
        {
            ((SplashActivity) this.activity).setNetworkdetail();
        }
        else if (this.activity instanceof ExitActivity)
        {
            ((ExitActivity) this.activity).setNetworkdetail();
        }
    }

}
