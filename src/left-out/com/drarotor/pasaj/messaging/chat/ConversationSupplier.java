/*
 * Supplier for fragment state. Each invoke calls a static ConversationFragment getter chosen by
 * kind, so the value is fetched on every call and nothing is cached here.
 */
package com.drarotor.pasaj.messaging.chat;

public final class ConversationSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConversationFragment fragment;

    public ConversationSupplier(ConversationFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return ConversationFragment.getMessageActionsAnimator2(fragment);
            case 1: return ConversationFragment.getComposeState(fragment);
            case 2: return ConversationFragment.getMessageList(fragment);
            // Kind 3 and any value outside 0 to 2 return the conversation helper.
            default: return ConversationFragment.getConversationHelper(fragment);
        }
    }
}
