/*
 * Reads how the app was installed and then tells the server about the installation, starting as
 * soon as the handler is constructed. Building the handler opens a connection to the install
 * referrer service, and onInstallReferrerSetupFinished drives every later step. On success the
 * referrer string is parsed as a URL query, its utm values are sent to Firebase and
 * PatoghAnalytics, and a numeric utm_source is saved in preferences. Disconnect or developer
 * errors reconnect after 1.5 s while retries remain; any other outcome, or an empty budget, ends
 * the connection and POSTs an installation notice. A success or 404 reply marks the installation
 * as notified.
 */
package com.drarotor.pasaj;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.singleton.ThreadScheduledExecutor;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.VolleySingleton;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AppFirstLaunchHandler implements InstallReferrerStateListener
{
    private static final String TAG = "AppFirstLaunch";

    /**
     * Built once in the constructor and reused by every reconnect attempt; it is ended only when
     * the flow moves on to the notification request.
     */
    private InstallReferrerClient mReferrerClient;

    /**
     * One budget counts down both referrer reconnects and failed notification resends, so 30
     * retries at 1.5 s each give at most about 45 s of scheduled waiting across both paths
     * together.
     */
    private int mUnsuccessfulConnectionRemainingRetries = 30;

    public AppFirstLaunchHandler(Context context)
    {
        Logger.log(TAG, "Detected!");
        mReferrerClient = InstallReferrerClient.newBuilder(context).build();

        startInstallReferrerApi();
    }

    /**
     * NumberFormatException escapes only from the final parseInt, so by the time a non-numeric
     * utm_source throws, both analytics reports have already been sent.
     */
    private void extractInstallReferrer() throws RemoteException, NumberFormatException
    {
        ReferrerDetails response = mReferrerClient.getInstallReferrer();

        String referrerData = response.getInstallReferrer();
        Logger.log(TAG, "Install referrer: " + referrerData);

        // A null or empty referrer is still reported, with all three parsed values null.
        if (referrerData != null && !referrerData.isEmpty())
        {
            // encodedQuery treats the raw referrer as an already-encoded query, so
            // "utm_source=12&utm_medium=cpc" gives utm_source "12" and utm_medium "cpc" after
            // decoding; absent keys come back null.
            Uri referrerUri = new Uri.Builder().encodedQuery(referrerData).build();
            String affiliatedScore = referrerUri.getQueryParameter("utm_source");
            String medium = referrerUri.getQueryParameter("utm_medium");
            String campaign = referrerUri.getQueryParameter("utm_campaign");

            Bundle campaignBundle = new Bundle();
            campaignBundle.putString("score", affiliatedScore);
            campaignBundle.putString("medium", medium);
            campaignBundle.putString("campaign", campaign);

            FirebaseAnalyticsSingleton.getInstance().logEvent("campaign_details", campaignBundle);

            Logger.log(TAG, "Parsed referrer values: (" + affiliatedScore + ", " + medium + ", " + campaign + ")");

            PatoghAnalytics.reportInstallReferrer(referrerData, affiliatedScore, medium, campaign);

            // Only an integer source is stored: "12" saves 12, while "abc" throws and leaves the
            // preference unchanged.
            if (affiliatedScore != null)
                SharedPreference.Default.getInstance().setInstallReferrer(Integer.parseInt(affiliatedScore)).apply();
        }
        else
            PatoghAnalytics.reportInstallReferrer(referrerData, null, null, null);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode)
    {
        // Stays true unless a reconnect was scheduled, so each callback ends in exactly one of two
        // ways: a retry, or closing the connection and notifying.
        boolean reportInstallation = true;
        // Response codes not listed here skip the switch with reportInstallation still true, so
        // they go straight to notification.
        switch (responseCode)
        {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try { extractInstallReferrer(); }
                catch (RemoteException e) { e.printStackTrace(); }
                catch (NumberFormatException ignored) { /* a non-numeric source is not stored */ }
                break;
            // Unavailable and unsupported are final: no retry is scheduled.
            // startInstallReferrerApi also routes startConnection exceptions here.
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Logger.log(TAG, "InstallReferrerAPI: Connection could not be established");
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Logger.log(TAG, "InstallReferrerAPI is not available on the current Play Store app");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
            case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                // Once the budget is 0 the retry is skipped and reportInstallation stays true, so
                // after 30 failed reconnects the installation is still reported.
                if (mUnsuccessfulConnectionRemainingRetries > 0)
                {
                    --mUnsuccessfulConnectionRemainingRetries;
                    // The reconnect re-enters this method through the listener callback after the
                    // 1.5 s delay.
                    ThreadScheduledExecutor.INSTANCE.schedule(this::startInstallReferrerApi, 1500, TimeUnit.MILLISECONDS);

                    reportInstallation = false;
                }
                Logger.log(TAG, "InstallReferrerAPI: Error");
                break;
        }

        if (reportInstallation)
        {
            // The referrer is no longer needed, so the connection is closed before the
            // notification request.
            mReferrerClient.endConnection();
            notifyInstallation();
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected()
    {

    }

    /**
     * Sends {"clientId": ...} to the notify-installation endpoint; success saves the notified flag
     * with commit, which writes synchronously.
     */
    @SuppressLint("MissingPermission")
    private void notifyInstallation()
    {
        Map<String, String> params = new HashMap<>();
        params.put("clientId", Config.getClientId());

        Request<JSONObject> appFirstLaunchRequest = new JsonObjectRequest(Request.Method.POST, Endpoints.ACCOUNT.NOTIFY_INSTALLATION, new JSONObject(params), response -> SharedPreference.Default.getInstance().setHasNotifiedInstallation(true).commit(), error ->
        {
        })
        {
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> headers = new HashMap<>();
                SharedPreference.Default.getInstance();
                // Headers are built each time Volley asks for them, so locale and client values
                // are read fresh for every attempt.
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId()));
                headers.put("x-client-mdi", Config.getClientMDI());
                return headers;
            }

            // Volley calls this on a failed request before delivering the error; it only schedules
            // follow-up work and returns the result of super unchanged.
            @Override
            public VolleyError parseNetworkError(VolleyError error)
            {
                if (error != null)
                {
                    NetworkResponse networkResponse = error.networkResponse;
                    // Failures without an HTTP response, such as a timeout or no connection, have
                    // networkResponse null and are neither resent nor marked as notified.
                    if (networkResponse != null)
                    {
                        // Any status other than 404 resends after a delay, drawing on the shared
                        // retry budget; a 404 is treated as final and marked as notified so it is
                        // not sent again.
                        if (networkResponse.statusCode != 404)
                        {
                            if (mUnsuccessfulConnectionRemainingRetries > 0)
                            {
                                --mUnsuccessfulConnectionRemainingRetries;
                                // Each resend goes through notifyInstallation again, so it is a
                                // fresh request with fresh headers.
                                ThreadScheduledExecutor.INSTANCE.schedule(AppFirstLaunchHandler.this::notifyInstallation, 1500, TimeUnit.MILLISECONDS);
                            }
                        }
                        else
                            SharedPreference.Default.getInstance().setHasNotifiedInstallation(true).commit();
                    }
                }
                return super.parseNetworkError(error);
            }
        };
        // Timeout of 30 s and zero Volley retries, so the only resends are the ones
        // parseNetworkError schedules.
        appFirstLaunchRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000/*<- timeout*/, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(appFirstLaunchRequest);
    }

    private void startInstallReferrerApi()
    {
        // Any exception from startConnection is handled as SERVICE_UNAVAILABLE, which skips
        // retries and goes straight to notifying.
        try { mReferrerClient.startConnection(this); }
        catch (Exception e) { e.printStackTrace(); onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE); }
    }
}
