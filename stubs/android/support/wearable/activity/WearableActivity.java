/*
 * Stand-in for com.google.android.support:wearable, which no registry here serves: an Activity
 * whose always-on switch does nothing off a watch.
 */
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {

    public void setAmbientEnabled() {
    }
}
