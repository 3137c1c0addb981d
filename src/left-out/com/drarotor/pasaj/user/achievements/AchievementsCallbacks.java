/*
 * Sends Volley success, Volley error and item-offset callbacks to one stored target, casting it to
 * the type each callback needs. Responses and errors go to an AchievementsRequest, and offset
 * queries go to an AchievementsFragment. The target must be of the matching type for whichever
 * callback fires, otherwise the cast throws ClassCastException.
 */
package com.drarotor.pasaj.user.achievements;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

import org.json.JSONObject;

public final class AchievementsCallbacks implements Response.Listener, Response.ErrorListener, ItemOffsetDecoration.OffsetListener {
    public final Object target;

    public AchievementsCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        ((AchievementsRequest) this.target).handleResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((AchievementsRequest) this.target).handleError(volleyError);
    }

    @Override
    public int getOffset(int totalItemCount, ItemOffsetDecoration.OffsetListener.Edge edge, int offset) {
        return ((AchievementsFragment) this.target).getEdgeOffset(totalItemCount, edge, offset);
    }
}
