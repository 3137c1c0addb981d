/*
 * Sends the two market purchase messages over the web socket. Each method builds a
 * WebSocketRequest with the Market factory, sends it, and returns its id so the presenter can
 * match later server callbacks to that send.
 */
package com.drarotor.pasaj.market.coin.purchase;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Market;

public class CoinPurchaseRequest extends WebSocketBaseRequest {

    public CoinPurchaseRequest(CoinPurchaseContract.Presenter presenter) {
        super(presenter);
    }

    public long handleInAppPurchase(final String bazaarPurchaseToken,
                                    final byte paymentProvider,
                                    final String data,
                                    final String couponCode,
                                    final String offerId,
                                    final String productId,
                                    final String signature) {
        // Arguments pass through to Market.handleInAppPurchase in the same order; the presenter
        // passes null for the token in one call and null for the product id in the other.
        final WebSocketRequest request = Market.handleInAppPurchase(bazaarPurchaseToken, paymentProvider, data, couponCode, offerId, productId, signature);
        send(request);
        return request.getId();
    }

    public long purchaseCoins(final String couponCode, final String offerId, final String productId, final int coinAmount) {
        final WebSocketRequest request = Market.purchaseCoins(couponCode, offerId, productId, coinAmount);
        send(request);
        return request.getId();
    }
}
