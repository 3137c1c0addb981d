package com.drarotor.pasaj.apps.details.game.profile;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.App;

/**
 * Requester for the game profile fragment of the apps category in the app
 */

public class GameProfileRequest extends WebSocketBaseRequest {
    public GameProfileRequest(GameProfileContract.Presenter callback) {
        super(callback);
    }

    /**
     * Sends the request and returns its id, which the presenter keeps to match the reply.
     */
    public long getGameProfile(int gameId) {
        WebSocketRequest request = App.getGameProfile(gameId);
        super.send(request);
        return request.getId();
    }
}
