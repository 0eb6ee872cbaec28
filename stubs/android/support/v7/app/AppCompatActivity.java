// Stand-in for the support library's AppCompatActivity, which no reachable registry serves.
// The app calls only Activity's own members, so it is a plain Activity.
package android.support.v7.app;

import android.app.Activity;

/**
 * Plain Activity here, with no app-compat action bar or theming.
 */
public class AppCompatActivity extends Activity {
}
