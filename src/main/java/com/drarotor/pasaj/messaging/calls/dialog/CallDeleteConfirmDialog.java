/*
 * Asks the user to confirm deleting one call's history entry and hands that call to the listener
 * on confirmation. The call travels through the fragment arguments under "call", so it comes back
 * when the fragment is recreated. The resource getters supply the orange accent, delete icon,
 * title, message and button labels that the base confirmation dialog renders.
 */
package com.drarotor.pasaj.messaging.calls.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.call.Call;
import com.drarotor.pasaj.util.Config;

public class CallDeleteConfirmDialog extends BaseTextConfirmationDialog<CallDeleteConfirmDialog.Listener> {
    private Call mCall;

    public static CallDeleteConfirmDialog newInstance(String tag, Call call) {
        CallDeleteConfirmDialog dialog = new CallDeleteConfirmDialog();
        Bundle args = BaseTextConfirmationDialog.init(tag);
        args.putParcelable("call", call);
        dialog.setArguments(args);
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
        return R.drawable.delete_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.are_u_sure;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return R.string.delete_call_history;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate rather than kept from newInstance, so a recreated fragment gets the
        // call back from its arguments; onOkClicked relies on this having run.
        mCall = getArguments().getParcelable("call");
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // The base OK handling runs before the listener is told, and the listener receives the
        // call read in onCreate.
        mListener.onConfirmDeleteCall(mCall);
    }

    public interface Listener {
        void onConfirmDeleteCall(Call call);
    }
}
