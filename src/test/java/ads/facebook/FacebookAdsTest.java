/*
 * Checks under Robolectric that the Facebook interstitial and rewarded video units report a
 * failure when shown without a loaded ad, and that no dialog appears. Request failures and show
 * failures go into one list, with show failures prefixed by their zone id. This lets the single
 * final assertion tell which callback reported each failure and in what order.
 */
package ads.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class FacebookAdsTest {
    private final List<String> errors = new ArrayList<>();

    private final AdEventListener requestListener = new AdEventListener() {
        @Override public void onActivityAvailable(ActivityHolder activityHolder) { }
        @Override public void onAdFailed(AdNetworkError error) { errors.add(error.getErrorMessage()); }
    };

    private final NativeAdCallback showCallback = new NativeAdCallback() {
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { }
        @Override public void onAdFailed(AdNetworkError error) { errors.add(error.getAdNetworkZoneId() + ": " + error.getErrorMessage()); }
        @Override public void onAdImpression() { }
        @Override public void onAdOpened() { }
        @Override public void onNativeAdLoaded(TapsellNativeAdModel model) { }
    };

    /**
     * Units made as FacebookAdNetwork's initInterstitial and initRewardedVideo make them. The served
     * Audience Network SDK runs its ads from a dex it loads at run time, which this host cannot load,
     * so no request ever loads an ad here: each show is reported as not ready and nothing is shown.
     */
    @Test
    public void showsWithoutALoadedAdAreReportedAsNotReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookInterstitialAd interstitial = new FacebookInterstitialAd(1);
        FacebookRewardedVideoAd rewarded = new FacebookRewardedVideoAd(2);

        interstitial.requestAd(new GeneralAdRequestParams(activity, "interstitial-zone", null), requestListener);
        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), requestListener);
        // Runs all work posted to the main looper, so any request outcome is delivered before the
        // shows are attempted.
        shadowOf(Looper.getMainLooper()).idle();
        interstitial.showAd(new AdNetworkShowParams(activity, "interstitial-zone", null, showCallback));
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", null, showCallback));

        // Exactly these two entries means neither request reported a failure, since those would
        // have no zone prefix. It also means each show failed once, in call order.
        assertEquals(List.of("interstitial-zone: Ad is not ready", "rewarded-zone: Ad is not ready"), errors);
        // No dialog was ever created, so neither show opened an ad.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
