/*
 * Routes three callback kinds to static handlers, chosen by the owner object it was built with.
 * Volley success and error callbacks go to ChallengesRequest, and offset queries go to
 * ChallengesFragment. Each method casts the owner, so an instance only works for the callbacks
 * that match its owner's type; any other call throws ClassCastException.
 */
package com.drarotor.pasaj.profile.challenges;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

import org.json.JSONObject;

public final class ChallengesCallbacks implements Response.Listener, Response.ErrorListener, ItemOffsetDecoration.OffsetListener {
    public final Object owner;

    public ChallengesCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        ChallengesRequest.onChallengesResponse((ChallengesRequest) owner, (JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChallengesRequest.onChallengesError((ChallengesRequest) owner, error);
    }

    @Override
    public int getOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int spanCount) {
        return ChallengesFragment.getItemOffset((ChallengesFragment) owner, position, edge, spanCount);
    }
}
