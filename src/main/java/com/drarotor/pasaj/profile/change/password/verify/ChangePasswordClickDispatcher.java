/*
 * Routes a view click to one of three static handlers on ChangePasswordVerificationFragment,
 * chosen by the mode fixed at construction: 0 goes back, 1 submits, and any other value requests
 * the voice call.
 */
package com.drarotor.pasaj.profile.change.password.verify;

import android.view.View;

public final class ChangePasswordClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final ChangePasswordVerificationFragment fragment;

    public ChangePasswordClickDispatcher(ChangePasswordVerificationFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 or 1, including negative values, falls to the voice-call handler.
        switch (mode) {
            case 0:
                ChangePasswordVerificationFragment.onBackClicked(fragment, view);
                break;
            case 1:
                ChangePasswordVerificationFragment.onSubmitClicked(fragment, view);
                break;
            default:
                ChangePasswordVerificationFragment.onVoiceCallClicked(fragment, view);
                break;
        }
    }
}
