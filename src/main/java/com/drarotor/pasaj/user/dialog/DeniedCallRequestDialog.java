/*
 * Information-only dialog that uses the denied-call-request strings and puts a caller-supplied
 * title into its message. The title goes through the arguments bundle and is read back in
 * onCreate. The Listener interface declares no methods and onOkClicked is not overridden, so OK
 * does nothing beyond the base class behaviour. The accent colour is red.
 */
package com.drarotor.pasaj.user.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class DeniedCallRequestDialog extends BaseTextConfirmationDialog<DeniedCallRequestDialog.Listener> {
    public static DeniedCallRequestDialog newInstance(String message, String title) {
        DeniedCallRequestDialog dialog = new DeniedCallRequestDialog();
        Bundle args = init(message);
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Exists only to satisfy the base class's generic listener type parameter, since there are no
     * callbacks to deliver.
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
        return R.string.call_request_is_denied;
    }

    @Override
    public int getIconResId() {
        return R.drawable.block;
    }

    @Override
    @NonNull
    public String getMessageString() {
        // Needs title, which onCreate sets from the arguments.
        return string(R.string.denied_call_request_message, title);
    }

    @Override
    public int getOkButtonResId() {
        return R.string.ok;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }
}
