/*
 * Defers one of two fragment actions so they can be posted and run later: kind 0 calls
 * disposeFragment and any other kind calls showSoftInput.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

public final class ContactSelectorRunnable implements Runnable{
    public final int kind;
    public final ContactSelectorFragment fragment;

    public ContactSelectorRunnable(ContactSelectorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.disposeFragment();
                break;
            default:
                fragment.showSoftInput();
                break;
        }
    }
}
