/*
 * Confirmation dialog for revoking a device's access. The base class draws it from the resource
 * ids and the accent color returned here. When OK is pressed, the client id given to newInstance
 * is handed to the listener.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class TerminateSessionConfirmationDialog extends BaseTextConfirmationDialog<TerminateSessionConfirmationDialog.Listener> {
    private String mClientId;

    public TerminateSessionConfirmationDialog() {
    }

    public static TerminateSessionConfirmationDialog newInstance(String tag, String clientId) {
        TerminateSessionConfirmationDialog confirmationDialog = new TerminateSessionConfirmationDialog();

        Bundle bundle = init(tag);
        // The client id travels in the arguments bundle, so it survives the dialog being
        // recreated; onCreate reads it back under the same key.
        bundle.putString("clientId", clientId);
        confirmationDialog.setArguments(bundle);

        return confirmationDialog;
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
        return R.drawable.revoke_access_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.are_u_sure_you_want_to_do_this;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return R.string.revoke_device_access;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClientId = getArguments().getString("clientId");
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // Runs after the base class's OK handling. ActiveSessionsFragment, which implements
        // Listener, ignores a null id.
        mListener.onTerminationConfirmed(mClientId);
    }

    public interface Listener {
        void onTerminationConfirmed(String clientId);
    }
}
