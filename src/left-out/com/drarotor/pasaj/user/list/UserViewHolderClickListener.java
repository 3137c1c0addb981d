/*
 * Click listener for one UsersListAdapter row that carries the adapter, holder and adapter
 * Listener into UserViewHolder's static handlers. Mode 0 goes to onRemoveClicked, mode 1 to
 * onFollowClicked, and any other mode to onItemClicked. This lets one class serve several views of
 * the same row.
 */
package com.drarotor.pasaj.user.list;

import android.view.View;

public final class UserViewHolderClickListener implements View.OnClickListener {
    public final int mode;
    public final UsersListAdapter adapter;
    public final UsersListAdapter.UserViewHolder holder;
    public final UsersListAdapter.Listener listener;

    public UserViewHolderClickListener(UsersListAdapter adapter, UsersListAdapter.UserViewHolder holder, UsersListAdapter.Listener listener, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.holder = holder;
        this.listener = listener;
    }
    
    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: UsersListAdapter.UserViewHolder.onRemoveClicked(adapter, holder, listener, v); break;
            case 1: UsersListAdapter.UserViewHolder.onFollowClicked(adapter, holder, listener, v); break;
            default: UsersListAdapter.UserViewHolder.onItemClicked(adapter, holder, listener, v); break;
        }
    }
}
