package com.drarotor.pasaj.games.ludo.leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.Ludo;
import com.drarotor.pasaj.messaging.request.model.Model;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Opening the ludo leaderboards: the screen asks the hub for them and lists what the hub answers.
 * (The socket's own message handling stores each message in the database, whose key the licence
 * check holds, so the answer is handed on from there.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LudoLeaderboardsFragmentTest {
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.start();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void theLeaderboardsTheHubAnswersAreListed() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app's settings outlive a test in this host (another test may have left it signed in):
        // this one runs signed out, pointed at the stand-in.
        SharedPreference.Default.getInstance().getSharedPreferences().edit()
                .putBoolean("is_logged_in", false).putBoolean("IsOnLocalhost", true)
                .putString("LocalhostAddress", run.backend.url()).commit();
        LudoLeaderboardsFragment fragment = LudoLeaderboardsFragment.newInstance("LudoLeaderboardsFragment");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.idle();
        assertEquals(View.VISIBLE, fragment.binding.toolbarProgress.progressBar.getVisibility());

        // The hub's answer ("Ludo.loadLeaderboards", as the stand-in gives it) handed to the screen's
        // presenter as the socket hands it on; only the answer to the screen's latest request counts.
        LudoLeaderboardsPresenter presenter = (LudoLeaderboardsPresenter) field(fragment, "presenter");
        long requestId = (Long) field(presenter, "requestId");
        ArrayList<TriviaLeaderboardDigest> leaderboards = new ArrayList<>(Arrays.asList(
                new TriviaLeaderboardDigest(1, "Weekly", "Top players"), new TriviaLeaderboardDigest(2, "All time")));
        presenter.getRequest().runOnPresenters(Ludo.class, (Model.Caller<Ludo.Presenter>) p -> p.loadLudoLeaderboards(requestId - 1, leaderboards));
        AtomicBoolean handed = new AtomicBoolean();
        WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> handed.set(true));
        AppRun.await(handed::get, 5000);
        assertFalse(fragment.binding.refreshLayout.isEnabled());
        presenter.getRequest().runOnPresenters(Ludo.class, (Model.Caller<Ludo.Presenter>) p -> p.loadLudoLeaderboards(requestId, leaderboards));
        AppRun.await(() -> fragment.binding.refreshLayout.isEnabled(), 5000);

        assertFalse(fragment.binding.toolbarProgress.progressBar.isShown());
        fragment.binding.recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        fragment.binding.recycler.layout(0, 0, 720, 1280);
        List<String> texts = AppRun.visibleTexts(activity);
        assertTrue(texts.toString(), texts.contains("Weekly"));
        assertTrue(texts.toString(), texts.contains("All time"));
    }
}
