/*
 * Dispatches the outcome of several NotificationsRequest calls. The number given at construction
 * selects which static handler receives the JSON reply or the VolleyError.
 */
package com.drarotor.pasaj.notification.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class NotificationsResponseCallback implements Response.Listener<JSONObject>, Response.ErrorListener
{
	public final int kind;
	public final NotificationsRequest request;

	public NotificationsResponseCallback(NotificationsRequest request, int kind)
	{
		this.kind = kind;
		this.request = request;
	}

	@Override
	public void onResponse(JSONObject o)
	{
		// Success handlers use kinds 0, 1 and 4, and failure handlers use 2, 3 and 5. Any other
		// value reaches the reply handler on either path, so an instance built with kind 2 sends a
		// success to postReplySucceeded.
		switch (kind)
		{
			case 0:
				NotificationsRequest.getNotificationsInfoSucceeded(request, (JSONObject) o);
				break;
			case 1:
				NotificationsRequest.getMoreNotificationsSucceeded(request, (JSONObject) o);
				break;
			case 4:
				NotificationsRequest.getMoreFollowRequestsSucceeded(request, (JSONObject) o);
				break;
			default:
				NotificationsRequest.postReplySucceeded(request, (JSONObject) o);
				break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		switch (kind)
		{
			case 2:
				NotificationsRequest.getNotificationsInfoFailed(request, error);
				break;
			case 3:
				NotificationsRequest.getMoreFollowRequestsFailed(request, error);
				break;
			case 5:
				NotificationsRequest.getMoreNotificationsFailed(request, error);
				break;
			default:
				NotificationsRequest.postReplyFailed(request, error);
				break;
		}
	}
}
