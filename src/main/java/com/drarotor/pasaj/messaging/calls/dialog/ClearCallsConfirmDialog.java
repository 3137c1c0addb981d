/*
 * Asks the user to confirm clearing the whole call history and, on OK, tells the listener through
 * onConfirmClearAllCalls with no arguments. It carries only the base tag in its arguments and
 * supplies the orange accent, clear icon, warning message and labels through the resource getters.
 */
package com.drarotor.pasaj.messaging.calls.dialog;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class ClearCallsConfirmDialog extends BaseTextConfirmationDialog<ClearCallsConfirmDialog.Listener> {
    public static ClearCallsConfirmDialog newInstance(String tag) {
        ClearCallsConfirmDialog dialog = new ClearCallsConfirmDialog();
        dialog.setArguments(BaseTextConfirmationDialog.init(tag));
        return dialog;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.orange);
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getIconResId() {
        return R.drawable.clear_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.clear_calls_warning;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return R.string.clear_calls_history;
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // Runs after the base OK handling; no call list or filter is passed, so the listener
        // decides what clearing covers.
        mListener.onConfirmClearAllCalls();
    }

    public interface Listener {
        void onConfirmClearAllCalls();
    }
}
