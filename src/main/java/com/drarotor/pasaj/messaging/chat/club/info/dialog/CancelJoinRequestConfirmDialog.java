/*
 * Confirmation dialog for cancelling a club join request. Its title, icon, message and button
 * labels come from resource ids returned through overrides of the base dialog, and confirming
 * calls the listener after the base handling. The club theme travels in the fragment arguments, so
 * it is restored when the fragment is recreated.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class CancelJoinRequestConfirmDialog extends BaseTextConfirmationDialog<CancelJoinRequestConfirmDialog.Listener>
{
    private ClubProperties mThemeProvider;

    /**
     * The requester goes into the base init bundle, and the theme is stored under themeProvider,
     * the key that onCreate reads back.
     */
    public static CancelJoinRequestConfirmDialog newInstance(String requester, ClubProperties themeProvider)
    {
        CancelJoinRequestConfirmDialog dialog = new CancelJoinRequestConfirmDialog();
        Bundle bundle = BaseTextConfirmationDialog.init(requester);
        bundle.putParcelable("themeProvider", themeProvider);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getAccentColor()
    {
        return Config.getColor(getContext(), R.color.orange);
    }

    @Override
    public ClubProperties getThemeProvider()
    {
        return mThemeProvider;
    }

    @Override public int getTitleResId() { return R.string.cancel_join_request; }
    @Override public int getIconResId() { return R.drawable.cancel_join_request_icon; }
    @Override public int getMessageResId() { return R.string.cancel_join_request_warning_message; }
    @Override public int getOkButtonResId() { return R.string.yeah; }
    @Override public int getCancelButtonResId() { return R.string.no; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the dialog must be created through
        // newInstance.
        mThemeProvider = arguments.getParcelable("themeProvider");
    }

    @Override public void onOkClicked()
    {
        super.onOkClicked();
        mListener.onConfirmCancelJoinRequest();
    }

    public interface Listener
    {
        void onConfirmCancelJoinRequest();
    }
}
