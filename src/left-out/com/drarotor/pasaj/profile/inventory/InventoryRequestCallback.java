/*
 * Pairs an InventoryRequest with an extra value for a Volley call, so the request's handler gets
 * that value back with the reply. Kind 0 is a post deletion, where the value is the HashSet being
 * deleted; other kinds load more posts for a Profile.
 */
package com.drarotor.pasaj.profile.inventory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.profile.Profile;

import java.util.HashSet;

import org.json.JSONObject;

public final class InventoryRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int kind;
    public final InventoryRequest request;
    public final Object value;

    public InventoryRequestCallback(InventoryRequest inventoryRequest, Object o, int kind) {
        this.kind = kind;
        this.request = inventoryRequest;
        this.value = o;
    }

    @Override
    public final void onResponse(final JSONObject jsonObject) {
        switch (kind) {
            default: {
                this.request.onMorePostsResponse((Profile) this.value, jsonObject);
                return;
            }
            case 0: {
                this.request.onDeletePostsResponse((HashSet) this.value, jsonObject);
            }
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // Errors go to the delete-posts handler whatever the kind, with the value cast to HashSet.
        this.request.onDeletePostsError((HashSet) this.value, error);
    }
}
