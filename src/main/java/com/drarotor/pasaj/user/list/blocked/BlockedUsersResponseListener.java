/*
 * Adapts Volley callbacks for the page requests to BlockedUsersRequest's private handlers, with
 * kind fixing where each callback goes.
 */
package com.drarotor.pasaj.user.list.blocked;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class BlockedUsersResponseListener implements Response.Listener, Response.ErrorListener {
	public final int kind;
	public final BlockedUsersRequest request;

	public BlockedUsersResponseListener(BlockedUsersRequest request, int kind) {
		this.kind = kind;
		this.request = request;
	}

	@Override
	public void onResponse(Object response) {
        switch (kind) {
            // Only kind 0 reaches the load-more handler; BlockedUsersRequest registers kind 0 for
            // load-more success and kind 2 for search success.
            case 0: BlockedUsersRequest.forwardLoadMoreResponse(request, (JSONObject) response); return;
            default: BlockedUsersRequest.forwardGetBlockedUsersResponse(request, (JSONObject) response);
        }
	}

	@Override
	public void onErrorResponse(VolleyError error) {
        switch (kind) {
            // Only kind 1 reaches the load-more error handler; kind 3 and any other value fall
            // through to the search error handler.
            case 1: BlockedUsersRequest.forwardLoadMoreError(request, error); return;
            default: BlockedUsersRequest.forwardGetBlockedUsersError(request, error);
        }
	}
}
