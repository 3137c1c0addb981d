/*
 * Confirmation dialog for unfollowing a user, generic over any Parcelable user type. newInstance
 * stores the user, an isPrivate flag and a navigation flag in the arguments, and onCreate restores
 * the first two. isPrivate chooses both the message and the accent: private gives the private
 * message in red, public gives the public message in orange. OK returns the stored user through
 * onConfirmUnFollow.
 */
package com.drarotor.pasaj.user.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class UserUnFollowConfirmationDialog<User extends Parcelable> extends BaseTextConfirmationDialog<UserUnFollowConfirmationDialog.Listener<User>> {
    /**
     * The user has to be Parcelable so that it can go into the arguments bundle and survive
     * fragment re-creation.
     */
    public static <User extends Parcelable> UserUnFollowConfirmationDialog<User> newInstance(@NonNull String message, @NonNull User user, boolean isPrivate, boolean skipDismissThroughFragmentNavigationHandler) {
        UserUnFollowConfirmationDialog<User> dialog = new UserUnFollowConfirmationDialog<>();
        Bundle args = init(message);
        args.putParcelable("user", user);
        args.putBoolean("isPrivate", isPrivate);
        args.putBoolean("skipDismissThroughFragmentNavigationHandler", skipDismissThroughFragmentNavigationHandler);
        dialog.setArguments(args);
        return dialog;
    }

    public interface Listener<User> {
        void onConfirmUnFollow(@NonNull User user);
    }

    @NonNull
    private User user;
    private boolean isPrivate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //noinspection unchecked
        user = getArguments().getParcelable("user");
        // A missing key reads as false, which gives the public message and the orange accent.
        isPrivate = getArguments().getBoolean("isPrivate");
    }

    @Override
    public int getTitleResId() {
        return R.string.un_follow;
    }

    @Override
    public int getIconResId() {
        return R.drawable.unfollow_icon;
    }

    @Override
    public int getMessageResId() {
        // For example, with isPrivate true this gives private_un_follow_confirmation. This text is
        // a different resource from the public variant, not a formatted variant of it.
        return isPrivate ? R.string.private_un_follow_confirmation : R.string.public_un_follow_confirmation;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.cancel;
    }

    @Override
    public int getAccentColor() {
        // Uses the same isPrivate choice as the message, so the colour and the text always agree.
        return Config.getColor(getContext(), isPrivate ? R.color.red : R.color.orange);
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // Runs after the base OK handling and hands back the user stored at creation.
        mListener.onConfirmUnFollow(user);
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        // Read from the arguments on each call rather than cached in onCreate. It is false when
        // the key is absent.
        return getArguments().getBoolean("skipDismissThroughFragmentNavigationHandler");
    }
}
