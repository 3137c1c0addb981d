package com.drarotor.pasaj.messaging.chat.club.join.requests;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check.BaseTextCheckConfirmationDialog;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.util.Config;

public class DeclineJoinRequestConfirmDialog extends BaseTextCheckConfirmationDialog<DeclineJoinRequestConfirmDialog.Listener>
{
    private JoinRequest mJoinRequest;

    @NonNull
    @Override
    public String getMessageString()
    {
        return string(R.string.are_u_sure_you_want_to_decline_request, mJoinRequest.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The request is read from the arguments written by newInstance under the "request" key,
        // so the message and listener callback depend on that key matching.
        mJoinRequest = getArguments().getParcelable("request");
    }

    @Override
    public void onOkClicked(boolean userHasCheckedTheCheckBox) {
        // The base class handles its own OK logic first; the listener then receives the request
        // and whether the checkbox was ticked.
        super.onOkClicked(userHasCheckedTheCheckBox);
        mListener.onConfirmDecline(mJoinRequest, userHasCheckedTheCheckBox);
    }

    @Override
    public int getIconResId() {
        return R.drawable.ban_icon;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.red);
    }

    @Override
    public int getTitleResId() {
        return R.string.decline_request;
    }

    @Override
    public int getCheckBoxTitleResId() {
        return R.string.prevent_to_ask_again;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    public interface Listener
    {
        void onConfirmDecline(JoinRequest joinRequest, boolean userHasCheckedTheCheckBox);
    }

    /**
     * Builds the base bundle from the token, then adds the join request so onCreate can restore it
     * after recreation.
     */
    public static DeclineJoinRequestConfirmDialog newInstance(String token, JoinRequest request)
    {
        DeclineJoinRequestConfirmDialog dialog = new DeclineJoinRequestConfirmDialog();
        Bundle bundle = BaseTextCheckConfirmationDialog.init(token);
        bundle.putParcelable("request", request);
        dialog.setArguments(bundle);
        return dialog;
    }
}
