/*
 * Registers the device's Firebase messaging token with the account server. send builds a fresh
 * instance that fetches the token. On success, sendTokenToServer posts the token with the client
 * id and an extra header, and a 200 reply clears the stored flag marking a token as pending. The
 * same instance serves as the request's unauthorized listener: a retried authorization or a
 * network failure fetches the token again and resends it, while plain authorization failures and
 * error messages are ignored.
 */
package com.drarotor.pasaj.component.service;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.google.firebase.messaging.FirebaseMessaging;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FirebaseID implements UnAuthorizeListener {
    public static void sendTokenToServer(FirebaseID listener, String token) {
        Log.i("FcmDebugProceess", "Retrieved generated token for app");
        Logger.log(Logger.Level.D, FirebaseID.class, "Retrieved generated token for app.");
        // The anonymous HashMap subclass fills the body with instanceId and clientId before it is
        // wrapped as JSON.
        JsonObjReq instanceIdSetRequest = new JsonObjReq(listener, Request.Method.POST, Endpoints.ACCOUNT.SET_FCM_INSTANCE_ID, new JSONObject(new HashMap<String, String>() {{
            put("instanceId", token);
            put("clientId", Config.getClientId());
        }}), response -> onTokenSent(response), error -> onTokenSendFailed(error)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();
                headers.put("x-client-mdi", Config.getClientMDI());
                return headers;
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(@NonNull NetworkResponse response) {
                // Only an exact 200 clears the pending flag. It uses commit, so the write finishes
                // synchronously before the parsed response goes on. Other status codes leave the
                // flag as it was.
                if (response.statusCode == 200) {
                    SharedPreference.Default.getInstance().setHasFcmInstanceId(false).commit();
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Sets a 30-second timeout with zero retries, so Volley itself never resends. Resending
        // happens only through the listener callbacks below.
        instanceIdSetRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(listener, instanceIdSetRequest);
    }

    public static void onTokenSent(JSONObject response) {
        Logger.log(Logger.Level.D, FirebaseID.class, "Token sent" + " successfully.");
    }

    public static void onTokenRetrieveFailed(Exception e) {
        Logger.log(Logger.Level.D, FirebaseID.class, "Failed to retrieve token: " + e);
    }

    public static void onTokenSendFailed(VolleyError error) {
        Logger.log(Logger.Level.W, FirebaseID.class, "Token sending failed!");
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Fetching the token again, rather than reusing the one just sent, means the current token
        // is the one that gets posted.
        registerFcmInstanceIdToServer();
    }

    @Override
    public void networkFailed() {
        registerFcmInstanceIdToServer();
    }

    @Override
    public void authorizeFailed() {
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
    }

    private void registerFcmInstanceIdToServer() {
        FirebaseMessaging.getInstance().getToken()
                .addOnFailureListener(e -> onTokenRetrieveFailed(e))
                .addOnSuccessListener(instanceIdToken -> sendTokenToServer(FirebaseID.this, instanceIdToken));
    }

    public static void send() {
        Log.i("FcmDebugProceess", "send: Called");
        new FirebaseID().registerFcmInstanceIdToServer();
    }
}
