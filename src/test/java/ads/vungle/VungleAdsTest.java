package ads.vungle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ads.network.ActivityHolder;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;

@RunWith(RobolectricTestRunner.class)
public class VungleAdsTest {
    /** Before Vungle.init has finished, both units fail the request at once, naming the zone. */
    @Test
    public void requestsBeforeTheSdkIsInitializedFail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> failures = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            @Override public void onActivityAvailable(ActivityHolder activityHolder) { }
            @Override public void onAdFailed(AdNetworkError error) {
                failures.add(error.getAdNetworkZoneId() + ": " + error.getErrorMessage());
            }
        };

        new VungleInterstitialAd(1).requestAd(new GeneralAdRequestParams(activity, "interstitial-zone", null), listener);
        new VungleRewardedVideoAd(2).requestAd(new GeneralAdRequestParams(activity, "rewarded-zone", null), listener);

        assertEquals(List.of("interstitial-zone: sdk not initialized", "rewarded-zone: sdk not initialized"), failures);
    }
}
