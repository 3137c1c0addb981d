/*
 * Wraps one of two deferred calls as a Runnable, chosen by kind at construction: 0 hands argument
 * as a CharSequence to ContactSelectorFragment$1.runDelayedSearch with target, and any other kind
 * passes argument as a Conversation to target's notifyConversationCreated.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import com.drarotor.pasaj.model.im.Conversation;

public final class ContactSelectorDeferredRunnable implements Runnable{
    public final int kind;
    public final Object target;
    public final Object argument;

    public ContactSelectorDeferredRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The casts are checked only when run is called, so a target or argument that does
                // not match kind throws ClassCastException then, not at construction.
                ContactSelectorFragment$1.runDelayedSearch((ContactSelectorFragment$1)target, (CharSequence)argument);
                break;
            default:
                ((ContactSelectorFragment) target).notifyConversationCreated((Conversation) argument);
                break;
        }
    }
}
