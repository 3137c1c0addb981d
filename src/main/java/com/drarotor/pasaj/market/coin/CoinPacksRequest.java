/*
 * Builds market WebSocket requests for the coin pack list and coupon validation, sends each
 * through the inherited send, and returns its id.
 */
package com.drarotor.pasaj.market.coin;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseRequest;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Market;

public class CoinPacksRequest extends CoinPurchaseRequest {

    public CoinPacksRequest(CoinPacksContract.Presenter listener) {
        super(listener);
    }

    public long getMarketCoinPacks() {
        WebSocketRequest request = Market.getCoinPacks();
        send(request);
        // The caller keeps this id to match the later reply to this request.
        return request.getId();
    }

    public long validateCoinCouponCode(String code) {
        WebSocketRequest request = Market.validateCouponCode(code);
        send(request);
        return request.getId();
    }
}
