/*
 * Stand-in for the in-app billing helper, whose store is not here. Unpaid: it holds no purchase,
 * so a consume never succeeds.
 */
package com.normevik.englishdictionary.util;

public class IabHelper {

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, new IabResult(false));
    }
}
