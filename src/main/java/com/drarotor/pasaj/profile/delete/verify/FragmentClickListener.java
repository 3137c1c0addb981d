/*
 * Routes a click to the fragment's back or continue handler by action code: 0 goes back, and any
 * other value, including the 1 used for the continue button, continues.
 */
package com.drarotor.pasaj.profile.delete.verify;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    private final DeleteAccountEnterPasswordFragment fragment;
    private final int action;

    public FragmentClickListener(DeleteAccountEnterPasswordFragment fragment, int action) {
        this.action = action; this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0:
                DeleteAccountEnterPasswordFragment.handleBackClick(fragment, v);
                break;
            default:
                DeleteAccountEnterPasswordFragment.handleContinueClick(fragment, v);
        }
    }
}
