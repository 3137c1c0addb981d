/*
 * Drives TapsellRewardedVideoAd through a request and then a show. Two listener objects record
 * into shared lists: requestListener stores each response holder, and showCallback records opened,
 * closed and failure messages in order. The request must run first, and its stored response is
 * handed back to showAd; a show with a holder of another kind fails with a message instead of
 * showing. The main looper is idled after each step so posted work completes, and the shown ad is
 * found as Robolectric's latest dialog.
 */
package ir.tapsell.plus.adNetworks.tapsell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.network.ActivityHolder;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.network.NativeAdCallback;
import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

@RunWith(RobolectricTestRunner.class)
public class TapsellAdsTest {
    /**
     * Both listeners write into this one list, so a single comparison checks the order of every
     * event.
     */
    private final List<String> events = new ArrayList<>();
    private final List<ActivityHolder> responses = new ArrayList<>();

    private final AdEventListener requestListener = new AdEventListener() {
        @Override public void onActivityAvailable(ActivityHolder activityHolder) { responses.add(activityHolder); }
        // Request failures get their own prefix, so they can be told apart from show failures in
        // the same list.
        @Override public void onAdFailed(AdNetworkError error) { events.add("request failed: " + error.getErrorMessage()); }
    };

    private final NativeAdCallback showCallback = new NativeAdCallback() {
        // Clicks, impressions and native loads are not recorded, so they cannot affect the final
        // list.
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdFailed(AdNetworkError error) { events.add("show failed: " + error.getErrorMessage()); }
        @Override public void onAdImpression() { }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onNativeAdLoaded(TapsellNativeAdModel model) { }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The rewarded video unit loads an ad through the Tapsell stand-in and reports it as its response;
     * shown with that response it opens over the activity and reports the close. A response of another
     * network is refused. (The tree has no Tapsell interstitial unit.)
     */
    @Test
    public void rewardedVideoLoadsAndShowsThroughTapsell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapsellRewardedVideoAd rewarded = new TapsellRewardedVideoAd(2);

        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), requestListener);
        idle();
        // Exactly one response arrived and no request failure was recorded.
        assertEquals(1, responses.size());
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", responses.get(0), showCallback));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing the dialog is what produces the "closed" event.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // No idle follows this call, so the "not Tapsell" failure must be reported synchronously
        // to be in the list.
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", new ActivityHolder() { }, showCallback));

        // The expected list runs opened, closed, then the refused show with its exact error
        // message.
        assertEquals(List.of("opened", "closed", "show failed: The Ad Response Is Not Instance of TAPSELL"), events);
    }
}
