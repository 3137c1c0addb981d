/*
 * Bridges a Volley request's callbacks to static handlers on JackpotRequest, passing the stored
 * request along: failures go to handleSpinError and successes to handleSpinResponse.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import org.json.JSONObject;

public final class JackpotRequestListener implements Response.Listener, Response.ErrorListener {
    public final JackpotRequest request;

    public JackpotRequestListener(JackpotRequest jackpotRequest) {
        this.request = jackpotRequest;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        JackpotRequest.handleSpinError(this.request, volleyError);
    }

    @Override
    public void onResponse(Object obj) {
        // The raw listener type leaves the response untyped, so anything other than a JSONObject
        // fails this cast.
        JackpotRequest.handleSpinResponse(this.request, (JSONObject) obj);
    }
}
