/*
 * One click listener class serves two controls of a JackpotDialog: kind 0 forwards the dialog and
 * the clicked view to onCloseClicked, any other kind forwards them to onSoundToggleClicked.
 */
package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import android.view.View;

public final class JackpotClickListener implements View.OnClickListener {
    public final int kind;
    public final JackpotDialog dialog;

    public JackpotClickListener(JackpotDialog jackpotDialog, int i) {
        this.kind = i;
        this.dialog = jackpotDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JackpotDialog.onCloseClicked(this.dialog, view);
                return;
            default:
                JackpotDialog.onSoundToggleClicked(this.dialog, view);
                return;
        }
    }
}
