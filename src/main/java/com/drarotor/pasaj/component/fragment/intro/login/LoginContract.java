/*
 * Defines the two halves of the login screen: a View that shows progress, validation toasts,
 * errors and navigation outcomes, and a Presenter that takes credentials or a sign-in token and
 * passes each outcome back to the view.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

public interface LoginContract {

    interface View {
        boolean isAdded();

        void showActivityProgress();

        void hideActivityProgress();

        void showEnterPasswordMessage();

        void showEnterUserNameOrMobileMessage();

        void showLoginWasSuccessful();

        void showRegistrationRequired(String mobile, String password, String message);

        void showTwoFactorLoginRequired(String requestTag, String mobile, String password);

        /**
         * Typed as Object, so any message value is accepted and the implementation decides how to
         * render it.
         */
        void showErrorMessage(Object message);
    }

    interface Presenter {
        void cancelRequest();

        void login(String mobile, String password);

        void login(String gsiSubjectKey);

        void onSuccessfulLogin();

        void onRegistrationRequired(String mobile, String password, String message);

        void onTwoFactorLoginRequired(String requestTag, String mobile, String password);

        void showErrorMessage(Object message);
    }
}
