/*
 * Offers two actions on one group member, changing admin status and kicking, using the GroupInfo
 * and GroupMember passed in the arguments. The base dialog asks for the title, icon and visibility
 * at each position and returns the chosen position. Visibility depends on the current user's
 * permissions in the group. The wording and icon of the first entry depend on the member's own
 * state.
 */
package com.drarotor.pasaj.messaging.chat.group.info.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;

public class GroupMemberActionsDialog extends BaseActionsDialog<GroupMemberActionsDialog.Listener> {
    GroupInfo mGroupInfo;
    GroupMember mMember;

    public static GroupMemberActionsDialog newInstance(String tag, GroupInfo groupInfo, GroupMember member) {
        GroupMemberActionsDialog dialog = new GroupMemberActionsDialog();
        Bundle bundle = init(tag);
        bundle.putParcelable("groupInfo", groupInfo);
        bundle.putParcelable("member", member);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupInfo = getArguments().getParcelable("groupInfo");
        mMember = getArguments().getParcelable("member");
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getTitleRes(int position) {
        switch (position) {
            case 0:
                // The same is((byte) 1) test picks both this label and the icon in getIcon. They
                // therefore always appear as a matching pair: unset with the remove icon, or set
                // with the assign icon.
                return mMember.is((byte) 1) ? R.string.unset_as_admin : R.string.set_as_admin;
            case 1:
                return R.string.kick_from_group;
            default:
                return super.getTitleRes(position);
        }
    }

    @Override
    public int getIcon(int position) {
        switch (position) {
            case 0:
                return mMember.is((byte) 1) ? R.drawable.remove_admin_icon : R.drawable.assign_as_admin_icon;
            case 1:
                return R.drawable.delete_icon;
            default:
                return super.getIcon(position);
        }
    }

    @Override
    public boolean isHidden(int position) {
        // Only the group's permissions are checked, not the member's state. The entries therefore
        // show for any member whenever the permission is held.
        switch (position) {
            case 0:
                return !mGroupInfo.getPermissions().has(GroupPermissions.MANAGE_ADMINS);
            case 1:
                return !mGroupInfo.getPermissions().has(GroupPermissions.KICK_MEMBERS);
            default:
                return super.isHidden(position);
        }
    }

    @Override
    public void onActionSelected(int position) {
        super.onActionSelected(position);
        switch (position) {
            case 0:
                // One listener call covers both setting and unsetting, so the listener has to work
                // out the direction from the member it receives.
                mListener.setAdminStatus(mMember);
                break;
            case 1:
                mListener.removeMember(mMember);
                break;
        }
    }

    public interface Listener {
        void setAdminStatus(GroupMember member);
        void removeMember(GroupMember member);
    }
}
