/*
 * End-to-end tests of the apps tab against the backend of an AppRun. Users are registered through
 * SocialStandIn, and game scores are stored over a WsClient before anyone logs in. A user then
 * logs in to MainActivity and the apps tab is opened. The tests wait for the game list, open a
 * game's profile and check its rows: the scores, the invite shown when nobody has played, and
 * sharing one's own score. They also check the share sheet's compact and full states. Each test
 * starts its own run, which tearDown stops, and every wait gives up after 20 seconds.
 */
package com.drarotor.pasaj.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.apps.details.game.GameFragment;
import com.drarotor.pasaj.apps.details.game.profile.GameProfileFragment;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.dialog.share.universal.UniversalShareBSDialog;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.App;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.options.Options;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import server.WsClient;

/** The apps tab from the start, behind the signature check, by night: the games the backend offers, and a game's profile with its scores. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppsFragmentTest {
    /**
     * Set by every test, directly or through minaOnTheAppsTab, and stopped after each one.
     */
    private AppRun run;

    @After
    public void tearDown() {
        // Stops this test's run so it does not carry into the next test.
        run.stop();
    }

    /** The texts of the list's rows. */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Goes over every adapter position and collects the texts of each row through OnMain, in
        // row order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) texts.addAll(OnMain.texts(OnMain.row(list, i)));
        return texts;
    }

    @Test
    public void theGamesOfTheBackendAreListed_andAGameOpensWithItsScores_byNight() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000051", "ali");
        standIn.register("09120000011", "mina");
        WsClient ali = new WsClient(run.backend, standIn.token("09120000051"));
        // ali's score of 420 in game 2 is stored and the client closed before mina logs in, so the
        // profile opened later has a score to list.
        ClubRun.ask(ali, App.submitGameScore(WebSocketRequest.generateRequestId(), 2, 420, "h"), "App.setGameScore"); // ali has played the second game
        ali.close();
        // This is the only test that logs in through Options.dark, matching its by-night name.
        MainActivity main = Options.dark(OnMain.logIn(run, "09120000011"));

        OnMain.tab(main, MainActivity.TAB_APPS);
        RecyclerView list = OnMain.shown(main, AppsFragment.class).requireView().findViewById(R.id.recycler_view);
        // Waits until the adapter holds more than two items and some row reads Color Blocks. Rows
        // 1 and 2 are tapped below as the first and second games.
        AppRun.await(() -> list.getAdapter().getItemCount() > 2 && rows(list).contains("Color Blocks"), 20000);

        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 2).findViewById(R.id.content_container))); // the second game
        RecyclerView scores = OnMain.shown(main, GameProfileFragment.class).requireView().findViewById(R.id.recycler_view);
        // Waits for the game's description, ali's name and the 420 stored above.
        AppRun.await(() -> rows(scores).containsAll(List.of("Play Color Blocks and beat the top scores.", "ali", "420")), 20000); // ali's score
        OnMain.shownRow(scores, 0); // the header, laid out in its window again
        View profile = OnMain.shown(main, GameProfileFragment.class).requireView();
        // Each header control must be readable. Its resource name is put in the failure message.
        for (int control : new int[]{R.id.back_button, R.id.share_button})
            assertTrue(main.getResources().getResourceEntryName(control) + " shows on the header", OnMain.readable(profile.findViewById(control)));

        AppRun.tap(OnMain.shown(main, GameProfileFragment.class).requireView().findViewById(R.id.play_layout));
        // The play area opens GameFragment, whose share icon is checked against the dark theme.
        assertTrue("Share reads on the game's bar by night", OnMain.iconReads(OnMain.shown(main, GameFragment.class).requireView().findViewById(R.id.share_button)));
    }

    /** Logs mina in, her score in the second game stored first, and opens the apps tab with its games listed. */
    private MainActivity minaOnTheAppsTab() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000011", "mina");
        WsClient mina = new WsClient(run.backend, standIn.token("09120000011"));
        // mina's own score of 300 in game 2, stored before she logs in.
        ClubRun.ask(mina, App.submitGameScore(WebSocketRequest.generateRequestId(), 2, 300, "h"), "App.setGameScore"); // mina has played the second game
        mina.close();
        MainActivity main = OnMain.logIn(run, "09120000011");
        OnMain.tab(main, MainActivity.TAB_APPS);
        RecyclerView list = OnMain.shown(main, AppsFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.await(() -> list.getAdapter().getItemCount() > 2 && rows(list).contains("Color Blocks"), 20000);
        return main;
    }

    @Test
    public void aGameNobodyPlayedInvitesToPlay() throws Exception {
        MainActivity main = minaOnTheAppsTab();
        RecyclerView list = OnMain.shown(main, AppsFragment.class).requireView().findViewById(R.id.recycler_view);
        // Row 1 is the first game, which has no stored scores in these tests.
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 1).findViewById(R.id.content_container))); // the first game: no scores yet
        RecyclerView none = OnMain.shown(main, GameProfileFragment.class).requireView().findViewById(R.id.recycler_view);
        // The profile shows a single item that carries the be_the_first_to_play invite.
        AppRun.await(() -> none.getAdapter().getItemCount() == 1 && rows(none).contains(main.getString(R.string.be_the_first_to_play)), 20000);
    }

    @Test
    public void theUsersOwnScoreCanBeShared() throws Exception {
        MainActivity main = minaOnTheAppsTab();
        RecyclerView list = OnMain.shown(main, AppsFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 2).findViewById(R.id.content_container))); // the second game, with her score
        View profile = OnMain.shown(main, GameProfileFragment.class).requireView();
        RecyclerView scores = profile.findViewById(R.id.recycler_view);
        // Two items: the header and mina's row with her 300.
        AppRun.await(() -> scores.getAdapter().getItemCount() == 2 && rows(scores).containsAll(List.of("mina", "300")), 20000); // the header, her podium
        AppRun.tap(profile.findViewById(R.id.share_score_layout)); // she shares her score
        // Runs the tap's posted work so the share sheet is shown before it is looked up.
        AppRun.idle();
        assertNotNull(OnMain.shown(main, UniversalShareBSDialog.class));
    }

    /** The share sheet opens compact: its all button shows and no confirm bar; the all button opens the full list with the bar. */
    @Test
    public void theShareSheetOpensCompact_andItsAllButtonOpensTheFullListWithTheConfirmBar() throws Exception {
        MainActivity main = minaOnTheAppsTab();
        RecyclerView list = OnMain.shown(main, AppsFragment.class).requireView().findViewById(R.id.recycler_view);
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, 2).findViewById(R.id.content_container)));
        View profile = OnMain.shown(main, GameProfileFragment.class).requireView();
        RecyclerView scores = profile.findViewById(R.id.recycler_view);
        AppRun.await(() -> scores.getAdapter().getItemCount() == 2 && rows(scores).containsAll(List.of("mina", "300")), 20000);
        AppRun.tap(profile.findViewById(R.id.share_score_layout));
        AppRun.idle();
        UniversalShareBSDialog sheet = OnMain.shown(main, UniversalShareBSDialog.class);
        View all = sheet.requireDialog().findViewById(R.id.all_button);
        View confirm = sheet.requireDialog().findViewById(R.id.confirm_container);
        assertEquals(View.VISIBLE, all.getVisibility());
        // The sheet opens compact: the all button is visible and the confirm bar is gone.
        assertEquals(View.GONE, confirm.getVisibility());
        AppRun.tap(all);
        // Tapping all swaps the two views: the full list hides the button and shows the confirm
        // bar.
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(View.VISIBLE, confirm.getVisibility());
    }
}
