/*
 * Fetches suggestions for direct, interstitial and rewarded zones. requestAd fills in a default
 * request when given null and wires a ResponseHolder through DirectSuggestionRequest and
 * ResponseCallback kind 1. It then enqueues an asynchronous getAllSuggestions call, so results
 * arrive later through those callbacks.
 */
package valmevo;

import android.content.Context;

import directads.DirectSuggestionRequest;
import ir.tapsell.plus.m_2;
import ir.tapsell.sdk.CacheSize;
import ir.tapsell.sdk.models.AdTypeEnum;
import ir.tapsell.sdk.models.CacheTypeEnum;
import ir.tapsell.sdk.models.SdkPlatformEnum;
import ir.tapsell.sdk.models.requestModels.RequestAdSuggestionJsonParams;
import services.ResponseHolder;
import tracking.TrackingClient;
import tracking.TrackingService;
import webservice.AdWebService;
import webservice.WebServiceProvider;

import java.util.HashMap;

public final class DirectAdRepository extends SuggestionQueue {

    /**
     * Log tag for this repository. AdManager.createRepository sets it after construction, so it is
     * null for instances created any other way.
     */
    public String repositoryName;

    public DirectAdRepository(Context context, String str, CacheSize cacheSize) {
        super(context, str, cacheSize);
    }

    @Override
    public final void requestAd(com.google.android.exoplayer2.analytics.h request) {
        m_2.l(this.repositoryName, "request ad ...", false);
        // With no request given, it asks as a DIRECT_AD on the TAPSELL platform for its own zone,
        // with no listener, cache type or extra parameters.
        if (request == null) {
            AdTypeEnum adTypeEnum = AdTypeEnum.DIRECT_AD;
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
        ResponseHolder callback = new ResponseHolder(this, 5);
        m_2.e(false, 4, m_2.s("AdManager"), "request direct ad ...", null);
        DirectSuggestionRequest directRequest = new DirectSuggestionRequest(this.context, callback);
        String zoneId = (String) request.a;
        // Unlike the native banner repository, this one forwards the caller's cache type, which
        // stays null for a default request.
        CacheTypeEnum cacheTypeEnum = (CacheTypeEnum) request.d;
        SdkPlatformEnum sdkPlatform = (SdkPlatformEnum) request.e;
        HashMap map = (HashMap) request.f;
        ResponseCallback retrofitCallback = new ResponseCallback(directRequest, 1);
        TrackingService trackingService = TrackingClient.service;
        m_2.e(false, 4, m_2.s("WebServices"), "getAllSuggestions", null);
        RequestAdSuggestionJsonParams requestJsonParams = new RequestAdSuggestionJsonParams(zoneId, cacheTypeEnum, ir.tapsell.sdk.utils.c_2.g().m(), map);
        AdWebService webService = (AdWebService) WebServiceProvider.get();
        String apiKey = m_2.h();
        // Returns at once; the server's reply or error is handled by ResponseCallback kind 1.
        webService.getAllSuggestions(apiKey, sdkPlatform.name(), requestJsonParams).enqueue(retrofitCallback);
    }
}
