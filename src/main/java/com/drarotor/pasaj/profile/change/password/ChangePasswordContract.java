/*
 * Pairs a presenter and a view for the change-password step: the presenter takes the entered
 * number and password plus its request's outcomes, and drives progress, toasts, the short-password
 * notice, the hand-off of number and password on success, and a restart into the main screen.
 */
package com.drarotor.pasaj.profile.change.password;

public interface ChangePasswordContract {
    interface Presenter {
        void showMessage(String message);
        void showErrorMessageAndLoginPage(String message);
        void showErrorMessage(Object errorMessage);
        void connectionFailed();
        void sentSuccess(String mobile, String password);
        void sentUnSuccess(String message);
        void onContinueClicked(String number, String password);
        void cancelRequest();
        void showNetworkFailedMessage();
        void showLoggedInSuccess();
    }

    interface View {
        void hideActivityProgress();
        void showActivityProgress();
        void showMessage(String message);
        void showErrorAndLoginPage(String message);
        void showNetWorkFailed();
        void showSuccess(String number, String password);
        boolean isAdded();
        void pasLengthIsShort();
        void loginWasSuccess();
        void showErrorMessage(Object errorMessage);
    }
}
