/*
 * Routes clicks from one invasion list row to the matching static handler on
 * InvasionsListAdapter.InvasionViewHolder, passing along the holder, the row's InvasionsItem and
 * the clicked view. One class serves several views: the action code fixed at construction picks
 * the handler, so each view gets its own instance.
 */
package com.drarotor.pasaj.games.castle.invasions;

import android.view.View;

import com.drarotor.pasaj.model.games.castle.InvasionsItem;

public final /* synthetic */ class InvasionActionClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ InvasionsListAdapter.InvasionViewHolder holder;
    public final /* synthetic */ InvasionsItem item;

    public /* synthetic */ InvasionActionClickListener(InvasionsListAdapter.InvasionViewHolder invasionViewHolder, InvasionsItem invasionsItem, int action) {
        this.action = action;
        this.holder = invasionViewHolder;
        this.item = invasionsItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Codes 0, 1 and 2 pick the avatar, attacker name and holder handlers; every other value,
        // such as 3, falls through to the management handler.
        switch (this.action) {
            case 0:
                InvasionsListAdapter.InvasionViewHolder.onAvatarClick(this.holder, this.item, view);
                return;
            case 1:
                InvasionsListAdapter.InvasionViewHolder.onAttackerNameClick(this.holder, this.item, view);
                return;
            case 2:
                InvasionsListAdapter.InvasionViewHolder.onHolderClick(this.holder, this.item, view);
                return;
            default:
                InvasionsListAdapter.InvasionViewHolder.onManagementClick(this.holder, this.item, view);
                return;
        }
    }
}
