/*
 * Serves as a Volley success or error listener for the users request and forwards to its bridge
 * methods. The type chosen at construction decides whether the first-page or the load-more handler
 * runs.
 */
package com.drarotor.pasaj.content.view.post.like.users;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

// Response and error callbacks of the users request, selected by type
public final class BatchPostLikeBountyUsersRequestListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int type;
    public final BatchPostLikeBountyUsersRequest request;

    public BatchPostLikeBountyUsersRequestListener(BatchPostLikeBountyUsersRequest batchPostLikeBountyUsersRequest, int i) {
        this.type = i;
        this.request = batchPostLikeBountyUsersRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Type 1 reaches the first-page error handler and everything else the load-more one, so an
        // instance built with 0 sends errors to the load-more handler.
        switch (this.type) {
            case 1:
                this.request.onUsersErrorBridge(volleyError);
                return;
            default:
                this.request.onMoreUsersErrorBridge(volleyError);
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject obj) {
        // Only type 0 is the first page; any other type, 1 included, sends the body to the
        // load-more handler.
        switch (this.type) {
            case 0:
                this.request.onUsersBridge((JSONObject) obj);
                return;
            default:
                this.request.onMoreUsersBridge((JSONObject) obj);
                return;
        }
    }
}
