package com.drarotor.pasaj.followings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.followings.suggestions.FollowSuggestionsAdapter;
import com.drarotor.pasaj.followings.suggestions.empty.EmptyFollowSuggestionsAdapter;
import com.drarotor.pasaj.model.content.post.Post;
import com.drarotor.pasaj.model.timeline.FollowingsTimeline;
import com.drarotor.pasaj.model.user.FollowingStatus;
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser;
import com.drarotor.pasaj.user.SocialStandIn;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The followings timeline (FollowingsTimelinePresenter and its request, as the home tab drives them): a like, a follow suggestion. */
@RunWith(RobolectricTestRunner.class)
public class FollowingsTimelineTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final FollowingsTimelineContract.View view = SocialStandIn.view(FollowingsTimelineContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        if (standIn != null) standIn.stop();
    }

    @Test
    public void timelineShowsAFollowedUsersPost_andLikingItCountsTheLike() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        // The signed-in user follows the other user through the API directly, so that user's post
        // appears on the timeline.
        standIn.as("09120000011", "PUT", "/api/user/follow", "{\"userId\":\"" + bob + "\",\"follow\":true}");
        standIn.post("09120000021", "sunset", 0);
        standIn.signIn("09120000011");
        FollowingsTimelinePresenter presenter = new FollowingsTimelinePresenter(view);

        presenter.getTimelineInfo();
        AppRun.await(() -> calls.containsKey("showTimelineInfo"), 20000);
        // The first post of the first showTimelineInfo call's timeline.
        Post post = ((FollowingsTimeline) calls.get("showTimelineInfo").get(0)[0]).getPosts().get(0);
        assertEquals("sunset", post.getText());

        presenter.sendLikeCommand(post);
        AppRun.await(() -> calls.containsKey("likeCommandComplete") || calls.containsKey("failedToLike"), 20000);
        assertTrue(calls.containsKey("likeCommandComplete"));
        // These check the same Post object the view received, so the like must update it in place.
        assertTrue(post.hasLiked());
        assertEquals(1, post.getLikesCount());
    }

    @Test
    public void theOwnStorySet_opensWithoutAFailure() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        FollowingsTimelinePresenter presenter = new FollowingsTimelinePresenter(view);

        // The assertions follow without waiting, so they hold only if the presenter tells the view
        // before getStorySet returns.
        presenter.getStorySet(null, "own", true, null);
        assertTrue(calls.containsKey("onStoryLoaded"));
        assertFalse("no failure is told for a set that loads", calls.containsKey("failedToLoadStory"));
    }

    @Test
    public void followSuggestion_showsAnotherUser_andFollowingThemComesBackAsFollowing() throws Exception {
        standIn = SocialStandIn.start();
        String bob = standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        standIn.signIn("09120000011");
        FollowingsTimelinePresenter presenter = new FollowingsTimelinePresenter(view);

        presenter.getFollowSuggestions(true);
        AppRun.await(() -> calls.containsKey("loadFollowSuggestionsData"), 20000);
        @SuppressWarnings("unchecked")
        SuggestedUser suggested = ((List<SuggestedUser>) calls.get("loadFollowSuggestionsData").get(0)[0]).get(0);
        assertEquals("bob", suggested.getUsername());

        presenter.followUser(suggested);
        // The suggestion's own progress flag clears when the follow request ends, whether it
        // succeeded or not.
        AppRun.await(() -> !suggested.isInFollowProgress(), 20000);
        assertTrue(suggested.getFollowingStatus().is(FollowingStatus.FOLLOWING));
        // This reads the signed-in user's id from the profile digest's "i", then asks for that
        // id's followings. The first entry's "i" must be the followed user's id.
        assertEquals(bob, standIn.as("09120000011", "GET", "/api/user/followings?id=" + standIn.as("09120000011", "GET", "/api/profile/digest", null).getString("i"), null)
                .getJSONArray("u").getJSONObject(0).getString("i"));
    }

    @Test
    public void aFurtherPageOfSuggestions_isToldAsInsertedAfterTheShownOnes() {
        // Both adapters get recording proxies for their listeners; only their observer notices are
        // checked.
        FollowSuggestionsAdapter adapter = new FollowSuggestionsAdapter(SocialStandIn.view(FollowSuggestionsAdapter.Listener.class, calls));
        EmptyFollowSuggestionsAdapter empty = new EmptyFollowSuggestionsAdapter(SocialStandIn.view(EmptyFollowSuggestionsAdapter.Listener.class, calls));
        // The same steps and the same expected notice run for each adapter.
        for (RecyclerView.Adapter<?> a : Arrays.asList(adapter, empty)) {
            ArrayList<SuggestedUser> shown = new ArrayList<>(Arrays.asList(new SuggestedUser(), new SuggestedUser()));
            ArrayList<SuggestedUser> page = new ArrayList<>(Arrays.asList(new SuggestedUser(), new SuggestedUser(), new SuggestedUser()));
            List<String> told = new ArrayList<>();
            a.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onItemRangeInserted(int start, int count) { told.add(start + "+" + count); }
            });
            // Two suggestions are shown first, with both flags false.
            if (a == adapter) adapter.reset(shown, false, false); else empty.reset(shown, false, false);
            // The page is appended to the shown list before the adapter is told, giving five
            // items.
            shown.addAll(page);
            if (a == adapter) adapter.notifyInsertedItems(page); else empty.notifyInsertedItems(page);
            // Exactly one notice is expected: an insert starting at position 2, right after the
            // two shown, that covers the three new ones.
            assertEquals(Arrays.asList("2+3"), told);
        }
    }
}
