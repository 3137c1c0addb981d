/*
 * Pairs the game screen with its presenter. The presenter fetches a game and submits scores over
 * the websocket layer. The view answers with Runnables that apply each result, and the presenter
 * runs them on the UI thread.
 */
package com.drarotor.pasaj.apps.details.game;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.PlayerScore;

public interface GameContract {
    interface View extends WebSocketBaseContract.View {
        Runnable loadGame(Game game);
        Runnable updateGameScore(int gameId, PlayerScore playerScore);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getGame(int gameId);
        void submitGameScore(int gameId, long score);
    }
}
