/*
 * Binds an adapter and one selectable post holder to a long-click listener. It returns the
 * handler's boolean, which tells Android whether the long click was consumed.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

public final class SelectablePostLongClickListener implements View.OnLongClickListener {
    public final ProfileAdapter adapter;
    public final ProfileAdapter.SelectablePostViewHolder holder;

    /**
     * Takes the holder first and the adapter second, the reverse of the field order.
     */
    public SelectablePostLongClickListener(ProfileAdapter.SelectablePostViewHolder holder, ProfileAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return ProfileAdapter.SelectablePostViewHolder.onItemLongClicked(adapter, holder, view);
    }
}
