/*
 * Runnable that hands a boxed Integer to a fragment callback. Kind 0 goes to
 * onConfirmDeleteResult, and any other kind goes to onExpiringCheckIntervalChanged.
 */
package com.drarotor.pasaj.messaging.chat;

public final class ConversationIntegerTask implements Runnable {
    public final int kind;
    public final ConversationFragment fragment;
    public final Integer value;

    public ConversationIntegerTask(ConversationFragment fragment, Integer value, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        // The value stays boxed and is not checked, so a null goes straight to the callback.
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ConversationFragment.onConfirmDeleteResult(fragment, value); break;
            default: ConversationFragment.onExpiringCheckIntervalChanged(fragment, value); break;
        }
    }
}
