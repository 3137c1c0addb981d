/*
 * Adapts Volley's success and error callbacks and the item-offset callback to handlers on a single
 * stored target. An instance built around a SpecialOffersRequest may only serve as a Volley
 * listener. One built around a SpecialOffersFragment may only serve for offsets, since each method
 * casts target to its own type.
 */
package com.drarotor.pasaj.market.offer.special;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

import org.json.JSONObject;

// Shared callback; the target is a SpecialOffersRequest or a SpecialOffersFragment depending on the use
public final class SpecialOffersCallbacks implements Response.Listener, Response.ErrorListener, ItemOffsetDecoration.OffsetListener {
    public final Object target;
    public SpecialOffersCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onResponse(Object result) {
        ((SpecialOffersRequest) target).handleResponse((JSONObject) result);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ((SpecialOffersRequest) target).handleError(volleyError);
    }

    @Override
    public int getOffset(int column, Edge edge, int interval) {
        return SpecialOffersFragment.getItemOffset((SpecialOffersFragment) target, column, edge, interval);
    }
}
