/*
 * Bridges one follow-user call to NotificationsRequest: a JSON reply reaches followUserSucceeded
 * and a VolleyError reaches followUserFailed, both with the request, notification and index
 * captured at construction.
 */
package com.drarotor.pasaj.notification.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.notification.Notification;

import org.json.JSONObject;

public final class NotificationRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener
{
	public final NotificationsRequest request;
	public final Notification notification;
	/**
	 * Captured once at construction; the success and failure handlers both receive this same
	 * value.
	 */
	public final int index;

	public NotificationRequestCallback(NotificationsRequest request, Notification notification, int index)
	{
		this.request = request;
		this.notification = notification;
		this.index = index;
	}

	@Override
	public void onResponse(JSONObject o)
	{
		NotificationsRequest.followUserSucceeded(request, notification, index, (JSONObject) o);
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		NotificationsRequest.followUserFailed(request, notification, index, error);
	}
}
