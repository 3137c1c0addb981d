/*
 * Checks that the achievements screen, reached from the profile tab's achievements strip, shows
 * the user's global rank. Bob and Mina are registered, and Mina follows Bob, so the server ranks
 * her 2. Mina then logs in, opens her profile and taps the strip's first row. The test reads rank
 * row 1 of the achievements list, checks that its clickable view covers the whole row, and checks
 * that the back button closes the screen.
 */
package com.drarotor.pasaj.user.achievements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/** The achievements, from the button of the profile tab's achievements strip: they show the user's global rank the stand-in works out. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AchievementsTest {
    private static final String MINA = "09120000011", BOB = "09120000021";
    /**
     * Set in the test and stopped after it by stop.
     */
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void showsTheGlobalRank() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register(BOB, "bob");
        standIn.register(MINA, "mina");
        // Following Bob is what puts Mina at rank 2, the figure asserted below.
        standIn.as(MINA, "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}"); // bob ranks above her
        MainActivity main = OnMain.logIn(run, MINA);
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        // Waits until the profile header shows Mina's name before using the strip inside it.
        AppRun.await(() -> OnMain.texts(OnMain.row(profile, 0)).contains("mina"), 20000);
        RecyclerView strip = (RecyclerView) OnMain.shownIn(profile, 0, R.id.achievements);
        AppRun.tap(OnMain.shownRow(strip, 0));

        RecyclerView list = OnMain.shown(main, AchievementsFragment.class).requireView().findViewById(R.id.recycler);
        // More than one item is needed because the rank row is at position 1.
        AppRun.await(() -> list.getAdapter().getItemCount() > 1, 20000);
        List<String> rank = OnMain.texts(OnMain.row(list, 1));
        // The rank is passed to rank_count as the plain integer 2.
        assertTrue(rank.toString(), rank.contains(main.getString(R.string.your_rank)) && rank.contains(main.getString(R.string.rank_count, 2)));
        // shownRow returns the laid-out row, so its width and height can be compared with those of
        // the clickable view.
        View row = OnMain.shownRow(list, 1); // a wordless clickable view over the whole row
        assertFalse(rank.toString(), rank.contains("Clickable view"));
        // The clickable view must match the row's size exactly, so a tap anywhere on the row
        // reaches it.
        assertTrue(row.findViewById(R.id.clickable_view).getWidth() == row.getWidth() && row.findViewById(R.id.clickable_view).getHeight() == row.getHeight());
        assertTrue(AppRun.visibleTexts(main).contains(main.getString(R.string.achievements))); // its bar's title
        // its back button, above the list, goes back to the profile
        AppRun.tap(OnMain.shown(main, AchievementsFragment.class).requireView().findViewById(R.id.back_button));
        assertNull(OnMain.shown(main, AchievementsFragment.class));
    }
}
