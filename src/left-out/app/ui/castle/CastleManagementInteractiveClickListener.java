/*
 * Forwards an interactive button press on the castle management invader dialog. Action 0 goes to
 * its long-click increase handler and any other value to the long-click decrease handler, each
 * given the dialog, binding and view. The handler's boolean is returned as is.
 */
package app.ui.castle;

import android.view.View;

import com.drarotor.pasaj.databinding.CastleManagmentDialogLayoutBinding;
import com.drarotor.pasaj.games.castle.attackBS.CastleManagementInvaderBSDialog;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class CastleManagementInteractiveClickListener implements InteractiveClickingImageButton.OnClickInteractiveListener {

    /**
     * Set once per instance, so one class serves both buttons; any nonzero value selects decrease.
     */
    public final int action;
    public final CastleManagementInvaderBSDialog dialog;
    public final CastleManagmentDialogLayoutBinding binding;

    public CastleManagementInteractiveClickListener(CastleManagementInvaderBSDialog dialog, CastleManagmentDialogLayoutBinding binding, int action) {
        this.action = action;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public boolean onClick(View view) {
        switch (action) {
            case 0:
                return CastleManagementInvaderBSDialog.onIncreaseLongClick(dialog, binding, view);
            default:
                return CastleManagementInvaderBSDialog.onDecreaseLongClick(dialog, binding, view);
        }
    }
}
