/*
 * Routes clicks from the daily-league screen to one of three handlers, passing the stored target,
 * the stored argument and the clicked view. Selectors 0 and 1 call the fragment's header and
 * footer button handlers with its view binding. Any other value calls a row holder's container
 * handler with the participant.
 */
package com.drarotor.pasaj.notification.dailyleague;

import android.view.View;

import com.drarotor.pasaj.databinding.FragmentDailyLeagueBinding;
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueParticipant;

public final class DailyLeagueRowClickListener implements View.OnClickListener {
    public final int SELECTOR;
    /**
     * The receiver of the call: a DailyLeagueFragment for selectors 0 and 1, and a
     * DailyUserViewHolder otherwise.
     */
    public final Object target;
    /**
     * Passed as the handler's first argument: a FragmentDailyLeagueBinding for 0 and 1, and a
     * DailyLeagueParticipant otherwise. Both casts happen at click time, so a wrong pairing fails
     * only when the view is clicked.
     */
    public final Object argument;

    public DailyLeagueRowClickListener(int i, Object target, Object argument) {
        this.SELECTOR = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.SELECTOR) {
            case 0:
                ((DailyLeagueFragment) this.target).onHeaderButtonClicked((FragmentDailyLeagueBinding) this.argument, view);
                return;
            case 1:
                ((DailyLeagueFragment) this.target).onFooterButtonClicked((FragmentDailyLeagueBinding) this.argument, view);
                return;
            default:
                ((DailyLeagueAdapter.DailyUserViewHolder) this.target).onContainerClick((DailyLeagueParticipant) this.argument, view);
                return;
        }
    }
}
