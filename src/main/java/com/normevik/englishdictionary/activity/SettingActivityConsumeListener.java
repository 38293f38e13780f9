/*
 * Callback for IabHelper consume results. It re-enables the settings screen's buy button when a
 * consume succeeds; a failed result leaves the button unchanged.
 */
package com.normevik.englishdictionary.activity;

import com.normevik.englishdictionary.util.IabHelper;
import com.normevik.englishdictionary.util.IabResult;
import com.normevik.englishdictionary.util.Purchase;

class SettingActivityConsumeListener implements IabHelper.OnConsumeFinishedListener {
    final SettingActivity activity;

    SettingActivityConsumeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            this.activity.mBtnBuy.setEnabled(true);
        }
    }
}
