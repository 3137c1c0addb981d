/*
 * Bundles a MessagingFragment, a Conversation and a list position so a conversation change can be
 * applied later: kind 0 applies a new outbound message, and any other kind loads an unloaded
 * conversation.
 */
package com.drarotor.pasaj.messaging;

import com.drarotor.pasaj.model.im.Conversation;

public final class MessagingConversationRunnable implements Runnable
{
    public final int kind;
    public final MessagingFragment fragment;
    public final Conversation conversation;
    public final int position;

    public MessagingConversationRunnable(MessagingFragment fragment, Conversation conversation, int position, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.conversation = conversation;
        this.position = position;
    }

    @Override
    public final void run()
    {
        // kind selects which fragment update is applied
        switch(kind)
        {
            // Both handlers receive the same three values in the same order; only the handler
            // chosen by kind differs.
            case 0: MessagingFragment.applyNewOutboundMessage(fragment, conversation, position); break;
            default: MessagingFragment.applyLoadUnloadedConversation(fragment, conversation, position); break;
        }
    }
}
