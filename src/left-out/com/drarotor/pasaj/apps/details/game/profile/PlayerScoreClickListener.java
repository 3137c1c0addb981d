/*
 * Routes a click on a player score to the handler of the holder that built it. A kind of 0 goes to
 * Top3PlayersViewHolder.onPlayerClick, and any other kind goes to
 * TopPlayerViewHolder.onPlayerClick, with the stored holder cast to that type.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import android.view.View;

import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.apps.game.PlayerScore;

public final class PlayerScoreClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseViewHolder holder;
    public final PlayerScore score;

    public PlayerScoreClickListener(BaseViewHolder holder, PlayerScore score, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.score = score;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 falls out of the switch to the call below. The holder must match the type that
        // kind selects, or the cast throws ClassCastException.
        switch (this.kind) {
            default: {
                GameProfileAdapter.TopPlayerViewHolder.onPlayerClick((GameProfileAdapter.TopPlayerViewHolder)this.holder, this.score, view);
                return;
            }
            case 0: 
        }
        GameProfileAdapter.Top3PlayersViewHolder.onPlayerClick((GameProfileAdapter.Top3PlayersViewHolder)this.holder, this.score, view);
    }
}
