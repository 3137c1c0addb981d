/*
 * Carries a contacts result to a ContactSelectorFragment as a Runnable, so it can be posted and
 * run later: kind 0 passes the list and JSON to loadMoreContactsSuccess, any other kind to
 * loadContactsSuccess.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ContactsResultRunnable implements Runnable {
    public final int kind;
    /**
     * Raw ArrayList passed through unchecked; the element type is whatever the fragment method
     * expects.
     */
    public final ArrayList contacts;
    public final JSONObject jsonObject;
    public final ContactSelectorFragment fragment;

    public ContactsResultRunnable(ContactSelectorFragment fragment, ArrayList contacts, JSONObject jsonObject, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.contacts = contacts;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.loadMoreContactsSuccess(contacts, jsonObject);
                break;
            default:
                fragment.loadContactsSuccess(contacts, jsonObject);
                break;
        }
    }
}
