package com.drarotor.pasaj.games.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;
import com.drarotor.pasaj.games.trivia.game.friendly.TriviaFriendlyGameUsersFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser;
import com.drarotor.pasaj.model.games.trivia.TriviaGameDigest;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaGameState;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult;
import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting trivia games over the hub: a random opponent found from the search screen, and a friendly request accepted. */
@RunWith(RobolectricTestRunner.class)
public class TriviaGamesTest {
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

    /** The game as Trivia.handleNewGame (and loadGame) read it. */
    static TriviaGameInfo game(WebSocketRequest answer) {
        return new GsonBuilder().create().fromJson(answer.getParameters().toString(), TriviaGameInfo.class);
    }

    /** The profile screen, with a listener standing for the main screen that keeps what the profile hands it (by method name). */
    private static TriviaProfileFragment profile(java.util.Map<String, Object[]> calls) {
        TriviaProfileFragment fragment = GameHubs.open(TriviaProfileFragment.newInstance("TriviaProfileFragment"));
        fragment.setListener((TriviaProfileFragment.Listener) Proxy.newProxyInstance(TriviaGamesTest.class.getClassLoader(),
                new Class<?>[]{TriviaProfileFragment.Listener.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return null;
                }));
        return fragment;
    }

    @Test
    public void aNewGameSearchesFromTheFindScreenAndStartsWhenAnotherSearches() throws Exception {
        GameHubs.signInAs(ali, "ali");
        java.util.Map<String, Object[]> calls = new java.util.concurrent.ConcurrentHashMap<>();
        TriviaProfileFragment profile = profile(calls);
        profile.onStartNewGameClicked();
        WebSocketRequest searching = ali.forward(hubs.outbox, "Trivia.startNewGame", "Trivia.handleNewGameResult");
        // As Trivia.handleNewGameResult reads it: the profile opens the search screen on the hub's search.
        ((TriviaProfilePresenter) GameHubs.field(profile, "presenter")).handleNewTriviaGameResult(searching.getId(),
                new GsonBuilder().create().fromJson(searching.getParameters().toString(), TriviaNewGameResult.class));
        AppRun.idle();
        Object[] opened = calls.get("onTriviaFindOpponentClicked");
        assertEquals(searching.getId(), (long) (Long) opened[0]);

        TriviaFindOpponentFragment find = GameHubs.open(TriviaFindOpponentFragment.newInstance("TriviaFindOpponent", (Long) opened[0], (Long) opened[1]));
        TextView state = find.requireView().findViewById(R.id.state);
        assertEquals(find.getString(R.string.looking_for_opponent), state.getText().toString());
        AtomicReference<TriviaGameInfo> handedOn = new AtomicReference<>();
        find.setListener(handedOn::set);

        // Sara searches too: the hub pairs them, and ali's search hears of the game under its request's id.
        sara.call("Trivia.startNewGame", "Trivia.handleNewGame", "ep", 0, "o", 0);
        WebSocketRequest started = ali.next("Trivia.handleNewGame");
        assertEquals(searching.getId(), started.getId());
        find.notifyOpponentFoundLazily(started.getId(), game(started));
        AppRun.idle();
        assertEquals(find.getString(R.string.versus), state.getText().toString());
        assertEquals("SARA", ((TextView) find.requireView().findViewById(R.id.opponent_name)).getText().toString());

        // After showing the opponent the screen hands the game on: ali, who searched first, picks the first subject.
        AppRun.await(() -> handedOn.get() != null, 5000);
        assertEquals(TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, handedOn.get().getState());
        assertFalse(handedOn.get().getNextRoundSubjects().isEmpty());
    }

    @Test
    public void aFriendlyRequestIsAcceptedFromTheProfileAndTheGameStartsForBoth() throws Exception {
        GameHubs.signInAs(ali, "ali");
        TriviaFriendlyGameUsersFragment users = GameHubs.open(TriviaFriendlyGameUsersFragment.newInstance("TriviaFriendlyGameUsersFragment"));
        users.onSendGameRequestConfirmed(new TriviaFriendlyGameUser(sara.sId, "SARA", "sara", null));
        WebSocketRequest sent = ali.forward(hubs.outbox, "Trivia.startNewGame", "Trivia.handleNewGame");
        assertEquals(TriviaGameState.WAITING_FOR_OPPONENT_TO_ACCEPT_REQUEST, game(sent).getState());
        users.presenter.handleNewTriviaGame(sent.getId(), game(sent));
        AppRun.idle();

        // Sara hears of the request: her profile lists it, and accepting it starts the game, hers to begin.
        TriviaGameInfo request = game(sara.next("Trivia.handleNewGame"));
        assertEquals(TriviaGameState.WAITING_FOR_PLAYER_TO_ACCEPT_REQUEST, request.getState());
        GameHubs.signInAs(sara, "sara");
        java.util.Map<String, Object[]> calls = new java.util.concurrent.ConcurrentHashMap<>();
        TriviaProfileFragment profile = profile(calls);
        TriviaProfilePresenter presenter = (TriviaProfilePresenter) GameHubs.field(profile, "presenter");
        WebSocketRequest loaded = sara.forward(hubs.outbox, "Trivia.getProfile", "Trivia.loadProfile");
        // As Trivia.loadProfile reads it.
        presenter.loadTriviaProfile(new GsonBuilder().create().fromJson(loaded.getParameters().toString(), TriviaProfile.class));
        GameHubs.awaitText(profile, "ALI");

        profile.onGameRequestAccepted(new TriviaGameDigest(request));
        WebSocketRequest accepted = sara.forward(hubs.outbox, "Trivia.startNewGame", "Trivia.handleNewGame");
        presenter.handleNewTriviaGame(accepted.getId(), game(accepted));
        AppRun.idle();
        TriviaGameInfo opened = (TriviaGameInfo) calls.get("notifyTriviaOpponentFound")[1];
        assertEquals(request.getId(), opened.getId());
        assertEquals(TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, opened.getState());

        // Ali's side hears that the game is on, with sara to pick.
        TriviaUpdatedGame update = new GsonBuilder().create().fromJson(ali.next("Trivia.updateGame").getParameters().toString(), TriviaUpdatedGame.class);
        assertEquals(request.getId(), update.getId());
        assertEquals(TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT, update.getState());
        assertEquals((Integer) sara.sId, update.getOpponentSId());
    }
}
