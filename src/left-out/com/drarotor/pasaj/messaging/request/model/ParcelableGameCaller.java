/*
 * Routes a single Parcelable game event, with no id, to a Quoridor, Snakes or Trivia static
 * handler chosen by kind. The payload and the presenter are cast to the types that handler takes.
 * The creator must choose kind and payload class together, since nothing checks them before the
 * cast.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.os.Parcelable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.snakes.SnakesChat;
import com.drarotor.pasaj.model.games.snakes.SnakesFinishedGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.drarotor.pasaj.model.games.wrongway.WrongWayUpdatedProfile;

public final class ParcelableGameCaller implements Model.Caller {

    public final Parcelable payload;
    public final int kind;

    public ParcelableGameCaller(Parcelable payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Kind 0 is a Quoridor handler fed a WrongWayUpdatedProfile, kinds 1-4 go to Snakes, and
        // kind 5 delivers a Trivia profile.
        switch (kind) {
            case 0:
                Quoridor.dispatchProfileUpdated((WrongWayUpdatedProfile)payload, (Quoridor.Presenter) presenter);
                break;
            case 1:
                Snakes.notifyNewRequest((SnakesGameRequest)payload, (Snakes.Presenter) presenter);
                break;
            case 2:
                Snakes.notifyChat((SnakesChat)payload, (Snakes.Presenter) presenter);
                break;
            case 3:
                Snakes.notifyProfileUpdated((SnakesUpdatedProfile)payload, (Snakes.Presenter) presenter);
                break;
            case 4:
                Snakes.notifyGameEnded((SnakesFinishedGameResult)payload, (Snakes.Presenter) presenter);
                break;
            case 5:
                Trivia.deliverProfile((TriviaProfile) payload, (Trivia.Presenter) presenter);
                break;
            // Any kind above 5 or below 0 lands here and must carry a TriviaUpdatedGame; for
            // example, kind 7 with a SnakesChat payload throws ClassCastException.
            default:
                Trivia.deliverFinishedRound((TriviaUpdatedGame) payload, (Trivia.Presenter) presenter);
                break;
        }
    }
}
