/*
 * Wraps one of two no-argument fragment actions in a Runnable, chosen by index, so it can be
 * posted to run later.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

/**
    0 -> disposeFragment()
    otherwise -> openSearchInputMethod()
 */
public final class FragmentDismissRunnable implements Runnable
{
    public final int index;
    public final BlockedClubUsersFragment fragment;

    public FragmentDismissRunnable(BlockedClubUsersFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only index 0 disposes the fragment; every other value opens the search input.
        switch (index)
        {
            case 0:
                fragment.disposeFragment();
                break;
            default:
                fragment.openSearchInputMethod();
                break;
        }
    }
}
