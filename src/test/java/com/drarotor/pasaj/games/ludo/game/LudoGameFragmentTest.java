package com.drarotor.pasaj.games.ludo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoGamePayload;
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Playing ludo on the game screen: the dice and tokens are tapped on the board (LudoGameTable), the
 * screen's presenter plays the roll or move on the device and the board shows the new state. The
 * hub is the backend stand-in; the dice values come with the game, as the hub deals them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LudoGameFragmentTest {
    private static final int ME = 7;
    private static final int SIZE = 720; // the board's 360-unit design space at 2 px a unit

    private AppRun run;
    private LudoGameFragment fragment;
    private LudoGameTable table;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app's settings outlive a test in this host (another test may have left it signed in):
        // this one runs signed out, pointed at the stand-in.
        SharedPreference.Default.getInstance().getSharedPreferences().edit()
                .putBoolean("is_logged_in", false).putBoolean("IsOnLocalhost", true)
                .putString("LocalhostAddress", run.backend.url()).commit();
        MainApplication.setUserSId(ME);

        LudoGamePayload payload = new LudoGamePayload();
        payload.setGameId(1);
        // Each token starts at its home spot (-index); the opponent's first token stands on spot 4.
        ArrayList<Integer> tokens = new ArrayList<>();
        for (int i = 0; i < 16; i++) tokens.add(i == 4 ? 4 : -i);
        payload.setTokenLocations(tokens);
        payload.setCurrentTurn(LudoGameTurns.P1_TURN_TO_ROLL);
        ArrayList<ArrayList<Integer>> dice = new ArrayList<>();
        dice.add(new ArrayList<>(Arrays.asList(6, 3)));
        for (int i = 0; i < 3; i++) dice.add(new ArrayList<>(Arrays.asList(1)));
        payload.setDice(dice);
        payload.setLives(new ArrayList<>(Arrays.asList(3, 3, 0, 0)));
        payload.setMaxLives(new ArrayList<>(Arrays.asList(3, 3, 0, 0)));
        payload.setPlayerSIds(new ArrayList<>(Arrays.asList(ME, 8, 0, 0)));

        LudoGameInfo game = new LudoGameInfo();
        game.setPayload(payload);
        game.setImmutablePayload("{\"g\":1}");
        game.setSignature("signed");
        game.setTime(30);
        game.setColor("#FF336699");
        ArrayList<LudoGameInfo.Player> players = new ArrayList<>();
        players.add(new LudoGameInfo.Player(ME, "me", null, null, null, null));
        players.add(new LudoGameInfo.Player(8, "sara", null, null, null, null));
        players.add(new LudoGameInfo.Player());
        players.add(new LudoGameInfo.Player());
        game.setPlayers(players);

        fragment = LudoGameFragment.newInstance("LudoGameFragment", game);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.idle();
        table = fragment.binding.table;
        table.getLayoutParams().width = SIZE;
        table.getLayoutParams().height = SIZE;
        table.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, SIZE, SIZE);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** Taps the board at a point of its 360-unit design space, as a finger would. */
    private void tap(int x, int y) {
        MotionEvent down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x * 2f, y * 2f, 0);
        table.onTouchEvent(down);
        down.recycle();
        table.performClick();
        // The presenter plays the action on the hub's updater thread and hands the result back to
        // the screen; a mark queued behind it there shows when that is done.
        AtomicBoolean done = new AtomicBoolean();
        WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> done.set(true));
        AppRun.await(done::get, 5000);
        // After a roll or move the turn's actions pause while the board plays it (1.2 s).
        AppRun.await(() -> fragment.getCanPerformAction() || table.getGame().getPayload().getWaitingForTurnChange(), 5000);
    }

    private void rollDice() {
        tap(180, 180);
    }

    private int location(int token) {
        return table.getGame().getPayload().getTokenLocations().get(token);
    }

    @Test
    public void rollingAndMovingTokensPlaysTheTurnOnTheBoard() {
        assertTrue(fragment.getCanPerformAction());

        // A six: a token may leave home. Token 0 (home spot 0, at 256,42) steps onto its start, spot 1.
        rollDice();
        assertFalse(table.getGame().getPayload().isTurnToRoll());
        tap(256, 42);
        assertEquals(1, location(0));
        assertTrue(table.getGame().getPayload().isTurnToRoll());

        // A three: token 1 (home spot -1, at 281,59) can't leave home on it, so its tap is refused.
        rollDice();
        tap(281, 59);
        assertEquals(-1, location(1));
        assertFalse(table.getGame().getPayload().getWaitingForTurnChange());

        // Token 0 (on spot 1, at 210,23) moves three spots on, onto the opponent's token, which goes home.
        tap(210, 23);
        assertEquals(4, location(0));
        assertEquals(-4, location(4));
        // Both dice are used: the turn waits for the hub to hand it on, and no more actions are taken.
        assertTrue(table.getGame().getPayload().getWaitingForTurnChange());
        assertFalse(fragment.getCanPerformAction());
    }
}
