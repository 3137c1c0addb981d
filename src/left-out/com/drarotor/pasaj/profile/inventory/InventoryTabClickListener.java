/*
 * Handles clicks on the inventory tab switch, passing the header holder and the tab switch binding
 * to the static handler for the chosen tab.
 */
package com.drarotor.pasaj.profile.inventory;

import android.view.View;

import com.drarotor.pasaj.databinding.InventoryTabSwitchBinding;

public final class InventoryTabClickListener implements View.OnClickListener {
    public final int kind;
    public final InventoryHeaderBaseViewHolder holder;
    public final InventoryTabSwitchBinding binding;

    public InventoryTabClickListener(InventoryHeaderBaseViewHolder inventoryHeaderBaseViewHolder, InventoryTabSwitchBinding inventoryTabSwitchBinding, int kind) {
        this.kind = kind;
        this.holder = inventoryHeaderBaseViewHolder;
        this.binding = inventoryTabSwitchBinding;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 selects the achievements tab and any other value the decorations tab, so both
        // tabs share this class and differ only in kind.
        switch (this.kind) {
            default: {
                InventoryHeaderBaseViewHolder.onDecorationsTabClicked(this.holder, this.binding, view);
                return;
            }
            case 0: {
                InventoryHeaderBaseViewHolder.onAchievementsTabClicked(this.holder, this.binding, view);
            }
        }
    }
}
