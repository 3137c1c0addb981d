/*
 * Builds an action list for one user from a six-slot table. Each position means the same action in
 * isHidden, getTitleRes, getIcon and onActionSelected, so all four switches must change together.
 * The UserInfo passed to newInstance decides three things: which slots are hidden, whether the
 * titles and icons for mute and block show their toggled form, and which boolean the mute and
 * block callbacks receive. Selecting any action dismisses the dialog before the listener is
 * called.
 */
package com.drarotor.pasaj.user.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog;
import com.drarotor.pasaj.model.user.FollowingStatus;
import com.drarotor.pasaj.model.user.UserInfo;

public class UserActionsDialog extends BaseActionsDialog<UserActionsDialog.Listener> {
    public static UserActionsDialog newInstance(String title, UserInfo userInfo) {
        UserActionsDialog dialog = new UserActionsDialog();
        Bundle args = init(title);
        args.putParcelable("userInfo", userInfo);
        dialog.setArguments(args);
        return dialog;
    }

    public interface Listener {
        void shareUser(UserInfo userInfo);
        void endorsePosts(UserInfo userInfo);
        void reportUser();
        void muteStories(boolean mute);
        void blockUser(boolean block);
        void acceptCallRequest();
    }

    private UserInfo userInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfo = getArguments().getParcelable("userInfo");
    }

    @Override
    public int getItemCount() {
        // Matches positions 0 through 5 in the switches below. Anything outside that range falls
        // through to the base class.
        return 6;
    }

    @Override
    public boolean isHidden(int position) {
        switch (position) {
            case 0:
                // Position 0 (endorse) returns hidden for every userInfo, even though its title,
                // icon and callback are still defined.
                return true;

            case 3:
                // The mute and unmute stories action is shown only while the user's following
                // status is FOLLOWING.
                return !userInfo.getFollowingStatus().is(FollowingStatus.FOLLOWING);

            case 4:
                // The accept-call-request action is shown only if this user has requested a call.
                return !userInfo.hasRequestedCall();
        }

        // Positions 1, 2 and 5 (share, report, block) and out-of-range positions use the base
        // rule.
        return super.isHidden(position);
    }

    @Override
    public int getTitleRes(int position) {
        switch (position) {
            case 0:
                return R.string.endorse_all_posts_from_user;

            case 1:
                return R.string.share_profile;

            case 2:
                return R.string.report_violation_ellipsis;

            case 3:
                // Shows the opposite of the current state. For example, if mutedStories() is true
                // the label reads unmute.
                return userInfo.mutedStories() ? R.string.unmute_stories : R.string.mute_stories;

            case 4:
                return R.string.accept_call_request;

            case 5:
                // HAVE_BLOCKED switches both the label and, below, the icon to unblock. Any other
                // status shows block.
                return userInfo.getFollowingStatus().is(FollowingStatus.HAVE_BLOCKED) ? R.string.unblock : R.string.block;
        }

        return super.getTitleRes(position);
    }

    @Override
    public int getIcon(int position) {
        switch (position) {
            case 0:
                return R.drawable.verified_badge_icon;

            case 1:
                return R.drawable.profile_circular_icon;

            case 2:
                return R.drawable.report_icon;

            case 3:
                return userInfo.mutedStories() ? R.drawable.show_stories : R.drawable.hide_stories;

            case 4:
                return R.drawable.accept_icon;

            case 5:
                return userInfo.getFollowingStatus().is(FollowingStatus.HAVE_BLOCKED) ? R.drawable.unblock_icon : R.drawable.block;
        }

        return super.getIcon(position);
    }

    @Override
    public void onActionSelected(int position) {
        // The dialog is dismissed before dispatching, so a listener that opens another dialog does
        // not stack it on top of this one.
        dismissDialog();

        switch (position) {
            case 0:
                mListener.endorsePosts(userInfo);
                break;

            case 1:
                mListener.shareUser(userInfo);
                break;

            case 2:
                mListener.reportUser();
                break;

            case 3:
                // Passes the inverse of the current state. If mutedStories() is true this calls
                // muteStories(false), which matches the unmute label shown for that case.
                mListener.muteStories(!userInfo.mutedStories());
                break;

            case 4:
                mListener.acceptCallRequest();
                break;

            case 5:
                // Passes true to block when the status is not HAVE_BLOCKED, and false to unblock
                // when it is.
                mListener.blockUser(!userInfo.getFollowingStatus().is(FollowingStatus.HAVE_BLOCKED));
                break;

            default:
                // Positions outside the table are left to the base class.
                super.onActionSelected(position);
        }
    }
}
