/*
 * Requests and loads Mintegral banner ads for a zone. requestAd checks the extra params for a
 * unitId. If none is found it fails through notifyRequestFailed; otherwise it hands m_2.n a
 * DeferredInitTask with the unit id, this banner and the request. loadBanner creates an
 * MBBannerView, sizes it from the Tapsell banner type and configures it. It then starts the load
 * and turns any exception into a request failure.
 */
package mintegral.ads;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.google.common.util.concurrent.j0_2;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;

import app.ads.network.AdNetworkError;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.StandardBannerAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkStandardShowParams;
import requests.AdRequestCallback2;
import sizes.BannerSizes;
import banners.AdNetworkStandardBannerBase;

import com.drarotor.pasaj.notification.DeferredInitTask;

import java.util.Map;

public final class MintegralStandardBanner extends AdNetworkStandardBannerBase {

    /**
     * Maps each listed banner type to a width and height in dp, converts both to pixels for the
     * activity's display density and sets them as FrameLayout params. Types not listed keep -2 for
     * both, which equals WRAP_CONTENT. Example: BANNER_320x50 on a density-2.0 screen gives 640 by
     * 100 pixels. A null sizeType throws NullPointerException at the switch.
     */
    public static void applyBannerSize(Activity activity, MBBannerView loadedAd, TapsellPlusBannerType sizeType) {
        int width = -2;
        int height = -2;
        switch (sizeType) {
            case BANNER_320x50:
                width = 320;
                height = 50;
                break;
            case BANNER_320x90:
                width = 320;
                height = 90;
                break;
            case BANNER_320x100:
                width = 320;
                height = 100;
                break;
            case BANNER_250x250:
                width = 250;
                height = 250;
                break;
            case BANNER_300x250:
                width = 300;
                height = 250;
                break;
            case BANNER_468x60:
                width = 468;
                height = 60;
                break;
            case BANNER_728x90:
                width = 728;
                height = 90;
                break;
            case BANNER_160x600:
                width = 160;
                height = 600;
                break;
        }
        // Only non-negative values are dp sizes; the -2 wrap value must pass through unconverted.
        if (width >= 0) {
            // The float result is truncated, e.g. 50 dp at density 1.5 gives 75 and 25 dp at
            // density 1.5 gives 37.
            width = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, width,
                    activity.getResources().getDisplayMetrics());
        }
        if (height >= 0) {
            height = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, height,
                    activity.getResources().getDisplayMetrics());
        }
        loadedAd.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }


    @Override
    public final void requestAd(StandardBannerAdRequestParams request, AdRequestCallback2 callback) {
        super.requestAd(request, callback);
        j0_2.h(j0_2.f(""), 3, "requesting an standard banner", null);
        Map<String, String> extraParams = request.getExtraParams();
        // A missing map and a missing or null unitId entry give the same failure, and no task is
        // created.
        if (extraParams == null || extraParams.get("unitId") == null) {
            j0_2.i("MintegralStandardBanner", "requestStandardBanner: Failed to retrieve unit id");
            notifyRequestFailed(new AdNetworkError(request.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "requestStandardBanner: Failed to retrieve unit id"));
            return;
        }
        String unitId = extraParams.get("unitId");
        // Nothing loads here; the task carries the unit id, this banner and the request.
        m_2.n(new DeferredInitTask(17, unitId, this, request));
    }

    @Override
    public final void showAd(AdNetworkStandardShowParams request) {
        request.getAdResponse();
        notifyShowFailed(new AdNetworkError(request.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unexpected error occurred retrieving adResponse"));

    }


    public final void loadBanner(StandardBannerAdRequestParams params, String unitId) {
        try {
            // The view is created before the size check, so an unsupported type still constructs
            // one before failing.
            MBBannerView mbBannerView = new MBBannerView(params.getActivity());
            // This SDK BannerSize is separate from the pixel layout params that applyBannerSize
            // sets; both come from the same Tapsell type.
            BannerSize bannerSize = BannerSizes.getBannerSize(params.getTapsellPlusBannerType());
            // An unsupported type fails the request through the callback.
            if (bannerSize == null) {
                j0_2.i("MintegralStandardBanner", "This Banner Size is not Valid for Mintegral!");
                notifyRequestFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "This Banner Size is not Valid for Mintegral!"));
                return;
            }
            applyBannerSize(params.getActivity(), mbBannerView, params.getTapsellPlusBannerType());

            mbBannerView.init(bannerSize, params.getAdNetworkZoneId(), unitId);
            // The refresh value 60 goes to the SDK unchanged, and the close button is disabled.
            mbBannerView.setRefreshTime(60);
            mbBannerView.setAllowShowCloseBtn(false);
            // The attached listener only logs load success; a load failure after this point does
            // not call notifyRequestFailed.
            mbBannerView.setBannerAdListener(new MintegralBannerListener());
            mbBannerView.load();
        } catch (Exception e) {
            // Any exception thrown from view creation through load() becomes a request failure
            // carrying its localized message.
            notifyRequestFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.MINTEGRAL, "Unknown: " + e.getLocalizedMessage()));
        }
    }

}
