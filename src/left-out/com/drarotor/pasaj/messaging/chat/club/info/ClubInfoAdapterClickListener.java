/*
 * Routes a click on a club info list row to the matching handler on that row's holder. The handler
 * is chosen by the integer fixed at construction.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;

public final class ClubInfoAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final BaseViewHolder holder;

    public ClubInfoAdapterClickListener(BaseViewHolder baseViewHolder, int i) {
        this.type = i;
        this.holder = baseViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        // 0 goes to the header's primary action, 1 to its secondary action, and every other value
        // to the invite row. The holder must be of the cast type, or a ClassCastException is
        // thrown on click.
        if (i == 0) {
            ClubInfoAdapter.HeaderViewHolder.onPrimaryActionClick((ClubInfoAdapter.HeaderViewHolder) this.holder, view);
        } else if (i != 1) {
            ClubInfoAdapter.InviteViewHolder.onInviteClick((ClubInfoAdapter.InviteViewHolder) this.holder, view);
        } else {
            ClubInfoAdapter.HeaderViewHolder.onSecondaryActionClick((ClubInfoAdapter.HeaderViewHolder) this.holder, view);
        }
    }
}
