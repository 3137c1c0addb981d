/*
 * Defers an update of the post at one position after a delete attempt: kind 0 runs the
 * failed-delete update, and any other kind runs the confirmed-delete update.
 */
package com.drarotor.pasaj.profile.inventory;

public final class InventoryDelayedRunnable implements Runnable {
    public final int kind;
    public final InventoryFragment fragment;
    /**
     * Captured at construction and passed on unchanged, so the update uses the index as it stood
     * when the runnable was built.
     */
    public final int position;

    public InventoryDelayedRunnable(InventoryFragment inventoryFragment, int position, int kind) {
        this.kind = kind;
        this.fragment = inventoryFragment;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                InventoryFragment.runUpdatePostAtAfterConfirmDelete(this.fragment, this.position);
                return;
            }
            case 0: {
                InventoryFragment.runUpdatePostAtAfterFailedDelete(this.fragment, this.position);
            }
        }
    }
}
