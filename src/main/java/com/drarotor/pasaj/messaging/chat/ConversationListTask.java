package com.drarotor.pasaj.messaging.chat;

import java.util.ArrayList;

/**
 * Passes a list to a fragment callback chosen by mode: 0 is delete failure, and anything else is
 * outbound messages.
 */
public final class ConversationListTask implements Runnable {
    public final int mode;
    public final ArrayList list;
    public final ConversationFragment fragment;

    /**
     * The two-argument form always uses mode 0, the delete-failed path.
     */
    public ConversationListTask(ConversationFragment fragment, ArrayList list) {
        mode = 0;
        this.list = list;
        this.fragment = fragment;
    }

    public ConversationListTask(ConversationFragment fragment, ArrayList list, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: ConversationFragment.resetMessagesBeingDeleted(list, fragment); break;
            // Any mode above 0 lands here, not only 2.
            default: ConversationFragment.applyNewOutboundMessages(fragment, list); break;
        }
    }
}
