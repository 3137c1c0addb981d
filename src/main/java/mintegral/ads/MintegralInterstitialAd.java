/*
 * Requests and shows Mintegral interstitial video ads. requestAd stores the listener and checks
 * for a unitId. If one is found it hands m_2.n a RunnableDispatcher carrying this ad and the
 * request. loadAd creates the SDK handler for the activity, zone and unit id, attaches a listener
 * and starts loading. showAd requires that handler to exist and report ready before it hands m_2.n
 * a TaskRunnable; show then displays the ad.
 */
package mintegral.ads;

import com.google.common.util.concurrent.j0_2;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

import app.dispatch2.RunnableDispatcher;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import ir.tapsell.plus.adNetworks.tapsell.TaskRunnable;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import app.ads.video.AdNetworkAd;

public final class MintegralInterstitialAd extends AdNetworkAd {

    /**
     * Null until loadAd runs, and showAd reads null as not yet requested; each loadAd call
     * replaces it.
     */
    public MBInterstitialVideoHandler interstitialHandler;

    public MintegralInterstitialAd(int adTypeId) {
        super(adTypeId);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams adRequest, AdEventListener listener) {
        adEventListener = listener;
        j0_2.h(j0_2.f("MintegralInterstitial"), 3, "requestInterstitialAd() Called.", null);
        // A missing map and a missing or null unitId entry give the same failure, and nothing is
        // dispatched.
        if (adRequest.getExtraParams() == null || adRequest.getExtraParams().get("unitId") == null) {
            j0_2.i("MintegralInterstitial", "onRequestFailed: couldn't find unit id.");
            notifyRequestFailed(new AdNetworkError(adRequest.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "onRequestFailed: couldn't find unit id."));
            return;
        }

        m_2.n(new RunnableDispatcher(18, this, adRequest));
    }

    @Override
    public final void showAd(AdNetworkShowParams showRequest) {
        showCallback = showRequest.getAdNetworksShowCallback();
        j0_2.h(j0_2.f("MintegralInterstitial"), 3, "showInterstitialAd() called.", null);
        if (interstitialHandler == null) {
            j0_2.i("MintegralInterstitial", "Trying to show ad before requesting.");
            notifyShowFailed(new AdNetworkError(showRequest.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Trying to show ad before requesting it."));
            return;
        }

        // A handler whose load has not completed yields a not-ready failure instead of a show
        // attempt.
        if (!interstitialHandler.isReady()) {
            j0_2.i("MintegralInterstitial", "Ad is not ready.");
            notifyShowFailed(new AdNetworkError(showRequest.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Ad is not ready"));
            return;
        }
        m_2.n(new TaskRunnable(this, 10));
    }

    public final void show() {
        // No null or readiness check happens here; showAd makes both checks before handing the
        // task on.
        interstitialHandler.show();
    }

    public final void loadAd(GeneralAdRequestParams params) {
        // This relies on requestAd having checked the extra params; if they are null,
        // getExtraParams().get throws NullPointerException.
        interstitialHandler = new MBInterstitialVideoHandler(params.getActivity(), params.getAdNetworkZoneId(), (String) params.getExtraParams().get("unitId"));
        // The attached listener ignores every event, so load results are not reported back through
        // notifyRequestFailed.
        interstitialHandler.setInterstitialVideoListener(new MintegralInterstitialVideoListener());
        interstitialHandler.load();
    }
}
