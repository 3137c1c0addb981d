/*
 * Routes a view click to one of two static VerifyFragment handlers, picked by the action code
 * fixed at construction.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import android.view.View;

public final class VerifyFragmentClickListener implements View.OnClickListener {
    public final int clickAction;
    public final VerifyFragment fragment;

    public VerifyFragmentClickListener(VerifyFragment fragment, int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only code 0 selects the register handler; every other value falls through to the
        // voice-call handler, not just 1.
        switch (clickAction) {
            case 0:
                VerifyFragment.handleRegisterClick(fragment, view);
                break;
            default:
                VerifyFragment.handleVoiceCallClick(fragment, view);
        }
    }
}
