package com.drarotor.pasaj.games.trivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.trivia.game.TriviaGameFragment;
import com.drarotor.pasaj.games.trivia.game.find.TriviaFindOpponentFragment;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaGameState;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.JsonObject;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.WsClient;

/**
 * Starting trivia games from the start, behind the signature check, on Ali's main screen (the compete page's trivia
 * row, its profile), through the app's own socket; Sara plays on a socket of her own: a random opponent found from
 * the search screen, and Sara's friendly request accepted from the profile. Each opens the game on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TriviaGamesTest {
    private AppRun run;
    private SocialStandIn standIn;
    private int ali, sara;
    private WsClient saras;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        ali = Integer.parseInt(standIn.register("09120000081", "ali"));
        sara = Integer.parseInt(standIn.register("09120000082", "sara"));
        saras = new WsClient(run.backend, standIn.token("09120000082"));
    }

    @After
    public void stop() throws Exception {
        saras.closeBlocking();
        run.stop();
    }

    /** The game the main screen opened, once it is in this state (a request heard while the profile shows opens too). */
    private static TriviaGameInfo opened(MainActivity main, TriviaGameState state) {
        TriviaGameInfo[] game = new TriviaGameInfo[1];
        AppRun.await(() -> {
            TriviaGameFragment screen = OnMain.shown(main, TriviaGameFragment.class);
            game[0] = screen == null ? null : (TriviaGameInfo) screen.requireArguments().getParcelable("game");
            return game[0] != null && state.equals(game[0].getState());
        }, 30000);
        return game[0];
    }

    @Test
    public void aNewGameSearchesFromTheFindScreenAndStartsWhenAnotherSearches() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = TriviaJobsTest.profile(run, standIn, "09120000081", "ali", main);
        OnMain.row(list, 0).findViewById(R.id.play_random_clickable_view).performClick();
        AppRun.await(() -> OnMain.shown(main[0], TriviaFindOpponentFragment.class) != null, 20000); // the hub searches
        View find = OnMain.shown(main[0], TriviaFindOpponentFragment.class).requireView();
        assertEquals(main[0].getString(R.string.looking_for_opponent), ((TextView) find.findViewById(R.id.state)).getText().toString());

        // Sara searches too: the hub pairs them, the search screen shows her, then hands the game on.
        saras.call("Trivia.startNewGame", 1, "ep", 0, "o", 0);
        AppRun.await(() -> "sara".equalsIgnoreCase(((TextView) find.findViewById(R.id.opponent_name)).getText().toString()), 20000);
        assertEquals(main[0].getString(R.string.versus), ((TextView) find.findViewById(R.id.state)).getText().toString());
        // Ali, who searched first, picks the first subject.
        TriviaGameInfo game = opened(main[0], TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT);
        assertFalse(game.getNextRoundSubjects().isEmpty());
        AppRun.idle();
        AppRun.screenshot(main[0], new File("target/trivia-found-game.png"));
    }

    @Test
    public void aFriendlyRequestIsAcceptedFromTheProfileAndTheGameStartsForBoth() throws Exception {
        saras.call("Trivia.startNewGame", 1, "ep", 0, "o", ali); // sara asks ali to a game
        long requested = saras.next("Trivia.handleNewGame").getAsJsonObject("p").get("i").getAsLong();
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = TriviaJobsTest.profile(run, standIn, "09120000081", "ali", main);
        int[] row = {-1};
        AppRun.await(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (OnMain.row(list, i).findViewById(R.id.accept) != null) row[0] = i;
            return row[0] >= 0;
        }, 20000);
        assertTrue(OnMain.texts(OnMain.row(list, row[0])).toString(), OnMain.texts(OnMain.row(list, row[0])).contains("sara"));

        OnMain.row(list, row[0]).findViewById(R.id.accept).performClick();
        TriviaGameInfo game = opened(main[0], TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT); // the accepter picks first
        assertEquals(requested, game.getId());

        // Sara's side hears that the game is on, with ali to pick.
        JsonObject update = saras.next("Trivia.updateGame").getAsJsonObject("p");
        assertEquals(requested, update.get("i").getAsLong());
        assertEquals(64, update.get("s").getAsInt());
        AppRun.idle();
        AppRun.screenshot(main[0], new File("target/trivia-accepted-game.png"));
    }
}
