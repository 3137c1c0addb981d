/*
 * Blocking notice that the current game cannot run on this client, shown with an orange accent and
 * a single OK action. It cannot be dismissed by touching outside or by the normal cancel path.
 * Releasing the back key is routed to the same OK handling, so the back key also ends in the
 * listener's onConfirmExit.
 */
package com.drarotor.pasaj.apps.details.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;

public class NotSupportedGameDialog extends BaseTextConfirmationDialog<NotSupportedGameDialog.Listener> {
    @Override
    public int getAccentColor() {
        return Color.parseColor("#F08200");
    }

    @Override
    public int getIconResId() {
        return R.drawable.unsupported_icon;
    }

    @Override
    public int getMessageResId()
    {
        return R.string.game_is_not_supported;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.aw_snap;
    }

    @Override
    public int getTitleResId()
    {
        return R.string.bummer;
    }

    /**
     * init(from) builds the argument bundle from the caller's tag before it is attached to the new
     * dialog.
     */
    public static NotSupportedGameDialog newInstance(final String from) {
        final NotSupportedGameDialog dialog = new NotSupportedGameDialog();
        final Bundle args = init(from);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both calls are needed: one blocks dismissal by outside taps, the other blocks the back
        // key's default cancel, leaving the key listener to decide what back does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(this::onDialogKey);
        return dialog;
    }

    // Releasing the back key acts as the OK button.
    private boolean onDialogKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // The key-down event returns false and is ignored, so a single press triggers OK only
        // once, on release.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onOkClicked();
            return true;
        }
        return false;
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // The listener is told only after the base OK handling has run.
        mListener.onConfirmExit();
    }

    public interface Listener {
        void onConfirmExit();
    }
}
