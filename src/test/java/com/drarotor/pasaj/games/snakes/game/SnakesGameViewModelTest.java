package com.drarotor.pasaj.games.snakes.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.games.snakes.game.repository.DefaultSnakesGameRepository;
import com.drarotor.pasaj.messaging.request.model.service.impl.DefaultSnakesHubService;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesGamePayload;
import com.drarotor.pasaj.model.games.snakes.SnakesGameTurns;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame;
import com.drarotor.pasaj.model.games.snakes.TokenTraversalInfo;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playing snakes and ladders as the game screen's model does: a chosen die moves the player's token
 * by that die and then the other, up ladders and down snakes, and a token landed on leaves the
 * board; the hub's update is laid out as the token's path for the board to animate.
 */
@RunWith(RobolectricTestRunner.class)
public class SnakesGameViewModelTest {
    private static final int ME = 7;

    private SnakesGameInfo info;

    private static ArrayList<Integer> list(Integer... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    /** The payload's copy() as the model takes it before playing a move on it. */
    private static SnakesGamePayload copyOf(SnakesGamePayload p) {
        return p.copy(p.getGameId(), p.getTokenLocations(), p.getCurrentTurn(), p.getDice(), p.getLives(), p.getMaxLives(),
                p.getPlayerSIds(), p.getLastChosenDice(), p.getLastUsedHelper(), p.getUsedDices(), p.getWaitingForTurnChange(),
                p.getMovedTokensPrevLocations());
    }

    @Before
    public void setUp() throws Exception {
        FakeAndroidKeyStore.install();
        // The app's settings outlive a test in this host (another test may have left it signed in):
        // this one runs signed out.
        SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
        MainApplication.setUserSId(ME);
        SnakesGamePayload payload = new SnakesGamePayload();
        payload.setGameId(5);
        // My token (0) is off the board; the opponent's (1) stands on 22, the top of a ladder.
        payload.setTokenLocations(list(0, 22, -2, -3, -4));
        payload.setCurrentTurn(SnakesGameTurns.P1);
        payload.setDice(new ArrayList<>(Arrays.asList(list(3, 5), list(1, 1), list(1, 1), list(1, 1), list(1, 1))));
        payload.setLives(list(3, 3, 0, 0, 0));
        payload.setMaxLives(list(3, 3, 0, 0, 0));
        payload.setPlayerSIds(list(ME, 8, 0, 0, 0));
        payload.setLastChosenDice(list(0, 0, 0, 0, 0));

        info = new SnakesGameInfo();
        info.setPayload(payload);
        info.setImmutablePayload("{\"g\":5}");
        info.setSignature("signed");
        info.set_ladders(new ArrayList<>(Arrays.asList(list(3, 22))));
        info.set_snakes(new ArrayList<>(Arrays.asList(list(27, 5))));
        ArrayList<SnakesGameInfo.Player> players = new ArrayList<>();
        for (int sId : new int[]{ME, 8, 0, 0, 0}) {
            SnakesGameInfo.Player player = new SnakesGameInfo.Player();
            player.setSId(sId);
            players.add(player);
        }
        info.setPlayers(players);
    }

    @Test
    public void aChosenDieMovesTheTokenUpTheLadderDownTheSnakeAndKnocksOffTheTokenItLandsOn() {
        DefaultSnakesHubService hub = DefaultSnakesHubService.INSTANCE;
        SnakesGameViewModel model = new SnakesGameViewModel(new DefaultSnakesGameRepository(hub));
        model.info = info;
        LiveData<SnakesUpdateResult> updates = FlowLiveDataConversions.asLiveData(model.getGameUpdates());
        updates.observeForever(result -> { });
        AppRun.idle();

        // I choose the 3: the choice goes to the hub, which answers with the game moved on.
        model.chooseDice(0);
        AppRun.await(hub::isWaitingForUpdateGame, 5000);

        // The move as the game plays it: 3 takes the token onto 1 and on to 3, up the ladder to 22
        // (knocking the opponent's token off the board), then the 5 to 27 and down the snake to 5.
        SnakesGamePayload moved = copyOf(info.getPayload());
        info.onDiceChosen(moved, 0);
        assertEquals(list(5, -1, -2, -3, -4), moved.getTokenLocations());
        assertTrue(moved.getWaitingForTurnChange());

        moved.setCurrentTurn(SnakesGameTurns.P2);
        moved.setWaitingForTurnChange(false);
        hub.updateSnakesGame(0, new SnakesUpdatedGame(moved, "{\"g\":5,\"v\":1}", "signed2", false));
        AppRun.await(() -> updates.getValue() != null, 5000);

        SnakesUpdateResult result = updates.getValue();
        assertEquals(moved.getTokenLocations(), info.getPayload().getTokenLocations());
        assertTrue(result.isTurnChanged());
        // The path the board animates for my token, step by step.
        List<TokenTraversalInfo.Movement> path = result.getTokensTraversalInfo().get(0).getMovements();
        int[][] steps = {{0, 1}, {1, 3}, {3, 22}, {22, 27}, {27, 5}};
        assertEquals(steps.length, path.size());
        for (int i = 0; i < steps.length; i++) {
            assertEquals(steps[i][0], path.get(i).getPrevLocation());
            assertEquals(steps[i][1], path.get(i).getNewLocation());
        }
        assertTrue(path.get(4).isSnakeHit());
        // The opponent's token leaves the board when the ladder's climb reaches it.
        TokenTraversalInfo knocked = result.getTokensTraversalInfo().get(1);
        assertEquals(-1, knocked.getFinalLocation());
        assertEquals((Integer) 1, path.get(2).getHitTokenIndex());
        assertEquals((Integer) path.get(2).getId(), knocked.getHitFromMovementId());
    }

    @Test
    public void aDieThatWouldCarryTheTokenPastOneHundredIsRefused() {
        SnakesGamePayload payload = info.getPayload();
        payload.getTokenLocations().set(0, 97);
        payload.getDice().set(0, list(4, 3));

        assertFalse(info.canMove(payload, 0, 0));
        assertTrue(info.canMove(payload, 0, 1));
        assertThrows(IllegalStateException.class, () -> info.onDiceChosen(copyOf(payload), 0));
        assertEquals((Integer) 97, payload.getTokenLocations().get(0));

        // The 3 reaches 100 exactly; the 4 after it would go past, so the token stops there.
        SnakesGamePayload moved = copyOf(payload);
        info.onDiceChosen(moved, 1);
        assertEquals((Integer) 100, moved.getTokenLocations().get(0));
    }
}
