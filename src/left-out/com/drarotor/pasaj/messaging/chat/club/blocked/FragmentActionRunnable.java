/*
 * Defers one of three static BlockedClubUsersFragment operations behind a Runnable, so they can be
 * posted and run later. The integer index, fixed at construction, picks the operation. The two
 * untyped payload fields are cast only inside run, to the types the chosen operation needs.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;

public final class FragmentActionRunnable implements Runnable
{
    /*
        0:- BlockedClubUsersFragment.SearchTextListener.applySearchText
        1:- failedUnblock
        otherwise:- clubInfoUpdate
     */
    public final int index;
    public final Object first;
    public final Object second;

    public FragmentActionRunnable(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The casts happen only here, so a payload of the wrong type for the index throws
        // ClassCastException when the task runs, not when it is built.
        switch (index)
        {
            case 0:
                BlockedClubUsersFragment.SearchTextListener.applySearchText((BlockedClubUsersFragment.SearchTextListener) first,(CharSequence) second);
                break;
            case 1:
                BlockedClubUsersFragment.failedUnblock((BlockedClubUsersFragment) first,(String) second);
                break;
            // Every index other than 0 and 1 lands here, negative values included.
            default:
                BlockedClubUsersFragment.clubInfoUpdate((BlockedClubUsersFragment) first,(ClubInfo) second);
                break;
        }
    }

}
