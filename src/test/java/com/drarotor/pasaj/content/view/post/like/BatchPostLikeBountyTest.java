package com.drarotor.pasaj.content.view.post.like;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;
import com.drarotor.pasaj.user.SocialStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Ordering paid likes for one's posts (BatchPostLikeBountyPresenter and its request, as BatchPostLikeBountyFragment drives them). */
@RunWith(RobolectricTestRunner.class)
public class BatchPostLikeBountyTest {
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private final BatchPostLikeBountyContract.View view = SocialStandIn.view(BatchPostLikeBountyContract.View.class, calls);
    private SocialStandIn standIn;

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void offerCoversOnesPosts_andAnOrderWithoutCoinsIsRefused() throws Exception {
        standIn = SocialStandIn.start();
        standIn.register("09120000021", "bob");
        standIn.post("09120000021", "sunset", 0);
        standIn.post("09120000021", "dawn", 0);
        standIn.signIn("09120000021");
        BatchPostLikeBountyPresenter presenter = new BatchPostLikeBountyPresenter(view, null);

        presenter.getSponsorshipInfo();
        AppRun.await(() -> calls.containsKey("loadSponsorshipInfo") || calls.containsKey("showGetInfoFailed"), 20000);
        BatchLikeBounty offer = (BatchLikeBounty) calls.get("loadSponsorshipInfo").get(0)[0];
        assertEquals(2, offer.getAvailable().getMaximumPosts());

        presenter.sponsor(1, 1, 1, false);
        AppRun.await(() -> calls.containsKey("failedToSponsorPost") || calls.containsKey("onBatchPostLikeBountySuccessful"), 20000);
        assertTrue(calls.containsKey("failedToSponsorPost"));
        assertEquals("You don't have enough coins.", calls.get("showErrorMessage").get(0)[0]);
    }
}
