/*
 * Serves as a Volley success or error listener for BatchPostLikeBountyRequest and calls its static
 * bridge methods, which reach the private handlers. The request class builds one instance per
 * role: types 0 and 1 for the sponsor POST, and types 2 and 3 for the info GET.
 */
package com.drarotor.pasaj.content.view.post.like;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

// Response and error callbacks of the request, selected by type
public final class BatchPostLikeBountyRequestListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int type;
    public final BatchPostLikeBountyRequest request;

    public BatchPostLikeBountyRequestListener(BatchPostLikeBountyRequest batchPostLikeBountyRequest, int type) {
        this.type = type;
        this.request = batchPostLikeBountyRequest;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Only type 1 is the sponsor error; type 3, used for the info request, falls to the
        // default get-info error handler.
        switch (this.type) {
            case 1:
                BatchPostLikeBountyRequest.handleSponsorError(this.request, volleyError);
                return;
            default:
                BatchPostLikeBountyRequest.handleGetInfoError(this.request, volleyError);
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Only type 0 is the sponsor success; type 2 reaches the default get-info handler.
        switch (this.type) {
            case 0:
                BatchPostLikeBountyRequest.handleSponsorResponse(this.request, response);
                return;
            default:
                BatchPostLikeBountyRequest.handleGetInfoResponse(this.request, response);
                return;
        }
    }
}
