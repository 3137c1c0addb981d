package com.drarotor.pasaj.content.view.post.sponsor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.content.create.picker.Gallery;
import com.drarotor.pasaj.content.create.post.NewPostFragment;
import com.drarotor.pasaj.content.edit.image.ImageEditFragment;
import com.drarotor.pasaj.content.view.post.details.PostDetailsFragment;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.model.content.post.sponsor.SponsorshipInfo;
import com.drarotor.pasaj.model.profile.Profile;
import com.drarotor.pasaj.profile.OnMain;
import com.drarotor.pasaj.profile.ProfileAdapter;
import com.drarotor.pasaj.profile.ProfileFragment;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.Config;
import com.google.common.util.concurrent.Uninterruptibles;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import server.Grant;
import server.Online;
import server.Push;

/**
 * Sponsoring a post (PostSponsorshipPresenter and its request, as PostSponsorshipFragment drives them): the offer, and an
 * order the coins don't cover; from the start, a new post's sponsorship costs what the screen says, and its row then
 * reads on the new post screen; the profile's header shows the balance left whether the coin update or the new post's
 * answer comes first, and the post, sponsored, offers its owner no bounty and its sponsorship screen counts
 * the views ordered.
 */
@RunWith(RobolectricTestRunner.class)
public class PostSponsorshipTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final PostSponsorshipContract.View view = SocialStandIn.view(PostSponsorshipContract.View.class, calls);
    private SocialStandIn standIn;
    private AppRun run;

    @After
    public void stop() {
        if (run != null) run.stop();
        else standIn.stop();
    }

    @Test
    public void offerIsShown_andAnOrderWithoutCoinsIsRefused() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        long post = standIn.post("09120000021", "sunset", 0);
        standIn.signIn("09120000021");
        PostSponsorshipPresenter presenter = new PostSponsorshipPresenter(view);

        presenter.getSponsorshipInfo(post);
        AppRun.await(() -> calls.containsKey("loadSponsorshipInfo") || calls.containsKey("showGetInfoFailed"), 20000);
        SponsorshipInfo info = (SponsorshipInfo) calls.get("loadSponsorshipInfo").get(0)[0];
        assertEquals(10, info.getAvailableOffers().getUnitPrice());
        assertEquals(0, info.getCurrentOffer().getOrdered());

        presenter.sponsorPost(post, 1, 0);
        AppRun.await(() -> calls.containsKey("failedToSponsorPost") || calls.containsKey("onPostSponsorshipSuccessful"), 20000);
        assertTrue(calls.containsKey("failedToSponsorPost"));
        assertEquals("You don't have enough coins.", calls.get("showErrorMessage").get(0)[0]);
        assertEquals(0, standIn.as("09120000021", "GET", "/api/post/sponsor?id=" + post, null).getJSONObject("c").getInt("o"));
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewPostsSponsorship_costsWhatTheScreenSays() throws Exception {
        run = AppRun.start(true);
        SocialStandIn.on(run.backend).register("09120000021", "bob");
        Grant.coins(run.backend, "bob", 100);
        CountDownLatch connected = new CountDownLatch(1);
        Push.answerConnectingAfter(run.backend, connected); // the grant's coin update waits, unacked, till the post is made
        MainActivity main = OnMain.logIn(run, "09120000021");
        // the header shows the stand-in's balance whichever comes first. The coin update first: the stand-in pushes it as
        // it charges, before it answers the post, to the socket open (its connection not answered yet); once the app has
        // stored it, the stand-in answers the connection with what waited for it
        View newPost = sponsoredNewPost(main);
        AppRun.await(() -> Online.is(run.backend, "bob"), 20000);
        AppRun.tap(newPost.findViewById(R.id.confirm_layout));
        for (long end = System.currentTimeMillis() + 20000; cachedCoins() != 78; Thread.sleep(20))
            assertTrue("the pushed balance is stored", System.currentTimeMillis() < end);
        connected.countDown();
        for (long end = System.currentTimeMillis() + 20000; !Push.acked(run.backend, "bob"); Thread.sleep(20))
            assertTrue("what waited is sent and acked", System.currentTimeMillis() < end);
        OnMain.showsCoins(main, 78); // shared: the profile shows what the sponsorship left
        // the new post's answer first: the app reads the coin update (its database thread held till then) as it shows the
        // post, and tells the header after (its presenters' thread held till the post is on the profile)
        CountDownLatch read = new CountDownLatch(1), told = new CountDownLatch(1);
        RecyclerView profile = OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler);
        profile.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                List<?> posts = ((ProfileAdapter) profile.getAdapter()).getDataProvider().getPosts();
                if (read.getCount() == 0 || posts == null || posts.size() < 2) return;
                read.countDown();
                for (long end = System.currentTimeMillis() + 5000; cachedCoins() != 56 && System.currentTimeMillis() < end; ) LockSupport.parkNanos(20_000_000);
            }
        });
        newPost = sponsoredNewPost(main);
        DB.getInstance().executeOnDbThread(h -> Uninterruptibles.awaitUninterruptibly(read, 20, TimeUnit.SECONDS));
        Field socket = WebSocketBaseRequest.class.getDeclaredField("sWebSocketInstance");
        socket.setAccessible(true);
        ((WebSocketChatClient) socket.get(null)).mDisconnectionAndUiUpdaterThread.submit(() -> told.await(20, TimeUnit.SECONDS));
        AppRun.tap(newPost.findViewById(R.id.confirm_layout));
        AppRun.await(() -> read.getCount() == 0, 20000);
        told.countDown();
        OnMain.showsCoins(main, 56);

        // her sponsored post does not offer her its bounty, and its sponsorship screen counts the 200 views ordered
        AppRun.tap(OnMain.shownRow(OnMain.shown(main, ProfileFragment.class).requireView().findViewById(R.id.recycler), 1));
        PostDetailsFragment details = OnMain.shown(main, PostDetailsFragment.class);
        AppRun.await(() -> details.getTimeline() != null && !details.getTimeline().getPosts().isEmpty(), 20000);
        View post = OnMain.shownRow(details.getRecycler(), 1);
        assertFalse(OnMain.texts(post).toString(), OnMain.texts(post).contains(main.getResources().getQuantityString(R.plurals.you_might_win_count_coins_by_liking_this_post, 1, 1)));
        assertEquals("sponsored: the promoted mark in place of its time", "", ((TextView) post.findViewById(R.id.time)).getText().toString());
        AppRun.tap(OnMain.inView(post.findViewById(R.id.sponsor)));
        PostSponsorshipFragment sponsorship = OnMain.shown(main, PostSponsorshipFragment.class);
        TextView views = sponsorship.requireView().findViewById(R.id.current_views_text);
        AppRun.await(views::isShown, 20000);
        assertEquals(main.getResources().getQuantityString(R.plurals.views_count_from_total_views, 200, Config.separateCurrencyByThreeDigits(0), Config.separateCurrencyByThreeDigits(200)), views.getText().toString());
        AppRun.tap(sponsorship.requireView().findViewById(R.id.back_button)); // the bar's back returns to the post
        AppRun.idle();
        assertFalse(sponsorship.isAdded());
        assertTrue(details.isVisible());
    }

    /** The balance of the app's cached profile (where Market.setCoins stores a pushed one), or -1 while there is none. */
    private static int cachedCoins() {
        Profile cached = Profile.getCachedInstance();
        return cached == null ? -1 : cached.getCoins();
    }

    /** Opens a new post of a photo and sponsors it (two units of 100 views and a coin a like, 22 coins): its screen, to post. */
    private static View sponsoredNewPost(MainActivity main) throws Exception {
        Gallery.newPost(main);
        Gallery.pick(main, "Image", Gallery.photo("sunset.jpg", 80, 40));
        AppRun.tap(OnMain.shown(main, ImageEditFragment.class).requireView().findViewById(R.id.continue_button));
        AppRun.await(() -> OnMain.shown(main, NewPostFragment.class) != null, 20000);
        AppRun.tap(OnMain.shown(main, NewPostFragment.class).requireView().findViewById(R.id.sponsor_layout));

        PostSponsorshipFragment screen = OnMain.shown(main, PostSponsorshipFragment.class);
        TextView pay = screen.requireView().findViewById(R.id.confirm_text);
        AppRun.await(() -> pay.isShown() && screen.requireView().findViewById(R.id.bounty_toggle).isShown(), 20000);
        assertTrue(screen.requireView().findViewById(R.id.bounty_toggle).getLeft() >= screen.requireView().findViewById(R.id.bounty_description).getRight()); // the bounty switch beside its description, not over it
        ((SeekBar) screen.requireView().findViewById(R.id.views_seek)).setProgress(1); // two units of 100 views, 10 coins each
        AppRun.tap(OnMain.inView(screen.requireView().findViewById(R.id.bounty_layout))); // and a coin a like
        assertEquals(main.getResources().getQuantityString(R.plurals.pay_count_coins, 22, Config.separateCurrencyByThreeDigits(22)), pay.getText().toString());
        AppRun.tap(pay);
        View newPost = OnMain.shown(main, NewPostFragment.class).requireView();
        TextView sponsor = newPost.findViewById(R.id.sponsor_text);
        AppRun.await(() -> sponsor.isShown() && sponsor.getText().toString().equals(main.getResources().getQuantityString(R.plurals.sponsor_until_count_unit_views, 200, 200)), 20000);
        int[] at = new int[2];
        sponsor.getLocationInWindow(at);
        assertNotEquals(sponsor.getCurrentTextColor(), AppRun.drawn(main.getWindow().getDecorView()).getPixel(at[0] + 1, at[1] + 1)); // "Sponsor until ..." is not drawn in the colour under it
        return newPost;
    }
}
