/*
 * Click listener for an entry in the battleship helpers list. It forwards the click to a static
 * method on the helpers view holder, together with the row holder, the helper, the game info and a
 * second helper, all captured at construction. Kind 0 goes to the item click handler, and any
 * other value goes to the action click handler.
 */
package com.drarotor.pasaj.games.battleship.game;

import android.view.View;

import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper;

public final class BattleshipHelperClickListener implements View.OnClickListener {
    public final int kind;
    public final BattleshipGameHelpersAdapter.HelperViewHolder holder;
    public final BattleshipHelper helper;
    public final BattleshipGameInfo gameInfo;
    public final BattleshipHelper secondaryHelper;

    /**
     * The argument order differs from the field order, and kind is the last parameter.
     */
    public BattleshipHelperClickListener(BattleshipGameHelpersAdapter.HelperViewHolder helperViewHolder, BattleshipHelper battleshipHelper, BattleshipGameInfo battleshipGameInfo, BattleshipHelper battleshipHelper2, int kind) {
        this.kind = kind;
        this.holder = helperViewHolder;
        this.helper = battleshipHelper;
        this.gameInfo = battleshipGameInfo;
        this.secondaryHelper = battleshipHelper2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BattleshipGameHelpersAdapter.HelperViewHolder.onItemClick(this.holder, this.helper, this.gameInfo, this.secondaryHelper, view);
                break;
            default:
                BattleshipGameHelpersAdapter.HelperViewHolder.onActionClick(this.holder, this.helper, this.gameInfo, this.secondaryHelper, view);
                break;
        }
    }
}
