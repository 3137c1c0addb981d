/*
 * The verification screen is split into two interfaces. View takes display commands: the progress
 * indicator, error and info messages, and moving on after login or registration. Presenter takes
 * user actions from the view, such as register, login, voice call and cancel. It also takes
 * outcome callbacks, and it relays each outcome back as the matching View call.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

public interface VerifyContract {

    interface View {
        void hideActivityProgress();

        boolean isAdded();

        void showActivityProgress();

        /**
         * The error is typed as Object, so callers may pass text or another representation; the
         * implementing view decides how to show it.
         */
        void showErrorMessage(Object errorMessage);

        void showLoginWasSuccessful();

        void showPasswordBaseRegisterVerificationCodeIsValid(String verificationCode);

        void showRegisterWasSuccessNotLogin();

        void showUnSuccessRegister(String message);

        void showVoiceCallRequested();

        void showVoiceMessage(String message);
    }

    /**
     * The show methods here mirror View methods, so results can reach the view through the
     * presenter.
     */
    interface Presenter {

        void cancelRequest();

        void completeLogin(String mobile, String password, String authorizationCode, String verificationCode);

        void hideProgressBar();

        void onLoginSuccessful();

        void onPasswordBaseRegisterVerificationCodeValidated(String verificationCode);

        void onRegisterClicked(String mobile, String password, String authorizationCode, String invitationCode, String verificationCode);

        void onRegisterFailed(String message);

        void requestVoiceCallVerification(String mobile, boolean is2FactorLogin);

        void showErrorMessage(Object errorMessage);

        void showRegisterWasSuccessNotLogin();

        void showVoiceCallRequested();

        void showVoiceMessage(String message);
    }
}
