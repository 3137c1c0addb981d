/*
 * Routes clicks on inventory screen buttons to static InventoryFragment handlers, passing the
 * fragment and the clicked view, with kind picking the handler.
 */
package com.drarotor.pasaj.profile.inventory;

import android.view.View;

public final class InventoryFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final InventoryFragment fragment;

    public InventoryFragmentClickListener(InventoryFragment inventoryFragment, int kind) {
        this.kind = kind;
        this.fragment = inventoryFragment;
    }

    @Override
    public final void onClick(final View view) {
        // 0 is the attack button, 1 retries posting media, 2 retries loading the profile, and any
        // other value opens profile editing.
        switch (this.kind) {
            case 2: {
                InventoryFragment.onRetryProfileClickHandler(this.fragment, view);
                break;
            }
            case 1: {
                InventoryFragment.onRetryPostingMediaClickHandler(this.fragment, view);
                break;
            }
            case 0: {
                InventoryFragment.onAttackButtonClicked(this.fragment, view);
                break;
            }
            default: {
                InventoryFragment.onEditProfileClickHandler(this.fragment, view);
            }
        }
    }
}
