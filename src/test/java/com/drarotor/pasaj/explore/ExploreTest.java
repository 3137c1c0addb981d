package com.drarotor.pasaj.explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.story.StoryDigest;
import com.drarotor.pasaj.model.explore.ExploreSuggestions;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The explore tab (ExplorePresenter and ExploreRequest, as ExploreFragment drives them): suggestions, and hiding a story. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    /**
     * Keyed by view method name; each list holds one argument array per call, in call order. The
     * test reads it while callbacks write it.
     */
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final ExploreContract.View view = SocialStandIn.view(ExploreContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void exploreSuggestsAnotherUsersPostAndStory_andAHiddenStoryIsNoLongerSuggested() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.story("09120000021");
        standIn.signIn("09120000011");
        ExplorePresenter presenter = new ExplorePresenter(view);

        presenter.getExploreSuggestions();
        AppRun.await(() -> calls.containsKey("showExploreSuggestions"), 20000);
        // The first argument of the first showExploreSuggestions call.
        ExploreSuggestions suggestions = (ExploreSuggestions) calls.get("showExploreSuggestions").get(0)[0];
        assertEquals(post, suggestions.getPosts().get(0).getId());
        StoryDigest story = suggestions.getStories().get(0);
        assertEquals(bob, story.getSetId());

        presenter.hideStory(story);
        // Waiting for either outcome ends the wait as soon as the request fails; the next
        // assertion then reports which outcome came.
        AppRun.await(() -> calls.containsKey("onHideStorySuccessful") || calls.containsKey("failedToHideStory"), 20000);
        assertTrue(calls.containsKey("onHideStorySuccessful"));
        presenter.getExploreSuggestions();
        // A second entry under the same key is the reply to the fetch made after hiding.
        AppRun.await(() -> calls.get("showExploreSuggestions").size() == 2, 20000);
        assertTrue(((ExploreSuggestions) calls.get("showExploreSuggestions").get(1)[0]).getStories().isEmpty());
    }
}
