package com.drarotor.pasaj.profile.challenges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * The challenges screen, opened from the level on the profile tab's header: it lists the challenges the stand-in counts for the account (with the
 * next step's award as a row of its own), tapping a challenge opens its link, and the inform button turns their
 * notifications on. With the backend unreachable the list shows its failed header, whose tap loads again.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChallengesTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    /** Taps the level on the profile tab's header; the challenges' list. */
    private RecyclerView challenges(MainActivity main) {
        OnMain.tab(main, MainActivity.TAB_PROFILE);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        AppRun.await(() -> profile.getAdapter().getItemCount() > 0 && OnMain.row(profile, 0).findViewById(R.id.level_container).isShown(), 20000);
        AppRun.tap(OnMain.shownRow(profile, 0).findViewById(R.id.level_container));
        return OnMain.shown(main, ChallengesFragment.class).requireView().findViewById(R.id.recycler_view);
    }

    @Test
    public void listsTheAccountsChallenges_andATappedOneOpensItsLink() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        String phone = "09120000081";
        standIn.register(phone, "leila");
        standIn.post(phone, "first", 0);
        MainActivity main = OnMain.logIn(run, phone);
        // The account has the challenges' notifications turned off.
        SharedPreference.NotificationSettings.getInstance().setNotificationsEnabledFor(106, false).commit();
        RecyclerView list = challenges(main);
        ChallengesFragment screen = OnMain.shown(main, ChallengesFragment.class);
        awaitRows(list, 4); // header, posts, the posts' next award, follows

        View posts = list.getChildAt(1);
        assertEquals("Share posts", ((TextView) posts.findViewById(R.id.title)).getText().toString());
        assertEquals("+20", ((TextView) posts.findViewById(R.id.reputation)).getText().toString());
        ProgressBar progress = posts.findViewById(R.id.progress_bar);
        assertEquals(List.of(1, 3), List.of(progress.getProgress(), progress.getMax()));
        assertEquals("+50", ((TextView) list.getChildAt(2).findViewById(R.id.reputation)).getText().toString());
        View follows = list.getChildAt(3);
        assertEquals("Follow people", ((TextView) follows.findViewById(R.id.title)).getText().toString());

        AppRun.tap(OnMain.shownRow(list, 3).findViewById(R.id.clickable_view));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://app.example/profile/followSuggestions", opened.getDataString());

        // Asking to be told of new challenges turns their notifications on and hides the button.
        View inform = screen.requireView().findViewById(R.id.inform);
        assertEquals(View.VISIBLE, inform.getVisibility());
        AppRun.tap(inform);
        assertNotEquals(View.VISIBLE, inform.getVisibility());
        assertTrue(SharedPreference.NotificationSettings.getInstance().areNotificationsEnabledFor(106));
        AppRun.tap(screen.requireView().findViewById(R.id.back_button)); // back to the profile tab
        assertFalse(screen.isAdded());
        assertTrue(OnMain.shown(main, ProfileFragment.class).requireView().isShown());
    }

    private static void awaitRows(RecyclerView list, int rows) {
        AppRun.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == rows;
        }, 20000);
    }

    @Test
    public void unreachableBackend_showsTheFailedHeader_andItsRetryLoads() throws Exception {
        run = AppRun.start(true);
        String phone = "09120000082";
        SocialStandIn.on(run.backend).register(phone, "omid");
        MainActivity main = OnMain.logIn(run, phone);
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        OnMain.tab(main, MainActivity.TAB_PROFILE); // loaded before the backend goes
        prefs.put(prefs, "LocalhostAddress", "https://127.0.0.1:1").commit(); // nothing listens there
        Endpoints.resetBaseUrls();
        RecyclerView list = challenges(main);
        AppRun.await(() -> {
            awaitRows(list, 1);
            return list.getChildAt(0).findViewById(R.id.failed_network_header_layout).getVisibility() == View.VISIBLE;
        }, 20000);

        prefs.put(prefs, "LocalhostAddress", run.backend.url()).commit();
        Endpoints.resetBaseUrls();
        AppRun.tap(OnMain.shownRow(list, 0).findViewById(R.id.failed_network_header_layout));
        awaitRows(list, 4);
        assertNotEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.failed_network_header_layout).getVisibility());
    }
}
