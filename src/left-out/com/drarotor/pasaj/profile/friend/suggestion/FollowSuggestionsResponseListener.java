/*
 * Routes Volley and item-offset callbacks back to an owner object. Offset queries go to a
 * FollowSuggestionsFragment, while responses and errors go to a FollowSuggestionsRequest, and kind
 * picks between the first-page and load-more response handlers.
 */
package com.drarotor.pasaj.profile.friend.suggestion;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

import org.json.JSONObject;

public final class FollowSuggestionsResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener, ItemOffsetDecoration.OffsetListener {
    /**
     * Only 0 routes a response to the load-more handler; every other value routes it to the
     * initial-suggestions handler, and errors ignore kind.
     */
    public final int kind;
    public final Object owner;

    public FollowSuggestionsResponseListener(Object o, int kind) {
        this.kind = kind;
        this.owner = o;
    }

    @Override
    public final int getOffset(final int position, final ItemOffsetDecoration.OffsetListener.Edge edge, final int offset) {
        // Returns the fragment's offset for this position and edge, so the owner must be the
        // fragment when this is used as a decoration listener.
        return ((FollowSuggestionsFragment) this.owner).runItemOffset(position, edge, offset);
    }

    @Override
    public final void onResponse(final JSONObject jsonObject) {
        switch (kind) {
            default: {
                ((FollowSuggestionsRequest) this.owner).onFollowSuggestionsResponse(jsonObject);
                return;
            }
            case 0: {
                ((FollowSuggestionsRequest) this.owner).onMoreFollowSuggestionsResponse(jsonObject);
            }
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        ((FollowSuggestionsRequest) this.owner).onFollowSuggestionsError(error);
    }
}
