/*
 * Routes a click on a battleship confirmation dialog's button to one of that dialog's static
 * handlers. The handler is chosen by an int code fixed when the listener is built, so one listener
 * class serves the close, OK and cancel buttons.
 */
package app.battleship.dialog;

import android.view.View;

import com.drarotor.pasaj.games.battleship.base.dialog.confirmation.BaseBattleshipConfirmationDialog;

public final class BattleshipDialogClickListener implements View.OnClickListener {
    public final int action;
    public final BaseBattleshipConfirmationDialog dialog;

    public BattleshipDialogClickListener(final BaseBattleshipConfirmationDialog dialog, final int action) {
        this.action = action;

        this.dialog = dialog;
    }

    @Override public final void onClick(final View v) {
        switch (action) {
            case 0: BaseBattleshipConfirmationDialog.onCloseButtonClicked(dialog, v); break;
            case 1: BaseBattleshipConfirmationDialog.onOkButtonClicked(dialog, v); break;
            // Any code other than 0 or 1, including a negative one, goes to the cancel handler.
            default: BaseBattleshipConfirmationDialog.onCancelButtonClicked(dialog, v); break;
        }
    }
}
