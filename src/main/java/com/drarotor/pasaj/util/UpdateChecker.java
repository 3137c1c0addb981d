/*
 * Asks the server for the latest available app version with a GET request carrying the referred
 * flavor id and the device SDK level. It then passes the parsed result to an optional callback.
 * Request failures reach an empty handler, and three of the four unauthorized-listener events do
 * nothing. Only an authorization failure is logged.
 */
package com.drarotor.pasaj.util;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.AvailableUpdate;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.util.Map;

import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Logs the raw JSON, then maps it onto AvailableUpdate with a default Gson instance. With a
     * null callback the response is still logged but not parsed.
     */
    private static void onCheckSucceeded(OnCheckResults onCheckResults, JSONObject response) {
        Logger.log("updateCheckerResponse", response.toString());
        if(onCheckResults != null)
            onCheckResults.onSuccessful(new GsonBuilder().create().fromJson(response.toString(), AvailableUpdate.class));
    }

    private static void onCheckFailed(VolleyError error) {

    }

    public static void check(OnCheckResults onCheckResults) {
        UnAuthorizeListener unAuthorizeListener = new UnAuthorizeListener() {
            @Override
            public void onErrorMessage(@NonNull Object message) {
            }

            @Override
            public void networkFailed() {
            }

            @Override
            public void authorizeFailed() {
                Logger.log(UpdateChecker.class, "authorizeFailed");
            }

            @Override
            public void authorizedFailedRetryReq() {
            }
        };
        // The flavor goes in as a query parameter; a flavor id of 3, for example, appends flavor=3
        // to the endpoint.
        Uri uri = Uri.parse(Endpoints.ACCOUNT.LATEST_VERSION).buildUpon()
                .appendQueryParameter("flavor", String.valueOf(Config.getReferredFlavorId())).build();
        JsonObjReq jsonObjectRequest = new JsonObjReq(unAuthorizeListener, 0 /* GET */, uri.toString(), null, response -> onCheckSucceeded(onCheckResults, response), UpdateChecker::onCheckFailed) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = super.getHeaders();
                header.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                return header;
            }
        };

        // Each attempt waits up to 10 seconds, and up to 3 retries follow the first try. Volley's
        // default backoff multiplier lengthens the timeout after each retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The same unauthorize listener is given to both the request and RequestHelper, so both
        // report through the handlers defined above.
        RequestHelper.add(unAuthorizeListener, jsonObjectRequest);

    }

    public interface OnCheckResults {
        void onSuccessful(AvailableUpdate availableUpdate);
    }
}
