/*
 * Forwards Volley success and error callbacks to a sessions request, and swipe-refresh callbacks
 * to a fragment, through their static entry points.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class SessionsListener implements Response.Listener<JSONObject>, Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Stored as Object and cast in each callback. It must be an ActiveSessionsRequest for the
	 * Volley callbacks or an ActiveSessionsFragment for onRefresh.
	 */
	public final Object target;

	public SessionsListener(final Object target) {
		this.target = target;
	}

	@Override
	public void onResponse(final JSONObject response) {
		ActiveSessionsRequest.notifySessionsLoaded((ActiveSessionsRequest) target, response);
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		ActiveSessionsRequest.notifySessionsFailed((ActiveSessionsRequest) target, error);
	}

	@Override
	public void onRefresh() {
		ActiveSessionsFragment.runRefresh((ActiveSessionsFragment) target);
	}
}
