package com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

public class ClubLotteryCoinDonationRequest extends WebSocketBaseRequest
{
    public ClubLotteryCoinDonationRequest(ClubLotteryCoinDonationContract.Presenter presenter) {
        super(presenter);
    }

    /**
     * Sends the coin bonus request and returns its id so the caller can match the server's reply
     * to this call.
     */
    public long grantCoinBonus(long objectId, int coins)
    {
        WebSocketRequest request = Club.grantCoinBonus(objectId, coins);
        send(request);
        return request.getId();
    }
}
