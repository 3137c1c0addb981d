/*
 * Serves as both a swipe-refresh listener and a Volley error listener. On refresh it retries the
 * load through the fragment with its binding; on error it reports a failed load-more request,
 * passing its string argument along.
 */
package com.drarotor.pasaj.profile.friend.suggestion;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.databinding.FragmentFollowSuggestionsBinding;

public final class FollowSuggestionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Response.ErrorListener {
    /**
     * Must be a FollowSuggestionsFragment when registered for refresh and a
     * FollowSuggestionsRequest when registered for errors; the wrong pairing throws
     * ClassCastException only when the callback fires.
     */
    public final Object owner;
    public final Object argument;

    public FollowSuggestionsRefreshListener(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onRefresh() {
        ((FollowSuggestionsFragment) this.owner).runRetryOnRefresh((FragmentFollowSuggestionsBinding) this.argument);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ((FollowSuggestionsRequest) this.owner).onMoreFollowSuggestionsError((String) this.argument, error);
    }
}
