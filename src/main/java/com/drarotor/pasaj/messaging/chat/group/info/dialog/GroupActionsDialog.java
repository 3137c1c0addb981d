/*
 * Builds a four-entry action menu for a group from a GroupInfo passed through the fragment
 * arguments. The base dialog asks, position by position, for each entry's title, icon and hidden
 * state, and then reports the chosen position back. Positions 0 to 3 stand for transferring the
 * creator role, reporting, leaving and deleting. Every switch here and the listener calls must
 * keep that same numbering.
 */
package com.drarotor.pasaj.messaging.chat.group.info.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

public class GroupActionsDialog extends BaseActionsDialog<GroupActionsDialog.Listener> {
    private GroupInfo mGroupInfo;

    public static GroupActionsDialog newInstance(String tag, GroupInfo groupInfo) {
        GroupActionsDialog dialog = new GroupActionsDialog();
        Bundle bundle = init(tag);
        bundle.putParcelable("groupInfo", groupInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments so that it is restored when the fragment is recreated. It must
        // be set before isHidden is asked about any entry, because isHidden reads it directly.
        mGroupInfo = getArguments().getParcelable("groupInfo");
    }

    @Override
    public int getItemCount() {
        // Counts every position, including ones that isHidden may report as hidden.
        return 4;
    }

    @Override
    public int getTitleRes(int position) {
        switch (position) {
            case 0:
                return R.string.transfer_creator_role;
            case 1:
                return R.string.report_violation;
            case 2:
                return R.string.leave_group;
            case 3:
                return R.string.delete_group;
            default:
                return super.getTitleRes(position);
        }
    }

    @Override
    public int getIcon(int position) {
        switch (position) {
            case 0:
                return R.drawable.transfer_creator_icon;
            case 1:
                return R.drawable.report_icon;
            case 2:
                return R.drawable.leave_icon;
            case 3:
                return R.drawable.delete_icon;
            default:
                return super.getIcon(position);
        }
    }

    @Override
    public boolean isHidden(int position) {
        // An entry is hidden when the current user lacks the matching state. The transfer entry is
        // hidden unless is((byte) 2) holds, reporting until the group info is loaded, leaving
        // unless the user has joined, and deleting without the DELETE_GROUP permission.
        switch (position) {
            case 0:
                return !mGroupInfo.is((byte) 2);
            case 1:
                return !mGroupInfo.isLoaded();
            case 2:
                return !mGroupInfo.isJoined();
            case 3:
                return !mGroupInfo.getPermissions().has(GroupPermissions.DELETE_GROUP);
            default:
                return super.isHidden(position);
        }
    }

    @Override
    public void onActionSelected(int position) {
        // The base handling runs before the listener hears which action was picked. A position
        // outside 0 to 3 triggers no listener call.
        super.onActionSelected(position);
        switch (position) {
            case 0:
                mListener.onChangeGroupCreatorClicked();
                break;
            case 1:
                mListener.reportGroup();
                break;
            case 2:
                mListener.leaveGroup();
                break;
            case 3:
                mListener.deleteGroup();
                break;
        }
    }

    public interface Listener {
        void onChangeGroupCreatorClicked();
        void reportGroup();
        void leaveGroup();
        void deleteGroup();
    }
}
