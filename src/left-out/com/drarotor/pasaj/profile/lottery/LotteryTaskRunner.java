/*
 * Runnable that forwards to one of three LotteryFragment actions, picked by a selector fixed at
 * construction, so one class can be posted for different jobs.
 */
package com.drarotor.pasaj.profile.lottery;

public final class LotteryTaskRunner implements Runnable {
    public final int selector;
    public final LotteryFragment fragment;
    public LotteryTaskRunner(LotteryFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                fragment.runHideToolbarProgress();
                break;
            case 1:
                fragment.refreshTimer();
                break;
            // Every selector other than 0 and 1 shows the toolbar progress.
            default:
                fragment.runShowToolbarProgress();
        }
    }
}
