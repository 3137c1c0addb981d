/*
 * Defers showing conversations on a MessagingFragment: kind 0 appends more conversations, and any
 * other kind shows the list, with both handlers receiving the same list and flag.
 */
package com.drarotor.pasaj.messaging;

import java.util.ArrayList;

public final class MessagingListRunnable implements Runnable
{
    public final int kind;
    public final MessagingFragment fragment;
    public final ArrayList list;
    /**
     * Passed unchanged to whichever handler runs; this class never reads it.
     */
    public final boolean flag;

    public MessagingListRunnable(MessagingFragment fragment, ArrayList list, boolean flag, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public final void run()
    {
        // kind selects which fragment update is applied
        switch(kind)
        {
            case 0: MessagingFragment.applyShowMoreConversations(fragment, list, flag); break;
            default: MessagingFragment.applyShowConversations(fragment, list, flag); break;
        }
    }
}
