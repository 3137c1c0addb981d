/*
 * Runs one of three static versus view steps as a Runnable bound to that view, chosen by the index
 * fixed at construction.
 */
package com.drarotor.pasaj.games.wrongway.lobby;

public final class WrongWayVersusViewRunnable implements Runnable {
    public final int which;
    public final WrongWayVersusView view;

    public WrongWayVersusViewRunnable(WrongWayVersusView view, int which) {
        this.which = which;
        this.view = view;
    }

    @Override
    public final void run() {
        // Indexes 0 and 1 select their own steps, and every other value runs the third.
        switch (which) {
            case 0:
                WrongWayVersusView.onFirstStep(view);
                return;
            case 1:
                WrongWayVersusView.onSecondStep(view);
                return;
            default:
                WrongWayVersusView.onThirdStep(view);
                return;
        }
    }
}
