package com.drarotor.pasaj.games.snakes.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardFragment;
import com.drarotor.pasaj.games.snakes.leaderboards.details.SnakesLeaderboardViewModel;
import com.drarotor.pasaj.games.snakes.leaderboards.details.repository.SnakesLeaderboardRepository;
import com.drarotor.pasaj.messaging.request.model.Snakes;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import server.Scores;
import server.WsClient;

/**
 * The snakes and ladders profile from the start (the compete page's snakes row): it shows it loading, then the profile the hub
 * answers on the app's socket (a friend's game request among it, its buttons and requests in words that read on its ground),
 * and its leaderboards row opens the leaderboards (their title and board read), whose board lists its players under its
 * title and timer, which read.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnakesProfileFragmentTest {
    private AppRun run;

    @After
    public void tearDown() {
        run.stop();
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    @Test
    public void theProfileShowsTheHubsAnswer_andItsLeaderboardsOpen() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        int mina = Integer.parseInt(standIn.register("09120000041", "mina"));
        standIn.register("09120000042", "bob");
        Scores.add(run.backend, "Snakes", "bob", 10);
        WsClient bob = new WsClient(run.backend, standIn.token("09120000042"));
        bob.sendDeflated(Snakes.Companion.startGame(1, new JSONArray().put(mina), null).getPayload().getBytes(StandardCharsets.UTF_8)); // bob asks mina to a game
        bob.next("Snakes.handleNewGameResult");
        bob.closeBlocking();
        MainActivity main = CompeteFragmentTest.open(run, standIn, "09120000041");
        RecyclerView compete = OnMain.shown(main, CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;

        synchronized (run.backend.state) { // the hub's answer waits meanwhile: the profile shows it loading
            AppRun.tap(OnMain.shownRow(compete, buttons + 3).findViewById(R.id.clickable_view)); // the games run in reverse: snakes is the third
            AppRun.idle();
            View header = OnMain.shown(main, SnakesProfileFragment.class).requireView().findViewById(R.id.toolbar_progress);
            assertTrue("the profile shows it loading", header.findViewById(R.id.progress_bar).isShown());
        }
        RecyclerView list = OnMain.shown(main, SnakesProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(list).contains("bob"), 20000); // bob's game request
        int at = 0;
        while (!OnMain.texts(OnMain.row(list, at)).contains("bob")) at++;
        View request = OnMain.shownRow(list, at);
        for (int words : new int[]{R.id.name, R.id.description})
            assertTrue(main.getResources().getResourceEntryName(words) + " of his request reads", OnMain.readable(request.findViewById(words)));

        for (int[] words : new int[][]{{1, R.id.title}, {3, R.id.detail}}) // a game's button and the leaderboards row, on the purple ground
            OnMain.reads(OnMain.shownRow(list, words[0]).findViewById(words[1]));
        AppRun.tap(OnMain.shownRow(list, 3)); // the leaderboards row
        AppRun.idle();
        RecyclerView boards = OnMain.shown(main, SnakesLeaderboardsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(boards).contains("Snakes"), 20000);
        assertTrue(boards.getChildCount() > 0);
        View board = OnMain.shownRow(boards, 1);
        TextView title = OnMain.shown(main, SnakesLeaderboardsFragment.class).requireView().findViewById(R.id.toolbar_title);
        assertEquals(main.getString(R.string.leagues), title.getText().toString());
        for (View words : new View[]{title, board.findViewById(R.id.title), board.findViewById(R.id.hint)})
            assertTrue(main.getResources().getResourceEntryName(words.getId()) + " reads", OnMain.readable(words));
        AppRun.tap(OnMain.shownRow(boards, 1)); // the board
        AppRun.idle();
        RecyclerView players = OnMain.shown(main, SnakesLeaderboardFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(players).contains("bob"), 20000); // its rows as laid out on the screen
        View description = OnMain.shownRow(players, 0);
        OnMain.reads(OnMain.shown(main, SnakesLeaderboardFragment.class).requireView().findViewById(R.id.toolbar_title), description.findViewById(R.id.timer), description.findViewById(R.id.timer_label));
        AppRun.screenshot(main, new File("target/snakes-leaderboard.png"));
    }

    /** A board the hub answers nothing for (no leaderboard of that id): its screen stops loading. */
    @Test
    public void aBoardTheHubHasNoLeaderboardFor_stopsLoading() throws Exception {
        run = AppRun.start(true);
        SnakesLeaderboardRepository none = (SnakesLeaderboardRepository) Proxy.newProxyInstance(SnakesLeaderboardRepository.class.getClassLoader(),
                new Class<?>[]{SnakesLeaderboardRepository.class}, (proxy, method, args) ->
                        method.getName().equals("getUnauthorized") ? StateFlowKt.MutableStateFlow(false) : FlowKt.emptyFlow()); // the hub's null
        SnakesLeaderboardViewModel model = new SnakesLeaderboardViewModel(none);
        model.getViewState().observeForever(state -> { });
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> model.getLeaderboardSuspending(7, continuation));
        AppRun.idle();
        assertFalse(model.getViewState().getValue().isLoading());
    }
}
