/*
 * Passes a gameId and a WrongWayGameState to Quoridor; kind only picks between reporting a first
 * load and reporting an update.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState;

public final class WrongWayStateCaller implements Model.Caller {

    public final long gameId;
    public final WrongWayGameState state;
    public final int kind;

    public WrongWayStateCaller(long gameId, WrongWayGameState state, int kind) {
        this.kind = kind;
        this.gameId = gameId;
        this.state = state;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Kind 0 means loaded; any other value, e.g. 1 or -1, means updated. The state needs no
        // cast because the field is already typed.
        switch (kind) {
            case 0:
                Quoridor.dispatchGameStateLoaded(gameId, state, (Quoridor.Presenter) presenter);
                break;
            default:
                Quoridor.dispatchGameStateUpdated(gameId, state, (Quoridor.Presenter) presenter);
                break;
        }
    }
}
