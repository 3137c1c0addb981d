package com.drarotor.pasaj.games.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.bingo.game.BingoGameFragment;
import com.drarotor.pasaj.games.bingo.game.cls.BingoClassSelectionFragment;
import com.drarotor.pasaj.games.bingo.game.friendly.BingoFriendlyGameUsersFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.BingoLeaderboardsFragment;
import com.drarotor.pasaj.games.bingo.leaderboards.details.BingoLeaderboardFragment;
import com.drarotor.pasaj.games.bingo.profile.BingoProfileFragment;
import com.drarotor.pasaj.model.games.bingo.BingoGameInfo;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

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
 * The bingo jobs from the start, behind the signature check, on Ali's main screen (the compete page's bingo row opens
 * the bingo profile): the game requests waiting for him and the leaderboards (a board's players), in words that read on
 * their ground, a friendly game's followed players, and a game found at the table with Sara, played through the app's
 * own socket; Sara plays on a socket of her own.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BingoJobsTest {
    private AppRun run;
    private SocialStandIn standIn;
    private int ali, sara;
    private WsClient saras;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        ali = Integer.parseInt(standIn.register("09120000061", "ali"));
        sara = Integer.parseInt(standIn.register("09120000062", "sara"));
        saras = new WsClient(run.backend, standIn.token("09120000062"));
    }

    @After
    public void stop() throws Exception {
        saras.closeBlocking();
        run.stop();
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    /** The position of the card's cell that shows the number. */
    private static int cell(RecyclerView cells, byte number) {
        for (int i = 0; i < cells.getAdapter().getItemCount(); i++)
            if (OnMain.texts(OnMain.row(cells, i)).contains(String.valueOf(number))) return i;
        throw new AssertionError(number + " is not on the card");
    }

    /** Ali logs in and opens the bingo profile from the compete page, which shows it loading until the hub answers; its list. */
    private RecyclerView profile(MainActivity[] main) throws Exception {
        main[0] = CompeteFragmentTest.open(run, standIn, "09120000061");
        RecyclerView compete = OnMain.shown(main[0], CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;
        synchronized (run.backend.state) { // the hub's answer waits meanwhile: the profile shows it loading
            AppRun.tap(OnMain.shownRow(compete, buttons + 2).findViewById(R.id.clickable_view)); // the games run in reverse: bingo is the second
            AppRun.idle();
            View header = OnMain.shown(main[0], BingoProfileFragment.class).requireView().findViewById(R.id.toolbar_progress);
            assertTrue("the profile shows it loading", header.findViewById(R.id.progress_bar).isShown());
        }
        RecyclerView list = OnMain.shown(main[0], BingoProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6, 20000); // its header, buttons and rows
        return list;
    }

    @Test
    public void theProfileListsTheRequestsWaitingForThePlayer_andItsLeaderboardsOpen() throws Exception {
        Scores.add(run.backend, "Bingo", "sara", 10);
        saras.call("Bingo.startGame", 7, "c", 1, "o", List.of(ali)); // sara asks ali to a game
        saras.next("Bingo.handleNewGameResult");
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(main);
        AppRun.await(() -> rows(list).contains("sara"), 20000);
        assertTrue(rows(list).contains(main[0].getString(R.string.invited_you_to_play)));
        OnMain.reads(((ViewGroup) OnMain.shownRow(list, 0).findViewById(R.id.free_match)).getChildAt(1)); // its words, on the purple ground as the rows' below
        for (int[] words : new int[][]{{1, R.id.subtitle}, {1, R.id.new_game}, {3, R.id.detail}, {4, R.id.title}, {6, R.id.name}, {6, R.id.description}})
            OnMain.reads(OnMain.shownRow(list, words[0]).findViewById(words[1])); // a game's button, the league and settings rows, sara's request

        AppRun.tap(OnMain.shownRow(list, 3)); // the league row
        AppRun.idle();
        RecyclerView boards = OnMain.shown(main[0], BingoLeaderboardsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(boards).contains("Bingo"), 20000);
        View board = OnMain.shownRow(boards, 1);
        TextView title = OnMain.shown(main[0], BingoLeaderboardsFragment.class).requireView().findViewById(R.id.toolbar_title);
        assertEquals(main[0].getString(R.string.leagues), title.getText().toString());
        for (View words : new View[]{title, board.findViewById(R.id.title), board.findViewById(R.id.hint)})
            assertTrue(main[0].getResources().getResourceEntryName(words.getId()) + " reads", OnMain.readable(words));
        AppRun.tap(board); // the board
        AppRun.idle();
        RecyclerView players = OnMain.shown(main[0], BingoLeaderboardFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(players).contains("sara"), 20000); // its rows as laid out on the screen
        View description = OnMain.shownRow(players, 0);
        OnMain.reads(OnMain.shown(main[0], BingoLeaderboardFragment.class).requireView().findViewById(R.id.toolbar_title), description.findViewById(R.id.timer), description.findViewById(R.id.timer_label));
        AppRun.screenshot(main[0], new File("target/bingo-leaderboard.png"));
        AppRun.tap(OnMain.shown(main[0], BingoLeaderboardFragment.class).requireView().findViewById(R.id.back_button)); // back to the leaderboards
        AppRun.idle();
        assertTrue(OnMain.shown(main[0], BingoLeaderboardsFragment.class).requireView().isShown());
        AppRun.tap(OnMain.shown(main[0], BingoLeaderboardsFragment.class).requireView().findViewById(R.id.back_button)); // and to the profile
        AppRun.idle();
        assertTrue(OnMain.shown(main[0], BingoProfileFragment.class).requireView().isShown());
    }

    @Test
    public void theFriendlyGameListsTheFollowedPlayers() throws Exception {
        standIn.as("09120000061", "PUT", "/api/user/follow", "{\"userId\":\"" + sara + "\",\"follow\":true}");
        for (int i = 3; i <= 6; i++) standIn.register("0912000006" + i, "sara" + i); // "sar" finds five
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(main);

        AppRun.tap(OnMain.shownRow(list, 2).findViewById(R.id.container)); // a new game with friends
        AppRun.idle();
        BingoFriendlyGameUsersFragment friendly = OnMain.shown(main[0], BingoFriendlyGameUsersFragment.class);
        RecyclerView users = friendly.requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(users).contains("sara"), 20000);
        AppRun.screenshot(main[0], new File("target/bingo-friendly-users.png"));

        // A search lists Sara and four more: her row, the upper, lay under the empty refresh layout at 320x470, where a
        // finger's touch ended the app. Sara picked: her name reads on her row; Next waits for a second pick, and reads meanwhile.
        AppRun.tap(friendly.requireView().findViewById(R.id.search_button));
        ((EditText) friendly.requireView().findViewById(R.id.search)).setText("sar");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for the typing to pause
        AppRun.await(() -> rows(users).contains("sara6"), 20000);
        int at = 0;
        while (!OnMain.texts(OnMain.row(users, at)).contains("sara")) at++;
        AppRun.tap(OnMain.shownRow(users, at));
        View next = friendly.requireView().findViewById(R.id.next);
        assertTrue("the picked name reads", OnMain.readable(OnMain.shownRow(users, at).findViewById(R.id.name)));
        assertFalse(next.isEnabled());
        assertTrue("the disabled Next reads", OnMain.readable(next));

        // A search that finds no one says so, in words that read on the screen.
        int listed = users.getAdapter().getItemCount();
        ((EditText) friendly.requireView().findViewById(R.id.search)).setText("zz");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for the typing to pause
        AppRun.await(() -> users.getAdapter().getItemCount() < listed && !rows(users).contains("sara"), 20000); // its answer in
        assertTrue("No members found reads", OnMain.readable(OnMain.shownIn(users, users.getAdapter().getItemCount() - 1, R.id.message_text)));
    }

    @Test
    public void aGameFoundAtTheTableOpens_andOnlyACalledNumberIsMarked() throws Exception {
        saras.call("Bingo.startGame", 7, "c", 1); // sara waits at the table
        saras.next("Bingo.handleNewGameResult");
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = profile(main);
        AppRun.tap(OnMain.shownRow(list, 1).findViewById(R.id.container)); // a new random game
        AppRun.idle();
        RecyclerView classes = OnMain.shown(main[0], BingoClassSelectionFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> classes.getAdapter().getItemCount() > 0, 20000);
        TextView table = OnMain.shownRow(classes, 0).findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", table.getText().toString());
        AppRun.tap(table); // the hub's one table: the search finds sara

        AppRun.await(() -> OnMain.shown(main[0], BingoGameFragment.class) != null, 30000);
        BingoGameFragment game = OnMain.shown(main[0], BingoGameFragment.class);
        BingoGameInfo info = (BingoGameInfo) game.requireArguments().getParcelable("info");
        assertEquals(List.of(sara, ali), info.getPayload().getPlayerSIds());
        AppRun.idle();
        assertFalse(game.requireView().findViewById(R.id.result_button).isShown()); // the result waits for the game's end
        AppRun.screenshot(main[0], new File("target/bingo-found-game.png"));
        OnMain.reads(game.requireView().findViewById(R.id.tv_user_name)); // the names on the game's ground

        // The calls go on until the first of Ali's numbers is called; his last number is far from called.
        List<Byte> card = info.getPayload().getPlayerCards().get(info.getMyIndex()), called = info.getPayload().getCalledNumbers();
        int first = 0, last = 0;
        for (byte n : card) if (n != 0) last = Math.max(last, called.indexOf(n));
        while (!card.contains(called.get(first))) first++;
        long start = System.currentTimeMillis() - (first + 1) * (long) info.getTimePerCall() - info.getTimePerCall() / 2;
        BingoGameInfo.Companion.setStartGameTime(start);
        List<Boolean> marks = info.getPayload().getMarkings().get(info.getMyIndex());
        RecyclerView cells = game.requireView().findViewById(R.id.card_recycler);
        View b = OnMain.row(cells, cell(cells, card.get(0))), i = OnMain.row(cells, cell(cells, card.get(1))); // the top row's B and I
        assertTrue(i.getLeft() > b.getLeft() && i.getTop() == b.getTop());
        AppRun.tap(OnMain.shownRow(cells, cell(cells, called.get(last))));
        assertFalse(marks.get(card.indexOf(called.get(last))));
        byte number = called.get(first);
        int at = cell(cells, number);
        AppRun.await(() -> {
            BingoGameInfo.Companion.setStartGameTime(start); // again: a start answer the app gets again sets the game's start anew
            // The main looper's clock goes on as a device's does, by the 20 ms the wait sleeps (alone it stands still): the screen
            // calls no number before 7 s of the game have passed, which it checks each 100 ms on that looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            AppRun.tap(OnMain.shownRow(cells, at)); // once its call has shown
            return marks.get(card.indexOf(number));
        }, 30000);

        // The mark goes out on the app's socket (from the main looper, run meanwhile), and sara's game hears it.
        int me = info.getMyIndex();
        CompletableFuture<JsonArray> heard = CompletableFuture.supplyAsync(() -> {
            try {
                while (true) {
                    JsonArray alisMarks = saras.next("Bingo.updateGame").getAsJsonObject("p").getAsJsonObject("p").getAsJsonArray("m").get(me).getAsJsonArray();
                    if (alisMarks.contains(new JsonPrimitive(true))) return alisMarks;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        AppRun.await(heard::isDone, 30000);
        assertTrue(heard.get().get(card.indexOf(number)).getAsBoolean());

        // Sara gives up: the result covers the game, its Setting button too (a finger there reaches the result), and
        // the result's own buttons take the finger: leaving closes the game.
        saras.call("Bingo.surrender", 0);
        View result = game.requireView().findViewById(R.id.result_container);
        AppRun.await(result::isShown, 20000);
        AppRun.screenshot(main[0], new File("target/bingo-result.png"));
        assertTrue(assertThrows(AssertionError.class, () -> AppRun.tap(game.requireView().findViewById(R.id.setting_btn))).getMessage().contains("covered"));
        AppRun.tap(OnMain.inView(game.requireView().findViewById(R.id.result_cancel)));
        AppRun.await(() -> OnMain.shown(main[0], BingoGameFragment.class) == null, 20000);
    }
}
