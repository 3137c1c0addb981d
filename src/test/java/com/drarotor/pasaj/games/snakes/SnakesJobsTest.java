package com.drarotor.pasaj.games.snakes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainInjectedHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameViewModel;
import com.drarotor.pasaj.games.snakes.game.find.SnakesFindOpponentsFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Snakes;
import com.drarotor.pasaj.messaging.request.model.service.impl.DefaultSnakesHubService;
import com.drarotor.pasaj.model.games.snakes.SnakesClass;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesGamePayload;
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdateResult;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The snakes jobs: two players searching get a game, and a die chosen on the game screen moves the token on both boards. */
@RunWith(RobolectricTestRunner.class)
public class SnakesJobsTest {
    private GameHubs hubs;
    private GameHubs.Player ali, sara;

    @Before
    public void setUp() throws Exception {
        hubs = GameHubs.start();
        ali = hubs.player("0911", "ali");
        sara = hubs.player("0912", "sara");
    }

    @After
    public void tearDown() throws Exception {
        hubs.stop();
    }

    @Test
    public void twoPlayersSearchingGetAGameWhereTheChosenDieMovesTheTokenForBoth() throws Exception {
        MainApplication.setUserSId(ali.sId);
        MainInjectedHost host = Robolectric.buildActivity(MainInjectedHost.class).setup().get();
        SnakesClass table = new SnakesClass();
        table.setId(1); // the hub's one table
        SnakesFindOpponentsFragment find = SnakesFindOpponentsFragment.newInstance("SnakesFindOpponentsFragment", table, null, null, null);
        host.push(find);
        AtomicReference<SnakesGameInfo> started = new AtomicReference<>();
        find.setListener(started::set);
        WebSocketRequest searching = ali.forward(hubs.outbox, "Snakes.startGame", "Snakes.handleNewGameResult");
        DefaultSnakesHubService.INSTANCE.handleNewSnakesGameResult(searching.getId(),
                new GsonBuilder().create().fromJson(searching.getParameters().toString(), SnakesNewGameResult.class));

        // Sara searches at the same table: the hub starts the game for both, and the find screen hands it on.
        sara.call("Snakes.startGame", "Snakes.handleNewGameResult", "c", 1);
        DefaultSnakesHubService.INSTANCE.handleNewSnakesGame(0, startedGame(ali.next("Snakes.startGame")));
        SnakesGameInfo sarasGame = startedGame(sara.next("Snakes.startGame"));
        AppRun.await(() -> started.get() != null, 5000);
        SnakesGameInfo game = started.get();
        assertEquals(Arrays.asList(ali.sId, sara.sId, 0, 0, 0), game.getPayload().getPlayerSIds());
        assertTrue(game.isMyTurn());

        // Sara's die out of her turn is refused, and the board stays as it was.
        sara.ask(Snakes.Companion.chooseDice(0, new JSONObject(sarasGame.getImmutablePayload()), sarasGame.getSignature()), "Snakes.chooseDiceFailed");

        // The game screen opens with it; Ali plays his first die there, and the hub moves his token so for both.
        SnakesGameFragment screen = SnakesGameFragment.newInstance("SnakesGame", game);
        host.push(screen);
        AppRun.idle();
        SnakesGamePayload expected = copyOf(sarasGame.getPayload());
        sarasGame.onDiceChosenForPlayer(expected, 0, 0); // the move as the game's rules play it
        android.view.View die = screen.requireView().findViewById(R.id.dice_1_background);
        assertTrue(die.isEnabled());
        die.performClick();
        WebSocketRequest answer = ali.forward(hubs.outbox, "Snakes.chooseDice", "Snakes.updateGame");
        DefaultSnakesHubService.INSTANCE.updateSnakesGame(answer.getId(), updatedGame(answer));
        SnakesGameViewModel model = (SnakesGameViewModel) ((kotlin.Lazy<?>) GameHubs.field(screen, "model$delegate")).getValue();
        AppRun.await(() -> model.info.getPayload().getTokenLocations().equals(expected.getTokenLocations()), 5000);
        assertFalse(model.info.isMyTurn());
        AppRun.await(() -> !die.isEnabled(), 5000); // Sara's turn now: Ali's die can't be played

        SnakesUpdateResult sarasView = sarasGame.update(updatedGame(sara.next("Snakes.updateGame")));
        assertEquals(expected.getTokenLocations(), sarasGame.getPayload().getTokenLocations());
        assertEquals((int) expected.getTokenLocations().get(0), sarasView.getTokensTraversalInfo().get(0).getFinalLocation());
        assertEquals(1, sarasGame.getPayload().getCurrentTurnIndex());
    }

    /** The started game as Snakes.startGame reads it. */
    private static SnakesGameInfo startedGame(WebSocketRequest start) {
        SnakesGameInfo info = new GsonBuilder().create().fromJson(start.getParameters().toString(), SnakesGameInfo.class);
        info.setImmutablePayload(start.getParameters().optString("p"));
        return info;
    }

    /** The updated game as Snakes.updateGame reads it. */
    private static SnakesUpdatedGame updatedGame(WebSocketRequest update) {
        SnakesUpdatedGame updated = new GsonBuilder().create().fromJson(update.getParameters().toString(), SnakesUpdatedGame.class);
        updated.setImmutablePayload(update.getParameters().optString("p"));
        return updated;
    }

    /** The payload's copy() as the model takes it before playing a move on it. */
    private static SnakesGamePayload copyOf(SnakesGamePayload p) {
        return p.copy(p.getGameId(), p.getTokenLocations(), p.getCurrentTurn(), p.getDice(), p.getLives(), p.getMaxLives(),
                p.getPlayerSIds(), p.getLastChosenDice(), p.getLastUsedHelper(), p.getUsedDices(), p.getWaitingForTurnChange(),
                p.getMovedTokensPrevLocations());
    }
}
