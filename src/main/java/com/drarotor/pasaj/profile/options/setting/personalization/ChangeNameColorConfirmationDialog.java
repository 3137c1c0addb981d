/*
 * Confirmation dialog for changing the profile name color. The chosen color travels through the
 * fragment arguments, is read back in onCreate and is handed to the listener when the user
 * confirms. The title, message, buttons and icon come from the fixed resource ids returned by the
 * getters.
 */
package com.drarotor.pasaj.profile.options.setting.personalization;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.preferences.UserNameColor;

public class ChangeNameColorConfirmationDialog extends BaseTextConfirmationDialog<ChangeNameColorConfirmationDialog.Listener> {
    private UserNameColor mUserNameColor;

    public static ChangeNameColorConfirmationDialog newInstance(String message, UserNameColor userNameColor) {
        ChangeNameColorConfirmationDialog fragment = new ChangeNameColorConfirmationDialog();
        Bundle args = init(message);
        // Kept in the arguments bundle so it comes back if the system recreates the fragment;
        // onCreate reads it under the same key.
        args.putParcelable("userNameColor", userNameColor);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCancelButtonResId() {
        return com.drarotor.pasaj.R.string.no_cancel;
    }

    @Override
    public int getIconResId() {
        return com.drarotor.pasaj.R.drawable.personalization;
    }

    @Override
    public int getMessageResId() {
        return com.drarotor.pasaj.R.string.change_profile_color_warning;
    }

    @Override
    public int getOkButtonResId() {
        return com.drarotor.pasaj.R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        return com.drarotor.pasaj.R.string.change_profile_color;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // This must run before onOkClicked, which passes the field to the listener; a key that
        // differs from the one in newInstance would leave it null.
        mUserNameColor = args.getParcelable("userNameColor");
    }

    @Override
    public void onOkClicked() {
        // The base handling runs first, and then the listener receives the stored color.
        super.onOkClicked();

        mListener.onColorChangeConfirmed(mUserNameColor);
    }

    public interface Listener {
        void onColorChangeConfirmed(UserNameColor userNameColor);
    }
}
