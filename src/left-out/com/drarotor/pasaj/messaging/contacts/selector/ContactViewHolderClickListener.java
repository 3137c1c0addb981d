/*
 * Routes a click on a contact row to one of two static ContactViewHolder handlers, fixed at
 * construction by kind: 0 calls toggleAdmin and any other value calls notifyContactClicked, each
 * getting the stored holder and friend plus the clicked view.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import android.view.View;

import com.drarotor.pasaj.model.im.Friend;

public final class ContactViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactSelectorAdapter.ContactViewHolder holder;
    public final Friend friend;

    public ContactViewHolderClickListener(ContactSelectorAdapter.ContactViewHolder holder, Friend friend, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ContactSelectorAdapter.ContactViewHolder.toggleAdmin(holder, friend, view);
                break;
            // Every kind other than 0, negatives included, lands here, so 0 is the only value that
            // reaches toggleAdmin.
            default:
                ContactSelectorAdapter.ContactViewHolder.notifyContactClicked(holder, friend, view);
                break;
        }
    }
}
