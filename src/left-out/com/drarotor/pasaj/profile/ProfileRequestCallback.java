/*
 * Serves two roles with one pair of fields. As a Volley listener it hands a more-posts JSON
 * response and a profile to a profile request. As a swipe-refresh listener it passes a fragment
 * and its binding to the refresh handler.
 */
package com.drarotor.pasaj.profile;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.drarotor.pasaj.databinding.FragmentProfileBinding;
import com.drarotor.pasaj.model.profile.Profile;

import org.json.JSONObject;

public final class ProfileRequestCallback implements SwipeRefreshLayout.OnRefreshListener, Response.Listener {
    /**
     * Holds a ProfileRequest for the response role and a ProfileFragment for the refresh role.
     * Calling the other callback fails on the cast.
     */
    public final Object first;
    public final Object second;

    public ProfileRequestCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onResponse(Object response) {
        ((ProfileRequest) first).handleMorePostsResponse((Profile) second, (JSONObject) response);
    }

    @Override
    public void onRefresh() {
        ProfileFragment.onSwipeRefresh((ProfileFragment) first, (FragmentProfileBinding) second);
    }
}
