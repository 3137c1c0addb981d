package com.drarotor.pasaj.games.wrongway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.graphics.Rect;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteAdapter;
import com.drarotor.pasaj.compete.CompeteFragment;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayLeaveGameConfirmationDialog;
import com.drarotor.pasaj.games.wrongway.dialog.WrongWaySettingsDialog;
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment;
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment;
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment;
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment;
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment;
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService;
import com.drarotor.pasaj.notification.fragment.NotificationsFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.WsClient;

/**
 * The wrong way jobs from the start, behind the signature check, on Ali's main screen (the compete page's wrong way
 * row opens the wrong way profile): the league, and a lobby that finds Sara, who plays on a socket of her own, and
 * the game they play on the board.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrongWayJobsTest {
    private AppRun run;
    private SocialStandIn standIn;
    private WsClient saras;

    @Before
    public void start() throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000071", "ali");
        standIn.register("09120000072", "sara");
        saras = new WsClient(run.backend, standIn.token("09120000072"));
    }

    @After
    public void stop() throws Exception {
        saras.closeBlocking();
        run.stop();
        DefaultWrongWayHubService.INSTANCE.clearActiveGame(); // the hub object outlives this run's app: the game it holds goes, as with a new process
    }

    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    /**
     * Ali logs in (unless he is on the compete page already) and opens the wrong way profile from the compete page; it
     * shows once the hub's profile, with its table, has come.
     */
    private WrongWayProfileFragment profile(MainActivity[] main) throws Exception {
        if (main[0] == null) {
            main[0] = CompeteFragmentTest.open(run, standIn, "09120000071");
            // The phone's network has internet, as a device's has (the profile asks the hub only when online).
            ConnectivityManager network = main[0].getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), internet);
        }
        RecyclerView compete = OnMain.shown(main[0], CompeteFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> compete.getAdapter().getItemCount() > 3, 20000);
        int buttons = 0;
        while (compete.getAdapter().getItemViewType(buttons) != CompeteAdapter.VIEW_TYPE_BUTTONS) buttons++;
        AppRun.tap(OnMain.shownRow(compete, buttons + 1).findViewById(R.id.clickable_view)); // the games run in reverse: wrong way is the first
        WrongWayProfileFragment profile = OnMain.shown(main[0], WrongWayProfileFragment.class);
        RecyclerView modes = profile.requireView().findViewById(R.id.modes_list);
        View busy = profile.requireView().findViewById(R.id.busy_overlay); // shown until the hub's answer (it may show an earlier one meanwhile)
        AppRun.await(() -> modes.getAdapter().getItemCount() > 0 && !busy.isShown(), 20000);
        return profile;
    }

    @Test
    public void theLeagueListsThePlayersAfterAGame() throws Exception {
        // sara and ali meet at the hub's table; sara gives up, so ali wins.
        WsClient alis = new WsClient(run.backend, standIn.token("09120000071"));
        saras.call("Quoridor.startLobby", 7, "c", 1);
        saras.next("Quoridor.handleLobbyUpdate");
        alis.call("Quoridor.startLobby", 7, "c", 1);
        alis.next("Quoridor.handleLobbyUpdate");
        saras.call("Quoridor.surrender", 8);
        saras.next("Quoridor.handleEndedGame");
        alis.closeBlocking();
        MainActivity[] main = new MainActivity[1];
        WrongWayProfileFragment profile = profile(main);
        View mode = OnMain.shownRow(profile.requireView().findViewById(R.id.modes_list), 0); // the league's rank on the light ground, the table on its glow
        OnMain.reads(profile.requireView().findViewById(R.id.league_rank_value), mode.findViewById(R.id.mode_title), mode.findViewById(R.id.row_text));

        AppRun.tap(profile.requireView().findViewById(R.id.btn_leaderboards));
        AppRun.idle();
        RecyclerView league = OnMain.shown(main[0], WrongWayLeaderboardsFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> rows(league).containsAll(List.of("ali", "sara")), 20000);
        AppRun.screenshot(main[0], new File("target/wrongway-league.png"));
    }

    /**
     * Ali picks the hub's table from the profile and Sara comes to it: the hub seats them both, Ali first, as blue at the
     * bottom, Sara as red at the top, and the game opens on Ali's board, square and whole on the screen.
     */
    private View game(MainActivity[] main) throws Exception {
        WrongWayProfileFragment profile = profile(main);
        AppRun.tap(OnMain.shownRow(profile.requireView().findViewById(R.id.modes_list), 0)); // the hub's table
        WrongWayLobbyFragment lobby = OnMain.shown(main[0], WrongWayLobbyFragment.class);
        TextView title = lobby.requireView().findViewById(R.id.title);
        AppRun.await(() -> main[0].getString(R.string.wrongway_searching).equals(title.getText().toString()), 20000);
        AppRun.screenshot(main[0], new File("target/wrongway-lobby.png"));

        // Sara comes to the same table: the hub seats them both and starts the game for both, Sara's under her own
        // request. Ali's lobby hands on to the board, on his turn, facing her.
        saras.call("Quoridor.startLobby", 7, "c", 1);
        assertEquals(1, saras.next("Quoridor.handleLobbyUpdate").getAsJsonObject("p").get("s").getAsInt()); // READY
        assertEquals(7, saras.next("Quoridor.startGame").get("i").getAsLong());
        AppRun.await(() -> { // the game opens 400 ms after the app hears of it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return OnMain.shown(main[0], WrongWayPlayFragment.class) != null;
        }, 20000);
        View play = OnMain.shown(main[0], WrongWayPlayFragment.class).requireView();
        View board = play.findViewById(R.id.board_view);
        Rect shown = new Rect();
        AppRun.await(() -> board.getWidth() > 0 && board.getHeight() == board.getWidth() // a square, whole on the screen
                && board.getGlobalVisibleRect(shown) && shown.height() == board.getHeight(), 20000);
        return play;
    }

    /** The game opens on Ali's turn, facing Sara, and his move reaches her. */
    @Test
    public void theLobbyFindsTheNextPlayer_andTheGameOpensForBothOnItsBoard() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View play = game(main), board = play.findViewById(R.id.board_view);
        TextView turn = play.findViewById(R.id.turn_label);
        AppRun.await(() -> main[0].getString(R.string.wrongway_your_turn).equals(turn.getText().toString()), 20000);
        assertEquals("sara", ((TextView) play.findViewById(R.id.legend_opponent)).getText().toString());
        AppRun.screenshot(main[0], new File("target/wrongway-board.png")); // drawn as the screen draws it: the board lays out its cells

        // Ali taps the cell above his pawn (row 8, the middle column; the board's 9 cells lie inside its panel's frame):
        // Sara hears his pawn there, and his board shows her turn.
        float panel = board.getWidth() * .96f, cell = panel * .85f / 9, x = board.getWidth() * .02f + panel * .075f + cell * 4.5f,
                y = board.getWidth() * .02f + panel * .075f + cell * 7.5f;
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        JsonObject pawn = saras.next("Quoridor.updateGame").getAsJsonObject("p").getAsJsonArray("pw").get(0).getAsJsonObject();
        assertEquals(List.of(7, 4), List.of(pawn.get("r").getAsInt(), pawn.get("c").getAsInt()));
        AppRun.await(() -> "sara".equals(turn.getText().toString()), 20000);
    }

    /**
     * The settings sheet's Leave on the board asks whether to leave the game; Ali confirms: the hub ends it, the game screen closes, and the
     * wrong way profile shows again (the lobby closed when it handed over to the game).
     */
    @Test
    public void aConfirmedLeaveClosesTheGameScreen() throws Exception {
        MainActivity[] main = new MainActivity[1];
        View play = game(main);
        String turn = main[0].getString(R.string.wrongway_your_turn);
        assertTrue(AppRun.visibleTexts(main[0]).contains(turn));
        AppRun.tap(play.findViewById(R.id.btn_settings));
        AppRun.idle();
        AppRun.tap(OnMain.shown(main[0], WrongWaySettingsDialog.class).requireDialog().findViewById(R.id.leave));
        AppRun.idle();
        View question = OnMain.shown(main[0], WrongWayLeaveGameConfirmationDialog.class).requireDialog().findViewById(R.id.title);
        assertTrue(question.getTop() < question.getRootView().findViewById(R.id.message).getTop() && ((View) question.getParent()).getBackground() != null); // its title above its message, on a sheet of its own
        AppRun.tap(OnMain.shown(main[0], WrongWayLeaveGameConfirmationDialog.class).requireDialog().findViewById(R.id.cancel)); // leave
        saras.next("Quoridor.handleEndedGame"); // the hub ended the game
        AppRun.idle();
        AppRun.screenshot(main[0], new File("target/wrongway-left.png"));
        assertFalse(AppRun.visibleTexts(main[0]).contains(turn)); // no board: no game screen shows
        assertNull(OnMain.shown(main[0], WrongWayLeaveGameConfirmationDialog.class)); // nor the question again
        assertTrue(OnMain.shown(main[0], WrongWayProfileFragment.class).requireView().findViewById(R.id.modes_list).isShown()); // the profile Ali came from
        assertFalse(AppRun.visibleTexts(main[0]).contains(main[0].getString(R.string.wrongway_players_ready))); // not the lobby
    }

    /**
     * The system ends Ali's main screen during his game; the process, and the game its hub holds, stay. Ali opens the
     * app again and the wrong way profile: the held game opens.
     */
    @Test
    public void theProfileOpensTheHeldGame() throws Exception {
        MainActivity[] main = new MainActivity[1];
        game(main);
        main[0].finish(); // the system ends the screen
        main[0] = (MainActivity) run.launch(); // Ali opens the app again
        AppRun.tap(((TabLayout) main[0].findViewById(R.id.bottom_tabs)).getTabAt(MainActivity.TAB_NOTIFICATIONS).view);
        RecyclerView notifications = OnMain.shown(main[0], NotificationsFragment.class).requireView().findViewById(R.id.notifications);
        AppRun.await(() -> notifications.getAdapter() != null && notifications.getAdapter().getItemCount() > 3, 20000);
        AppRun.tap(OnMain.shownRow(notifications, 3).findViewById(R.id.action_button)); // the compete page
        profile(main);
        View board = OnMain.shown(main[0], WrongWayPlayFragment.class).requireView().findViewById(R.id.board_view);
        AppRun.await(board::isShown, 20000);
        AppRun.screenshot(main[0], new File("target/wrongway-held.png"));
    }

    /**
     * Ali follows Sara: the profile's Play with friends lists her, and a tap on her row picks her (one of one). Next opens
     * a lobby that asks her; he goes back from it, and Next again opens a second, which she accepts: they play one game.
     */
    @Test
    public void playWithFriendsPicksTheFollowedPlayer() throws Exception {
        String sara = standIn.as("09120000072", "GET", "/api/profile/digest", null).getString("i");
        standIn.as("09120000071", "PUT", "/api/user/follow", "{\"userId\":\"" + sara + "\",\"follow\":true}");
        MainActivity[] main = new MainActivity[1];
        AppRun.tap(OnMain.inView(profile(main).requireView().findViewById(R.id.friends_face)));
        AppRun.idle();
        RecyclerView friends = OnMain.shown(main[0], WrongWayFriendlyUsersFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> friends.getAdapter().getItemCount() > 0, 20000);
        AppRun.tap(OnMain.shownRow(friends, 0)); // sara's row, in the list that fills the screen
        AppRun.screenshot(main[0], new File("target/wrongway-friends.png"));
        String one = ExtensionKt.toLocalized("1", Locale.getDefault());
        assertTrue(AppRun.visibleTexts(main[0]).containsAll(List.of("sara", main[0].getString(R.string.wrongway_invite_count, one, one))));

        // Next opens the lobby, and the hub asks Sara; back cancels it, and the hub drops the search (Sara's request goes).
        AppRun.tap(OnMain.shown(main[0], WrongWayFriendlyUsersFragment.class).requireView().findViewById(R.id.next));
        AppRun.idle();
        long first = saras.next("Quoridor.handleNewRequest").getAsJsonObject("p").get("i").getAsLong();
        main[0].onBackPressed();
        assertEquals(first, saras.next("Quoridor.removeRequest").getAsJsonObject("p").get("r").getAsLong());

        // Next again opens a second lobby, whose request Sara accepts: both are in one game, Ali facing her.
        AppRun.await(() -> OnMain.shown(main[0], WrongWayLobbyFragment.class) == null, 20000); // the lobby closed
        AppRun.tap(OnMain.shown(main[0], WrongWayFriendlyUsersFragment.class).requireView().findViewById(R.id.next));
        AppRun.idle();
        TextView title = OnMain.shown(main[0], WrongWayLobbyFragment.class).requireView().findViewById(R.id.title);
        AppRun.await(() -> main[0].getString(R.string.wrongway_searching_friends).equals(title.getText().toString()), 20000);
        long second = saras.next("Quoridor.handleNewRequest").getAsJsonObject("p").get("i").getAsLong();
        saras.call("Quoridor.startLobby", 9, "c", 1, "r", second);
        String game = saras.next("Quoridor.startGame").getAsJsonObject("p").get("gi").getAsString();
        AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return OnMain.shown(main[0], WrongWayPlayFragment.class) != null;
        }, 20000);
        View play = OnMain.shown(main[0], WrongWayPlayFragment.class).requireView();
        AppRun.await(() -> "sara".equals(((TextView) play.findViewById(R.id.legend_opponent)).getText().toString()), 20000);
        assertEquals(game, DefaultWrongWayHubService.INSTANCE.getCurrentState().getGameId());
    }
}
