/*
 * Drives MintegralInterstitialAd and MintegralRewardedVideoAd through a request, whose params
 * carry a map with "unitId", and then showAd with a null response holder. Both listeners append
 * every failure message to one errors list. That list, the interstitial's readiness and
 * Robolectric's latest dialog are the only state the tests check. The first test idles the main
 * looper after each request and each show. The second calls request and show back to back, so it
 * catches a request that fails without a unit id and a show refused because nothing was loaded.
 */
package mintegral.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ads.network.ActivityHolder;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.network.NativeAdCallback;
import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdsTest {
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

    /**
     * Units made as MintegralProvider's initInterstitial and initRewardedVideo make them: the load and
     * the show are each handed to the main thread, and the ad shows over the activity.
     */
    @Test
    public void interstitialAndRewardedVideoLoadAndShowThroughMintegral() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The request params carry this one-entry map with the "unitId" key; the failing test
        // passes null instead.
        Map<String, Object> unit = Map.of("unitId", "unit");

        MintegralInterstitialAd interstitial = new MintegralInterstitialAd(1);
        interstitial.requestAd(new GeneralAdRequestParams(activity, "interstitial-zone", unit), requestListener);
        idle();
        // Readiness is read straight from the unit's handler; it turns true only after the posted
        // load has run.
        assertTrue(interstitial.interstitialHandler.isReady());
        // The response holder is null: these units show from their own loaded state, not from a
        // response handed back.
        interstitial.showAd(new AdNetworkShowParams(activity, "interstitial-zone", null, showCallback));
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Showing uses up the loaded ad, so the handler is no longer ready.
        assertFalse(interstitial.interstitialHandler.isReady());
        shown.dismiss();

        MintegralRewardedVideoAd rewarded = new MintegralRewardedVideoAd(2);
        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", unit), requestListener);
        idle();
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", null, showCallback));
        idle();
        // A different dialog shows that the rewarded unit opened its own ad rather than the
        // interstitial's.
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Neither unit reported any failure during load or show.
        assertTrue(errors.isEmpty());
    }

    /** A request without a unit id fails at once, and showing before any load is refused. */
    @Test
    public void missingUnitIdAndShowingBeforeRequestingAreReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MintegralRewardedVideoAd rewarded = new MintegralRewardedVideoAd(2);

        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), requestListener);
        // The show follows the failed request at once, before anything could load.
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", null, showCallback));
        idle();

        // The request failure comes first, then the refused show, each with its exact message.
        assertEquals(List.of("onRequestFailed: couldn't find unit id.", "Trying to show ad before requesting it."), errors);
        // Robolectric resets its latest-dialog record between tests, so null means this test never
        // showed an ad.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
