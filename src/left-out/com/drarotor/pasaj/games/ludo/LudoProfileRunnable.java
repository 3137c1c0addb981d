/*
 * Wraps one of LudoProfileFragment's coin or progress updates as a Runnable, chosen by an action
 * code given at construction, so the update can be passed wherever a Runnable is taken and run
 * later against the same fragment.
 */
package com.drarotor.pasaj.games.ludo;

public final /* synthetic */ class LudoProfileRunnable implements Runnable {
    public final /* synthetic */ int action;
    public final /* synthetic */ LudoProfileFragment fragment;

    public /* synthetic */ LudoProfileRunnable(LudoProfileFragment ludoProfileFragment, int action) {
        this.action = action;
        this.fragment = ludoProfileFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Code 0 updates coins, 1 and 3 hide and show the full-screen progress, and 2 hides the
        // normal progress; any other code shows it.
        switch (this.action) {
            case 0:
                LudoProfileFragment.runUpdateCoins(this.fragment);
                return;
            case 1:
                LudoProfileFragment.runHideFullScreenProgress(this.fragment);
                return;
            case 2:
                LudoProfileFragment.runHideProgress(this.fragment);
                return;
            case 3:
                LudoProfileFragment.runShowFullScreenProgress(this.fragment);
                return;
            default:
                LudoProfileFragment.runShowProgress(this.fragment);
                return;
        }
    }
}
