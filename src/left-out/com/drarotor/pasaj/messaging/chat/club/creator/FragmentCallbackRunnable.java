/*
 * A deferred callback that stores a selector and two untyped arguments. When run, it casts them to
 * reach either the search listener or one of the fragment's member and club info update handlers.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;

public final class FragmentCallbackRunnable implements Runnable
{
    public final int kind;
    /**
     * The kind decides the types: 0 expects a SearchInputListener and a CharSequence, 1 a fragment
     * and UpdateClubMembers, and any other value a fragment and ClubInfo. A mismatch throws
     * ClassCastException inside run.
     */
    public final Object first, second;

    @Override
    public final void run()
	{
        switch(kind)
        {
            case 0:
                CreatorChangeFragment.SearchInputListener.runSearch((CreatorChangeFragment.SearchInputListener) first, (CharSequence) second);
                break;

            case 1:
                CreatorChangeFragment.onMembersUpdated((CreatorChangeFragment) first, (UpdateClubMembers) second);
                break;

            default:
                CreatorChangeFragment.onClubInfoUpdated((CreatorChangeFragment) first, (ClubInfo) second);
                break;
        }
    }

	public FragmentCallbackRunnable(int kind, Object first, Object second)
	{
        this.kind = kind;
        this.first = first;
        this.second = second;
	}
}
