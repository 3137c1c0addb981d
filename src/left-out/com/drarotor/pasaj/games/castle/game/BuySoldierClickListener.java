/*
 * Routes an interactive press on the buy-soldier dialog's bonus-count buttons to one of two static
 * BuySoldierDialog handlers. The index fixed at construction picks the handler, and the handler's
 * boolean result is returned to the button.
 */
package com.drarotor.pasaj.games.castle.game;

import android.view.View;

import com.drarotor.pasaj.databinding.CastleBuySoldierDialogBinding;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class BuySoldierClickListener implements InteractiveClickingImageButton.OnClickInteractiveListener {
    public final int caseIndex;
    public final BuySoldierDialog dialog;
    public final CastleBuySoldierDialogBinding binding;

    public BuySoldierClickListener(BuySoldierDialog buySoldierDialog, CastleBuySoldierDialogBinding castleBuySoldierDialogBinding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = buySoldierDialog;
        this.binding = castleBuySoldierDialogBinding;
    }

    @Override
    public final boolean onClick(View view) {
        // Index 0 goes to the increase handler; every other index, not just 1, goes to the
        // decrease handler.
        switch (caseIndex) {
            case 0:
                return BuySoldierDialog.onIncreaseBonusCountLongClick(this.dialog, this.binding, view);
            default:
                return BuySoldierDialog.onDecreaseBonusCountLongClick(this.dialog, this.binding, view);
        }
    }
}
