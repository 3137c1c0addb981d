/*
 * Volley success and error listener for a request about one UsersListItem. It passes that item
 * back to UsersListRequest with the JSON reply or the VolleyError. Mode 0 routes both outcomes to
 * the remove-follower handlers, and mode 1 routes them to the send-follow-request handlers.
 */
package com.drarotor.pasaj.user.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.user.list.UsersListItem;

import org.json.JSONObject;

public final class UsersListRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int mode;
    public final UsersListRequest request;
    public final UsersListItem item;

    public UsersListRequestCallback(UsersListRequest request, UsersListItem item, int mode) {
        this.mode = mode;
        this.request = request;
        this.item = item;
    }

    @Override
    public void onResponse(JSONObject json) {
        switch (mode) {
            case 0: request.removeFollowerSuccess(item, json); break;
            default: request.sendFollowRequestSuccess(item, json); break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 1: request.sendFollowRequestError(item, error); break;
            default: request.removeFollowerError(item, error); break;
        }
    }
}
