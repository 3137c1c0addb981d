package com.drarotor.pasaj.games.snakes.profile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.activity.main.MainInjectedHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.snakes.leaderboards.SnakesLeaderboardsFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Snakes;
import com.drarotor.pasaj.messaging.request.model.service.impl.DefaultSnakesHubService;
import com.drarotor.pasaj.model.games.snakes.SnakesClass;
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards;
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesProfile;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Client;
import server.WsClient;

/**
 * The snakes and ladders profile opens injected as the main screen injects it, shows the profile
 * the hub answers (a friend's game request among it), and its leaderboards row opens the
 * leaderboards with the hub's list. The app's socket keeps its send queue in the database, whose
 * key the absent licence library holds; so the test's socket asks the stand-in what the screen's
 * request asks, and the answer goes to the hub service the screen waits on.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SnakesProfileFragmentTest {
    private AppRun run;

    /** The main screen's part for these screens: the leaderboards row opens the leaderboards. */
    public static class Host extends MainInjectedHost implements SnakesProfileFragment.Listener {
        @Override public void onSnakesLeaderboardsClicked() { push(SnakesLeaderboardsFragment.newInstance("SnakesLeaderboards")); }
        @Override public void onUserClicked(int id, String firstName, String lastName, String imageUri) {}
        @Override public void onCoinExchangeClicked(int requestCode, int coins, Parcelable purchaseBundle) {}
        @Override public void showVipDialog() {}
        @Override public void onSnakesClassSelectionClicked(int[] ids) {}
        @Override public void onSnakesFriendlyGameClicked() {}
        @Override public void onSnakesFindOpponentClicked(SnakesClass snakesClass, int[] ids, Long id, SnakesNewGameResult result) {}
    }

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /** The id of the request whose answer the hub service waits for (the pending callback holds it). */
    private static long awaitRequest(String callback, Object before) throws Exception {
        Field field = DefaultSnakesHubService.class.getDeclaredField(callback);
        field.setAccessible(true);
        Supplier<Object> pending = () -> {
            try {
                return field.get(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        };
        AppRun.await(() -> pending.get() != null && pending.get() != before, 10000);
        for (Field f : pending.get().getClass().getDeclaredFields())
            if (f.getType() == WebSocketRequest.class) {
                f.setAccessible(true);
                return ((WebSocketRequest) f.get(pending.get())).getId();
            }
        throw new AssertionError("no request");
    }

    private static Object pending(String callback) throws Exception {
        Field field = DefaultSnakesHubService.class.getDeclaredField(callback);
        field.setAccessible(true);
        return field.get(null);
    }

    private static String ask(WsClient socket, WebSocketRequest request, String answer) throws Exception {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return WebSocketRequest.Builder.from(socket.next(answer).toString()).build().getParameters().toString();
    }

    /** The texts of the list's rows, each row made and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) collect(row(list, i).itemView, texts);
        return texts;
    }

    /** The list's row at a position, made and bound by the list's adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    @Test
    public void theProfileShowsTheHubsAnswer_andItsLeaderboardsOpen() throws Exception {
        Client mina = new Client(run.backend), bob = new Client(run.backend);
        int minaSId = mina.signUp("09120000041", "mina").get("userSId").getAsInt();
        bob.signUp("09120000042", "bob");
        WsClient bobSocket = new WsClient(run.backend, bob.token), minaSocket = new WsClient(run.backend, mina.token);
        try {
            // bob asks mina to a game.
            bobSocket.sendDeflated(Snakes.Companion.startGame(1, new JSONArray().put(minaSId), null).getPayload().getBytes(StandardCharsets.UTF_8));
            bobSocket.next("Snakes.handleNewGameResult");

            Host host = Robolectric.buildActivity(Host.class).setup().get();
            // The app runs signed out (its socket drops what it sends).
            SharedPreference.Default.getInstance().getSharedPreferences().edit().putBoolean("is_logged_in", false).commit();
            Object before = pending("pendingProfileCallback");
            SnakesProfileFragment profile = SnakesProfileFragment.newInstance("SnakesProfile");
            host.push(profile);
            assertNotNull(profile.modelFactory); // injected by the main screen's component
            long id = awaitRequest("pendingProfileCallback", before);
            SnakesProfile answer = new Gson().fromJson(ask(minaSocket, Snakes.Companion.getProfile(), "Snakes.loadProfile"), SnakesProfile.class);
            DefaultSnakesHubService.INSTANCE.loadSnakesProfile(id, answer);
            RecyclerView list = profile.binding.recycler;
            AppRun.await(() -> rows(list).contains("BOB"), 10000); // bob's game request

            before = pending("pendingLeaderboardsCallback");
            row(list, 3).itemView.performClick(); // the leaderboards row
            AppRun.idle();
            SnakesLeaderboardsFragment leaderboards = null;
            for (Fragment f : host.getSupportFragmentManager().getFragments())
                if (f instanceof SnakesLeaderboardsFragment) leaderboards = (SnakesLeaderboardsFragment) f;
            assertNotNull(leaderboards.modelFactory);
            id = awaitRequest("pendingLeaderboardsCallback", before);
            SnakesLeaderboards boards = new Gson().fromJson(ask(minaSocket, Snakes.Companion.getLeaderboards(), "Snakes.loadLeaderboards"), SnakesLeaderboards.class);
            DefaultSnakesHubService.INSTANCE.loadSnakesLeaderboards(id, boards);
            RecyclerView boardsList = leaderboards.binding.recycler;
            AppRun.await(() -> rows(boardsList).contains("Snakes"), 10000);
            // and lays them out on the screen.
            boardsList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            boardsList.layout(0, 0, 720, 1280);
            assertTrue(boardsList.getChildCount() > 0);
        } finally {
            bobSocket.closeBlocking();
            minaSocket.closeBlocking();
        }
    }
}
