/*
 * Sends coin-setting requests built by Preferences through the inherited send and returns each
 * request's id. The presenter stores that id to match the response that comes back.
 */
package com.drarotor.pasaj.market.coin.earn;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Preferences;

import org.json.JSONObject;

public class EarnCoinsRequest extends WebSocketBaseRequest{

    public EarnCoinsRequest(EarnCoinsContract.Presenter presenter) {
        super(presenter);
    }

    public long getCoinSettings() {
        WebSocketRequest request = Preferences.getCoinSettings();
        send(request);
        // The id is read from the same request object that was sent, so it identifies exactly that
        // request.
        return request.getId();
    }

    public long updateCoinSetting(JSONObject setting) {
        WebSocketRequest request = Preferences.updateCoinSetting(setting);
        send(request);
        return request.getId();
    }
}
