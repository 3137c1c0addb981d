/*
 * Routes a view click to one of two actions on the fragment, chosen by the mode fixed at
 * construction: mode 0 navigates back, and any other value submits the password.
 */
package com.drarotor.pasaj.profile.change.password;

import android.view.View;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangePasswordFragment fragment;

    public ChangePasswordClickListener(ChangePasswordFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: fragment.navigateBack(v); break;
            default: fragment.submitPassword(v); break;
        }
    }
}
