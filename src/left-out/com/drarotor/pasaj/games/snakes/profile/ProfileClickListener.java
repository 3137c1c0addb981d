/*
 * Routes a click to one of two static view-holder handlers on the snakes profile adapter, chosen
 * by the action code given at construction, and passes along the stored listener and the clicked
 * view.
 */
package com.drarotor.pasaj.games.snakes.profile;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    // Selects which click handler runs
    public final int action;
    public final SnakesProfileAdapter.Listener listener;

    public ProfileClickListener(SnakesProfileAdapter.Listener listener, int action) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches the free-match handler. Every other value, not just 1, runs the
        // row-button handler.
        switch (action) {
            case 0:
                SnakesProfileAdapter.HeaderViewHolder.handleFreeMatchClick(listener, view);
                return;
            default:
                SnakesProfileAdapter.RowButtonViewHolder.handleButtonClick(listener, view);
                return;
        }
    }
}
