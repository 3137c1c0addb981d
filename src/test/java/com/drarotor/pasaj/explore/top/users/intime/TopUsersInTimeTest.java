package com.drarotor.pasaj.explore.top.users.intime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.compete.CompeteFragmentTest;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.explore.top.users.TopUsersFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The top users of a period, on the main screen: the top users screen (from the compete page's daily league) lists them on
 * its recent tab, and its tabs keep their titles once the page reports the user's level.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopUsersInTimeTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void theRecentTabListsTheTopUsers() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        MainActivity main = CompeteFragmentTest.open(run, standIn, "09120000011");
        TopUsersFragment screen = CompeteFragmentTest.dailyLeague(main);
        AppRun.tap(((TabLayout) screen.requireView().findViewById(R.id.tab_layout)).getTabAt(0).view); // recently
        AppRun.await(() -> page(screen) != null, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the page loads 200 ms after it is shown
        RecyclerView users = page(screen).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> OnMain.texts(users).containsAll(List.of("bob", "mina")), 20000); // its rows as laid out on the screen
        assertEquals(List.of(main.getString(R.string.recently), main.getString(R.string.daily), main.getString(R.string.total)),
                OnMain.texts(screen.requireView().findViewById(R.id.tab_layout)));
        assertTrue("Leagues reads on the bar", OnMain.wordsRead(screen.requireView().findViewById(R.id.toolbar_title)));
        AppRun.screenshot(main, new File("target/top-users-in-time.png"));

        File cache = main.getCacheDir(); // the screenshot can't be written (a file stands where its folder was): the error is told in words
        assertTrue(cache.renameTo(new File(cache.getPath() + ".old")) && cache.createNewFile());
        AppRun.tap(screen.requireView().findViewById(R.id.share));
        assertEquals("Error in sharing image", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }

    private static TopUsersInTimeFragment page(TopUsersFragment screen) {
        for (Fragment page : screen.getChildFragmentManager().getFragments())
            if (page instanceof TopUsersInTimeFragment && page.getView() != null && page.isResumed()) return (TopUsersInTimeFragment) page;
        return null;
    }
}
