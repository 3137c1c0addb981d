package com.drarotor.pasaj.content.view.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainGraphHost;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.N;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.content.story.StorySets;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import server.WsClient;

/**
 * The stories screen (in the main screen's injection), with the followed users' story sets the stand-in returned (as the home
 * timeline's story strip opens it): it shows the chosen set's story, seen; skipping its last story moves on to the
 * next user's set (each page plays and moves on only once told it is shown).
 */
@RunWith(RobolectricTestRunner.class)
public class StorySetScreenTest {
    private SocialStandIn standIn;

    @After
    public void stop() {
        // A shown page's seen notice reaches the other screens' presenters on the socket's updater thread, which waits
        // for the main thread: it is let through before the test's main looper is cleared.
        AtomicBoolean delivered = new AtomicBoolean();
        WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> delivered.set(true));
        AppRun.await(delivered::get, 10000);
        standIn.stop();
    }

    @Test
    public void showsTheChosenSet_andSkippingItsLastStoryMovesToTheNextSet() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        String sara = standIn.register("09120000031", "sara");
        standIn.register("09120000011", "mina");
        for (String user : new String[]{bob, sara})
            standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + user + "\",\"follow\":true}");
        long bobsStory = standIn.story("09120000021"), sarasStory = standIn.story("09120000031");
        standIn.signIn("09120000011");
        // Mina has seen both stories: the app's socket sends the view through the database, whose key the absent
        // licence library holds, so a test socket sends the request the story page builds for an unseen story.
        WsClient socket = new WsClient(standIn.backend, SharedPreference.SecureDefault.getInstance().getAccessToken());
        try {
            for (long story : new long[]{bobsStory, sarasStory}) socket.sendDeflated(N.markStoryAsViewed(story).getPayload().getBytes(StandardCharsets.UTF_8));
            AppRun.await(() -> views("09120000021", bobsStory) == 1 && views("09120000031", sarasStory) == 1, 20000);
        } finally {
            socket.closeBlocking();
        }
        StorySets sets = new GsonBuilder().create().fromJson(standIn.asApp("GET", "/api/profile/followingsStories").toString(), StorySets.class);
        assertEquals(2, sets.getSets().size());
        String first = sets.getSets().get(0).getId(), second = sets.getSets().get(1).getId();
        MainGraphHost host = Robolectric.buildActivity(MainGraphHost.class).setup().get();

        // As MainActivity.showStorySet opens it.
        StorySetFragment screen = StorySetFragment.newInstance("StorySet", sets, first, false);
        host.show(screen);
        AppRun.idle();
        ViewPager2 pager = screen.requireView().findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        StoryFragment page = page(screen, 0);
        assertEquals(name(first, bob), ((TextView) page.requireView().findViewById(R.id.author)).getText().toString());
        assertTrue(set(page).getCurrentStory().isSeen());

        page.requireView().findViewById(R.id.next).performClick();
        AppRun.idle();
        assertEquals(1, pager.getCurrentItem());
        StoryFragment next = page(screen, 1);
        assertEquals(second, set(next).getId());
        assertEquals(name(second, bob), ((TextView) next.requireView().findViewById(R.id.author)).getText().toString());
        assertTrue(set(next).getCurrentStory().isSeen());
    }

    private int views(String owner, long story) {
        try {
            return standIn.as(owner, "GET", "/api/story/views?id=" + story, null).getInt("vc");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String name(String setId, String bob) {
        return setId.equals(bob) ? "bob" : "sara";
    }

    private static StoryFragment page(StorySetFragment screen, int position) {
        for (Fragment f : screen.getChildFragmentManager().getFragments())
            if (f instanceof StoryFragment && f.getView() != null && screen.requireView().<ViewPager2>findViewById(R.id.pager).getCurrentItem() == position
                    && f.isResumed()) return (StoryFragment) f;
        throw new AssertionError("no page shown at " + position);
    }

    private static StorySet set(StoryFragment page) {
        return page.requireArguments().getParcelable("storySet");
    }
}
