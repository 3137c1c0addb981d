/*
 * Holds a LoginFragment and three strings so that run() can later pass them, in the same order, to
 * one of two LoginFragment forwarders.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

public final class LoginFragmentRunnable implements Runnable {
    public final int type;
    public final LoginFragment fragment;
    /**
     * The three strings are passed through unchanged and may be null; nothing here checks them.
     */
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public LoginFragmentRunnable(LoginFragment fragment, String firstArg, String secondArg, String thirdArg, int type) {
        this.type = type;
        this.fragment = fragment;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // Type 0 reports that two-factor login is needed; every other type reports that
        // registration is needed.
        switch (this.type) {
            case 0: {
                String second = this.secondArg;
                String third = this.thirdArg;
                LoginFragment.forwardTwoFactorLoginRequired(this.fragment, this.firstArg, second, third);
                return;
            }
            default: {
                String second = this.secondArg;
                String third = this.thirdArg;
                LoginFragment.forwardShowRegistrationRequired(this.fragment, this.firstArg, second, third);
                return;
            }
        }
    }
}
