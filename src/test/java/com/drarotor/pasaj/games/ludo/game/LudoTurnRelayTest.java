package com.drarotor.pasaj.games.ludo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.ludo.LudoJobsTest;
import com.drarotor.pasaj.games.ludo.LudoProfileFragment;
import com.drarotor.pasaj.games.ludo.game.cls.LudoClassSelectionFragment;
import com.drarotor.pasaj.games.ludo.game.find.LudoFindOpponentsFragment;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoGamePayload;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * Ludo from the start (the compete page's ludo row, its random game, the table): Ali searches through the app's own
 * socket, Sara on a socket of her own at the same table; the hub starts the game and the main screen opens it. Turns
 * go back and forth: what Ali rolls and moves on his board goes to the hub, which hands the turn on with Sara's dice,
 * and Sara hears it; what Sara plays, Ali's board shows.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LudoTurnRelayTest {
    private AppRun run;
    private WsClient sara;

    @After
    public void stop() throws Exception {
        if (sara != null) sara.closeBlocking();
        run.stop();
    }

    private static LudoGamePayload payload(LudoGameFragment board) {
        return board.binding.table.getGame().getPayload();
    }

    /** Plays Ali's turn on his board, as its dice and tokens take it while it is his: a roll, or a move of the first token the dice let go, until the turn is done. */
    private static void playTurn(LudoGameFragment board) {
        AppRun.await(() -> board.getCanPerformAction() && board.binding.table.getGame().isYourTurn(), 20000);
        LudoGamePayload p = payload(board);
        while (!p.getWaitingForTurnChange() && board.binding.table.getGame().isYourTurn()) {
            if (p.isTurnToRoll()) {
                AppRun.await(board.binding.roll::isShown, 20000);
                AppRun.tap(board.binding.roll);
            }
            else for (int t = 4 * p.getCurrentTurnIndex(); t < 4 * p.getCurrentTurnIndex() + 4; t++)
                if (p.canMove(t)) {
                    board.onTokenSelected(t);
                    break;
                }
            // The presenter plays the action on the hub's updater thread; then the board pauses while it shows it.
            AtomicBoolean done = new AtomicBoolean();
            WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> done.set(true));
            AppRun.await(done::get, 5000);
            AppRun.await(() -> board.getCanPerformAction() || payload(board).getWaitingForTurnChange(), 20000);
            p = payload(board);
        }
    }

    /** The hub's updates Sara hears until the one that hands the turn on; that one's signed payload. */
    private JsonObject turnHandedOn() throws Exception {
        JsonObject u;
        do u = sara.next("Ludo.updateGame").getAsJsonObject("p"); while (!u.get("rt").getAsBoolean());
        return u;
    }

    /** Sara plays her turn on the signed payload the hub gave, as her app would (its rules), in one request; the payload she ends on. */
    private LudoGamePayload playSarasTurn(JsonObject signed) throws InterruptedException {
        LudoGamePayload p = new Gson().fromJson(signed.get("p"), LudoGamePayload.class);
        List<Integer> moved = new ArrayList<>();
        while (!p.getWaitingForTurnChange()) {
            if (p.isTurnToRoll()) p.onDiceRolled();
            else for (int t = 4 * p.getCurrentTurnIndex(); t < 4 * p.getCurrentTurnIndex() + 4; t++)
                if (p.canMove(t)) {
                    p.onTokenMoved(t);
                    moved.add(t);
                    break;
                }
        }
        sara.call("Ludo.moveToken", 0, "p", signed.get("p"), "s", signed.get("s"), "rc", p.getRolledCount(), "t", moved);
        sara.next("Ludo.updateGame"); // the hub's answer: the turn handed on
        return p;
    }

    @Test
    public void eachTurnPlayedOnOneBoardShowsOnTheOther() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        int ali = Integer.parseInt(standIn.register("09120000073", "ali"));
        int saras = Integer.parseInt(standIn.register("09120000074", "sara"));
        sara = new WsClient(run.backend, standIn.token("09120000074"));
        MainActivity main = LudoJobsTest.profile(run, standIn, "09120000073", false);
        AppRun.tap(OnMain.inView(OnMain.shown(main, LudoProfileFragment.class).requireView().findViewById(R.id.random_match)));
        AppRun.idle();
        RecyclerView classes = OnMain.shown(main, LudoClassSelectionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> classes.getAdapter().getItemCount() > 0, 20000);
        AppRun.tap(OnMain.shownRow(classes, 0).findViewById(R.id.clickable_view)); // the hub's one table, free
        AppRun.idle();
        LudoFindOpponentsFragment find = OnMain.shown(main, LudoFindOpponentsFragment.class);
        assertEquals(main.getString(R.string.looking_for_players), ((TextView) find.requireView().findViewById(R.id.state)).getText().toString());
        AppRun.await(() -> find.requireView().findViewById(R.id.my_name).isShown(), 20000); // the hub seats him

        // Sara searches at the same table: the hub starts the game for both, and the main screen opens it.
        sara.call("Ludo.startGame", 1, "c", 1);
        sara.next("Ludo.startGame");
        AppRun.await(() -> OnMain.shown(main, LudoGameFragment.class) != null, 30000);
        LudoGameFragment board = OnMain.shown(main, LudoGameFragment.class);
        LudoGameInfo info = (LudoGameInfo) board.requireArguments().getParcelable("game");
        assertEquals(List.of(ali, saras), info.getPayload().getPlayerSIds());
        assertTrue(info.isYourTurn()); // he waited first
        AppRun.idle();
        assertFalse(board.requireView().findViewById(R.id.result_button).isShown()); // the result waits for the game's end
        AppRun.screenshot(main, new File("target/ludo-game.png"));

        // Turns go back and forth (the dice are the hub's) until a six has brought a token out.
        for (int turn = 0; turn < 30 && payload(board).getTokenLocations().stream().allMatch(l -> l <= 0); turn++) {
            playTurn(board);
            List<Integer> played = new ArrayList<>(payload(board).getTokenLocations());
            JsonObject handedOn = turnHandedOn();
            LudoGamePayload heard = new Gson().fromJson(handedOn.get("p"), LudoGamePayload.class);
            assertEquals(played, heard.getTokenLocations());
            assertEquals(saras, (int) heard.getPlayerSIds().get(heard.getCurrentTurnIndex()));
            AppRun.await(() -> !board.binding.table.getGame().isYourTurn(), 20000);

            List<Integer> sarasPlay = playSarasTurn(handedOn).getTokenLocations();
            AppRun.await(() -> sarasPlay.equals(payload(board).getTokenLocations()) && board.binding.table.getGame().isYourTurn(), 20000);
        }
        assertTrue(payload(board).getTokenLocations().stream().anyMatch(l -> l > 0));

        // Sara gives up: the result covers the board, OPTIONS too (a finger there reaches the result).
        sara.call("Ludo.surrender", 0);
        AppRun.await(board.binding.resultContainer::isShown, 20000);
        assertTrue(assertThrows(AssertionError.class, () -> AppRun.tap(board.binding.options)).getMessage().contains("covered"));
    }
}
