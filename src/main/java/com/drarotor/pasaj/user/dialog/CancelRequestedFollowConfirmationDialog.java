/*
 * Confirmation dialog for cancelling a pending follow request, generic over any Parcelable user
 * type. newInstance packs the user and a navigation flag into the arguments. onCreate restores the
 * user, and OK passes that same user back through onConfirmCancelRequest. The navigation flag is
 * not cached: shouldSkipReportingDismissToNavigationHandler reads it from the arguments each time
 * it is called. The accent colour is fixed to orange.
 */
package com.drarotor.pasaj.user.dialog;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog;
import com.drarotor.pasaj.util.Config;

public class CancelRequestedFollowConfirmationDialog<User extends Parcelable> extends BaseTextConfirmationDialog<CancelRequestedFollowConfirmationDialog.Listener<User>> {
    /**
     * The user must be Parcelable so that it can be stored in the arguments bundle and rebuilt
     * after the fragment is re-created.
     */
    public static <User extends Parcelable> CancelRequestedFollowConfirmationDialog<User> newInstance(@NonNull String message, @NonNull User user, boolean skipDismissThroughFragmentNavigationHandler) {
        CancelRequestedFollowConfirmationDialog<User> dialog = new CancelRequestedFollowConfirmationDialog<>();
        Bundle args = init(message);
        args.putParcelable("user", user);
        // When true, the base dialog is told not to report its dismissal to the fragment
        // navigation handler. See shouldSkipReportingDismissToNavigationHandler below.
        args.putBoolean("skipDismissThroughFragmentNavigationHandler", skipDismissThroughFragmentNavigationHandler);
        dialog.setArguments(args);
        return dialog;
    }

    public interface Listener<User> {
        void onConfirmCancelRequest(@NonNull User user);
    }

    @NonNull
    private User user;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // After this call the user is restored with an unchecked generic cast. A bundle holding a
        // different Parcelable type would only fail later, when the listener uses the value.
        super.onCreate(savedInstanceState);

        //noinspection unchecked
        user = getArguments().getParcelable("user");
    }

    @Override
    public int getTitleResId() {
        return R.string.cancel_request;
    }

    @Override
    public int getIconResId() {
        return R.drawable.unfollow_icon;
    }

    @Override
    public int getMessageResId() {
        return R.string.cancel_requested_follow_confirmation;
    }

    @Override
    public int getOkButtonResId() {
        return R.string.yeah;
    }

    @Override
    public int getCancelButtonResId() {
        return R.string.no_cancel;
    }

    @Override
    public int getAccentColor() {
        return Config.getColor(getContext(), R.color.orange);
    }

    @Override
    public void onOkClicked() {
        super.onOkClicked();
        // Sends back the user stored at creation, so the listener knows which request to cancel
        // without keeping its own state.
        mListener.onConfirmCancelRequest(user);
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() {
        // Returns false if the key is absent, because that is Bundle.getBoolean's default.
        return getArguments().getBoolean("skipDismissThroughFragmentNavigationHandler");
    }
}
