/*
 * Lets one OnClickListener class serve three controls of a ContactSelectorFragment, picked by
 * kind: 0 calls onSearchBarToggleClicked, 1 calls onClearSearchClicked, and every other value
 * calls onConfirmClicked, each with the clicked view.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import android.view.View;

public final class ContactSelectorClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactSelectorFragment fragment;

    public ContactSelectorClickListener(ContactSelectorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.onSearchBarToggleClicked(view);
                break;
            case 1:
                fragment.onClearSearchClicked(view);
                break;
            // Any kind besides 0 and 1 ends up here, so an unexpected value confirms rather than
            // doing nothing.
            default:
                fragment.onConfirmClicked(view);
                break;
        }
    }
}
