/*
 * Confirmation dialog that uses the accept-call-request strings and inserts a caller-supplied
 * title into its message. newInstance stores the title in the fragment arguments, onCreate reads
 * it back into a field, and getMessageString formats it. Pressing OK runs the base class handling
 * first and then calls the listener's acceptCallRequest.
 */
package com.drarotor.pasaj.user.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;

public class AcceptCallRequestDialog extends BaseTextConfirmationDialog<AcceptCallRequestDialog.Listener> {
    public static AcceptCallRequestDialog newInstance(String message, String title) {
        AcceptCallRequestDialog dialog = new AcceptCallRequestDialog();
        Bundle args = init(message);
        // The title is kept in the arguments bundle, which Android restores when the fragment is
        // re-created, so the key here must stay the same as the one read in onCreate.
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    public interface Listener {
        void acceptCallRequest();
    }

    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getArguments().getString("title");
    }

    @Override
    public int getTitleResId() {
        return R.string.accept_request;
    }

    @Override
    public int getIconResId() {
        return R.drawable.accept_icon;
    }

    @Override
    @NonNull
    public String getMessageString() {
        // The title fills the format argument of the message string, so getMessageString depends
        // on onCreate having set title beforehand.
        return string(R.string.you_have_to_accept_call_request_to_make_call, title);
    }

    @Override
    public int getOkButtonResId() {
        return R.string.accept_call_request;
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // The listener is told only after super.onOkClicked() has finished its own handling.
        mListener.acceptCallRequest();
    }
}
