/*
 * Routes a view click to one of four LoginFragment forwarders, chosen by the type fixed at
 * construction, so one listener class can serve several login-screen views.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final LoginFragment fragment;

    public ClickDispatcher(LoginFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Types 0, 1 and 2 pick login, Google sign-in and change password; any other value,
        // negative or above 2, falls to the password reveal handler.
        switch (this.type) {
            case 0:
                LoginFragment.forwardLoginClick(this.fragment, view);
                return;
            case 1:
                LoginFragment.forwardGoogleSignInClick(this.fragment, view);
                return;
            case 2:
                LoginFragment.forwardChangePasswordClick(this.fragment, view);
                return;
            default:
                LoginFragment.forwardPasswordRevealClick(this.fragment, view);
                return;
        }
    }
}
