package com.drarotor.pasaj.games.ludo.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.games.GameHubs;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoGamePayload;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedGame;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ludo turns between two boards over the hub: what one player rolls and moves on their board goes to
 * the hub, which hands the turn on with the next player's dice, and the other board shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LudoTurnRelayTest {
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

    private static LudoGamePayload payload(LudoGameFragment board) {
        return board.binding.table.getGame().getPayload();
    }

    /** Plays the player's turn on their board: a roll, or a move of the first token the dice let go, until the turn is done. */
    private void playTurn(GameHubs.Player me, LudoGameFragment board) throws Exception {
        MainApplication.setUserSId(me.sId);
        AppRun.await(board::getCanPerformAction, 5000);
        LudoGamePayload p = payload(board);
        while (!p.getWaitingForTurnChange()) {
            if (p.isTurnToRoll()) board.onDiceClicked();
            else for (int t = 4 * p.getCurrentTurnIndex(); t < 4 * p.getCurrentTurnIndex() + 4; t++)
                if (p.canMove(t)) {
                    board.onTokenSelected(t);
                    break;
                }
            // The presenter plays the action on the hub's updater thread; then the board pauses while it shows it.
            AtomicBoolean done = new AtomicBoolean();
            WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> done.set(true));
            AppRun.await(done::get, 5000);
            AppRun.await(() -> board.getCanPerformAction() || payload(board).getWaitingForTurnChange(), 5000);
            p = payload(board);
        }
    }

    /** Sends what the board sent to the hub, in order, as the player's socket, and returns how many went. */
    @SuppressWarnings("unchecked")
    private int forward(GameHubs.Player me) throws Exception {
        List<WebSocketRequest> sent = (List<WebSocketRequest>) GameHubs.field(hubs.outbox, "sent");
        List<WebSocketRequest> moves = new ArrayList<>();
        synchronized (hubs.outbox) {
            for (WebSocketRequest r : sent) if (r.getAction().matches("Ludo\\.(rollDice|moveToken)")) moves.add(r);
            sent.clear();
        }
        for (WebSocketRequest r : moves) me.send(r);
        return moves.size();
    }

    /** Hands the hub's update to the board's presenter, as Ludo.updateGame reads it. */
    private static void show(GameHubs.Player me, LudoGameFragment board, WebSocketRequest update) throws Exception {
        MainApplication.setUserSId(me.sId);
        LudoUpdatedGame game = new GsonBuilder().create().fromJson(update.getParameters().toString(), LudoUpdatedGame.class);
        game.setImmutablePayload(update.getParameters().optString("p"));
        ((LudoGamePresenter) GameHubs.field(board, "presenter")).updateLudoGame(update.getId(), game);
        AppRun.idle();
    }

    private static LudoGameFragment open(GameHubs.Player me, WebSocketRequest start) {
        MainApplication.setUserSId(me.sId);
        // As Ludo.startGame reads it.
        LudoGameInfo game = new GsonBuilder().create().fromJson(start.getParameters().toString(), LudoGameInfo.class);
        game.setImmutablePayload(start.getParameters().optString("p"));
        return GameHubs.open(LudoGameFragment.newInstance("LudoGameFragment", game));
    }

    @Test
    public void eachTurnPlayedOnOneBoardShowsOnTheOther() throws Exception {
        ali.call("Ludo.startGame", "Ludo.handleNewGameResult", "c", 1);
        sara.call("Ludo.startGame", "Ludo.handleNewGameResult", "c", 1);
        LudoGameFragment aliBoard = open(ali, ali.next("Ludo.startGame"));
        LudoGameFragment saraBoard = open(sara, sara.next("Ludo.startGame"));

        // Turns go back and forth (the dice are the hub's) until a six has brought a token out.
        GameHubs.Player mover = ali, other = sara;
        LudoGameFragment moverBoard = aliBoard, otherBoard = saraBoard;
        for (int turn = 0; turn < 60 && payload(aliBoard).getTokenLocations().stream().allMatch(l -> l <= 0); turn++) {
            playTurn(mover, moverBoard);
            List<Integer> played = new ArrayList<>(payload(moverBoard).getTokenLocations());
            int sent = forward(mover);
            show(mover, moverBoard, mover.next("Ludo.updateGame")); // the turn's last action is answered
            for (int i = 0; i < sent; i++) show(other, otherBoard, other.next("Ludo.updateGame"));

            assertEquals(played, payload(otherBoard).getTokenLocations());
            assertEquals(payload(moverBoard).getCurrentTurn(), payload(otherBoard).getCurrentTurn());
            MainApplication.setUserSId(other.sId);
            assertTrue(otherBoard.binding.table.getGame().isYourTurn());
            assertFalse(payload(otherBoard).getDice().get(payload(otherBoard).getCurrentTurnIndex()).isEmpty());
            GameHubs.Player p = mover; mover = other; other = p;
            LudoGameFragment b = moverBoard; moverBoard = otherBoard; otherBoard = b;
        }
        assertTrue(payload(saraBoard).getTokenLocations().stream().anyMatch(l -> l > 0));
    }
}
