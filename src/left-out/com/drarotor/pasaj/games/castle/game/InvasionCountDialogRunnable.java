/*
 * Wraps a progress-bar change for the invasion-count dialog as a Runnable, so it can be posted for
 * later. Index 0 shows the bar; any other index hides it.
 */
package com.drarotor.pasaj.games.castle.game;

public final class InvasionCountDialogRunnable implements Runnable {
    public final int caseIndex;
    public final InvasionCountDialog dialog;

    public InvasionCountDialogRunnable(InvasionCountDialog invasionCountDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = invasionCountDialog;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                InvasionCountDialog.runShowProgressBar(this.dialog);
                return;
            default:
                InvasionCountDialog.runHideProgressBar(this.dialog);
                return;
        }
    }
}
