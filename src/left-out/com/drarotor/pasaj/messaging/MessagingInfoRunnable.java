/*
 * Applies group info, club info or a mute status list to a MessagingFragment when run; info is
 * held as Object and cast by kind: 0 to GroupInfo, 1 to ClubInfo, and any other value to List.
 */
package com.drarotor.pasaj.messaging;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

import java.util.List;

public final class MessagingInfoRunnable implements Runnable
{
    public final int kind;
    public final MessagingFragment fragment;
    public final Object info;

    public MessagingInfoRunnable(MessagingFragment fragment, Object info, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run()
    {
        // kind selects which fragment update is applied and how info is read
        switch(kind)
        {
            case 0: MessagingFragment.applyGroupInfo(fragment, (GroupInfo)info); break;
            case 1: MessagingFragment.applyClubInfo(fragment, (ClubInfo)info); break;
            // The mute handler takes the list before the fragment, unlike the other two handlers.
            default: MessagingFragment.applyMuteStatusChanged((List)info, fragment); break;
        }
    }

    /**
     * Shortcut for the mute case: it fixes kind at 2, which reaches the default branch, and takes
     * the list first to match that handler's argument order.
     */
    public MessagingInfoRunnable(List list, MessagingFragment fragment)
    {
        kind = 2;
        this.info = list;
        this.fragment = fragment;
    }
}
