package com.drarotor.pasaj.profile.delete.confirm;

/**
 * Interface defining the MVP model contract for delete Account verify account Presenter/View
 */
public interface DeleteAccountVerifyContract {
    /**
     * Defines the behaviour of delete account verify View
     */
    interface View {
        /**
         * Shows toast to display error message to user
         */
        void showErrorMessage(Object messageId);

        /**
         * Show unauthorized to user and logout from app
         */
        void showUnauthorized();

        /**
         * Defines the behaviour of view when request successfully sent
         */
        void onRequestSuccess();

        /**
         * shows progressbar to user to block action
         */
        void showProgress();

        /**
         * hides progressbar to activate action again
         */
        void hideProgress();

        /**
         * Checks if fragment is attached to activity
         * @return returns true if fragment is attached, otherwise false
         */
        boolean isAdded();
    }

    /**
     * Defines the behaviour of delete account verify Presenter
     */
    interface Presenter {
        /**
         * Shows toast to display error message to user
         */
        void showErrorMessage(Object messageId);

        /**
         * Show unauthorized to user and logout from app
         */
        void showUnauthorized();

        /**
         * Defines the behaviour of presenter when request sent successfully
         */
        void onRequestSuccess();

        /**
         * Defines the behaviour of delete account presenter
         */
        void deleteAccount(String password, String verificationCode);

        /**
         * cancel request of verify account
         */
        void cancelRequest();
        /**
         * hides progressbar to activate action again when request faild
         */
        void failedToSendRequest();
    }
}
