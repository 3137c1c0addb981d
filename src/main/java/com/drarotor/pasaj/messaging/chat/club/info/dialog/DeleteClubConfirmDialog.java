/*
 * Shows a red-accented confirmation before a club is deleted. It sets its warning text over the
 * base layout and takes its theme from club properties passed in the arguments. Pressing OK runs
 * the base handling and then calls Listener.onConfirmDeleteClub.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;

public class DeleteClubConfirmDialog extends BaseConfirmationDialog<DeleteClubConfirmDialog.Listener> {
    public interface Listener {
        void onConfirmDeleteClub();
    }

    private ClubProperties mThemeProvider;

    public static DeleteClubConfirmDialog newInstance(String tag, ClubProperties clubProperties) {
        DeleteClubConfirmDialog dialog = new DeleteClubConfirmDialog();
        Bundle arguments = BaseConfirmationDialog.init(tag);
        // The club properties travel as a Parcelable argument, so the theme survives fragment
        // recreation.
        arguments.putParcelable("themeProvider", clubProperties);
        dialog.setArguments(arguments);
        return dialog;
    }

    @NonNull
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.createView(inflater, container, savedInstanceState);
        TextView message = v.findViewById(R.id.message);
        // The message is set after the base class has inflated the view, replacing any text the
        // layout gives the message view.
        message.setText(R.string.delete_club_warning_message);
        return v;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.delete_club_confirm_content_layout;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Nullable
    @Override
    public ClubProperties getThemeProvider() {
        // This returns null until onCreate has read the arguments.
        return mThemeProvider;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeProvider = getArguments().getParcelable("themeProvider");
    }

    @Override
    public void onOkClicked() {
        // The base OK handling runs first, and only afterwards is the listener told to delete.
        super.onOkClicked();
        mListener.onConfirmDeleteClub();
    }
}
