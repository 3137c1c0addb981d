/*
 * Wraps a trusted-status update for a ConversationFragment as a Runnable. When run, it passes the
 * boolean fixed at construction to the static applyTrustedStatus.
 */
package com.drarotor.pasaj.messaging.chat;

public final class ConversationBooleanRunnable implements Runnable {
    public final int index;
    public final ConversationFragment fragment;
    /**
     * Captured once, so the value applied is the one given at construction, however long the
     * Runnable waits before running.
     */
    public final boolean flag;

    public ConversationBooleanRunnable(ConversationFragment conversationFragment, boolean flag, int index) {
        this.index = index;
        this.fragment = conversationFragment;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ConversationFragment conversationFragment = this.fragment;
        boolean flag = this.flag;
        // Every index updates the trusted state.
        switch (this.index) {
            default:
                ConversationFragment.applyTrustedStatus(conversationFragment, flag);
                break;
        }
    }
}
