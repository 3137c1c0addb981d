/*
 * Reacts to a Firebase instance ID refresh and reports the device's instance ID value to the
 * backend. onTokenRefresh sets the shared "has_instance_id" preference to true and calls
 * sendFcmIdToServer only when "is_logged_in" is true. The upload's response parser clears that
 * flag again on HTTP 200, so a flag left true marks a value the server has not confirmed.
 * sendFcmIdToServer is public and static, so it can be called without a service instance.
 */
package com.drarotor.pasaj;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drarotor.pasaj.api.ApiEndpoints;
import com.drarotor.pasaj.network.JsonApiRequest;
import com.drarotor.pasaj.network.RequestManager;
import com.drarotor.pasaj.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FirebaseIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Log.e("onTokenRefresh", "onToken");
        String refreshedToken = FirebaseInstanceId.getInstance().d();
        Log.e("instanceId", refreshedToken);
        SharedPreferences.Editor editor = AppUtils.getPreferences(MainApplication.getAppContext()).edit();
        // The flag is set before the login check, so a refresh while logged out still leaves it
        // true.
        editor.putBoolean("has_instance_id", true);
        editor.apply();

        FirebaseMessaging.getInstance().a("all");

        if (AppUtils.getPreferences(MainApplication.getAppContext()).getBoolean("is_logged_in", false)) {
            sendFcmIdToServer();
        }
    }

    public static void sendFcmIdToServer() {
        Map<String, String> params = new HashMap();
        // The request body is a JSON object with two string fields: the value read here and the
        // device's ANDROID_ID as clientId.
        params.put("instanceId", FirebaseInstanceId.getInstance().d());
        params.put("clientId", Settings.Secure.getString(MainApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        JSONObject postData = new JSONObject(params);

        JsonApiRequest jsonApiRequest = new JsonApiRequest(null, Request.Method.POST,
                ApiEndpoints.getInstance().SET_FCM_ID, postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            // This runs on Volley's network thread before the empty listeners. Only status 200
            // clears has_instance_id, so any other status code or a failed request leaves it true.
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if (response.statusCode == 200) {
                    SharedPreferences.Editor editor = AppUtils.getPreferences(MainApplication.getAppContext()).edit();
                    editor.putBoolean("has_instance_id", false);
                    editor.apply();
                }
                return super.parseNetworkResponse(response);
            }
        };
        // A 30-second timeout, zero retries and a backoff multiplier of 1.0 give exactly one
        // attempt per call.
        jsonApiRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                1.0F));

        RequestManager.getInstance().getRequestQueue().add(jsonApiRequest);
    }
}
