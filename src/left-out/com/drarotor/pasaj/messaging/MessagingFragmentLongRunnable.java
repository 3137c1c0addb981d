/*
 * Holds a MessagingFragment and two long values and, when run, applies one of three fragment
 * updates chosen by kind: mark a message failed, add a composed video message, or mark a
 * conversation seen.
 */
package com.drarotor.pasaj.messaging;

public final class MessagingFragmentLongRunnable implements Runnable
{
    public final int kind;
    public final MessagingFragment fragment;
    public final long first;
    public final long second;

    public MessagingFragmentLongRunnable(MessagingFragment fragment, long first, long second, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run()
    {
        // kind selects which fragment update is applied
        switch(kind)
        {
            case 0: MessagingFragment.applyMarkMessageAsFailed(fragment, first, second); break;
            case 1: MessagingFragment.applyComposedVideoMessage(fragment, first, second); break;
            // Kinds other than 0 and 1 all mark the conversation seen, with first and second
            // passed on unchanged.
            default: MessagingFragment.applyMarkConversationAsSeen(fragment, first, second); break;
        }
    }
}
