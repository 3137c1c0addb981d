/*
 * A Runnable that holds one CreatorChangeFragment and an int selector, and when run calls one of
 * three fragment actions chosen by that selector.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

public final class FragmentActionRunnable implements Runnable
{
    public final int kind;
    public final CreatorChangeFragment fragment;

    @Override
    public final void run()
	{
        // Kind 0 finishes a creator role change and 1 disposes the fragment; every other value,
        // including negatives, opens the search input.
        switch (kind)
        {
            case 0:
                CreatorChangeFragment.onCreatorRoleChangedDone(fragment);
                break;

            case 1:
                fragment.disposeFragment();
                break;

            default:
                CreatorChangeFragment.openSearchInput(fragment);
                break;
        }
    }

	public FragmentActionRunnable(CreatorChangeFragment fragment, int kind)
	{
        this.kind = kind;
        this.fragment = fragment;
	}
}
