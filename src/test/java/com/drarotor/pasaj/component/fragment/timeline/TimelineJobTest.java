package com.drarotor.pasaj.component.fragment.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.comment.CommentsFragment;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.view.post.sponsor.PostSponsorshipFragment;
import com.drarotor.pasaj.content.view.story.StorySetFragment;
import com.drarotor.pasaj.content.view.story.set.StoryFragment;
import com.drarotor.pasaj.followings.FollowingsTimelineAdapter;
import com.drarotor.pasaj.followings.FollowingsTimelineFragment;
import com.drarotor.pasaj.followings.dialog.PostDeleteConfirmDialog;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.user.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Locale;

import server.Grant;

/**
 * The home tab from the start, behind the signature check: the followed user's post and story on the timeline,
 * the post's like button, its comment box's suggestions, the story strip opening the stories screen, and the adverts
 * between the strip and the posts (another user's promoted profile, the native ad, shown again when the main screen
 * is built anew).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimelineJobTest {
    private static final String MINA = "09120000011", BOB = "09120000021", SARA = "09120000031", LINA = "09120000041";
    private AppRun run;
    private SocialStandIn standIn;
    private MainActivity main;

    @After
    public void stop() {
        run.stop();
    }

    /**
     * Mina follows bob (and sara), each with a story; bob has a post, newer than hers and sara's eight; lina, whom mina
     * doesn't follow, promotes her profile; mina logs in on the home tab.
     */
    private RecyclerView start(long[] ids) throws Exception {
        run = AppRun.start(true);
        standIn = SocialStandIn.on(run.backend);
        String bob = standIn.register(BOB, "bob"), sara = standIn.register(SARA, "sara");
        standIn.register(MINA, "mina");
        standIn.post(MINA, "dawn", 0);
        for (String user : new String[]{bob, sara})
            standIn.as(MINA, "PUT", "/api/user/follow", "{\"userId\":\"" + user + "\",\"follow\":true}");
        for (int i = 0; i < 8; i++) standIn.post(SARA, "sea " + i, 0);
        standIn.register(LINA, "lina");
        Grant.coins(run.backend, "lina", 10);
        standIn.as(LINA, "POST", "/api/profile/promote", "{\"unitsOrdered\":1}");
        ids[0] = standIn.post(BOB, "#sunset", 0);
        ids[1] = standIn.story(BOB);
        ids[2] = standIn.story(SARA);
        main = OnMain.logIn(run, MINA);
        FollowingsTimelineFragment timeline = OnMain.shown(main, FollowingsTimelineFragment.class);
        AppRun.await(() -> timeline.getTimeline() != null && !timeline.getTimeline().getPosts().isEmpty(), 20000);
        return timeline.getRecycler();
    }

    private static int rowOf(RecyclerView list, int type) {
        int position = 0;
        while (list.getAdapter().getItemViewType(position) != type) position++;
        return position;
    }

    /** The native ad's views on row 2, shown and sized. */
    private static boolean adShown(RecyclerView list) {
        View ad = OnMain.shownRow(list, 2).findViewById(R.id.tapsell_nativead_cta);
        return ad != null && ad.isShown() && ad.getHeight() > 0;
    }

    /** Builds the main screen anew as turning the phone does; the home's list it shows then. */
    @SuppressWarnings("unchecked")
    private RecyclerView rebuilt() throws Exception {
        ActivityController<?> screen = ((List<ActivityController<?>>) AppRun.field(run, "controllers")).stream()
                .filter(c -> c.get() == main).findFirst().get();
        main = (MainActivity) screen.recreate().get();
        AppRun.idle();
        return OnMain.shown(main, FollowingsTimelineFragment.class).getRecycler();
    }

    private static View postRow(RecyclerView list) {
        for (int i = 0; ; i++)
            if (OnMain.row(list, i).findViewById(R.id.like) != null) return OnMain.shownRow(list, i);
    }

    @Test
    public void showsTheFollowedUsersPost_andItsLikeButtonLikesIt() throws Exception {
        long[] ids = new long[3];
        RecyclerView list = start(ids);
        // lina's promoted profile shows on row 3 (the native ad's row 2 stays empty), and its Follow follows her
        AppRun.await(() -> OnMain.texts(OnMain.shownRow(list, 3)).contains("\u200E@lina"), 20000);
        assertTrue(OnMain.texts(OnMain.shownRow(list, 2)).isEmpty());
        AppRun.tap(OnMain.shownIn(list, 3, R.id.cta));
        AppRun.await(() -> OnMain.texts(OnMain.shownRow(list, 3)).contains(main.getString(R.string.followed)), 20000);
        // the adverts asked again after their interval: lina, followed now, gives way to the native ad on row 2
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(WebSocketGlobalPresenter.ADVERTS_UPDATE_INTERVAL));
        AppRun.await(() -> adShown(list), 20000);
        assertTrue(OnMain.texts(OnMain.shownRow(list, 3)).isEmpty());
        // the main screen built anew (as on turning the phone) shows the ad it holds on row 2 again
        RecyclerView home = rebuilt();
        AppRun.await(() -> adShown(home), 20000);

        View row = postRow(home);
        assertTrue(OnMain.texts(row).toString(), OnMain.texts(row).toString().contains("#sunset") && OnMain.texts(row).contains("bob"));
        AppRun.screenshot(main, new File("target/timeline.png"));

        AppRun.tap(OnMain.inView(row.findViewById(R.id.like)));
        AppRun.await(() -> likes(ids[0]) == 1, 20000);
        AppRun.await(() -> postRow(home).findViewById(R.id.like).isActivated()
                && String.format(Locale.getDefault(), "%d", 1).equals(((TextView) postRow(home).findViewById(R.id.likes_count)).getText().toString()), 20000);
        // her own post's Sponsor opens its sponsorship screen, which offers its views
        int own = 0;
        while (!OnMain.texts(OnMain.row(home, own)).toString().contains("dawn")) own++;
        AppRun.tap(OnMain.inView(OnMain.shownRow(home, own).findViewById(R.id.sponsor)));
        View sponsorship = OnMain.shown(main, PostSponsorshipFragment.class).requireView();
        AppRun.await(() -> sponsorship.findViewById(R.id.confirm_text).isShown(), 20000);
    }

    @Test
    public void theOptionsOfHerOwnPost_askBeforeDeletingIt() throws Exception {
        RecyclerView list = start(new long[3]);
        int own = 0;
        while (!OnMain.texts(OnMain.row(list, own)).toString().contains("dawn")) own++;
        AppRun.tap(OnMain.inView(OnMain.shownRow(list, own).findViewById(R.id.options)));
        PostDeleteConfirmDialog confirm = OnMain.shown(main, PostDeleteConfirmDialog.class);
        assertNotNull("a tap on the options asks first", confirm);
        FollowingsTimelineFragment timeline = OnMain.shown(main, FollowingsTimelineFragment.class);
        int posts = timeline.getTimeline().getPosts().size();
        AppRun.tap(confirm.requireDialog().findViewById(R.id.ok_text));
        // the post leaves the timeline once the server has deleted it
        AppRun.await(() -> timeline.getTimeline().getPosts().size() == posts - 1 && !OnMain.texts(list).toString().contains("dawn"), 20000);
    }

    @Test
    public void aStoryInTheStripOpensTheStories_seen_andNextMovesToTheOtherUsersSet() throws Exception {
        long[] ids = new long[3];
        RecyclerView list = start(ids);
        RecyclerView strip = OnMain.shownRow(list, rowOf(list, FollowingsTimelineAdapter.TYPE_STORIES)).findViewById(R.id.recycler_view);
        assertEquals("bob's and sara's stories and the strip's footer", 3, strip.getAdapter().getItemCount());
        // the second set, opened from the strip, plays: it is counted viewed and its ring shows seen
        AppRun.tap(strip.findViewHolderForAdapterPosition(1).itemView);
        AppRun.await(() -> OnMain.shown(main, StorySetFragment.class) != null, 20000);
        AppRun.idle();
        String second = author(OnMain.shown(main, StorySetFragment.class));
        AppRun.await(() -> second.equals("bob") ? views(BOB, ids[1]) == 1 : views(SARA, ids[2]) == 1, 20000);
        AppRun.tap(page(OnMain.shown(main, StorySetFragment.class)).requireView().findViewById(R.id.close));
        strip = OnMain.shownRow(list, rowOf(list, FollowingsTimelineAdapter.TYPE_STORIES)).findViewById(R.id.recycler_view);
        assertEquals(0f, strip.findViewHolderForAdapterPosition(1).itemView.<CircularProgressBar>findViewById(R.id.progress_bar).getProgress(), 0f);

        AppRun.tap(strip.findViewHolderForAdapterPosition(0).itemView);
        AppRun.await(() -> OnMain.shown(main, StorySetFragment.class) != null, 20000);
        StorySetFragment stories = OnMain.shown(main, StorySetFragment.class);
        AppRun.idle();
        String author = author(stories);
        assertTrue(author, author.equals("bob") || author.equals("sara"));

        AppRun.tap(page(stories).requireView().findViewById(R.id.next));
        assertEquals(1, stories.requireView().<ViewPager2>findViewById(R.id.pager).getCurrentItem());
        assertEquals(author.equals("bob") ? "sara" : "bob", author(stories));
        // each story was shown and sent as seen through the app's socket
        AppRun.await(() -> views(BOB, ids[1]) == 1 && views(SARA, ids[2]) == 1, 20000);
        // the bar with the author's name opens the author's page
        AppRun.tap(page(stories).requireView().findViewById(R.id.top_controls));
        assertNotNull(OnMain.shown(main, UserFragment.class));
        // back at the stories, their close ends them
        main.onBackPressed();
        AppRun.idle();
        AppRun.tap(page(stories).requireView().findViewById(R.id.close));
        assertNull(OnMain.shown(main, StorySetFragment.class));
        // back on the timeline, the strip's rings show both stories seen
        RecyclerView seen = OnMain.shownRow(list, rowOf(list, FollowingsTimelineAdapter.TYPE_STORIES)).findViewById(R.id.recycler_view);
        for (int i = 0; i < 2; i++)
            assertEquals(0f, seen.findViewHolderForAdapterPosition(i).itemView.<CircularProgressBar>findViewById(R.id.progress_bar).getProgress(), 0f);
    }

    @Test
    public void thePostsCommentBox_suggestsUsersAfterAnAt_andTagsAfterAHash() throws Exception {
        RecyclerView list = start(new long[3]);
        AppRun.tap(OnMain.inView(postRow(list).findViewById(R.id.comment)));
        AutoCompleteTextView box = OnMain.shown(main, CommentsFragment.class).requireView().findViewById(R.id.comment_edit);

        box.setText("nice @bo");
        AppRun.await(() -> box.getAdapter() != null && box.getAdapter().getCount() > 0, 20000);
        assertTrue(OnMain.texts(box.getAdapter().getView(0, null, list)).contains("bob"));
        box.setText("nice #sun");
        AppRun.await(() -> OnMain.texts(box.getAdapter().getView(0, null, list)).contains("#sunset"), 20000);
    }

    /** The page the stories screen shows (the pager keeps only that one resumed). */
    private static StoryFragment page(StorySetFragment stories) {
        for (androidx.fragment.app.Fragment f : stories.getChildFragmentManager().getFragments())
            if (f instanceof StoryFragment && f.isResumed() && f.getView() != null) return (StoryFragment) f;
        throw new AssertionError("no page shown");
    }

    private static String author(StorySetFragment stories) {
        return ((TextView) page(stories).requireView().findViewById(R.id.author)).getText().toString();
    }

    private int likes(long post) {
        try {
            return standIn.as(BOB, "GET", "/api/post/details?id=" + post, null).getJSONArray("p").getJSONObject(0).getInt("lc");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int views(String owner, long story) {
        try {
            return standIn.as(owner, "GET", "/api/story/views?id=" + story, null).getInt("vc");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
