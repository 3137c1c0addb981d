/*
 * Runs either hideProgressOn or showProgressOn on a LudoDiceCustomizationFragment as a Runnable,
 * chosen by an action code given at construction.
 */
package com.drarotor.pasaj.games.ludo.customization.dice;

public final /* synthetic */ class LudoDiceRunnable implements Runnable {
    public final /* synthetic */ int action;
    public final /* synthetic */ LudoDiceCustomizationFragment fragment;

    public /* synthetic */ LudoDiceRunnable(LudoDiceCustomizationFragment ludoDiceCustomizationFragment, int action) {
        this.action = action;
        this.fragment = ludoDiceCustomizationFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 hides the progress; 1 and any other value show it.
        switch (this.action) {
            case 0:
                LudoDiceCustomizationFragment.hideProgressOn(this.fragment);
                return;
            default:
                LudoDiceCustomizationFragment.showProgressOn(this.fragment);
                return;
        }
    }
}
