/*
 * Signs in as a second account and drives StoryPresenter against a SocialStandIn backend. A proxy
 * view records each call by method name into calls. Fetching more sets from the verified-stories
 * path must return the other account's set first, holding its story. A heart reaction is then
 * submitted. The test polls the story owner's views endpoint until the reaction shows or a failure
 * is recorded.
 */
package com.drarotor.pasaj.content.view.story.set;

import static org.junit.Assert.assertEquals;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StoryReaction;
import com.drarotor.pasaj.model.content.story.StorySet;
import com.drarotor.pasaj.model.content.story.StorySets;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The story viewer (StoryPresenter and StoryRequest, as StoryFragment drives them): the sets it pages to, and a reaction. */
@RunWith(RobolectricTestRunner.class)
public class StorySetTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final StoryContract.View view = SocialStandIn.view(StoryContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void nextSetsShowAnotherUsersStory_andAReactionReachesItsOwner() throws Exception {
        standIn = SocialStandIn.start();
        // register returns the account's id, which the first set's id must equal.
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long storyId = standIn.story("09120000021");
        standIn.signIn("09120000011");
        StoryPresenter presenter = new StoryPresenter(view);

        presenter.getMoreSets("/api/explore/verifiedStories");
        AppRun.await(() -> calls.containsKey("showMoreSets"), 20000);
        StorySet set = ((StorySets) calls.get("showMoreSets").get(0)[0]).getSets().get(0);
        assertEquals(bob, set.getId());
        Story story = set.getStories().get(0);
        assertEquals(storyId, story.getId());

        presenter.submitReaction(story.getId(), StoryReaction.HEART, 1, StoryReaction.NONE);
        // Waits for the reaction to appear for the owner, or stops early once the presenter
        // reports a failure.
        AppRun.await(() -> reactionSeenByBob(storyId) != 0 || calls.containsKey("failedToSubmitReaction"), 20000);
        assertEquals(StoryReaction.HEART.value(), reactionSeenByBob(storyId));
    }

    private int reactionSeenByBob(long storyId) {
        try {
            // optInt(0, 0) yields 0 while no reaction is listed, which keeps the await polling.
            // Any other exception becomes an AssertionError because the await's lambda cannot
            // throw checked exceptions.
            return standIn.as("09120000021", "GET", "/api/story/views?id=" + storyId, null).getJSONArray("r").optInt(0, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
