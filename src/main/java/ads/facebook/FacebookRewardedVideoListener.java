package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.common.util.concurrent.j0_2;

/**
 * This listener holds no state, and a fresh instance is attached for every load. Only onAdLoaded
 * has a body (it logs the load); the rewarded-video callbacks return with no effect.
 */
public final class FacebookRewardedVideoListener implements RewardedVideoAdListener {
    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        j0_2.h(j0_2.f("FacebookRewardedVideo"), 3, "onAdLoaded", null);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.RewardedVideoAdListener
    public final void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.RewardedVideoAdListener
    public final void onRewardedVideoCompleted() {
    }

    @Override // com.facebook.ads.RewardedVideoAdListener
    public final void onRewardedVideoClosed() {
    }
}
