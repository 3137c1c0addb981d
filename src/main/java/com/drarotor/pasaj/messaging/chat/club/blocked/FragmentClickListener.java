/*
 * One click listener class serves two fragment buttons, told apart by the index given at
 * construction. The clicked view is forwarded to the chosen handler.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import android.view.View;

/**
 * 0 -> onSearchButtonClicked
 * otherwise -> onClearSearchClicked
 * */
public final class FragmentClickListener implements View.OnClickListener
{
    public final int index;
    public final BlockedClubUsersFragment fragment;

    public FragmentClickListener(BlockedClubUsersFragment fragment,int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Anything but 0, negative values included, goes to the clear-search handler.
        switch (index)
        {
            case 0:
                fragment.onSearchButtonClicked(view);
                break;
            default:
                fragment.onClearSearchClicked(view);
                break;
        }
    }
}
