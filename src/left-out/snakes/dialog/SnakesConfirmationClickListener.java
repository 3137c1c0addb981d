/*
 * Provides one click listener class for both confirmation-dialog buttons. The action code fixed at
 * construction routes every click to the dialog's OK or cancel dispatcher, passing the clicked
 * view along.
 */
package snakes.dialog;

import android.view.View;

import com.drarotor.pasaj.games.snakes.base.dialog.confirmation.BaseSnakesConfirmationDialog;

public final class SnakesConfirmationClickListener implements View.OnClickListener {
    public final BaseSnakesConfirmationDialog dialog;
    public final int action;

    public SnakesConfirmationClickListener(BaseSnakesConfirmationDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means OK; 1, -1 or any other code falls to the cancel path, so a new button code
        // needs its own case here.
        switch (action) {
            case 0:
                BaseSnakesConfirmationDialog.dispatchOkClick(dialog, view);
                return;
            default:
                BaseSnakesConfirmationDialog.dispatchCancelClick(dialog, view);
        }
    }
}
