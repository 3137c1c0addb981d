/*
 * Forwards a view click to one of two static callbacks on BaseSnakesActionsDialog, picked by the
 * type given at construction, and passes along both the dialog and the clicked view.
 */
package com.drarotor.pasaj.games.snakes.base.dialog.actions;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final BaseSnakesActionsDialog dialog;
    // Selects which dialog callback this listener forwards to.
    public final int type;

    public DialogClickListener(BaseSnakesActionsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 reaches the back handler; every other value, such as 1 or -1, falls through to
        // the leave handler.
        switch (type) {
            case 0:
                BaseSnakesActionsDialog.onBackButtonClicked(dialog, v);
                return;
            default:
                BaseSnakesActionsDialog.onLeaveButtonClicked(dialog, v);
                return;
        }
    }

}
