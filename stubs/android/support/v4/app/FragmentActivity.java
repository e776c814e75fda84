// Stand-in for the support library's FragmentActivity (served only as an AAR). Glide 3.7.0 checks
// for this class; nothing in the app extends it.
package android.support.v4.app;

import android.app.Activity;

/**
 * Lacks getSupportFragmentManager, unlike the library's FragmentActivity.
 */
public class FragmentActivity extends Activity {
}
