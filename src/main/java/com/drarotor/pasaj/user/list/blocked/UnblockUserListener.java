/*
 * Receives both the success and the error of one unblock request and passes them to
 * BlockedUsersRequest together with the user it was made for. Carrying the user lets the presenter
 * learn which row succeeded or failed.
 */
package com.drarotor.pasaj.user.list.blocked;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;

import org.json.JSONObject;

public final class UnblockUserListener implements Response.Listener, Response.ErrorListener {
	public final BlockedUsersRequest request;
	public final BlockedUser user;

	public UnblockUserListener(BlockedUsersRequest request, BlockedUser user) {
		this.request = request;
		this.user = user;
	}

	@Override
	public final void onResponse(Object response) {
		BlockedUsersRequest.forwardUnblockResponse(request, user, (JSONObject) response);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		BlockedUsersRequest.forwardUnblockError(request, user, error);
	}
}
