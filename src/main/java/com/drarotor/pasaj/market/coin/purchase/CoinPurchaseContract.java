/*
 * Declares the coin purchase MVP contract. The presenter side accepts store purchases and coin
 * purchase requests, and the view side returns each UI reaction as a Runnable, which
 * CoinPurchasePresenter runs on the UI thread instead of the view acting directly.
 */
package com.drarotor.pasaj.market.coin.purchase;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.drarotor.pasaj.market.iab.Purchase;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.market.MobilePaymentInfo;
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType;

public interface CoinPurchaseContract {
    /**
     * Presenter slice that only needs to accept a completed store Purchase.
     */
    interface MarketPurchasePresenter extends WebSocketBaseContract.Presenter {
        void handleInAppPurchase(Purchase purchase);
    }

    interface Presenter extends MarketPurchasePresenter {
        void handleInAppPurchase(String purchaseToken, String productId, String developerPayload, String couponCode, String offerId);
        void purchaseCoins(String couponCode, String offerId, String productId, int coinAmount);
    }

    interface View extends WebSocketBaseContract.View {
        @CheckResult
        Runnable setMarketCoins(int marketCoins);

        Runnable payMarketBill(PaymentGatewayType gatewayType, long paymentId, String data);

        Runnable handleMobilePayment(@NonNull MobilePaymentInfo mobilePaymentInfo);

        Runnable onPurchaseStarted(boolean isBankPayment);

        Runnable onPurchaseFinished(boolean isBankPayment);

        Runnable failedToPurchaseCoins();

        Runnable failedToCompleteInAppPurchase();
    }
}
