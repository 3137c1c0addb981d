/*
 * Builds websocket messages for the game screen from App requests and sends them through the base
 * request. getGame returns the id of the sent request so the presenter can match the reply. Score
 * submission instead uses the id the caller generated for its digest.
 */
package com.drarotor.pasaj.apps.details.game;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.App;

public class GameRequest extends WebSocketBaseRequest {

    public GameRequest(GameContract.Presenter presenter) {
        super(presenter);
    }

    public long getGame(int id) {
        WebSocketRequest request = App.getGame(id);
        send(request);
        // The id is read from the same request object that was sent, so it matches the id the
        // reply carries back.
        return request.getId();
    }

    public void submitGameScore(long requestId, int id, long score, String sha1) {
        send(App.submitGameScore(requestId, id, score, sha1));
    }
}
