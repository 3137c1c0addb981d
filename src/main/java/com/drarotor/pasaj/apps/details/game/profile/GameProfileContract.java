/*
 * Pairs the game profile screen with its presenter. The presenter fetches a profile by game id,
 * and the view gets back a Runnable for a full profile load or for updating one player's score at
 * an index.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.apps.game.GameProfile;
import com.drarotor.pasaj.model.apps.game.PlayerScore;

public interface GameProfileContract {

    interface View extends WebSocketBaseContract.View {

        Runnable loadGameProfile(GameProfile profile);

        Runnable updateGameScore(int index, PlayerScore scoreInfo);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {

        void getGameProfile(int gameId);
    }
}
