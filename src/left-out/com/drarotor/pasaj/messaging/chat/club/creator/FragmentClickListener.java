/*
 * One click listener class serves three fragment buttons: the int kind picks the handler, and the
 * clicked View is passed through.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener
{
    public final int kind;
    public final CreatorChangeFragment fragment;

    @Override
    public final void onClick(View view)
	{
        // Kind 0 confirms, 1 toggles search, and any other value clears the search; each static
        // handler receives both the fragment and the clicked view.
        switch (kind)
        {
            case 0:
                CreatorChangeFragment.onConfirmClicked(fragment, view);
                break;

            case 1:
                CreatorChangeFragment.onSearchToggleClicked(fragment, view);
                break;

            default:
                CreatorChangeFragment.onSearchClearClicked(fragment, view);
                break;
        }
    }

	public FragmentClickListener(CreatorChangeFragment fragment, int kind)
	{
        this.kind = kind;
        this.fragment = fragment;
	}
}
