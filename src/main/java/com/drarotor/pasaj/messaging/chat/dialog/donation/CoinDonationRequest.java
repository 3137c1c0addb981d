/*
 * Builds a coin gift or a club contribution as a WebSocket request, sends it, and returns its id
 * so the presenter can match the later reply or failure.
 */
package com.drarotor.pasaj.messaging.chat.dialog.donation;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Market;

public class CoinDonationRequest extends WebSocketBaseRequest {

    public CoinDonationRequest(CoinDonationContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * Returns the id of the request it just sent, which the presenter keeps as its pending marker.
     */
    public long donateCoins(int userSId, int coins) {
        WebSocketRequest request = Market.giftCoins(userSId, coins);
        send(request);
        return request.getId();
    }

    public long contributeCoins(long clubId, int coins) {
        WebSocketRequest request = Club.contribute(clubId, coins);
        send(request);
        return request.getId();
    }
}
