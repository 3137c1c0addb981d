/*
 * Click listener for one row of the inspector user list, holding that row's holder and
 * InspectorUser. Mode 0 passes them with the clicked view to UserViewHolder.unfollowUser. Every
 * other mode passes them to UserViewHolder.openUserProfile.
 */
package com.drarotor.pasaj.user.inspector.list;

import android.view.View;

import com.drarotor.pasaj.model.user.inspector.InspectorUser;

public final class InspectorUserClickListener implements View.OnClickListener {
    public final int mode;
    public final InspectorListAdapter.UserViewHolder holder;
    public final InspectorUser user;

    public InspectorUserClickListener(InspectorListAdapter.UserViewHolder holder, InspectorUser user, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.user = user;
    }
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: InspectorListAdapter.UserViewHolder.unfollowUser(holder, user, v); break;
            default: InspectorListAdapter.UserViewHolder.openUserProfile(holder, user, v); break;
        }
    }
}
