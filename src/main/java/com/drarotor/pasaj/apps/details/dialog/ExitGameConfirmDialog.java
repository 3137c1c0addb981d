/*
 * Confirmation dialog asking whether to leave a game. It is built on the text confirmation base
 * with a red accent and fixed icon and string resources. Tapping OK runs the base handling and
 * then calls the listener's onConfirmExit.
 */
package com.drarotor.pasaj.apps.details.dialog;

import android.os.Bundle;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class ExitGameConfirmDialog extends BaseTextConfirmationDialog<ExitGameConfirmDialog.Listener> {
    /**
     * init(from) builds the argument bundle from the caller's tag; creating the dialog through
     * this factory ensures its arguments are set.
     */
    public static ExitGameConfirmDialog newInstance(final String from) {
        final ExitGameConfirmDialog dialog = new ExitGameConfirmDialog();
        final Bundle args = init(from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getIconResId() {
        return R.drawable.delete_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.are_u_sure_you_want_to_exit_game;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return R.string.exit_game;
    }

    @Override
    public void onOkClicked() {
        // The base OK handling runs first, then the listener inherited from the base class is told
        // that the exit is confirmed.
        super.onOkClicked();
        mListener.onConfirmExit();
    }

    public interface Listener {
        void onConfirmExit();
    }
}
