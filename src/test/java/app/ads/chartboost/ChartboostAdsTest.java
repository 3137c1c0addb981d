/*
 * Exercises the Chartboost interstitial and rewarded units against the Chartboost SDK under
 * Robolectric, starting the SDK first in each test. One test caches each zone, shows it in a
 * dialog and checks the cached ad is used up with no failure recorded. The other shows a zone that
 * was never requested and expects one not ready failure and no dialog. Request failures and show
 * failures both add only their message to a single list.
 */
package app.ads.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.chartboost.sdk.Chartboost;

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
public class ChartboostAdsTest {
    private final List<String> errors = new ArrayList<>();

    private final AdEventListener requestListener = new AdEventListener() {
        @Override public void onActivityAvailable(ActivityHolder activityHolder) { }
        @Override public void onAdFailed(AdNetworkError error) { errors.add(error.getErrorMessage()); }
    };

    private final NativeAdCallback showCallback = new NativeAdCallback() {
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { }
        @Override public void onAdFailed(AdNetworkError error) { errors.add(error.getErrorMessage()); }
        @Override public void onAdImpression() { }
        @Override public void onAdOpened() { }
        @Override public void onNativeAdLoaded(TapsellNativeAdModel model) { }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each unit is made as ChartboostAdNetwork's initInterstitial and initRewardedVideo make it. */
    @Test
    public void interstitialAndRewardedVideoLoadAndShowThroughChartboost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both tests start the SDK before any unit is made, given a delegate or asked for an ad.
        Chartboost.startWithAppId(activity, "app", "signature");

        ChartboostInterstitialAd interstitial = new ChartboostInterstitialAd(1);
        // Both tests call setDelegate right after construction, before any request or show.
        interstitial.setDelegate();
        interstitial.requestAd(new GeneralAdRequestParams(activity, "interstitial-zone", null), requestListener);
        // Lets the cache request finish on the main looper before the cache is checked.
        idle();
        assertTrue(Chartboost.hasInterstitial("interstitial-zone"));
        interstitial.showAd(new AdNetworkShowParams(activity, "interstitial-zone", null, showCallback));
        // Idled again because the show's dialog appears only after posted work runs.
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Showing consumes the cached interstitial.
        assertFalse(Chartboost.hasInterstitial("interstitial-zone"));
        // Dismissed so the rewarded show below has to open a dialog of its own.
        shown.dismiss();

        ChartboostRewardedVideoAd rewarded = new ChartboostRewardedVideoAd(2);
        rewarded.setDelegate();
        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), requestListener);
        idle();
        assertTrue(Chartboost.hasRewardedVideo("rewarded-zone"));
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", null, showCallback));
        idle();
        // A different dialog that is showing proves the rewarded video opened, rather than the old
        // interstitial dialog still being the latest.
        assertTrue(ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(Chartboost.hasRewardedVideo("rewarded-zone"));
        // Neither request nor either show reported a failure.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void showingBeforeTheAdIsCachedReportsNotReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chartboost.startWithAppId(activity, "app", "signature");
        ChartboostInterstitialAd interstitial = new ChartboostInterstitialAd(1);
        interstitial.setDelegate();

        // empty-zone was never requested, so nothing is cached for it.
        interstitial.showAd(new AdNetworkShowParams(activity, "empty-zone", null, showCallback));
        idle();

        // Exactly one failure, from the show. It carries no zone because this callback records
        // only the message.
        assertEquals(List.of("Ad is not ready"), errors);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
