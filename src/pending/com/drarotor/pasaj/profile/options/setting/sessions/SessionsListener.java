package com.drarotor.pasaj.profile.options.setting.sessions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;

import org.json.JSONObject;

/**
 * The target must be an ActiveSessionsRequest for the response callbacks, or an
 * ActiveSessionsFragment for onRefresh; a mismatch fails the cast.
 */
public final class SessionsListener implements z_2, y_2, SwipeRefreshLayout.OnRefreshListener {
	public final Object target;

	public SessionsListener(final Object target) {
		this.target = target;
	}

	@Override
	public void b(final Object response) {
		ActiveSessionsRequest.notifySessionsLoaded((ActiveSessionsRequest) target, (JSONObject) response);
	}

	@Override
	public void e(final VolleyError error) {
		ActiveSessionsRequest.notifySessionsFailed((ActiveSessionsRequest) target, error);
	}

	@Override
	public void onRefresh() {
		ActiveSessionsFragment.runRefresh((ActiveSessionsFragment) target);
	}
}
