/*
 * Adapts Volley and SwipeRefreshLayout callbacks to methods of TagDetailsRequest or
 * TagDetailsFragment. The handler is picked by the kind given at construction, and the target is
 * cast only when a callback fires.
 */
package com.drarotor.pasaj.details.tag;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class TagDetailsCallbacks implements Response.Listener<JSONObject>, Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {
    public final Object target;
    public final int kind;

    public TagDetailsCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        // Only kind 0 reaches the more-posts handler; kind 2, like every other value, goes to
        // handleMainResponse.
        switch (this.kind) {
            case 0:
                ((TagDetailsRequest) this.target).handleMorePostsResponse(response);
                return;
            default:
                ((TagDetailsRequest) this.target).handleMainResponse(response);
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // The error side tests 1 instead of 0 because the next-page pair is built as (0, 1), so
        // its error listener carries 1. The main pair's 3 falls to handleMainError.
        switch (this.kind) {
            case 1:
                ((TagDetailsRequest) this.target).handleMorePostsError(volleyError);
                return;
            default:
                ((TagDetailsRequest) this.target).handleMainError(volleyError);
                return;
        }
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        ((TagDetailsFragment) this.target).onRefreshRetry();
    }
}
