/*
 * Builds a three-item action sheet for one club member, with items to open the member's profile,
 * assign a role, or kick the member from the club. newInstance puts the club info and the member
 * into the fragment arguments, and onCreate reads them back into fields. isHidden reads those
 * fields, so it can only run after onCreate. Choosing an item lets the base class handle the
 * selection first, then hands the member to the Listener.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.members.ClubMember;

public class ClubMemberActionsDialog extends BaseActionsDialog<ClubMemberActionsDialog.Listener> {
    public interface Listener {
        void onUserClicked(String id, String profile, String picture, String name);
        void assignRole(ClubMember member);
        void removeMember(ClubMember member);
    }

    ClubInfo mClubInfo;
    ClubMember mMember;

    /**
     * Both values go into the arguments Bundle rather than straight into fields, so they are
     * restored in onCreate whenever the fragment is recreated.
     */
    public static ClubMemberActionsDialog newInstance(String tag, ClubInfo clubInfo, ClubMember member) {
        ClubMemberActionsDialog dialog = new ClubMemberActionsDialog();
        Bundle arguments = init(tag);
        arguments.putParcelable("clubInfo", clubInfo);
        arguments.putParcelable("member", member);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public int getItemCount() {
        // This count must match the cases 0 to 2 handled in getTitleRes, getIcon, isHidden and
        // onActionSelected.
        return 3;
    }

    @Override
    public int getTitleRes(int index) {
        switch (index) {
            case 0:
                return R.string.user_profile;
            case 1:
                return R.string.assign_role;
            case 2:
                return R.string.kick_from_club;
            default:
                return super.getTitleRes(index);
        }
    }

    @Override
    public int getIcon(int index) {
        switch (index) {
            case 0:
                return R.drawable.profile_circular_icon;
            case 1:
                return R.drawable.assign_role_icon;
            case 2:
                return R.drawable.delete_icon;
            default:
                return super.getIcon(index);
        }
    }

    @Override
    public boolean isHidden(int index) {
        switch (index) {
            case 0:
                return false;
            case 1:
                // The assign-role item is shown only when the club permissions include
                // ASSIGN_ROLES.
                return !mClubInfo.getPermissions().has(ClubPermissions.ASSIGN_ROLES);
            case 2:
                // The kick item needs KICK_MEMBERS, and the member must be in state 0, or in state
                // 1 with ASSIGN_ROLES also granted. For example, with KICK_MEMBERS but without
                // ASSIGN_ROLES, a state-1 member keeps the item hidden, and a member in any other
                // state always has it hidden.
                return !mClubInfo.getPermissions().has(ClubPermissions.KICK_MEMBERS) || !(mMember.is((byte) 0) || (mMember.is((byte) 1) && mClubInfo.getPermissions().has(ClubPermissions.ASSIGN_ROLES)));
            default:
                return super.isHidden(index);
        }
    }

    @Override
    public void onActionSelected(int index) {
        super.onActionSelected(index);
        switch (index) {
            case 0:
                // The profile argument is passed as null; only the member's id, picture and name
                // are forwarded.
                mListener.onUserClicked(mMember.getId(), null, mMember.getPicture(), mMember.getName());
                break;
            case 1:
                mListener.assignRole(mMember);
                break;
            case 2:
                mListener.removeMember(mMember);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields stay null until this runs, so none of the callbacks above may be used before
        // onCreate.
        mClubInfo = getArguments().getParcelable("clubInfo");
        mMember = getArguments().getParcelable("member");
    }
}
