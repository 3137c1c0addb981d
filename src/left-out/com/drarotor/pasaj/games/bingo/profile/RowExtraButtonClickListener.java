/*
 * Sends a click on the extra-button row to the guide handler or the settings handler of its view
 * holder, depending on the id given at construction.
 */
package com.drarotor.pasaj.games.bingo.profile;

import android.view.View;

public final class RowExtraButtonClickListener implements View.OnClickListener {
    public final int actionId;
    public final BingoProfileAdapter.RowExtraButtonViewHolder holder;

    public RowExtraButtonClickListener(BingoProfileAdapter.RowExtraButtonViewHolder rowExtraButtonViewHolder, int i) {
        this.actionId = i;
        this.holder = rowExtraButtonViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 reaches the guide handler. Every other value, not just 1, opens settings.
        switch (this.actionId) {
            case 0:
                BingoProfileAdapter.RowExtraButtonViewHolder.onGuideButtonClick(this.holder, view);
                return;
            default:
                BingoProfileAdapter.RowExtraButtonViewHolder.onSettingsButtonClick(this.holder, view);
                return;
        }
    }
}
