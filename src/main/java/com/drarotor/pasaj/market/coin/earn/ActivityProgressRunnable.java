/*
 * Wraps a call that shows or hides the fragment's activity progress in a Runnable, so the
 * presenter decides when and where the call runs.
 */
package com.drarotor.pasaj.market.coin.earn;

public final class ActivityProgressRunnable implements Runnable {
    public final int action;
    public final EarnCoinsFragment fragment;

    public ActivityProgressRunnable(EarnCoinsFragment earnCoinsFragment, int action) {
        this.action = action;
        this.fragment = earnCoinsFragment;
    }

    @Override
    public final void run() {
        // Action 0 hides progress and every other value shows it; the fragment passes 1 for
        // showing.
        switch (this.action) {
            case 0:
                this.fragment.hideActivityProgress();
                return;
            default:
                this.fragment.showActivityProgress();
                return;
        }
    }
}
