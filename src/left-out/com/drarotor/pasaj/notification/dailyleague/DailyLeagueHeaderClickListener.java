/*
 * One click listener class serves two daily-league adapter views. The selector chosen at
 * construction decides whether a click goes to the failed-header retry handler or to the details
 * handler, with the untyped target cast to match.
 */
package com.drarotor.pasaj.notification.dailyleague;

import android.view.View;

public final class DailyLeagueHeaderClickListener implements View.OnClickListener {
    // Selects which callback this shared listener forwards to.
    public final int SELECTOR;
    /**
     * Held as Object because its type depends on the selector: a HeaderProgressFailedViewHolder
     * for 0, and a DailyLeagueAdapter.Listener otherwise. A mismatched pair fails with a
     * ClassCastException when clicked.
     */
    public final Object target;

    public DailyLeagueHeaderClickListener(Object target, int i) {
        this.SELECTOR = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.SELECTOR) {
            case 0:
                DailyLeagueAdapter.HeaderProgressFailedViewHolder.onRetryClick((DailyLeagueAdapter.HeaderProgressFailedViewHolder) this.target, view);
                return;
            default:
                DailyLeagueAdapter.SecondsRemainingViewHolder.onDetailsClick((DailyLeagueAdapter.Listener) this.target, view);
                return;
        }
    }
}
