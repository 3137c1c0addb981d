/*
 * Declares both sides of the password verification screen. The View shows progress, results and
 * errors. The Presenter takes user actions and receives request outcomes to pass on to the View.
 */
package com.drarotor.pasaj.profile.change.password.verify;

public interface ChangePasswordVerificationContract {
    interface View {
        boolean isAdded();

        void showActivityProgress();

        void hideActivityProgress();

        void showPasswordSuccessfullyChanged();

        void showVoiceCallRequested();

        void showVoiceMessage(String message);

        /**
         * The fragment implementing this shows an Integer as a string resource and a String as
         * literal text.
         */
        void showErrorMessage(Object error);

        void showNetworkFailedMessage();
    }

    interface Presenter {
        void start();

        void completeRegistrationRequest(String mobile, String password, String code);

        void voiceCall(String number);

        void cancelRequest();

        void showErrorMessage(Object error);

        void showNetWorkFailedMessage();

        void showPasswordChangeSuccessful();

        void showVoiceCallRequested();

        void showVoiceMessage(String message);
    }
}
