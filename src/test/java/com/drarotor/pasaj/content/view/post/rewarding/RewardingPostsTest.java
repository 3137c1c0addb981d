/*
 * Seeds the backend with two accounts and two posts by the first, and grants the poster 100 coins.
 * One post is sponsored through the API with a per-like bounty, so only that post should be
 * listed. The liker walks from the profile tab through coins to the earn-by-liking row. Once the
 * list has loaded, the test reads every row's texts. It then scrolls the post's like button to
 * mid-list and taps it. Finally it waits for the "won" text and checks that the server balance and
 * the header each grew by the bounty.
 */
package com.drarotor.pasaj.content.view.post.rewarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.market.coin.earn.EarnCoinsFragment;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.Grant;

/**
 * The rewarding posts from the start (profile tab, coins, the way to earn by liking): the posts that pay for a like. A like
 * wins the post's bounty: the post says so and the coins move to the liker.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardingPostsTest {
    private AppRun run;

    @After
    public void stop() {
        run.stop();
    }

    @Test
    public void listsAPostWithABountyPerLike_andALikeWinsIt() throws Exception {
        run = AppRun.start(true);
        SocialStandIn standIn = SocialStandIn.on(run.backend);
        standIn.register("09120000021", "bob");
        standIn.register("09120000011", "mina");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.post("09120000021", "no bounty here", 0);
        Grant.coins(run.backend, "bob", 100);
        // One unit at a bounty of 2 per like makes a like on this post worth 2 coins. The other
        // post has no order, so the list should hold one post.
        standIn.as("09120000021", "POST", "/api/post/sponsor", "{\"postId\":" + post + ",\"unitsOrdered\":1,\"bountyPerLike\":2}");
        MainActivity main = OnMain.logIn(run, "09120000011");

        OnMain.tab(main, MainActivity.TAB_PROFILE);
        AppRun.tap(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.coins));
        RecyclerView ways = OnMain.shown(main, EarnCoinsFragment.class).requireView().findViewById(R.id.recycler_view);
        // The third earn-coins title. The loop below scans rows until one shows it, so row order
        // does not matter.
        String byLiking = main.getResources().getStringArray(R.array.earn_coins_titles)[2];
        int row = 0;
        while (!OnMain.texts(OnMain.row(ways, row)).contains(byLiking)) row++;
        AppRun.tap(OnMain.inView(OnMain.shownRow(ways, row).findViewById(R.id.clickable_view)));

        RewardingPostsFragment screen = OnMain.shown(main, RewardingPostsFragment.class);
        assertTrue("the title reads", OnMain.readable(screen.requireView().findViewById(R.id.toolbar_title)));
        // getTimeline() is null until the first page arrives, hence the null check before reading
        // posts.
        AppRun.await(() -> screen.getTimeline() != null && !screen.getTimeline().getPosts().isEmpty(), 20000);
        assertEquals(1, screen.getTimeline().getPosts().size());
        List<String> shown = new ArrayList<>();
        RecyclerView list = screen.getRecycler();
        // Texts are gathered from every adapter position, not only the rows on screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) shown.addAll(OnMain.texts(OnMain.row(list, i)));
        assertTrue(shown.toString(), shown.contains("sunset") && shown.contains("bob"));

        // The balance ("c") is read before liking, so the check after is by difference.
        int coins = standIn.as("09120000011", "GET", "/api/profile/competition", null).getInt("c");
        list.requestLayout(); // the list at the screen's size again (its rows were read laid out taller), scrolled to the post's like
        AppRun.idle();
        View card = null;
        // The card is the visible child showing "sunset"; if several match, the last one is used.
        for (int i = 0; i < list.getChildCount(); i++) if (OnMain.texts(list.getChildAt(i)).contains("sunset")) card = list.getChildAt(i);
        View sunset = card, like = sunset.findViewById(R.id.like);
        int[] likeAt = new int[2], listAt = new int[2];
        like.getLocationInWindow(likeAt);
        list.getLocationInWindow(listAt);
        // The scroll distance is the like's offset from the list top less half the list height,
        // which puts the like near the middle. For example, at 900 px below the list top in a 600
        // px list, the list scrolls by 600.
        list.scrollBy(0, likeAt[1] - listAt[1] - list.getHeight() / 2);
        AppRun.tap(like);
        // The quantity 2 matches the bounty per like.
        String won = main.getResources().getQuantityString(R.plurals.you_won_count_coins, 2, 2);
        AppRun.await(() -> OnMain.texts(sunset).contains(won), 20000);
        AppRun.screenshot(main, new File("target/rewarding-like.png"));
        assertEquals(coins + 2, standIn.as("09120000011", "GET", "/api/profile/competition", null).getInt("c"));
        OnMain.showsCoins(main, coins + 2);
    }
}
