/*
 * Forwards an interactive button press on the castle attack dialog, passing the dialog, its layout
 * binding and the view. Action 0 goes to the increase handler and any other value to the decrease
 * handler. The handler's boolean result is returned to the button unchanged.
 */
package app.ui.castle;

import android.view.View;

import com.drarotor.pasaj.databinding.CastleAttackDialogLayoutBinding;
import com.drarotor.pasaj.games.castle.attackBS.CastleAttackBSDialog;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class CastleAttackInteractiveClickListener implements InteractiveClickingImageButton.OnClickInteractiveListener {

    /**
     * Fixed per instance, so one class serves both buttons; every value other than 0 means
     * decrease.
     */
    public final int action;
    public final CastleAttackBSDialog dialog;
    public final CastleAttackDialogLayoutBinding binding;

    public CastleAttackInteractiveClickListener(CastleAttackBSDialog dialog, CastleAttackDialogLayoutBinding binding, int action) {
        this.action = action;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public boolean onClick(View view) {
        switch (action) {
            case 0:
                return CastleAttackBSDialog.onIncreaseTouch(dialog, binding, view);
            default:
                return CastleAttackBSDialog.onDecreaseTouch(dialog, binding, view);
        }
    }
}
