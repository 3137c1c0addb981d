package com.drarotor.pasaj.content.view.post.sponsor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.post.sponsor.SponsorshipInfo;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sponsoring a post (PostSponsorshipPresenter and its request, as PostSponsorshipFragment drives them): the offer, and an order the coins don't cover. */
@RunWith(RobolectricTestRunner.class)
public class PostSponsorshipTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final PostSponsorshipContract.View view = SocialStandIn.view(PostSponsorshipContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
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
}
