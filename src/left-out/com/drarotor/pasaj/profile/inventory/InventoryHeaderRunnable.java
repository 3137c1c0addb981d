/*
 * Defers one of two unrelated actions on a stored value: for kind 0, notifying that a set of posts
 * was deleted; for any other kind, enabling the name marquee on a header binding.
 */
package com.drarotor.pasaj.profile.inventory;

import com.drarotor.pasaj.databinding.InventoryHeaderItemBinding;

import java.util.HashSet;

public final class InventoryHeaderRunnable implements Runnable {
    public final int kind;
    public final Object value;

    public InventoryHeaderRunnable(Object o, int kind) {
        this.kind = kind;
        this.value = o;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                InventoryHeaderBaseViewHolder.enableNameMarquee((InventoryHeaderItemBinding) this.value);
                return;
            }
            case 0: {
                // The raw HashSet cast leaves the element type unchecked at this point.
                InventoryFragment.runNotifyPostsDeleted((HashSet) this.value);
            }
        }
    }
}
