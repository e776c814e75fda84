// Stand-in for the support library's WakefulBroadcastReceiver (served only as an AAR): a plain
// BroadcastReceiver; the app takes no wake lock through it.
package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Lacks startWakefulService and completeWakefulIntent, unlike the library's class.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
