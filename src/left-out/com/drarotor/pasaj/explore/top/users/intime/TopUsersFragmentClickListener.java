/*
 * Lets a click scroll the top-users list to the current user's own position. It does so through
 * static helpers on TopUsersInTimeFragment, which receive the stored binding, the stored fragment
 * and the clicked view.
 */
package com.drarotor.pasaj.explore.top.users.intime;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentTopUsersInTimeBinding;

public final class TopUsersFragmentClickListener implements View.OnClickListener {
    public final int index;
    public final FragmentTopUsersInTimeBinding binding;
    public final TopUsersInTimeFragment fragment;

    public TopUsersFragmentClickListener(final FragmentTopUsersInTimeBinding binding, final TopUsersInTimeFragment fragment, final int index) {
        this.index = index;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Index 0 picks the smooth scroll and any other value picks the plain scrollToMyPosition.
        // Both receive the same three arguments, so only the scrolling style differs.
        switch (index) {
            case 0:
                TopUsersInTimeFragment.smoothScrollToMyPosition(binding, fragment, v);
                break;
            default:
                TopUsersInTimeFragment.scrollToMyPosition(binding, fragment, v);
                break;
        }
    }
}
