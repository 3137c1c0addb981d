/*
 * A Runnable posted to a PausableProgressBar's UI queue that applies one progress change chosen by
 * its action code: 0 resets the bar to zero, 1 advances one step, 2 stops the timer, and any other
 * value fills the bar.
 */
package com.drarotor.pasaj.content.view.story.set.view;

public final class PausableProgressAction implements Runnable {
    public final int action;
    public final PausableProgressBar progressBar;

    public PausableProgressAction(PausableProgressBar progressBar, int action) {
        this.action = action;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                progressBar.applyMinProgress();
                break;
            case 1:
                progressBar.advanceProgressStep();
                break;
            case 2:
                progressBar.clear();
                break;
            default:
                progressBar.applyMaxProgress();
                break;
        }
    }
}
