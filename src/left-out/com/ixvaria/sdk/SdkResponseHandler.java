/*
 * Receives server responses for two flows, chosen by mode. In mode 0, a registration success sets
 * the token-report flag, saves the response and, if registration info exists and the flag reads
 * true, fills the interstitial's static fields and starts an ad-unit request on a new thread. A
 * registration failure clears the flag and reports the error on another thread. In the other flow,
 * an ad-unit response fills the activity's static CTA, display and id fields, then fires
 * onVideoReady, which downloads the video while the flag is set.
 */
package com.ixvaria.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import reporting.ExceptionReportTask;

public final class SdkResponseHandler
    implements ResponseListener,
               callback.VideoReadyListener,
               download.ProgressListener,
               download.CompletionListener,
               download.ErrorListener {

    /**
     * 0 selects the registration flow in onSuccess and onFailure; any other value selects the
     * ad-request flow.
     */
    public final int mode;

    public SdkResponseHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public void onSuccess(String response, RequestType requestType) {
        switch (mode) {
            case 0:
                // Registration succeeded
                Log.i("IxvaRia", "FUNCTION : onSuccess");
                // The flag is written before the check below, so that check reads true on this
                // path; onFailure writes false.
                PrefsHelper.put(Boolean.TRUE, "SUBSCRIBE_TOKEN_REPORT");
                AdApiClient.storeResponse(response);
                ir.tapsell.sdk.utils.c_2 registrationInfo = AdApiClient.registrationInfo;
                if (registrationInfo != null) {
                    boolean subscribeTokenReport = (Boolean) PrefsHelper.get(Boolean.FALSE, Boolean.class, "SUBSCRIBE_TOKEN_REPORT");
                    if (subscribeTokenReport) {
                        InterstitialActivity.isSelfStarted = true;
                        InterstitialActivity.adType = AdType.INTERSTITIAL;
                        // The cast value becomes the context shared by the activity's static
                        // fields and AdApiClient. The request below and onVideoReady's download
                        // both read it.
                        InterstitialActivity.appContext = (Context) registrationInfo.a;
                        InterstitialActivity.IContext = InterstitialActivity.appContext;
                        AdApiClient.context = InterstitialActivity.IContext;
                        ResponseListener listener = InterstitialActivity.responseHandler;
                        // Without a context the package name cannot be read, so an AD_UNIT failure
                        // goes to the handler instead of a request.
                        if (InterstitialActivity.appContext == null) {
                            Log.e("com.ixvaria.sdk.f", "FUNCTION : getApplicationRegister => App context is null");
                            listener.onFailure(0, "Error: App context is null",
                                new Exception("App context is null, you may have not been initialize InAppConstants in your Application class"),
                                RequestType.AD_UNIT);
                        } else {
                            // For example, package com.example.app with app id 42 gives
                            // ?package_name=com.example.app&app_id=42.
                            String path = "?package_name=" + InterstitialActivity.appContext.getPackageName() + "&app_id=" + AdApiClient.appId;
                            // The result of this request goes to the activity's handler, not to
                            // this one.
                            new Thread(new RequestTask(path, listener, 0)).start();
                        }
                    }
                }
                break;
            default:
                // Ad request succeeded
                Log.i(InterstitialActivity.TAG, "FUNCTION : onSuccess");
                // Impression and click successes are only logged.
                if (requestType.equals(RequestType.AD_UNIT)) {
                    try {
                        // A missing key or bad JSON is caught and printed, and onVideoReady is
                        // then not fired.
                        JSONObject obj = new JSONObject(response);
                        // String.valueOf turns a JSON null value into the text null instead of
                        // failing.
                        InterstitialActivity.ctaUrl = String.valueOf(obj.get("cta_url"));
                        InterstitialActivity.displayUrl = String.valueOf(obj.get("display_content_url"));
                        InterstitialActivity.adUnitIdCache = String.valueOf(obj.get("ad_unit_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        break;
                    }
                    if (InterstitialActivity.adListener != null) {
                        InterstitialActivity.adListener.onVideoReady();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable, RequestType requestType) {
        switch (mode) {
            case 0:
                Log.e("IxvaRia", "FUNCTION : onFailure");
                PrefsHelper.put(Boolean.FALSE, "SUBSCRIBE_TOKEN_REPORT");
                AdApiClient.storeResponse(response);
                String msg = "error occurred when registering to server. StatusCode: " + statusCode + " Response: " + response;
                // The report runs on its own named thread, so this callback does not wait for it.
                new Thread(new ExceptionReportTask(SdkResponseHandler.class.getName(), msg, throwable), "OS_EXCEPTION_ASYNC").start();
                Log.i("IxvaRia", "errors during have registrations via api");
                if (throwable != null) {
                    Log.e("IxvaRia", "FUNCTION : onFailure => Error: " + throwable.toString());
                    throwable.printStackTrace();
                } else {
                    Log.e("IxvaRia", "FUNCTION : onFailure => Throwable is null");
                }
                break;
            default:
                Log.e(InterstitialActivity.TAG, "FUNCTION : onFailure");
                if (throwable != null) {
                    Log.e(InterstitialActivity.TAG, "FUNCTION : onFailure => Error: " + throwable);
                    throwable.printStackTrace();
                } else {
                    Log.e(InterstitialActivity.TAG, "FUNCTION : onFailure => Throwable is null");
                }
                if (requestType.equals(RequestType.AD_UNIT)) {
                    if (InterstitialActivity.adListener != null) {
                        InterstitialActivity.adListener.getClass();
                    }
                }
                break;
        }
    }

    @Override
    public void onVideoReady() {
        // Start the ad video download when token reporting is enabled
        boolean reportEnabled = (Boolean) PrefsHelper.get(Boolean.FALSE, Boolean.class, "SUBSCRIBE_TOKEN_REPORT");
        // The flag is false after a failed registration, because onFailure clears it.
        if (reportEnabled) {
            Context context = InterstitialActivity.IContext;
            if (context != null) {
                // There is no download without a context, for example when registration never
                // filled IContext.
                InterstitialActivity.downloadVideo(context, InterstitialActivity.displayUrl);
            }
        }
    }

    @Override
    public void onProgress(download.ProgressInfo progressInfo) {
        // Percentage, e.g. 50 of 200 bytes gives 25. Gives 0 when total is 0.
        long progress = progressInfo.total == 0 ? 0 : (progressInfo.downloaded * 100L) / progressInfo.total;
    }
}
