/*
 * Receives Mintegral banner callbacks. Only a successful load is acted on, with a log call; every
 * other event is ignored.
 */
package mintegral.ads;

import com.google.common.util.concurrent.j0_2;
import com.mbridge.msdk.out.BannerAdListener;

public final class MintegralBannerListener implements BannerAdListener {
    @Override
    public void onLoadFailed(String s) {

    }

    @Override
    public void onLoadSuccessed() {
        j0_2.h(j0_2.f("MintegralStandardBanner"), 3, "onLoadSuccess", null);
    }

    @Override
    public void onLogImpression() {

    }

    @Override
    public void onClick() {

    }

    @Override
    public void onLeaveApp() {

    }

    @Override
    public void showFullScreen() {

    }

    @Override
    public void closeFullScreen() {

    }

    @Override
    public void onCloseBanner() {

    }
}
