/*
 * Binds a dialog and a code into a click listener that forwards the click and its view to the
 * leave or back handler of BaseBingoActionsDialog.
 */
package com.drarotor.pasaj.games.bingo.base.dialog.actions;

import android.view.View;

public final class BaseBingoActionsClickListener implements View.OnClickListener {
    public final int action;
    public final BaseBingoActionsDialog dialog;

    public BaseBingoActionsClickListener(BaseBingoActionsDialog baseBingoActionsDialog, int i) {
        this.action = i;
        this.dialog = baseBingoActionsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only code 0 means leave, and every other code, not only 1, is treated as back.
        switch (this.action) {
            case 0:
                BaseBingoActionsDialog.onLeaveClicked(this.dialog, view);
                return;
            default:
                BaseBingoActionsDialog.onBackClicked(this.dialog, view);
                return;
        }
    }
}
