/*
 * Requests and shows Mintegral rewarded video ads. requestAd stores the listener, checks for a
 * unitId and, if found, hands m_2.n a RunnableDispatcher with this ad and the request. loadAd
 * builds the SDK handler for the activity, zone and unit id, attaches a listener and starts
 * loading. showAd first calls the base showAd, then requires the handler to exist and be ready
 * before it hands m_2.n a TaskRunnable. show plays the ad.
 */
package mintegral.ads;

import com.google.common.util.concurrent.j0_2;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import app.dispatch2.RunnableDispatcher;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import ir.tapsell.plus.adNetworks.tapsell.TaskRunnable;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import app.ads.video.AdNetworkAd;

public final class MintegralRewardedVideoAd extends AdNetworkAd {

    /**
     * Null until loadAd runs, and showAd reads null as not yet requested; each loadAd call
     * replaces it.
     */
    public MBRewardVideoHandler rewardVideoHandler;

    public MintegralRewardedVideoAd(int adTypeId) {
        super(adTypeId);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams adRequest, AdEventListener listener) {
        adEventListener = listener;
        j0_2.h(j0_2.f("MintegralRewardedVideo"), 3, "requestRewardedVideoAd() Called.", null);
        // A missing map and a missing or null unitId entry give the same failure, and nothing is
        // dispatched.
        if (adRequest.getExtraParams() == null || adRequest.getExtraParams().get("unitId") == null) {
            j0_2.i("MintegralRewardedVideo", "onRequestFailed: couldn't find unit id.");
            notifyRequestFailed(new AdNetworkError(adRequest.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
            return;
        }
        m_2.n(new RunnableDispatcher(19, this, adRequest));
    }

    @Override
    public final void showAd(AdNetworkShowParams showRequest) {
        // The base call runs before the checks below, so it happens even when the show then fails.
        super.showAd(showRequest);
        j0_2.h(j0_2.f("MintegralRewardedVideo"), 3, "showRewardedVideoAd() called.", null);
        if (rewardVideoHandler == null) {
            j0_2.i("MintegralRewardedVideo", "Trying to show ad before requesting.");
            notifyShowFailed(new AdNetworkError(showRequest.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
            return;
        }
        // A handler whose load has not completed yields a not-ready failure instead of a show
        // attempt.
        if (!rewardVideoHandler.isReady()) {
            j0_2.i("MintegralRewardedVideo", "Ad is not ready.");
            notifyShowFailed(new AdNetworkError(showRequest.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
            return;
        }
        m_2.n(new TaskRunnable(this, 11));
    }

    public final void show() {
        // No null or readiness check happens here; showAd makes both checks before handing the
        // task on.
        rewardVideoHandler.show();
    }

    public final void loadAd(GeneralAdRequestParams params) {
        // This relies on requestAd having checked the extra params; if they are null,
        // getExtraParams().get throws NullPointerException.
        rewardVideoHandler = new MBRewardVideoHandler(params.getActivity(), params.getAdNetworkZoneId(), (String) params.getExtraParams().get("unitId"));
        rewardVideoHandler.setRewardVideoListener(new MintegralRewardVideoListener());
        rewardVideoHandler.load();
    }
}
