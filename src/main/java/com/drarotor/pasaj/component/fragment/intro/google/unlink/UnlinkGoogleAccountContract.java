package com.drarotor.pasaj.component.fragment.intro.google.unlink;

/**
 * Contract between the unlink screen and its presenter. The presenter mirrors the view's callbacks
 * so it can pass them on.
 */
public interface UnlinkGoogleAccountContract {
    /**
     * The view side of the unlink screen. The presenter reports results to it through these
     * methods.
     */
    interface View {

        /**
         * Shows activity progress.
         */
        void showActivityProgress();

        /**
         * Hides activity progress.
         */
        void hideActivityProgress();

        /**
         * Shows the given voice call message.
         *
         * @param message The message text.
         */
        void showVoiceCallMessage(String message);

        /**
         * Shows that a verification call was requested.
         */
        void showVoiceCallVerificationRequested();

        /**
         * Called when the google account was unlinked successfully.
         */
        void onUnlinkGoogleAccountSuccessful();

        /**
         * Shows the unauthorized state
         */
        void showUnauthorized();

        /**
         * Shows standard error message
         */
        void showErrorMessage(Object object);

        /**
         * Determines if fragment is added to the activity
         */
        boolean isAdded();
    }

    /**
     * The presenter side, which receives user actions from the view.
     */
    interface Presenter {
        void requestVoiceCall();

        /**
         * Shows main progress.
         */
        void showMainProgress();

        /**
         * Hides main progress.
         */
        void hideMainProgress();

        /**
         * Shows the given voice call message.
         *
         * @param message The message text.
         */
        void showVoiceCallMessage(String message);

        /**
         * Shows that a verification call was requested.
         */
        void showVoiceCallVerificationRequested();

        /**
         * Both the verification code and the password are sent together in one unlink request.
         */
        void unlinkGoogleAccount(String verificationCode, String password);

        /**
         * Called when the google account was unlinked successfully.
         */
        void onUnlinkGoogleAccountSuccessful();

        /**
         * Shows the unauthorized state
         */
        void showUnauthorized();

        /**
         * Shows standard error message
         */
        void showErrorMessage(Object object);
    }
}
