/*
 * Routes a view click to one of four static handlers on RegisterProfilePictureFragment, picked by
 * the action code fixed when the listener is built.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.picture;

import android.view.View;

public final class RegisterProfilePictureClickListener implements View.OnClickListener {
    public final RegisterProfilePictureFragment fragment;
    public final int action;

    public RegisterProfilePictureClickListener(RegisterProfilePictureFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 go to the primary, secondary and tertiary handlers; any other code,
        // such as 3 or -1, goes to the fallback, so every click reaches a handler.
        switch (action) {
            case 0:
                RegisterProfilePictureFragment.handlePrimaryClick(fragment, view);
                break;
            case 1:
                RegisterProfilePictureFragment.handleSecondaryClick(fragment, view);
                break;
            case 2:
                RegisterProfilePictureFragment.handleTertiaryClick(fragment, view);
                break;
            default:
                RegisterProfilePictureFragment.handleFallbackClick(fragment, view);
                break;
        }
    }
}
