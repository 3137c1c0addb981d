/*
 * Routes the outcomes of several Volley requests made by a FollowingsTimelineRequest to separate
 * handlers, chosen by index. It also serves as an item-offset listener for follow-suggestion
 * lists, and in that role owner is the SingleTouchRecyclerView instead of the request.
 */
package com.drarotor.pasaj.followings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import org.json.JSONObject;

public final class FollowingsTimelineRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener, ItemOffsetDecoration.OffsetListener {
    /**
     * Read separately by onResponse and onErrorResponse, which test different case numbers.
     */
    public final int index;
    public final Object owner;

    public FollowingsTimelineRequestCallback(final Object owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        // 0 goes to onStoriesResponse and 2 to onSuggestionsResponse. Every other value, including
        // 1, 3 and 5, goes to onNextPageResponse.
        switch (index) {
            case 0:
                ((FollowingsTimelineRequest)owner).onStoriesResponse(response);
                break;
            case 2:
                ((FollowingsTimelineRequest)owner).onSuggestionsResponse(response);
                break;
            default:
                ((FollowingsTimelineRequest)owner).onNextPageResponse(response);
                break;
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 1 goes to onStoriesError, 3 to onSuggestionsError and 5 to onNextSuggestionsError. All
        // other values, including 0 and 2, go to onNextPageError.
        switch (index) {
            case 1:
                ((FollowingsTimelineRequest)owner).onStoriesError(error);
                break;
            case 3:
                ((FollowingsTimelineRequest)owner).onSuggestionsError(error);
                break;
            case 5:
                ((FollowingsTimelineRequest)owner).onNextSuggestionsError(error);
                break;
            default:
                ((FollowingsTimelineRequest)owner).onNextPageError(error);
                break;
        }

    }

    /**
     * Ignores index. Owner must be the SingleTouchRecyclerView, which is handed with position,
     * edge and item count to the suggestions holder's static offset helper.
     */
    @Override
    public final int getOffset(int position, Edge edge, int itemCount) {
        return FollowingsTimelineAdapter.FollowSuggestionsViewHolder.getSuggestionOffset((SingleTouchRecyclerView)owner, position, edge, itemCount);
    }
}
