package com.drarotor.pasaj.messaging.chat;

/**
 * No-argument fragment action chosen by kind: 0 resets the trusted request, 4 reports a failed
 * edit, 6 clears the pinned message and every other kind disposes of a deleted conversation.
 */
public final class ConversationFragmentTask implements Runnable {
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationFragmentTask(ConversationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: ConversationFragment.resetTrustedRequest(fragment); break;
            case 4: ConversationFragment.applyMessageEditFailed(fragment); break;
            case 6: ConversationFragment.applyMessageUnpinned(fragment); break;
            default: fragment.disposeOnConversationDeleted(); break;
        }
    }
}
