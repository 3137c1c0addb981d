/*
 * One class serves three callback roles, told apart by kind and by casting owner when it is
 * called. As a Volley success listener, kind 0 goes to the more-viewers handler and any other kind
 * goes to the first-page handler. As an error listener, kind 1 goes to the more-viewers error
 * handler and any other kind goes to the first-page error handler. As a divider size provider, it
 * delegates to the dialog.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.DividerItemDecoration;

import org.json.JSONObject;

public final class StoryViewsCallback implements Response.Listener, Response.ErrorListener, DividerItemDecoration.DividerSizeProvider {
    public final int kind;
    /**
     * Must be a StoryViewsRequest for the Volley roles and a StoryViewsBSDialog for getSize;
     * anything else fails the cast.
     */
    public final Object owner;

    public StoryViewsCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 0:
                ((StoryViewsRequest) owner).handleMoreViewersResponse((JSONObject) response);
                break;
            default:
                ((StoryViewsRequest) owner).handleViewsResponse((JSONObject) response);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 1:
                ((StoryViewsRequest) owner).handleMoreViewersError(error);
                break;
            default:
                ((StoryViewsRequest) owner).handleViewsError(error);
                break;
        }
    }

    @Override
    public int getSize(int position, boolean isInverted, int defaultSize) {
        return ((StoryViewsBSDialog) owner).computeDividerSize(position, isInverted, defaultSize);
    }
}
