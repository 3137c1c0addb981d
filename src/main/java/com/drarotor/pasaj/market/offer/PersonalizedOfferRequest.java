/*
 * Builds membership and sticker bundle WebSocket requests, sends them with the inherited send, and
 * returns each request's id to the presenter. The presenter compares that id with the id of each
 * reply.
 */
package com.drarotor.pasaj.market.offer;

import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseRequest;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Market;

public class PersonalizedOfferRequest extends CoinPurchaseRequest {
    public PersonalizedOfferRequest(PersonalizedOfferContract.Presenter presenter) {
        super(presenter);
    }

    public long setMembership(int period, int coinsOrDiff, String offerId) {
        WebSocketRequest webSocketRequest = Market.setMembership(period, coinsOrDiff, offerId);
        send(webSocketRequest);
        // The id is read after sending; the presenter stores it to filter replies.
        return webSocketRequest.getId();
    }

    public long purchaseStickerBundle(String offerId) {
        WebSocketRequest webSocketRequest = Market.purchaseStickerBundle(offerId);
        send(webSocketRequest);
        return webSocketRequest.getId();
    }
}
