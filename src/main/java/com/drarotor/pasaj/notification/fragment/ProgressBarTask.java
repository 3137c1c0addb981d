/*
 * Defers showing or hiding a ProgressBar. Selector 0 hides it and any other value shows it, both
 * through static NotificationsFragment helpers.
 */
package com.drarotor.pasaj.notification.fragment;

import android.widget.ProgressBar;

public final class ProgressBarTask implements Runnable {
    public final int SELECTOR;
    public final ProgressBar progressBar;

    public ProgressBarTask(ProgressBar progressBar, int i) {
        this.SELECTOR = i;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // Selector 0 is the hide case, not the show case. Any nonzero value, such as 1 or -1,
        // shows the bar.
        switch (this.SELECTOR) {
            case 0:
                NotificationsFragment.hideProgressBar(this.progressBar);
                return;
            default:
                NotificationsFragment.showProgressBar(this.progressBar);
                return;
        }
    }
}
