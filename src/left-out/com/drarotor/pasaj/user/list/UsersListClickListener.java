/*
 * Retry click listener for the users list. Mode 0 treats target as the adapter Listener and calls
 * FooterLoadingViewHolder.onRetryClicked. Any other mode treats target as a
 * HeaderProgressFailedViewHolder and calls HeaderProgressFailedViewHolder.onRetryClicked.
 */
package com.drarotor.pasaj.user.list;

import android.view.View;

public final class UsersListClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public UsersListClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: UsersListAdapter.FooterLoadingViewHolder.onRetryClicked((UsersListAdapter.Listener) target, v); break;
            default: UsersListAdapter.HeaderProgressFailedViewHolder.onRetryClicked((UsersListAdapter.HeaderProgressFailedViewHolder) target, v); break;
        }
    }
}
