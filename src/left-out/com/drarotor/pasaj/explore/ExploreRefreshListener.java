/*
 * Bridges two unrelated callbacks through a pair of untyped fields whose meaning depends on which
 * callback the instance was built for.
 */
package com.drarotor.pasaj.explore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.drarotor.pasaj.databinding.FragmentExploreBinding;

import org.json.JSONObject;

// Serves both as a refresh listener (fragment, binding) and a response listener (request, story set id).
public final class ExploreRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<JSONObject> {
	/**
	 * Holds either an ExploreRequest or an ExploreFragment, and payload must be the matching
	 * String or binding; if the callback invoked doesn't fit them, the cast fails.
	 */
	public final Object target;
	public final Object payload;

	public ExploreRefreshListener(Object target, Object payload) {
		this.target = target;
		this.payload = payload;
	}

	@Override
	public final void onResponse(JSONObject response) {
		((ExploreRequest)target).onStorySetResponse((String)payload, (JSONObject)response);
	}

	@Override
	public final void onRefresh() {
		// Pull-to-refresh reloads posts and passes the fragment its view binding.
		ExploreFragment.refreshPostsAction((ExploreFragment)target, (FragmentExploreBinding)payload);
	}
}
