/*
 * One Observer class is shared by twenty fragments across the bingo, castle, snakes and wrong-way
 * games, and each uses it to forward a changed error message to its own static handler. The
 * fragment is held as the common BaseBindingFragment type and cast back in onChanged according to
 * action, so the code passed at construction must match the fragment's class. The observed value
 * is passed on as a plain Object, and any conversion is left to the target handler.
 */
package com.drarotor.pasaj.games.bingo.game;

import androidx.lifecycle.Observer;

import com.drarotor.pasaj.component.fragment.BaseBindingFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.find.BingoFindOpponentsFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.games.castle.battles.CastleBattlesFragment;
import com.drarotor.pasaj.games.castle.invasions.CastleInvasionsFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.cls.SnakesClassSelectionFragment;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.games.snakes.game.friendly.SnakesFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.snakes.profile.SnakesProfileFragment;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.details.WrongWayLeaderboardFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;

public final class BingoGameObserver implements Observer {
    /**
     * Index into the table in onChanged, which also decides which concrete fragment type the
     * stored reference must be.
     */
    public final int action;
    /**
     * Kept as the base type so one field serves all twenty targets.
     */
    public final BaseBindingFragment fragment;

    public BingoGameObserver(BaseBindingFragment baseBindingFragment, int i) {
        this.action = i;
        this.fragment = baseBindingFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Codes 0 to 6 are bingo screens, 7 and 8 castle, 9 to 15 snakes and 16 upward wrong way.
        // A code paired with the wrong fragment throws ClassCastException on the first change, not
        // at construction.
        switch (this.action) {
            case 0:
                // Codes 0 to 6 reach seven different bingo fragments, even though the class is
                // named after only the game screen.
                BingoGameFragment.handleErrorMessage((BingoGameFragment) this.fragment, obj);
                return;
            case 1:
                BingoClassSelectionFragment.onErrorMessageChanged((BingoClassSelectionFragment) this.fragment, obj);
                return;
            case 2:
                BingoFindOpponentsFragment.handleError((BingoFindOpponentsFragment) this.fragment, obj);
                return;
            case 3:
                BingoFriendlyGameUsersFragment.handleErrorMessage((BingoFriendlyGameUsersFragment) this.fragment, obj);
                return;
            case 4:
                BingoLeaderboardsFragment.handleErrorMessage((BingoLeaderboardsFragment) this.fragment, obj);
                return;
            case 5:
                BingoLeaderboardFragment.onErrorMessage((BingoLeaderboardFragment) this.fragment, obj);
                return;
            case 6:
                BingoProfileFragment.handleErrorMessage((BingoProfileFragment) this.fragment, obj);
                return;
            case 7:
                // Codes 7 and 8 reach the two castle screens. Their handlers use different names
                // but receive the same fragment and value pair.
                CastleBattlesFragment.handleError((CastleBattlesFragment) this.fragment, obj);
                return;
            case 8:
                CastleInvasionsFragment.forwardErrorMessage((CastleInvasionsFragment) this.fragment, obj);
                return;
            case 9:
                // Codes 9 to 15 cover the seven snakes screens in the same order as the bingo
                // block: game, class selection, find opponents, friendly users, leaderboards,
                // leaderboard detail and profile.
                SnakesGameFragment.onErrorMessageReceived((SnakesGameFragment) this.fragment, obj);
                return;
            case 10:
                SnakesClassSelectionFragment.onErrorMessageChanged((SnakesClassSelectionFragment) this.fragment, obj);
                return;
            case 11:
                SnakesFindOpponentsFragment.showErrorFrom((SnakesFindOpponentsFragment) this.fragment, obj);
                return;
            case 12:
                SnakesFriendlyGameUsersFragment.onErrorMessageChanged((SnakesFriendlyGameUsersFragment) this.fragment, obj);
                return;
            case 13:
                SnakesLeaderboardsFragment.onErrorMessageReceived((SnakesLeaderboardsFragment) this.fragment, obj);
                return;
            case 14:
                SnakesLeaderboardFragment.handleErrorMessage((SnakesLeaderboardFragment) this.fragment, obj);
                return;
            case 15:
                SnakesProfileFragment.reportError((SnakesProfileFragment) this.fragment, obj);
                return;
            case 16:
                // Codes 16 to 18 cover the wrong-way friendly users, leaderboard detail and lobby
                // screens.
                WrongWayFriendlyUsersFragment.onErrorMessageChanged((WrongWayFriendlyUsersFragment) this.fragment, obj);
                return;
            case 17:
                WrongWayLeaderboardFragment.onErrorMessageChanged((WrongWayLeaderboardFragment) this.fragment, obj);
                return;
            case 18:
                WrongWayLobbyFragment.showError((WrongWayLobbyFragment) this.fragment, obj);
                return;
            // Code 19 and any unlisted code, including negatives, land here, so a new entry needs
            // its own case rather than the default.
            default:
                WrongWayPlayFragment.onErrorMessageReceived((WrongWayPlayFragment) this.fragment, obj);
                return;
        }
    }
}
