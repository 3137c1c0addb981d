package com.drarotor.pasaj.games.battleship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.battleship.game.arrangement.BattleshipArrangementFragment;
import com.drarotor.pasaj.games.battleship.game.cls.BattleshipClassSelectionFragment;
import com.drarotor.pasaj.games.battleship.game.find.BattleshipFindOpponentFragment;
import com.drarotor.pasaj.games.battleship.game.friendly.BattleshipFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.battleship.leaderboards.BattleshipLeaderboardsFragment;
import com.drarotor.pasaj.games.battleship.leaderboards.details.BattleshipLeaderboardFragment;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipEntityState;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Scores;
import server.WsClient;

/**
 * The battleship jobs from the start, behind the signature check, on Ali's main screen (the compete page's battleship
 * row opens the battleship profile): the game requests waiting for him and the leaderboards, a friendly game's player
 * search, and a game found at the table with Sara, whose arrangement screen hands Ali's fleet in through the app's
 * own socket; Sara plays on a socket of her own.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleshipJobsTest {
    private AppRun run;
    private SocialStandIn standIn;
    private int ali, sara;
    private WsClient saras;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        ali = Integer.parseInt(standIn.register("09120000071", "ali"));
        sara = Integer.parseInt(standIn.register("09120000072", "sara"));
        saras = new WsClient(run.backend, standIn.token("09120000072"));
    }

    @After
    public void stop() throws Exception {
        saras.closeBlocking();
        run.stop();
    }

    private static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    /** Ali logs in and opens the battleship profile from the compete page; its list. */
    private RecyclerView profile(MainActivity[] main) throws Exception {
        main[0] = CompeteFragmentTest.open(run, standIn, "09120000071");
        RecyclerView compete = OnMain.shown(main[0], CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;
        AppRun.tap(OnMain.shownRow(compete, buttons + 4).findViewById(R.id.clickable_view)); // the games run in reverse: battleship is the fourth
        AppRun.idle();
        RecyclerView list = OnMain.shown(main[0], BattleshipProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4, 20000); // its header and buttons
        return list;
    }

    @Test
    public void theProfileListsTheRequestsWaitingForThePlayer_andItsLeaderboardsOpen() throws Exception {
        Scores.add(run.backend, "Battleship", "sara", 10);
        saras.call("Battleship.startGame", 7, "c", 1, "o", ali); // sara asks ali to a game
        saras.next("Battleship.handleNewGameResult");
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(main);
        AppRun.await(() -> rows(list).contains("sara"), 20000);
        assertTrue(rows(list).toString(), rows(list).contains("ali"));
        assertTrue(rows(list).contains(main[0].getString(R.string.invited_you_to_play_on_title_table, "Friendly")));
        View coins = OnMain.shownRow(list, 0).findViewById(R.id.coins);
        OnMain.reads(coins.findViewById(R.id.coins_balance_text), coins.findViewById(R.id.coins_balance_title)); // on the coins button

        AppRun.tap(OnMain.shownRow(list, 3)); // the league row
        AppRun.idle();
        RecyclerView boards = OnMain.shown(main[0], BattleshipLeaderboardsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> boards.getAdapter() != null && rows(boards).contains("Battleship"), 20000);
        View row = OnMain.shownRow(boards, 1);
        TextView board = row.findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", board.getText().toString());
        for (int words : new int[]{R.id.title, R.id.hint})
            assertTrue(main[0].getResources().getResourceEntryName(words) + " reads", OnMain.readable(row.findViewById(words)));
        AppRun.tap(board); // the board
        AppRun.idle();
        RecyclerView players = OnMain.shown(main[0], BattleshipLeaderboardFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(players).contains("sara"), 20000); // its rows as laid out on the screen
        players.setLayoutAnimation(null); // the host never advances a view's drawing time: the rows' fade-in would stay at its first frame
        View description = OnMain.shownRow(players, 0);
        OnMain.reads(OnMain.shown(main[0], BattleshipLeaderboardFragment.class).requireView().findViewById(R.id.toolbar_title), description.findViewById(R.id.timer), description.findViewById(R.id.timer_label));
        View saras = OnMain.shownRow(players, players.getAdapter().getItemCount() - 1);
        OnMain.reads(saras.findViewById(R.id.name), saras.findViewById(R.id.rank), saras.findViewById(R.id.score));
        AppRun.screenshot(main[0], new File("target/battleship-leaderboard.png"));
        assertFalse(AppRun.visibleTexts(main[0]).contains("Clickable view"));

        // Sara's row, tapped through its clickable view, opens her page.
        TextView player = OnMain.shownRow(players, players.getAdapter().getItemCount() - 1).findViewById(R.id.clickable_view); // sara, the last row
        assertEquals("", player.getText().toString());
        AppRun.tap(player);
        assertNotNull(OnMain.shown(main[0], UserFragment.class));
    }

    @Test
    public void theFriendlyGameSearchFindsThePlayer() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(main);
        AppRun.tap(OnMain.shownRow(list, 2).findViewById(R.id.container)); // a new game with friends
        AppRun.idle();
        BattleshipFriendlyGameUsersFragment friendly = OnMain.shown(main[0], BattleshipFriendlyGameUsersFragment.class);
        View search = friendly.requireView().findViewById(R.id.search_button);
        AppRun.await(search::isShown, 20000); // once the list has loaded: no one followed or played yet
        RecyclerView users = friendly.requireView().findViewById(R.id.recycler);
        assertFalse(rows(users).contains("sara"));
        assertTrue("No members found reads", OnMain.readable(OnMain.shownIn(users, users.getAdapter().getItemCount() - 1, R.id.message_text)));

        AppRun.tap(search);
        ((EditText) friendly.requireView().findViewById(R.id.search)).setText("sar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for the typing to pause
        AppRun.await(() -> rows(users).contains("sara"), 20000);
        AppRun.idle(); // the rows laid out
        AppRun.screenshot(main[0], new File("target/battleship-friendly-search.png"));

        // Her row, tapped through its clickable view of no words, picks her: the class selection follows.
        int at = 0;
        while (!OnMain.texts(OnMain.row(users, at)).contains("sara")) at++;
        TextView pick = OnMain.shownRow(users, at).findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", pick.getText().toString());
        AppRun.tap(pick);
        assertNotNull(OnMain.shown(main[0], BattleshipClassSelectionFragment.class));
    }

    @Test
    public void aGameFoundAtTheTableFacesTheOpponent_andTheFleetHandedInWaitsForHers() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(main);
        AppRun.tap(OnMain.shownRow(list, 1).findViewById(R.id.container)); // a new random game
        AppRun.idle();
        RecyclerView classes = OnMain.shown(main[0], BattleshipClassSelectionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 0, 20000);
        TextView table = OnMain.shownRow(classes, 0).findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", table.getText().toString());
        AppRun.tap(table); // the hub's one table, free
        AppRun.idle();
        BattleshipFindOpponentFragment find = OnMain.shown(main[0], BattleshipFindOpponentFragment.class);
        TextView state = find.requireView().findViewById(R.id.state);
        String looking = main[0].getString(R.string.looking_for_opponent);
        AppRun.await(() -> !looking.equals(state.getText().toString()), 20000); // the hub seats him: the countdown runs

        // Sara comes to the table: the hub pairs them, the find screen faces her, then hands on to the arrangement.
        saras.call("Battleship.startGame", 1, "c", 1);
        String ap = saras.next("Battleship.startArrangement").getAsJsonObject("p").get("ap").getAsString();
        AppRun.await(() -> main[0].getString(R.string.game_started).equals(state.getText().toString()), 20000);
        assertEquals("sara", ((TextView) find.requireView().findViewById(R.id.opponent_name)).getText().toString());
        AppRun.await(() -> OnMain.shown(main[0], BattleshipArrangementFragment.class) != null, 20000);
        BattleshipArrangementFragment arrangement = OnMain.shown(main[0], BattleshipArrangementFragment.class);
        AppRun.idle();

        List<BattleshipEntityState> fleet = ((BattleshipArrangementInfo) AppRun.field(arrangement, "info")).getStates();
        View arrange = arrangement.requireView().findViewById(R.id.arrange);
        String first = fleet.toString();
        AppRun.tap(arrange); // the fleet is placed anew
        String placed = fleet.toString();
        assertTrue(placed, !placed.equals(first));

        // Ali hands his fleet in: Sara hears he is done, and he waits for her; his fleet stays as handed in.
        AppRun.tap(arrangement.requireView().findViewById(R.id.ready));
        assertTrue(saras.next("Battleship.updateArrangement").getAsJsonObject("p").get("od").getAsBoolean());
        TextView waiting = arrangement.requireView().findViewById(R.id.state);
        AppRun.await(() -> waiting.isShown() && main[0].getString(R.string.awaiting_rival_response).equals(waiting.getText().toString()), 20000);
        AppRun.tap(arrange); // refused once handed in
        assertEquals(placed, fleet.toString());

        // Sara hands hers in (an empty sea): Ali waits no more, and the hub starts the game for both, each under the
        // request that found it. Ali's app reads the start's seas and key through the native library, absent here:
        // his run stops there, before the game screen (see the README).
        List<List<Integer>> sea = java.util.Collections.nCopies(10, java.util.Collections.nCopies(10, 0));
        saras.call("Battleship.submitArrangement", 2, "ap", ap, "sp", sea, "sr", List.of(0, 0, 0, 0, 0, 0));
        AppRun.await(() -> !waiting.isShown(), 20000);
        AppRun.screenshot(main[0], new File("target/battleship-arrangement.png"));
        JsonObject game = saras.next("Battleship.startGame");
        assertEquals(1, game.get("i").getAsLong());
        assertEquals("ali", game.getAsJsonObject("p").getAsJsonObject("o").get("n").getAsString());
        assertEquals("[" + ali + "," + sara + "]", game.getAsJsonObject("p").getAsJsonObject("p").get("p").toString()); // the players, Ali to fire first
    }
}
