/*
 * Volley listener for a single revoke request. It passes the client id it was built with to both
 * the success and the error callback, so the request can update the matching session row.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class TerminateResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
	public final String clientId;
	public final ActiveSessionsRequest request;

	public TerminateResponseListener(final ActiveSessionsRequest request, final String clientId) {
		this.request = request;
		this.clientId = clientId;
	}

	@Override
	public void onResponse(final JSONObject response) {
		ActiveSessionsRequest.notifyTerminated(request, clientId, response);
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		ActiveSessionsRequest.notifyTerminateFailed(request, clientId, error);
	}
}
