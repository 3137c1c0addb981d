/*
 * Forwards a long click on a selectable post to the holder's static handler and returns its
 * result, which tells Android whether the long click was consumed.
 */
package com.drarotor.pasaj.profile.inventory;

import android.view.View;

public final class SelectablePostLongClickListener implements View.OnLongClickListener {
    public final InventoryAdapter adapter;
    public final InventoryAdapter.SelectablePostViewHolder holder;

    public SelectablePostLongClickListener(InventoryAdapter.SelectablePostViewHolder holder, InventoryAdapter inventoryAdapter) {
        this.adapter = inventoryAdapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View view) {
        return InventoryAdapter.SelectablePostViewHolder.onItemLongClicked(this.adapter, this.holder, view);
    }
}
