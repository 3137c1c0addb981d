/*
 * Information-only dialog that uses the pending-call-request strings and inserts a caller-supplied
 * title into its message. The title travels through the arguments bundle and is restored in
 * onCreate. The Listener has no methods. Neither onOkClicked nor getAccentColor is overridden, so
 * the base class defaults apply to both.
 */
package com.drarotor.pasaj.user.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;

public class PendingCallRequestDialog extends BaseTextConfirmationDialog<PendingCallRequestDialog.Listener> {
    public static PendingCallRequestDialog newInstance(String message, String title) {
        PendingCallRequestDialog dialog = new PendingCallRequestDialog();
        Bundle args = init(message);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Empty on purpose, because the dialog reports nothing back to its host.
     */
    public interface Listener {
        // Nothing to be implemented.
    }

    private String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getArguments().getString("title");
    }

    @Override
    public int getTitleResId() {
        return R.string.call_request;
    }

    @Override
    public int getIconResId() {
        return R.drawable.pending_call_request_icon;
    }

    @Override
    @NonNull
    public String getMessageString() {
        // Formats the title restored in onCreate into the pending message.
        return string(R.string.pending_call_request_message, title);
    }

    @Override
    public int getOkButtonResId() {
        return R.string.ok;
    }
}
