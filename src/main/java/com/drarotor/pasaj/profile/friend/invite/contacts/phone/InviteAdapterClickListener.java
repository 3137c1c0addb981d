/*
 * Routes a click from an adapter view holder to one of three static handlers, chosen by the type
 * code fixed at construction. The target is cast on every click, so it must be the object that
 * handler expects.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.view.View;

public final class InviteAdapterClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public InviteAdapterClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any type other than 0 or 1 goes to the select-all handler.
        switch (type) {
            case 0:
                InvitePhoneContactsAdapter.HeaderProgressFailedViewHolder.onRetryClick((InvitePhoneContactsAdapter.HeaderProgressFailedViewHolder) this.target, view);
                break;
            case 1:
                InvitePhoneContactsAdapter.InviteHeaderViewHolder.onGetPermissionClick((InvitePhoneContactsAdapter.Listener) this.target, view);
                break;
            default:
                InvitePhoneContactsAdapter.InviteHeaderViewHolder.onSelectAllClick((InvitePhoneContactsAdapter.InviteHeaderViewHolder) this.target, view);
                break;
        }
    }
}
