/*
 * Adapts Volley's response and error listeners and SwipeRefreshLayout's refresh listener into one
 * class whose int kind picks the target method. Response and error callbacks cast target to
 * TagSearchRequest, while onRefresh casts it to TagSearchFragment and calls handleRefresh, so an
 * instance only works for the callbacks that match its target's type.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

// kind 0 and 1 serve load-more requests, the other kinds serve search requests
public final class TagSearchCallback implements Response.Listener<JSONObject>, Response.ErrorListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;

    public final Object target;

    public TagSearchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
            case 0: {
                ((TagSearchRequest) target).handleLoadMoreSuccess((JSONObject) response);
                break;
            }
            default: {
                ((TagSearchRequest) target).handleSearchSuccess((JSONObject) response);
                break;
            }
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Only kind 1 reaches the load-more error handler; kind 0 is passed only as a response
        // listener, so it never lands here.
        switch (kind) {
            case 1: {
                ((TagSearchRequest) target).handleLoadMoreError(error);
                break;
            }
            default: {
                ((TagSearchRequest) target).handleSearchError(error);
                break;
            }
        }
    }

    @Override
    public final void onRefresh() {
        ((TagSearchFragment) target).handleRefresh();
    }
}
