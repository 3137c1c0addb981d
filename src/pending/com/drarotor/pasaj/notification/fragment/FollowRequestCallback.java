package com.drarotor.pasaj.notification.fragment;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;
import com.drarotor.pasaj.model.notification.FollowRequest;

import org.json.JSONObject;

/**
 * Keeps the follow request so both success and failure report which request the status change was
 * for.
 */
public final class FollowRequestCallback implements z_2, y_2
{
	public final NotificationsRequest request;
	public final FollowRequest followRequest;

	public FollowRequestCallback(NotificationsRequest request, FollowRequest followRequest)
	{
		this.request = request;
		this.followRequest = followRequest;
	}

	@Override
	public void b(Object o)
	{
		NotificationsRequest.setFollowRequestStatusSucceeded(request, followRequest, (JSONObject) o);
	}

	@Override
	public void e(VolleyError error)
	{
		NotificationsRequest.setFollowRequestStatusFailed(request, followRequest, error);
	}
}
