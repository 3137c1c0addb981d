/*
 * Routes Volley replies and animator updates back to an owner. Animation values go to an
 * InventoryFragment, while responses and errors go to an InventoryRequest, and kind picks which
 * request handler runs, so the owner's type must match the callback this instance is registered
 * for.
 */
package com.drarotor.pasaj.profile.inventory;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ControlledValueAnimator;

import org.json.JSONObject;

public final class InventoryRequestListener implements Response.Listener<JSONObject>, Response.ErrorListener, ControlledValueAnimator.UpdateListener {
    public final int kind;
    public final Object owner;

    public InventoryRequestListener(Object o, int kind) {
        this.kind = kind;
        this.owner = o;
    }

    @Override
    public final void onAnimationUpdate(final Object o) {
        // The animated value must be a boxed Float, which the cast enforces.
        InventoryFragment.runUpdateSelectionAnimation((InventoryFragment) this.owner, (Float) o);
    }

    @Override
    public final void onResponse(final JSONObject jsonObject) {
        switch (kind) {
            default: {
                ((InventoryRequest) this.owner).onProfileInfoResponse(jsonObject);
                return;
            }
            case 0: {
                ((InventoryRequest) this.owner).onStoryResponse(jsonObject);
            }
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // Error kinds differ from response kinds: 1 is the story error, 3 the profile-info error,
        // and any other kind, 0 and 2 included, is the load-more-posts error.
        switch (kind) {
            default: {
                ((InventoryRequest) this.owner).onMorePostsError(error);
                return;
            }
            case 3: {
                ((InventoryRequest) this.owner).onProfileInfoError(error);
                return;
            }
            case 1: {
                ((InventoryRequest) this.owner).onStoryError(error);
            }
        }
    }
}
