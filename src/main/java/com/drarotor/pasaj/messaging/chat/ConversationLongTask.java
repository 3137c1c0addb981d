package com.drarotor.pasaj.messaging.chat;

/**
 * Passes a long value to a fragment callback chosen by kind, covering a discarded sending message,
 * the last loaded message, a failed message, a composed video, a discarded failed message and seen.
 */
public final class ConversationLongTask implements Runnable {
    public final int kind;
    public final ConversationFragment fragment;
    public final long value;

    public ConversationLongTask(ConversationFragment fragment, long value, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            // The value's meaning depends on the branch, such as an identifier or a progress
            // value.
            case 0: ConversationFragment.removeSendingMessage(fragment, value); break;
            case 1: ConversationFragment.applyLastMessageLoaded(fragment, value); break;
            case 2: ConversationFragment.applyMessageFailed(fragment, value); break;
            case 3: fragment.markVideoMessageComposed(value); break;
            case 4: ConversationFragment.removeFailedMessage(fragment, value); break;
            // Every kind from 5 up marks the message as seen.
            default: ConversationFragment.applyMessagesSeen(fragment, value); break;
        }
    }
}
