/*
 * One click listener type serves nine toolbar and selection controls of a profile fragment. Each
 * instance is bound to a fragment and a selector, and each click calls the matching static
 * fragment handler with that fragment and the clicked view.
 */
package com.drarotor.pasaj.profile;

import android.view.View;

public final class ProfileFragmentClickDispatcher implements View.OnClickListener {
    public final int selector;
    public final ProfileFragment fragment;

    public ProfileFragmentClickDispatcher(ProfileFragment profileFragment, int selector) {
        this.selector = selector;
        this.fragment = profileFragment;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 7 each map to one handler. Every other value, including 8 and any negative
        // number, reaches the toolbar handler.
        switch (selector) {
            case 0: ProfileFragment.onBackButtonClicked(fragment, view); break;
            case 1: ProfileFragment.onOptionsButtonClicked(fragment, view); break;
            case 2: ProfileFragment.onQrCodeButtonClicked(fragment, view); break;
            case 3: ProfileFragment.onShareButtonClicked(fragment, view); break;
            case 4: ProfileFragment.onSettingsButtonClicked(fragment, view); break;
            case 5: ProfileFragment.onCancelSelectionClicked(fragment, view); break;
            case 6: ProfileFragment.onSelectAllClicked(fragment, view); break;
            case 7: ProfileFragment.onEditProfileClicked(fragment, view); break;
            default: ProfileFragment.onToolbarClicked(fragment, view);
        }
    }
}
