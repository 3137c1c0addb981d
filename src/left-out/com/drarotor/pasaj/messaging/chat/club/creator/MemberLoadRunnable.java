/*
 * A Runnable that hands a list of members and its next-page cursor to the fragment, routing them
 * to either the first-load handler or the load-more handler.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;

import java.util.ArrayList;

public final class MemberLoadRunnable implements Runnable
{
    public final int kind;
    public final CreatorChangeFragment fragment;
    public final ArrayList members;
    public final ParcelizeFriendlyNextObject extra;

    @Override
    public final void run()
	{
        // Kind 0 goes to onMembersLoaded and any other value goes to onMoreMembersLoaded. The raw
        // list and the possibly null cursor are passed on as given.
        switch (kind)
        {
            case 0:
                CreatorChangeFragment.onMembersLoaded(fragment, members, extra);
                break;

            default:
                CreatorChangeFragment.onMoreMembersLoaded(fragment, members, extra);
                break;
        }
    }

	public MemberLoadRunnable(CreatorChangeFragment fragment, ArrayList members, ParcelizeFriendlyNextObject extra, int kind)
	{
        this.kind = kind;
		this.fragment = fragment;
		this.members = members;
		this.extra = extra;
	}
}
