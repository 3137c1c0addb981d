// Stand-in for the market's in-app billing helper (the IabHelper sample code the app builds on), whose
// billing service is not to be had here.
// Billing answers as a device where nothing is paid: setup succeeds, the inventory is empty and a purchase
// flow ends as cancelled by the user without a purchase. Only a test's own call to
// completeNextPurchaseForTest makes the next purchase flow succeed. Consuming a purchase succeeds.
// Every answer comes on the main thread after the current turn, as the service's would.
package com.drarotor.pasaj.market.iab;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private static String sNextPurchaseToken;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private boolean mDisposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** For tests only: the next purchase flow succeeds with a purchase carrying this token. */
    public static void completeNextPurchaseForTest(String purchaseToken) {
        sNextPurchaseToken = purchaseToken;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        mMain.post(() -> {
            if (listener != null) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        });
    }

    public void dispose() throws IabAsyncInProgressException {
        mDisposed = true;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void launchPurchaseFlow(Fragment fragment, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of.");
        String token = sNextPurchaseToken;
        sNextPurchaseToken = null;
        mMain.post(() -> {
            if (listener == null) return;
            if (token == null) {
                listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
                return;
            }
            try {
                JSONObject json = new JSONObject().put("productId", sku).put("developerPayload", extraData)
                        .put("purchaseToken", token).put("purchaseState", 0);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                        new Purchase("inapp", json.toString(), ""));
            } catch (JSONException e) {
                listener.onIabPurchaseFinished(new IabResult(6, e.getMessage()), null);
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory();
        mMain.post(() -> notifyQueryInventoryFinished(listener, new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public static void notifyQueryInventoryFinished(QueryInventoryFinishedListener listener, IabResult result, Inventory inventory) {
        if (listener != null) listener.onQueryInventoryFinished(result, inventory);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        consumeAndNotify(this, purchases, listener, mMain, null);
    }

    /** Consumes each purchase, then tells the listeners on the handler's thread. */
    public static void consumeAndNotify(IabHelper helper, List<Purchase> purchases, OnConsumeFinishedListener singleListener,
                                       Handler handler, OnConsumeMultiFinishedListener multiListener) {
        List<IabResult> results = new ArrayList<>();
        for (Purchase p : purchases)
            results.add(new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + p.getSku()));
        handler.post(() -> {
            if (singleListener != null) singleListener.onConsumeFinished(purchases.get(0), results.get(0));
            if (multiListener != null) multiListener.onConsumeMultiFinished(purchases, results);
        });
    }
}
