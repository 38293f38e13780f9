/*
 * Callback for an IabHelper inventory query. When the query did not fail, it consumes the purchase
 * stored under SettingActivity.ITEM_SKU through the activity's helper. The consume outcome is
 * passed to the activity's consume listener, so consumption only ever follows a successful query.
 */
package com.normevik.englishdictionary.activity;

import com.normevik.englishdictionary.util.IabHelper;
import com.normevik.englishdictionary.util.IabResult;
import com.normevik.englishdictionary.util.Inventory;

class SettingActivityInventoryListener implements IabHelper.QueryInventoryFinishedListener {
    final SettingActivity activity;

    SettingActivityInventoryListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (!result.isFailure()) {
            this.activity.mHelper.consumeAsync(inventory.getPurchase(SettingActivity.ITEM_SKU), this.activity.mConsumeFinishedListener);
        }
    }
}
