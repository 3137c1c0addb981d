/*
 * Lists seven club actions by fixed index, 0 through 6, and keeps title, icon, visibility and
 * listener dispatch aligned on those indices. Visibility is worked out from the ClubInfo passed in
 * the arguments. Permissions gate editing, blocked members and deletion, while the other rows
 * depend on the club's role check, load state and join status. Selecting a row forwards to the
 * matching Listener method after the base handling.
 */
package com.drarotor.pasaj.messaging.chat.club.info.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

public class ClubActionsDialog extends BaseActionsDialog<ClubActionsDialog.Listener>
{
    ClubInfo mClubInfo;

    public static ClubActionsDialog newInstance(String requester, ClubInfo clubInfo)
    {
        ClubActionsDialog dialog = new ClubActionsDialog();
        Bundle bundle = BaseActionsDialog.init(requester);
        bundle.putParcelable("clubInfo", clubInfo);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Must equal the highest case below plus one, so adding an action means updating this count
     * and all four switches.
     */
    @Override public int getItemCount() { return 7; }

    @Override
    public int getTitleRes(int index)
    {
        switch (index)
        {
            case 0: return R.string.edit_club_info;
            case 1: return R.string.share_club;
            case 2: return R.string.blocked_members;
            case 3: return R.string.transfer_creator_role;
            case 4: return R.string.report_violation;
            case 5: return R.string.leave_club;
            case 6: return R.string.delete_club;
        }
        // Indices outside 0 to 6 fall back to the base class.
        return super.getTitleRes(index);
    }

    @Override
    public int getIcon(int index)
    {
        switch (index)
        {
            case 0: return R.drawable.edit_icon;
            case 1: return R.drawable.share_icon;
            case 2: return R.drawable.ban_icon;
            case 3: return R.drawable.transfer_creator_icon;
            case 4: return R.drawable.report_icon;
            case 5: return R.drawable.leave_icon;
            case 6: return R.drawable.delete_icon;
        }
        return super.getIcon(index);
    }

    @Override
    public boolean isHidden(int index)
    {
        switch (index)
        {
            case 0: return !mClubInfo.getPermissions().has(ClubPermissions.EDIT_INFO);
            case 1: return false;
            case 2: return !mClubInfo.getPermissions().has(ClubPermissions.HANDLE_JOIN_REQUESTS);
            // Shown only when ClubInfo.is returns true for the byte value 2.
            case 3: return !mClubInfo.is((byte) 2);
            // Reporting appears only once the club info has been loaded.
            case 4: return !mClubInfo.isLoaded();
            // Leaving is offered only for join status 1, and every other status hides it.
            case 5: return mClubInfo.getJoinStatus() != 1;
            case 6: return !mClubInfo.getPermissions().has(ClubPermissions.DELETE_CLUB);
        }
        return super.isHidden(index);
    }

    /**
     * Returns null until onCreate has read the arguments.
     */
    @Override public @Nullable ClubProperties getThemeProvider() { return mClubInfo; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // isHidden dereferences mClubInfo, so a clubInfo argument is required; newInstance stores
        // one under this key.
        mClubInfo = arguments.getParcelable("clubInfo");
    }

    @Override
    public void onActionSelected(int index)
    {
        super.onActionSelected(index);
        switch (index)
        {
            case 0: mListener.editClub(); break;
            case 1: mListener.shareClub(); break;
            case 2: mListener.showClubBlockedUsers(); break;
            case 3: mListener.onChangeCreatorClicked(); break;
            case 4: mListener.reportClub(); break;
            case 5: mListener.leaveClub(); break;
            case 6: mListener.deleteClub(); break;
        }
    }

    public interface Listener
    {
        void shareClub();
        void editClub();
        void showClubBlockedUsers();
        void onChangeCreatorClicked();
        void reportClub();
        void deleteClub();
        void leaveClub();
    }
}
