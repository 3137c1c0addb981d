/*
 * Sends coin purchase and store purchase requests through CoinPurchaseRequest and turns server
 * callbacks into view Runnables that run on the UI thread. It keeps the id of the last
 * purchaseCoins request and the id of the current payment. Each callback is dropped unless its id
 * matches the stored one, so answers to older or unrelated requests never reach the view.
 * Subclasses supply the request object through getRequest.
 */
package com.drarotor.pasaj.market.coin.purchase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Market;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.coin.InAppPurchase;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;

public abstract class CoinPurchasePresenter extends WebSocketBasePresenter implements CoinPurchaseContract.Presenter, Market.Presenter {
    /**
     * Held weakly so the presenter does not keep the view alive.
     */
    private WeakReference<CoinPurchaseContract.View> mViewWeakReference;

    /**
     * Id returned by the last purchaseCoins send; the failure, bill and mobile payment callbacks
     * are matched against it.
     */
    private long mRequestId;
    /**
     * Id of the tracked payment, set by a store purchase send or by payMarketBill;
     * failedToCompleteInAppPurchase and setMarketCoins are matched against it.
     */
    private long mPaymentId;

    public CoinPurchasePresenter(CoinPurchaseContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
    }

    @NonNull
    @Override
    public abstract CoinPurchaseRequest getRequest();

    @Override
    public void handleInAppPurchase(Purchase purchase) {
        InAppPurchase iabPurchase = new InAppPurchase(purchase);
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseStarted(false));
        mPaymentId = getRequest().handleInAppPurchase(purchase.getToken(),
                iabPurchase.getPaymentProvider(),
                iabPurchase.getData(),
                iabPurchase.getCouponCode(),
                iabPurchase.getOfferId(),
                null,
                iabPurchase.getSignature());
    }

    @Override
    public void handleInAppPurchase(String paymentProvider, String data, String couponCode, String offerId, String extra) {
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseStarted(false));
        mPaymentId = getRequest().handleInAppPurchase(null, (byte) 4, paymentProvider, data, couponCode, offerId, extra);
    }

    @Override
    public void purchaseCoins(String couponCode, String offerId, String productId, int coinAmount) {
        // The request id is stored before the view is told the purchase started, so any reply is
        // matched against the new id.
        mRequestId = getRequest().purchaseCoins(couponCode, offerId, productId, coinAmount);
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseStarted(true));
    }

    @Override
    public void failedToPurchaseCoins(long requestId) {
        if (requestId != mRequestId)
            return;
        runBlockingOnUiThread(mViewWeakReference.get().failedToPurchaseCoins());
    }

    @Override
    public void payMarketBill(long requestId, PaymentGatewayType gatewayType, long paymentId, String data) {
        if (requestId != mRequestId)
            return;
        // Adopts the server's payment id, so a later setMarketCoins carrying this id finishes the
        // purchase in the view.
        mPaymentId = paymentId;
        runBlockingOnUiThread(mViewWeakReference.get().onPurchaseFinished(false));
        runBlockingOnUiThread(mViewWeakReference.get().payMarketBill(gatewayType, paymentId, data));
    }

    @Override
    public void failedToCompleteInAppPurchase(long paymentId) {
        if (paymentId != mPaymentId)
            return;
        runBlockingOnUiThread(mViewWeakReference.get().failedToCompleteInAppPurchase());
    }

    @Override
    public void setMarketCoins(long paymentId, long callbackId, int marketCoins, @Nullable Integer iranianMarketCoinsUsedOnBazaar) {
        super.setMarketCoins(paymentId, callbackId, marketCoins, iranianMarketCoinsUsedOnBazaar);

        // The coin balance is pushed to the view on every call, even when no id matches.
        runBlockingOnUiThread(mViewWeakReference.get().setMarketCoins(marketCoins));

        // Which id identifies the transaction depends on the payment route: paymentId when Config
        // reports a store payment and the named market app is installed, callbackId otherwise.
        // Only a match with the tracked payment id finishes the purchase.
        long trueTransactionId = Config.isOnIABPayment() && Config.isAppAvailable("ir.mservices.market") ? paymentId : callbackId;
        if (mPaymentId == trueTransactionId)
            runBlockingOnUiThread(mViewWeakReference.get().onPurchaseFinished(true));
    }

    @Override
    public void handleMobilePayment(long requestId, @NonNull MobilePaymentInfo mobilePaymentInfo) {
        if (requestId != mRequestId)
            return;
        runBlockingOnUiThread(mViewWeakReference.get().handleMobilePayment(mobilePaymentInfo));
    }

    public long getRequestId() {
        return mRequestId;
    }

    public void setRequestId(long requestId) {
        // Setting either id changes which server callbacks the presenter accepts.
        mRequestId = requestId;
    }

    public long getPaymentId() {
        return mPaymentId;
    }

    public void setPaymentId(long paymentId) {
        mPaymentId = paymentId;
    }
}
