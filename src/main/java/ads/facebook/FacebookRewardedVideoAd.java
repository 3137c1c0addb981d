package ads.facebook;

import com.facebook.ads.RewardedVideoAd;
import com.google.common.util.concurrent.j0_2;

import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.video.AdNetworkAd;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class FacebookRewardedVideoAd extends AdNetworkAd {
    public RewardedVideoAd rewardedVideoAd;

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        j0_2.h(j0_2.f("FacebookRewardedVideo"), 3, "requestRewardedVideoAd", null);
        // A new RewardedVideoAd is built for every request from the activity and zone id; it replaces
        // the one kept from an earlier request, so only the latest request can be shown.
        rewardedVideoAd = new RewardedVideoAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId());
        rewardedVideoAd.setAdListener(new FacebookRewardedVideoListener());
        rewardedVideoAd.loadAd();
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        // Whatever the base class does with the show params happens before the log line below.
        super.showAd(adNetworkShowParams);
        j0_2.h(j0_2.f("FacebookRewardedVideo"), 3, "show", null);
        // Shows the ad the last request loaded; without one the show is reported as not ready.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show();
        } else {
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, "Ad is not ready"));
        }
    }

    public FacebookRewardedVideoAd(int type) {
        super(type);
    }
}
