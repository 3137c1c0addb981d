/*
 * Fetches native banner suggestions for one zone. requestAd builds a default NATIVE_BANNER request
 * when given null, routes the reply through NativeBannerSuggestionRequest and ResponseCallback
 * kind 0, and enqueues an asynchronous getNativeBannerSuggestions call. initialize starts the same
 * background task and refresh that AdManager.loadAd runs.
 */
package valmevo;

import android.content.Context;

import background.GoogleApiOptions;
import ir.tapsell.plus.m_2;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import nativebanner.NativeBannerSuggestionRequest;
import tasks.IndexedTask;
import tracking.TrackingClient;
import tracking.TrackingService;
import webservice.AdWebService;
import webservice.WebServiceProvider;

import java.util.HashMap;

public final class NativeBannerAdRepository extends SuggestionQueue implements ClickDispatcher {

    public NativeBannerAdRepository(Context context, String str, CacheSize cacheSize) {
        super(context, str, cacheSize);
    }

    @Override
    public final void initialize() {
        // Same task index 8 and refresh order as AdManager.loadAd uses after a request.
        GoogleApiOptions.execute(new IndexedTask(this, 8));
        refresh();
    }

    @Override
    public final void requestAd(com.google.android.exoplayer2.analytics.h request) {
        m_2.l(this.logTag, "request ad ...", false);
        // The default request uses this repository's zone on the TAPSELL platform, with no
        // listener, cache type or extra parameters.
        if (request == null) {
            AdTypeEnum adTypeEnum = AdTypeEnum.NATIVE_BANNER;
            SdkPlatformEnum sdkPlatformEnum = SdkPlatformEnum.TAPSELL;
            com.google.android.exoplayer2.analytics.h defaultRequest = new com.google.android.exoplayer2.analytics.h();
            defaultRequest.a = this.zoneId;
            defaultRequest.b = adTypeEnum;
            defaultRequest.c = null;
            defaultRequest.d = null;
            defaultRequest.e = sdkPlatformEnum;
            defaultRequest.f = null;
            request = defaultRequest;
        }
        // The reply reaches this repository through this callback, which handleResponse kind 0
        // receives.
        com.airbnb.lottie.model.content.a_2 callback = new com.airbnb.lottie.model.content.a_2(this);
        m_2.e(false, 4, m_2.s("AdManager"), "request native banner ad ...", null);
        NativeBannerSuggestionRequest nativeBannerRequest = new NativeBannerSuggestionRequest(this.context, callback, false);
        String zoneId = (String) request.a;
        SdkPlatformEnum sdkPlatform = (SdkPlatformEnum) request.e;
        HashMap map = (HashMap) request.f;
        ResponseCallback retrofitCallback = new ResponseCallback(nativeBannerRequest, 0);
        TrackingService trackingService = TrackingClient.service;
        m_2.e(false, 4, m_2.s("WebServices"), "getNativeBannerSuggestions", null);
        // The cache type is always STREAMED here; the request's d field is ignored.
        RequestAdSuggestionJsonParams requestJsonParams = new RequestAdSuggestionJsonParams(zoneId, CacheTypeEnum.STREAMED, ir.tapsell.sdk.utils.c_2.g().m(), map);
        AdWebService webService = (AdWebService) WebServiceProvider.get();
        String apiKey = m_2.h();
        // Asynchronous; the outcome is handled by ResponseCallback kind 0.
        webService.getNativeBannerSuggestions(apiKey, sdkPlatform.name(), requestJsonParams).enqueue(retrofitCallback);
    }
}
