/*
 * Dispatches clicks from three inventory views to static handlers: the story avatar in the profile
 * header, a selectable post, and the failed-loading footer. The types of owner and holder change
 * with kind, so each creator must pass the pair its kind expects.
 */
package com.drarotor.pasaj.profile.inventory;

import android.view.View;

import com.drarotor.pasaj.model.profile.UserProfile;

public final class InventoryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object holder;

    public InventoryClickListener(int kind, Object owner, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 1 casts to an adapter and a post holder, kind 0 to an adapter and a listener, and
        // any other kind to a profile and a header holder.
        switch (this.kind) {
            default: {
                InventoryHeaderBaseViewHolder.onStoryAvatarClicked((UserProfile) this.owner, (InventoryHeaderBaseViewHolder) this.holder, view);
                break;
            }
            case 1: {
                InventoryAdapter.SelectablePostViewHolder.onItemClicked((InventoryAdapter) this.owner, (InventoryAdapter.SelectablePostViewHolder) this.holder, view);
                break;
            }
            case 0: {
                InventoryAdapter.FooterLoadingViewHolder.onFailedFooterClicked((InventoryAdapter) this.owner, (InventoryAdapter.Listener) this.holder, view);
            }
        }
    }
}
