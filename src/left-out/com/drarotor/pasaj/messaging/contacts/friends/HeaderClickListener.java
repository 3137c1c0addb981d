/*
 * Routes a header click by its type code: 0 casts the target to a header binding and toggles it,
 * any other code casts the target to the adapter listener for the permission button, so the target
 * must match the code.
 */
package com.drarotor.pasaj.messaging.contacts.friends;

import android.view.View;

import com.drarotor.pasaj.databinding.ContactsHeaderItemBinding;

public final class HeaderClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public HeaderClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: FriendsAdapter.HeaderViewHolder.onToggleClicked((ContactsHeaderItemBinding) target, view); break;
            default: FriendsAdapter.HeaderViewHolder.onPermissionButtonClicked((FriendsAdapter.Listener) target, view); break;
        }
    }
}
