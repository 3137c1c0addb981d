/*
 * Bundles an item-offset listener and a Volley response and error listener in one object. Owner
 * and extra are untyped slots whose real classes depend on which of these roles the instance is
 * used for. Each method casts them to the types it expects.
 */
package com.drarotor.pasaj.followings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.databinding.FragmentFollowingsTimelineBinding;
import com.drarotor.pasaj.model.timeline.FollowingsTimeline;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

import org.json.JSONObject;

/**
 * Shared callback whose owner is a request, a stories view holder or the fragment, depending on use.
 */
public final class FollowingsTimelineCallback implements ItemOffsetDecoration.OffsetListener, Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Read only by getOffset; the two network methods do not look at it.
     */
    public final int index;
    public final Object owner;
    /**
     * Forwarded alongside owner. In getOffset it is the SingleTouchRecyclerView for index 0 and
     * the FragmentFollowingsTimelineBinding otherwise.
     */
    public final Object extra;

    public FollowingsTimelineCallback(final int index, final Object owner, final Object extra) {
        this.index = index;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final int getOffset(final int position, final Edge edge, final int itemCount) {
        // Index 0 returns the stories holder's offset, computed against its recycler view. Any
        // other index returns the fragment's timeline offset, computed against its binding.
        // Position, edge and item count pass through unchanged, so the result is whatever those
        // helpers compute.
        switch (index) {
            case 0:
                return FollowingsTimelineAdapter.StoriesViewHolder.getStoryOffset((FollowingsTimelineAdapter.StoriesViewHolder)owner, (SingleTouchRecyclerView)extra, position, edge, itemCount);
            default:
                return FollowingsTimelineFragment.getTimelineOffset((FollowingsTimelineFragment)owner, (FragmentFollowingsTimelineBinding)extra, position, edge, itemCount);
        }
    }

    /**
     * Hands the JSON, with extra cast to FollowingsTimeline, to onTimelineResponse on the owner
     * cast to FollowingsTimelineRequest.
     */
    @Override
    public void onResponse(JSONObject response) {
        ((FollowingsTimelineRequest)owner).onTimelineResponse((FollowingsTimeline) extra, response);
    }

    /**
     * Passes extra, cast to String, together with the VolleyError to onTimelineError on the owning
     * request.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        ((FollowingsTimelineRequest)owner).onTimelineError((String) extra, error);
    }
}
