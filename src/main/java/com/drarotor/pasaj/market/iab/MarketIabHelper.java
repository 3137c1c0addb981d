/*
 * Keeps one process-wide IabHelper behind static methods that all synchronize on the class:
 * createInstance builds it and starts setup, callers check hasInstance before getInstance, and
 * clearInstance disposes it.
 */
package com.drarotor.pasaj.market.iab;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.drarotor.pasaj.component.app.MainApplication;

/**
 * Holds the shared IabHelper instance used for in-app billing.
 */
public class MarketIabHelper {
    public static final int IAB_ASYNC_RETRY_COUNT = 30;
    public static final int IAB_ASYNC_RETRY_TIMEOUT = 1000;

    @SuppressLint("StaticFieldLeak")
    private static IabHelper sIABInstance;

    public static synchronized void clearInstance() throws IabHelper.IabAsyncInProgressException {
        // Dispose runs before the reference is dropped, so if it throws
        // IabAsyncInProgressException the field keeps the old helper.
        sIABInstance.dispose();
        sIABInstance = null;
    }

    public static synchronized void createInstance(IabHelper.OnIabSetupFinishedListener onIABCreationFinishedListener) {
        sIABInstance = new IabHelper(MainApplication.getAppContext(), "YOUR_MARKET_BASE64_PUBLIC_KEY");
        sIABInstance.startSetup(onIABCreationFinishedListener);
    }

    public static synchronized IabHelper getInstance() {
        return sIABInstance;
    }

    public static synchronized boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The short-circuit returns false when no helper exists, so a result arriving before
        // createInstance or after clearInstance is reported as unhandled.
        return MarketIabHelper.hasInstance() && MarketIabHelper.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    public static synchronized boolean hasInstance() {
        return sIABInstance != null;
    }
}
