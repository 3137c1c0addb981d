/*
 * Runs one of several unrelated deferred actions on a target of type Object. The actions are
 * refreshing the password-verification timer, opening the input method on an edit text, and
 * reporting a successful ad initialization with the TAPSELLPLUS network.
 */
package com.drarotor.pasaj.games.castle.game;

import com.drarotor.pasaj.profile.change.password.verify.ChangePasswordVerificationFragment;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import ir.tapsell.plus.TapsellPlusInitListener;
import ir.tapsell.plus.model.AdNetworks;

// Shared runnable: caseIndex selects which deferred action runs on target.
public final class ViewHolderActionRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;

    public ViewHolderActionRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only 20 and 26 are matched explicitly; every other index, not just 29, takes the default
        // branch. Each branch casts target without checking, so the target's type must match its
        // index.
        switch (caseIndex) {
            case 20:
                ChangePasswordVerificationFragment.refreshVerificationTimer((ChangePasswordVerificationFragment) this.target);
                return;
            case 26:
                ((PreImeEditText) this.target).openInputMethod();
                return;
            // DeferredInitTask hands the ad network's init listener in as kind 29.
            default:
                ((TapsellPlusInitListener) this.target).onInitializeSuccess(AdNetworks.TAPSELLPLUS);
                return;
        }
    }
}
