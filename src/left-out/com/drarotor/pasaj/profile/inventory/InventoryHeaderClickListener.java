/*
 * Routes clicks in the inventory header and in the items list's network-failed row to their static
 * handlers, casting the shared holder field to the type each kind needs.
 */
package com.drarotor.pasaj.profile.inventory;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;

public final class InventoryHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseBindingViewHolder holder;

    public InventoryHeaderClickListener(BaseBindingViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Kinds 0 to 2 expect an InventoryHeaderBaseViewHolder for challenges, retry and name; any
        // other kind expects an InventoryItemsAdapter.NetworkFailedViewHolder, and a mismatched
        // holder throws ClassCastException.
        switch (this.kind) {
            case 2: {
                InventoryHeaderBaseViewHolder.onNameButtonClicked((InventoryHeaderBaseViewHolder) this.holder, view);
                break;
            }
            case 1: {
                InventoryHeaderBaseViewHolder.onRetryButtonClicked((InventoryHeaderBaseViewHolder) this.holder, view);
                break;
            }
            case 0: {
                InventoryHeaderBaseViewHolder.onChallengesButtonClicked((InventoryHeaderBaseViewHolder) this.holder, view);
                break;
            }
            default: {
                InventoryItemsAdapter.NetworkFailedViewHolder.onRetryClick((InventoryItemsAdapter.NetworkFailedViewHolder) this.holder, view);
            }
        }
    }
}
