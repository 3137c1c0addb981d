/*
 * Drives the Vungle interstitial and rewarded units through the Vungle SDK under Robolectric.
 * Requests made before Vungle.init fail at once, and requests made after it load their zones. Each
 * show opens a dialog and uses up its zone, and showing a used-up zone fails as not ready. The
 * request listener and the show callback both record failures as zone and message in one list, so
 * the assertions check which unit failed and why.
 */
package ads.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.vungle.warren.Vungle;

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
public class VungleAdsTest {
    private final List<String> failures = new ArrayList<>();

    private final AdEventListener listener = new AdEventListener() {
        @Override public void onActivityAvailable(ActivityHolder activityHolder) { }
        @Override public void onAdFailed(AdNetworkError error) {
            failures.add(error.getAdNetworkZoneId() + ": " + error.getErrorMessage());
        }
    };

    private final NativeAdCallback showCallback = new NativeAdCallback() {
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { }
        @Override public void onAdFailed(AdNetworkError error) {
            failures.add(error.getAdNetworkZoneId() + ": " + error.getErrorMessage());
        }
        @Override public void onAdImpression() { }
        @Override public void onAdOpened() { }
        @Override public void onNativeAdLoaded(TapsellNativeAdModel model) { }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Units made as VungleAdNetwork's initInterstitial and initRewardedVideo make them: before Vungle.init
     * has finished both requests fail at once; after it each loads its zone and shows it, and showing a
     * zone with nothing loaded reports it as not ready.
     */
    @Test
    public void interstitialAndRewardedVideoLoadAndShowOnceTheSdkIsInitialized() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VungleInterstitialAd interstitial = new VungleInterstitialAd(1);
        VungleRewardedVideoAd rewarded = new VungleRewardedVideoAd(2);

        interstitial.requestAd(new GeneralAdRequestParams(activity, "interstitial-zone", null), listener);
        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), listener);
        // This is checked without idling the looper, so both failures are reported synchronously
        // inside requestAd.
        assertEquals(List.of("interstitial-zone: sdk not initialized", "rewarded-zone: sdk not initialized"), failures);
        // Cleared so that the last assertion counts only the failures that follow initialization.
        failures.clear();

        Vungle.init("app", activity, new VungleInitListener());
        // Lets init complete its posted work before the units request again.
        idle();
        interstitial.requestAd(new GeneralAdRequestParams(activity, "interstitial-zone", null), listener);
        rewarded.requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), listener);
        idle();
        // Both zones are loaded now that the SDK is initialized.
        assertTrue(Vungle.canPlayAd("interstitial-zone") && Vungle.canPlayAd("rewarded-zone"));

        interstitial.showAd(new AdNetworkShowParams(activity, "interstitial-zone", null, showCallback));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // Showing consumes the loaded interstitial, and the zone stays unplayable until it is
        // requested again.
        assertFalse(Vungle.canPlayAd("interstitial-zone"));
        shown.dismiss();
        rewarded.showAd(new AdNetworkShowParams(activity, "rewarded-zone", null, showCallback));
        // The rewarded show has to open its own dialog, not leave the dismissed interstitial
        // dialog as the latest one.
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // This repeats a show of the consumed interstitial zone. The single expected failure also
        // shows that the loads and the rewarded show after initialization reported no failures.
        interstitial.showAd(new AdNetworkShowParams(activity, "interstitial-zone", null, showCallback));
        assertEquals(List.of("interstitial-zone: Ad is not ready"), failures);
    }
}
