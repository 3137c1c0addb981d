/*
 * Wraps a deferred call on a DailyLeagueFragment as a Runnable, so it can be posted or scheduled.
 * The selector, fixed at construction, picks which fragment method runs.
 */
package com.drarotor.pasaj.notification.dailyleague;

public final class DailyLeagueFragmentTask implements Runnable {
    public final int SELECTOR;
    public final DailyLeagueFragment fragment;

    public DailyLeagueFragmentTask(DailyLeagueFragment dailyLeagueFragment, int i) {
        this.SELECTOR = i;
        this.fragment = dailyLeagueFragment;
    }

    @Override
    public final void run() {
        // Selector 0 runs the update. Every other value, such as 1 or -1, falls to the refresh.
        switch (this.SELECTOR) {
            case 0:
                this.fragment.runDeferredUpdate();
                return;
            default:
                this.fragment.runDeferredRefresh();
                return;
        }
    }
}
