package ads.facebook;

import com.facebook.ads.RewardedVideoAd;
import com.google.common.util.concurrent.j0_2;

import app.ads.network.AdEventListener;
import app.ads.video.AdNetworkAd;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class FacebookRewardedVideoAd extends AdNetworkAd {
    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        j0_2.h(j0_2.f("FacebookRewardedVideo"), 3, "requestRewardedVideoAd", null);
        // A new RewardedVideoAd is built for every request from the activity and zone id. No
        // reference to it is kept after loadAd.
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId());
        rewardedVideoAd.setAdListener(new FacebookRewardedVideoListener());
        rewardedVideoAd.loadAd();
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        // Whatever the base class does with the show params happens before the log line below.
        super.showAd(adNetworkShowParams);
        j0_2.h(j0_2.f("FacebookRewardedVideo"), 3, "show", null);
        // the ad response is never of the type this ad expects
        throw new ClassCastException();
    }

    public FacebookRewardedVideoAd(int type) {
        super(type);
    }
}
