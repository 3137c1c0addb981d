/*
 * Routes the Volley outcome of one follow-request call back to NotificationsRequest: a JSON reply
 * goes to setFollowRequestStatusSucceeded and a VolleyError to setFollowRequestStatusFailed, each
 * with the request and follow request stored at construction.
 */
package com.drarotor.pasaj.notification.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.notification.FollowRequest;

import org.json.JSONObject;

public final class FollowRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener
{
	public final NotificationsRequest request;
	/**
	 * Passed unchanged to both outcome handlers, so each learns which follow request the reply
	 * belongs to.
	 */
	public final FollowRequest followRequest;

	public FollowRequestCallback(NotificationsRequest request, FollowRequest followRequest)
	{
		this.request = request;
		this.followRequest = followRequest;
	}

	@Override
	public void onResponse(JSONObject o)
	{
		NotificationsRequest.setFollowRequestStatusSucceeded(request, followRequest, (JSONObject) o);
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		NotificationsRequest.setFollowRequestStatusFailed(request, followRequest, error);
	}
}
