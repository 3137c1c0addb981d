package com.drarotor.pasaj.profile.options.setting.sessions;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;

import org.json.JSONObject;

/**
 * Keeps the client id so the result of each termination reaches the right row.
 */
public final class TerminateResponseListener implements z_2, y_2 {
	public final String clientId;
	public final ActiveSessionsRequest request;

	public TerminateResponseListener(final ActiveSessionsRequest request, final String clientId) {
		this.request = request;
		this.clientId = clientId;
	}

	@Override
	public void b(final Object response) {
		ActiveSessionsRequest.notifyTerminated(request, clientId, (JSONObject) response);
	}

	@Override
	public void e(final VolleyError error) {
		ActiveSessionsRequest.notifyTerminateFailed(request, clientId, error);
	}
}
