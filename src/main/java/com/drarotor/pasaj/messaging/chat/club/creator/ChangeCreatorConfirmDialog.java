/*
 * Confirmation dialog asking whether to hand the creator role of a club or group to a chosen
 * member. newInstance packs the uid, conversation and member into the fragment arguments, and
 * onCreate reads the last two back. The text getters use the conversation to pick club or group
 * wording. Confirming forwards the member to the Listener, which also supplies the theme colors.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.members.ClubMember;

public class ChangeCreatorConfirmDialog extends BaseTextConfirmationDialog<ChangeCreatorConfirmDialog.Listener>
{
    /**
     * Implemented by the dialog's host; the dialog reads mListener in getAccentColor and
     * onOkClicked.
     */
    public interface Listener
    {
        void onChangeConfirmed(ClubMember member);

        ClubProperties getThemeProvider();
    }

    ClubMember mClubMember;
    Conversation mConversation;

    /**
     * Creates and returns a new instance of this class.
     *
     * @return the new instance of this class.
     */
    public static ChangeCreatorConfirmDialog newInstance(String uid, Conversation conversation,ClubMember clubMember)
    {
        ChangeCreatorConfirmDialog fragment = new ChangeCreatorConfirmDialog();
        Bundle args = init(uid);
        // These key names must match the ones read in onCreate.
        args.putParcelable("conversation",conversation);
        args.putParcelable("member",clubMember);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getAccentColor() {
        return mListener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext());
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getIconResId() {
        return R.drawable.transfer_creator_icon;
    }

    @NonNull
    @Override
    public String getMessageString() {
        // Fills the message with the member's name, plus the word for club when the conversation
        // is a club and the word for group otherwise.
        return string(R.string.change_creator_message,mClubMember.getName(),mConversation.is(Conversation.TYPE_CLUB) ? string(R.string.club) :  string(R.string.group));
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getTitleResId() {
        if (mConversation.is(Conversation.TYPE_CLUB))
        {
            return R.string.transfer_club_creator_role;
        }
        else
        {
            return R.string.transfer_group_creator_role;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments, so the values survive the system recreating the fragment.
        mConversation = getArguments().getParcelable("conversation");
        mClubMember = getArguments().getParcelable("member");
        // A missing member closes the dialog at once, since the message and the confirm callback
        // both need it.
        if (mClubMember == null)
            dismissDialog();
    }

    @Override
    public void onOkClicked() {
        // The base handling runs before the listener is told which member was confirmed.
        super.onOkClicked();
        mListener.onChangeConfirmed(mClubMember);
    }

}
