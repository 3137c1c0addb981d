/*
 * Defines the two sides of the delete-account password step: the view shows progress, errors and
 * an unauthorized state and receives the sent request, while the presenter validates, sends,
 * cancels and relays results.
 */
package com.drarotor.pasaj.profile.delete.verify;

public interface DeleteAccountEnterPasswordContract
{
    interface View
    {
        boolean isAdded();
        void showProgress();
        void hideProgress();
        void showErrorMessage(Object massage);
        void showUnauthorized();
        void onRequestSent(String accountNumber, String password);
    }

    interface Presenter
    {
        void failedToSendRequest();
        void requestDeleteAccount(String password);
        void showErrorMessage(Object massage);
        void showUnauthorized();
        void onRequestSent(String accountNumber, String password);
        void cancelRequest();
    }
}
