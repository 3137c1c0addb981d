/*
 * Registers ali and sara, gives them Ludo scores of 10 and 20, and opens the ludo profile as ali
 * through LudoJobsTest.profile in night mode. The first profile card opens
 * LudoLeaderboardsFragment, which must list the Ludo board below its description row. Tapping that
 * board opens LudoLeaderboardFragment with both players. The test then screenshots it, checks the
 * share icon and the names for readability on the dark theme, and taps ali's row to reach
 * UserFragment.
 */
package com.drarotor.pasaj.games.ludo.leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.games.ludo.LudoJobsTest;
import com.drarotor.pasaj.games.ludo.LudoProfileFragment;
import com.drarotor.pasaj.games.ludo.leaderboards.details.LudoLeaderboardFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import server.Scores;

/**
 * The ludo profile's leaderboard card, on the main screen: the screen asks the hub for the leaderboards and lists them;
 * a board lists its players.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LudoLeaderboardsFragmentTest {
    private AppRun run;

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void theLeaderboardsTheHubAnswersAreListed_andABoardListsItsPlayers_byNight() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000075", "ali");
        standIn.register("09120000076", "sara");
        // The scores give the board its rows; the test later counts on ali, with the lower 10
        // against sara's 20, being the last row.
        Scores.add(run.backend, "Ludo", "ali", 10);
        Scores.add(run.backend, "Ludo", "sara", 20);
        // The true argument is the night flag, which the later readability and share-icon checks
        // depend on.
        MainActivity main = LudoJobsTest.profile(run, standIn, "09120000075", true);
        RecyclerView cards = OnMain.shown(main, LudoProfileFragment.class).requireView().findViewById(R.id.buttons);
        // The adapter can still be null before the profile sets it, so it is checked before
        // counting.
        AppRun.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0, 20000);
        AppRun.tap(OnMain.shownRow(cards, 0).findViewById(R.id.clickable_view)); // the leaderboard card
        AppRun.idle();

        LudoLeaderboardsFragment screen = OnMain.shown(main, LudoLeaderboardsFragment.class);
        RecyclerView boards = screen.binding.recycler;
        // Row 0 is the description, so more than one item is needed before row 1 can hold the Ludo
        // board.
        AppRun.await(() -> boards.getAdapter().getItemCount() > 1 && OnMain.texts(OnMain.row(boards, 1)).contains("Ludo"), 20000); // under the description
        // Once the boards have arrived, the toolbar's progress bar must be gone.
        assertFalse(screen.binding.toolbarProgress.progressBar.isShown());

        // The tap lands on an overlay TextView that spans the row; its empty text keeps it from
        // adding words of its own to what the row reads.
        TextView board = OnMain.shownRow(boards, 1).findViewById(R.id.clickable_view);
        assertEquals("the clickable view over the row has no words of its own", "", board.getText().toString());
        AppRun.tap(board);
        AppRun.idle();
        RecyclerView players = OnMain.shown(main, LudoLeaderboardFragment.class).requireView().findViewById(R.id.recycler);
        // Both names must be laid out in the list before drawing, or the screenshot would miss
        // them.
        AppRun.await(() -> OnMain.texts(players).contains("ali") && OnMain.texts(players).contains("sara"), 20000); // its rows as laid out on the screen
        players.setLayoutAnimation(null); // the host never advances a view's drawing time: the rows' fade-in would stay at its first frame
        AppRun.screenshot(main, new File("target/ludo-leaderboard.png"));
        assertTrue("Share reads by night", OnMain.iconReads(OnMain.shown(main, LudoLeaderboardFragment.class).requireView().findViewById(R.id.share)));
        // No overlay on the screen may expose the words "Clickable view" as visible text.
        assertFalse(AppRun.visibleTexts(main).contains("Clickable view"));

        // Sara's row is found by scanning for her name rather than assumed at a fixed position.
        int sara = 0;
        while (!OnMain.texts(OnMain.row(players, sara)).contains("sara")) sara++;
        assertTrue("another player's name reads on her row", OnMain.readable(OnMain.shownRow(players, sara).findViewById(R.id.name)));

        // A player's row, tapped through its clickable view, opens the player's page.
        TextView player = OnMain.shownRow(players, players.getAdapter().getItemCount() - 1).findViewById(R.id.clickable_view); // ali, the last row
        // With two players, the last row is at itemCount - 1 = 1, which the scores above make
        // ali's.
        assertEquals("", player.getText().toString());
        assertTrue("his own row's name reads", OnMain.readable(OnMain.shownRow(players, players.getAdapter().getItemCount() - 1).findViewById(R.id.name)));
        AppRun.tap(player);
        // Tapping a player's row must put that player's UserFragment on the main screen.
        assertNotNull(OnMain.shown(main, UserFragment.class));
    }
}
