package com.drarotor.pasaj.games;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.component.activity.splash.SignIn;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.snakes.game.SnakesGameFragment;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.model.games.snakes.SnakesGameInfo;
import com.drarotor.pasaj.profile.OnMain;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Client;
import server.WsClient;

/**
 * A friendly game Ali asked for from an opponent search that is gone (on another run of the app) and that
 * Sara accepts: the hub starts it on Ali's sockets, the app's among them, and his main screen opens the game,
 * as the search would have. The run starts behind the signature check; Ali logs in through the intro and plays
 * through the app's own socket, Sara on a socket of her own.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendlyGamesOnMainTest {
    /** A bingo card's rows, columns and diagonals (cells row by row; the centre, 12, is free). */
    private static final int[][] LINES = {{0, 1, 2, 3, 4}, {5, 6, 7, 8, 9}, {10, 11, 12, 13, 14}, {15, 16, 17, 18, 19}, {20, 21, 22, 23, 24},
            {0, 5, 10, 15, 20}, {1, 6, 11, 16, 21}, {2, 7, 12, 17, 22}, {3, 8, 13, 18, 23}, {4, 9, 14, 19, 24}, {0, 6, 12, 18, 24}, {4, 8, 12, 16, 20}};
    private AppRun run;
    private WsClient saras;
    private int saraSId;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
    }

    @After
    public void stop() throws Exception {
        if (saras != null) saras.closeBlocking();
        run.stop();
    }

    /** Ali invites Sara to a game of this kind from a search now gone; he logs in, and once the app is connected Sara accepts. */
    private MainActivity saraAcceptsAlisInvitation(String kind) throws Exception {
        Client ali = new Client(run.backend), sara = new Client(run.backend);
        ali.signUp("09120000031", "ali");
        saraSId = sara.signUp("09120000032", "sara").get("userSId").getAsInt();
        WsClient search = new WsClient(run.backend, ali.token);
        saras = new WsClient(run.backend, sara.token);
        search.call(kind + ".startGame", 7, "c", 1, "o", List.of(saraSId));
        search.next(kind + ".handleNewGameResult");
        search.closeBlocking();

        MainActivity main = (MainActivity) SignIn.logInThroughIntro(run, "09120000031", "pw-09120000031");
        Field client = WebSocketBaseRequest.class.getDeclaredField("sWebSocketInstance");
        client.setAccessible(true);
        AppRun.await(() -> {
            try {
                return ((WebSocketChatClient) client.get(null)).isOpen();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 20000);
        long request = saras.next(kind + ".handleNewRequest").getAsJsonObject("p").get("i").getAsLong();
        saras.call(kind + ".startGame", 8, "c", 1, "r", request);
        return main;
    }

    @Test
    public void aFriendlyBingoGameOpensOnTheMainScreen_andAFullRowWinsIt() throws Exception {
        MainActivity main = saraAcceptsAlisInvitation("Bingo");
        AppRun.await(() -> OnMain.shown(main, BingoGameFragment.class) != null, 20000);
        BingoGameFragment game = OnMain.shown(main, BingoGameFragment.class);
        AppRun.idle();
        AppRun.screenshot(main, new File("target/friendly-bingo-on-main.png"));

        // Ali marks the line of his card whose numbers are called first (the centre is free), once they have been.
        BingoGameInfo info = (BingoGameInfo) game.requireArguments().getParcelable("info");
        List<Byte> card = info.getPayload().getPlayerCards().get(info.getMyIndex()), called = info.getPayload().getCalledNumbers();
        int[] line = null;
        int calls = Integer.MAX_VALUE;
        for (int[] l : LINES) {
            int last = 0;
            for (int cell : l) if (cell != 12) last = Math.max(last, called.indexOf(card.get(cell)) + 1);
            if (last < calls) {
                line = l;
                calls = last;
            }
        }
        long start = System.currentTimeMillis() - calls * (long) info.getTimePerCall() - info.getTimePerCall() / 2;
        int[] row = line;
        AppRun.await(() -> {
            BingoGameInfo.Companion.setStartGameTime(start); // a start answer the app gets again sets the game's start anew
            // the main looper's clock goes on by the 20 ms the wait sleeps, as a device's (alone it stands still): the
            // screen starts its calls once it sees 7 s passed, polling each 100 ms on that looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (int cell : row) if (cell != 12) game.onCardClick(card.get(cell)); // once its call has shown
            return game.isGameFinished(); // the app sent the marks, and the stand-in ended the game by its rule
        }, 30000);
        AppRun.idle();
        assertTrue(AppRun.visibleTexts(main).toString(), AppRun.visibleTexts(main).contains(main.getString(R.string.you_won_these_prizes)));
    }

    @Test
    public void aFriendlySnakesGameOpensOnTheMainScreen() throws Exception {
        MainActivity main = saraAcceptsAlisInvitation("Snakes");
        AppRun.await(() -> OnMain.shown(main, SnakesGameFragment.class) != null, 20000);
        SnakesGameInfo info = (SnakesGameInfo) OnMain.shown(main, SnakesGameFragment.class).requireArguments().getParcelable("info");
        assertTrue(info.getPayload().getPlayerSIds().contains(saraSId));
    }
}
