/*
 * Routes Volley success and error callbacks, and animator updates, from one stored target to
 * handlers picked by the selector. The two request paths use different tables. On success, 0 means
 * profile info and anything else means story. On error, 1 means profile info, 2 means more posts,
 * and anything else means story.
 */
package com.drarotor.pasaj.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.ControlledValueAnimator;

import org.json.JSONObject;

public final class ProfileRequestDispatcher implements Response.Listener, Response.ErrorListener, ControlledValueAnimator.UpdateListener {
    public final int selector;
    public final Object target;

    public ProfileRequestDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onResponse(Object response) {
        switch (selector) {
            case 0: ((ProfileRequest) target).handleProfileInfoResponse((JSONObject) response); break;
            default: ((ProfileRequest) target).handleStoryResponse((JSONObject) response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (selector) {
            case 1: ((ProfileRequest) target).handleProfileInfoError(error); break;
            case 2: ((ProfileRequest) target).handleMorePostsError(error); break;
            default: ((ProfileRequest) target).handleStoryError(error);
        }
    }

    @Override
    public void onAnimationUpdate(Object value) {
        // Ignores the selector and casts the target to ProfileFragment and the value to Float. An
        // instance built for a ProfileRequest therefore cannot serve as an animator listener.
        ProfileFragment.onAnimatorUpdate((ProfileFragment) target, (Float) value);
    }
}
