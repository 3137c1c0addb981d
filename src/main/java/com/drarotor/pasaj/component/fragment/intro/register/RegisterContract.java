/*
 * Declares the two halves of the registration screen's view–presenter pair. The View side shows
 * messages and progress, switches to the Google-authorization mode, and starts navigation. The
 * Presenter side takes the user's requests and the outcomes of the network requests, then decides
 * which View method to call. Nearly every View method has a Presenter counterpart of the same
 * shape, so a change to one signature usually needs the matching change on the other side and in
 * both implementations.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

public interface RegisterContract
{
    /**
     * Callbacks the presenter makes into the screen. isAdded lets the presenter skip calls once
     * the screen is no longer attached.
     */
    interface View
    {
        void showLoginAttemptFailedWithMessage(String message);
        void showLoginWasSuccessful();
        void onVerificationCodeRequested(String mobile, String password, String invitationCode, boolean isAuthorizationSignIn, String token);
        void showRegisterWithAuthorizationCodeRequired();
        void showPasswordLengthIsTooShort();
        /**
         * Takes Object rather than String so callers can pass whatever error value they hold, and
         * the implementation decides how to render it.
         */
        void showErrorMessage(Object errorMessage);
        void showInfoMessage(String info);
        void hideActivityProgress();
        void showActivityProgress();
        void showTwoFactorLoginRequired(String mobile, String password, String id);
        boolean isAdded();
    }

    interface Presenter
    {
        void onVerificationCodeRequested(String mobile, String password, String invitationCode, boolean isAuthorizationSignIn, String token);
        void showErrorMessage(Object errorMessage);
        void requestPasswordBaseRegisterVerificationCode(String mobile, String password, String invitationCode);
        void requestAuthorizationBaseRegisterVerificationCode(String mobile, String idToken, String invitationCode);
        void onTwoFactorLoginRequired(String mobile, String password, String id);
        /**
         * The argument is used as a token by the implementation, and the fragment passes a Google
         * ID token here.
         */
        void checkIfAlreadyRegistered(String mobile);
        void onSuccessfulLogin();
        void onLoginAttemptFailedWithMessage(String message);
        void onRegisterWithAuthorizationCodeRequired();
        void onRequestVerificationCodeFailed(String message);
        void showInfoMessage(String message);
        void cancelRequest();
    }
}
