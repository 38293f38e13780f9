/*
 * Tests SettingActivity's paid switches against BillingClient's static purchased flag, which each
 * test sets and unpaid resets afterwards. Unpaid, a switch turns back off, stays unsaved and shows
 * the purchase panel. Bought, the switches are saved to the setting preferences, and
 * DetailActivity shows a section only when its switch is on and the meaning has that text.
 */
package com.normevik.englishdictionary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import com.android.billingclient.api.BillingClient;
import com.normevik.englishdictionary.AppHost;
import com.normevik.englishdictionary.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @After
    public void unpaid() {
        // The flag is static and would otherwise carry over into the next test.
        BillingClient.setPurchased(false);
    }

    private static Switch swt(SettingActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void unpaidASwitchTurnsBackOffAndShowsThePurchasePanel() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View panel = setting.findViewById(R.id.ll_purchase);
        // Cancel hides the panel first, so that the visibility check after the switch shows the
        // switch's own effect.
        setting.findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        swt(setting, R.id.swt_synonym).setChecked(true);
        assertFalse(swt(setting, R.id.swt_synonym).isChecked());
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Buy leaves the panel shown because the flag stays false in this test.
        setting.findViewById(R.id.btn_buy).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        swt(setting, R.id.swt_example).setChecked(true);
        assertFalse(swt(setting, R.id.swt_example).isChecked());
        // A refused switch is not written, so example stays at its default of false.
        assertFalse(setting.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("example", false));
    }

    @Test
    public void boughtTheSwitchesAreKeptAndTheMeaningsShowTheirSections() throws Exception {
        BillingClient.setPurchased(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.ll_purchase).getVisibility());
        swt(setting, R.id.swt_synonym).setChecked(true);
        swt(setting, R.id.swt_antonym).setChecked(true);
        swt(setting, R.id.swt_example).setChecked(true);
        assertTrue(swt(setting, R.id.swt_synonym).isChecked());
        SharedPreferences prefs = setting.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Hypernym was never switched on, so it stays false.
        assertTrue(prefs.getBoolean("synonym", false) && prefs.getBoolean("antonym", false)
                && prefs.getBoolean("example", false) && !prefs.getBoolean("hypernym", false));

        // Starting the app sets up Realm on the downloaded dictionary before DetailActivity
        // queries it; the saved switches stay in the preferences.
        Robolectric.buildActivity(MainActivity.class, AppHost.startApp()).setup();
        // Id 1 is book, whose meanings are a noun and then a verb.
        Intent detail = new Intent().putExtra("id", 1).putExtra("word", "book");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        AppHost.idle(100);
        // book, noun: a synonym, no antonym, a hypernym that is switched off, an example.
        View noun = MainActivityTest.row(activity, R.id.recycler_view_detail, 1);
        assertEquals(View.VISIBLE, noun.findViewById(R.id.rl_synonym).getVisibility());
        assertEquals(View.GONE, noun.findViewById(R.id.rl_antonym).getVisibility());
        assertEquals(View.GONE, noun.findViewById(R.id.rl_hypernym).getVisibility());
        assertEquals(View.VISIBLE, noun.findViewById(R.id.rl_example).getVisibility());
        // book, verb: an antonym.
        View verb = MainActivityTest.row(activity, R.id.recycler_view_detail, 2);
        assertEquals(View.VISIBLE, verb.findViewById(R.id.rl_antonym).getVisibility());
    }
}
