/*
 * View side of the coin purchase flow as used by CoinPurchasePresenter and its host. On top of the
 * contract it adds access to the presenter, fragment and activity, store purchase start and
 * consumption, activity-result handling and the bank payment option selector. Several contract
 * methods are declared again here only to add @CheckResult, so each Runnable they return has to be
 * used by the caller.
 */
package com.drarotor.pasaj.market.coin.purchase;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.PaymentProvider;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;

public interface CoinPurchaseView extends CoinPurchaseContract.View {
    /**
     * Request code for purchase results handed to handleActivityResult; PAYMENT_ID is the key
     * string for a payment id.
     */
    int REQUEST_CODE_PURCHASE_COINS = 9261;
    String PAYMENT_ID = "paymentId";

    CoinPurchasePresenter getPresenter();

    Fragment getFragment();

    Activity getActivity();

    String getApplicationName(int mode);

    void purchaseCoins(String offerId, int coins);

    void handleActivityResult(int requestCode, int responseCode, Intent data);

    void purchaseStarted(boolean isBankPayment);

    void purchaseFinished(boolean isBankPayment);

    void onPurchaseFailed(long productId);

    String getOfferId();

    String getCouponCode();

    void showMarkerErrorMessage(int paymentGateway);

    void initiateCashPayment(String amount, PaymentProvider paymentProvider);

    void initiateBankPaymentOptionSelector();

    /**
     * Varargs, so one call can consume several store purchases.
     */
    void consumeCoins(int mode, Purchase... iabPurchases);

    String getString(@StringRes int strId);

    @Override
    @CheckResult
    Runnable payMarketBill(PaymentGatewayType gatewayType, long paymentId, String data);

    @Override
    @CheckResult
    Runnable handleMobilePayment(@NonNull MobilePaymentInfo mobilePaymentInfo);

    String getString(@StringRes int strId, @Nullable Object... args);

    boolean initiateMarketInAppPayment(long paymentId, String sku, String offerId, String couponCode);

    @Override
    @CheckResult
    Runnable failedToPurchaseCoins();

    @Override
    @CheckResult
    Runnable failedToCompleteInAppPurchase();
}
