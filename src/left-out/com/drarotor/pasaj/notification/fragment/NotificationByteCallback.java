/*
 * Carries the context of one comment vote call and hands its Volley outcome to
 * NotificationsRequest: a JSON reply goes to voteCommentSucceeded and a VolleyError to
 * voteCommentFailed, each with the same request, type, notification and index.
 */
package com.drarotor.pasaj.notification.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.notification.Notification;

import org.json.JSONObject;

public final class NotificationByteCallback implements Response.Listener<JSONObject>, Response.ErrorListener
{
	public final NotificationsRequest request;
	public final byte type;
	public final Notification notification;
	/**
	 * Fixed when the callback is built, so both handlers receive the position recorded at the time
	 * the call was made, whichever outcome arrives.
	 */
	public final int index;

	public NotificationByteCallback(NotificationsRequest request, byte type, Notification notification, int index)
	{
		this.request = request;
		this.type = type;
		this.notification = notification;
		this.index = index;
	}

	@Override
	public void onResponse(JSONObject o)
	{
		NotificationsRequest.voteCommentSucceeded(request, type, notification, index, (JSONObject) o);
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		NotificationsRequest.voteCommentFailed(request, type, notification, index, error);
	}
}
