/*
 * Buy listener's counterpart for the sell-soldier dialog. It holds the dialog and its view binding
 * so that an interactive press on the count buttons can call a static SellSoldierDialog handler,
 * and it returns that handler's boolean to the button.
 */
package com.drarotor.pasaj.games.castle.game;

import android.view.View;

import com.drarotor.pasaj.databinding.CastleSellSoldierDialogBinding;
import com.drarotor.pasaj.view.button.InteractiveClickingImageButton;

public final class SellSoldierInteractiveClickListener implements InteractiveClickingImageButton.OnClickInteractiveListener {
    public final int caseIndex;
    public final SellSoldierDialog dialog;
    public final CastleSellSoldierDialogBinding binding;

    public SellSoldierInteractiveClickListener(SellSoldierDialog sellSoldierDialog, CastleSellSoldierDialogBinding castleSellSoldierDialogBinding, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = sellSoldierDialog;
        this.binding = castleSellSoldierDialogBinding;
    }

    @Override
    public final boolean onClick(View view) {
        // Index 0 goes to the increase handler; every other index goes to the decrease handler.
        switch (caseIndex) {
            case 0:
                return SellSoldierDialog.onIncreaseLongClick(this.dialog, this.binding, view);
            default:
                return SellSoldierDialog.onDecreaseLongClick(this.dialog, this.binding, view);
        }
    }
}
