/*
 * Wraps one of twelve InventoryFragment UI actions as a Runnable, so a caller can post it to a
 * handler or view and have it run later. The kind is fixed at construction and selects the action,
 * and the fragment is handed to a static method for each one.
 */
package com.drarotor.pasaj.profile.inventory;

public final class InventoryFragmentRunnable implements Runnable {
    public final int kind;
    public final InventoryFragment fragment;

    public InventoryFragmentRunnable(InventoryFragment inventoryFragment, int kind) {
        this.kind = kind;
        this.fragment = inventoryFragment;
    }

    @Override
    public final void run() {
        // Kinds 0 to 10 each map to one action, covering progress bars, failed and ended post
        // messages, the network-failed header, posting media, membership status and attacks; any
        // other value hides the posts progress bar.
        switch (this.kind) {
            case 10: {
                InventoryFragment.runUpdateInvader(this.fragment);
                break;
            }
            case 9: {
                InventoryFragment.runShowPostsProgressBar(this.fragment);
                break;
            }
            case 8: {
                InventoryFragment.runOnVipMembershipStatusChanged(this.fragment);
                break;
            }
            case 7: {
                InventoryFragment.runShowNetworkFailedHeaderMessage(this.fragment);
                break;
            }
            case 6: {
                InventoryFragment.runShowEndedPosts(this.fragment);
                break;
            }
            case 5: {
                InventoryFragment.runIncomingAttack(this.fragment);
                break;
            }
            case 4: {
                InventoryFragment.runHidePostsFailedMessage(this.fragment);
                break;
            }
            case 3: {
                InventoryFragment.runHideFailedNetworkHeaderMessage(this.fragment);
                break;
            }
            case 2: {
                InventoryFragment.runShowPostsFailedMessage(this.fragment);
                break;
            }
            case 1: {
                InventoryFragment.runClearPostingMediaAndUpdate(this.fragment);
                break;
            }
            case 0: {
                InventoryFragment.runHideProgressBar(this.fragment);
                break;
            }
            default: {
                InventoryFragment.runHidePostsProgressBar(this.fragment);
            }
        }
    }
}
