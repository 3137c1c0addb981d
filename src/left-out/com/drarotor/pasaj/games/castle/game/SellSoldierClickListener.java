/*
 * Sends a plain click on the sell-soldier dialog to one of two static handlers, each given the
 * dialog and the clicked view. Index 0 sells by cash, and any other index sells by coin.
 */
package com.drarotor.pasaj.games.castle.game;

import android.view.View;

public final class SellSoldierClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SellSoldierDialog dialog;

    public SellSoldierClickListener(SellSoldierDialog sellSoldierDialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = sellSoldierDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                SellSoldierDialog.onSellByCashClick(this.dialog, view);
                return;
            default:
                SellSoldierDialog.onSellByCoinClick(this.dialog, view);
                return;
        }
    }
}
