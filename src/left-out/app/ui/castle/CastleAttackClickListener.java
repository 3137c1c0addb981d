/*
 * Routes a click to one of two static handlers on the castle attack dialog. Action 0 opens the
 * invader profile, and any other action value goes to the action-button handler; both receive the
 * dialog and the clicked view.
 */
package app.ui.castle;

import android.view.View;

import com.drarotor.pasaj.games.castle.attackBS.CastleAttackBSDialog;

public final class CastleAttackClickListener implements View.OnClickListener {

    public final int action;
    public final CastleAttackBSDialog dialog;

    public CastleAttackClickListener(CastleAttackBSDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                CastleAttackBSDialog.openInvaderProfile(dialog, view);
                return;
            default:
                CastleAttackBSDialog.onActionButtonClick(dialog, view);
                return;
        }
    }
}
