/*
 * Stand-in for Google Play billing (com.android.billingclient), which no registry here serves.
 * It connects at once and answers unpaid: no purchases, and a billing flow ends cancelled. Only a
 * test's own call to setPurchased records a purchase; then queries and the flow report it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean purchased = false;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests only: what the store answers from now on. */
    public static void setPurchased(boolean purchased) {
        BillingClient.purchased = purchased;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(purchases());
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int response = purchased ? BillingResponse.OK : BillingResponse.USER_CANCELED;
        listener.onPurchasesUpdated(response, purchased ? purchases() : null);
        return response;
    }

    private static List<Purchase> purchases() {
        return purchased ? Collections.singletonList(new Purchase()) : Collections.<Purchase>emptyList();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
