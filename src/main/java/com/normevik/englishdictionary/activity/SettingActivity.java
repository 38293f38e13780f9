/*
 * Lets the user switch four extra detail sections on or off and locks those switches behind an
 * in-app purchase. onCreate binds the views, connects a BillingClient, loads the switch states
 * from the "setting" preferences and then wires the listeners. The billing callbacks and the
 * switch listeners share the isPurchased flag. It decides whether a switch change is saved or
 * undone. Purchase state comes from queryPurchases once setup finishes and from onPurchasesUpdated
 * after a buy flow; both paths also show or hide the purchase panel. DetailActivity reads the same
 * preference keys.
 */
package com.normevik.englishdictionary.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.wearable.activity.WearableActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.normevik.englishdictionary.R;
import com.normevik.englishdictionary.util.IabHelper;

import java.util.List;

public class SettingActivity extends WearableActivity implements PurchasesUpdatedListener {

    private Switch mSwtExample;
    private Switch mSwtSynonym;
    private Switch mSwtAntonym;
    private Switch mSwtHypernym;

    private BillingClient mBillingClient;
    /**
     * These fields are package-visible so the listener classes in this package can reach mHelper,
     * mConsumeFinishedListener and mBtnBuy.
     */
    IabHelper mHelper = new IabHelper();
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new SettingActivityConsumeListener(this);
    Button mBtnBuy;
    private Button mBtnCancel;
    private LinearLayout mllPurchase;
    /**
     * Starts false, so every switch change is reverted until a billing callback reports a
     * purchase.
     */
    private boolean isPurchased = false;
    private static final String TAG = "com.normevik.englishdictionary";
    /**
     * Product id used by the buy flow and by the inventory listener when it looks up the purchase
     * to consume.
     */
    static final String ITEM_SKU = "com.normevik.englishdictionary.full";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Enables Always-on
        setAmbientEnabled();

        initComponents();
        // The connection callback is asynchronous, so isPurchased can still be false when initData
        // and setEvents finish and the user first touches a switch.
        setupIab();
        initData();
        setEvents();
    }

    private void setupIab() {
        mBillingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
                // Any other setup result changes nothing: isPurchased stays false and the panel
                // keeps the visibility it already has.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    // The billing client is ready. You can query purchases here.
                    Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    // Any INAPP purchase counts as owned here; the list is not filtered by
                    // ITEM_SKU.
                    if (purchasesResult.getPurchasesList().size() > 0) {
                        isPurchased = true;
                        mllPurchase.setVisibility(View.GONE);
                    } else {
                        // Not purchased: reset all premium options
                        SharedPreferences.Editor editor = getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("example", false);
                        editor.putBoolean("synonym", false);
                        editor.putBoolean("antonym", false);
                        editor.putBoolean("hypernym", false);
                        editor.apply();
                        isPurchased = false;
                        mllPurchase.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void initComponents() {
        mSwtExample = findViewById(R.id.swt_example);
        mSwtSynonym = findViewById(R.id.swt_synonym);
        mSwtAntonym = findViewById(R.id.swt_antonym);
        mSwtHypernym = findViewById(R.id.swt_hypernym);
        mBtnBuy = findViewById(R.id.btn_buy);
        mBtnCancel = findViewById(R.id.btn_cancel);
        mllPurchase = findViewById(R.id.ll_purchase);
    }

    private void initData() {
        SharedPreferences prefs = getSharedPreferences("setting", Context.MODE_PRIVATE);
        boolean exam = prefs.getBoolean("example", false);
        boolean syn = prefs.getBoolean("synonym", false);
        boolean ant = prefs.getBoolean("antonym", false);
        boolean hype = prefs.getBoolean("hypernym", false);
        mSwtExample.setChecked(exam);
        mSwtSynonym.setChecked(syn);
        mSwtAntonym.setChecked(ant);
        mSwtHypernym.setChecked(hype);
    }

    private void setEvents() {
        // All four switch listeners share one editor. Each accepted toggle puts its own key and
        // applies at once, so the stored value follows the last accepted change.
        final SharedPreferences.Editor editor = getSharedPreferences("setting", Context.MODE_PRIVATE).edit();

        mSwtExample.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Without a purchase, setChecked(false) undoes the toggle. That call re-enters
                // this listener once with isChecked false and lands here again. It stops there
                // because setting an already-off switch fires no further change.
                if (isPurchased) {
                    editor.putBoolean("example", isChecked);
                    editor.apply();
                } else {
                    mSwtExample.setChecked(false);
                    mllPurchase.setVisibility(View.VISIBLE);
                }
            }
        });

        mSwtSynonym.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isPurchased) {
                    editor.putBoolean("synonym", isChecked);
                    editor.apply();
                } else {
                    mSwtSynonym.setChecked(false);
                    mllPurchase.setVisibility(View.VISIBLE);
                }
            }
        });

        mSwtAntonym.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isPurchased) {
                    editor.putBoolean("antonym", isChecked);
                    editor.apply();
                } else {
                    mSwtAntonym.setChecked(false);
                    mllPurchase.setVisibility(View.VISIBLE);
                }
            }
        });

        mSwtHypernym.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isPurchased) {
                    editor.putBoolean("hypernym", isChecked);
                    editor.apply();
                } else {
                    mSwtHypernym.setChecked(false);
                    mllPurchase.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts the store purchase flow for ITEM_SKU; the result arrives in onPurchasesUpdated,
        // not here.
        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(ITEM_SKU)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                mBillingClient.launchBillingFlow(SettingActivity.this, flowParams);
            }
        });

        // Cancel only hides the panel and clears isPurchased; the next locked toggle shows the
        // panel again.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPurchased = false;
                mllPurchase.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only an OK code with a non-null list unlocks the switches. A user cancel and every other
     * code, including OK with a null list, lock them and show the panel.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        if (responseCode == BillingClient.BillingResponse.OK
                && purchases != null) {
            isPurchased = true;
            mllPurchase.setVisibility(View.GONE);
        } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            isPurchased = false;
            mllPurchase.setVisibility(View.VISIBLE);
        } else {
            isPurchased = false;
            mllPurchase.setVisibility(View.VISIBLE);
        }
    }

}
