/*
 * Pairs a presenter and a view for confirming a number change: the presenter takes the submitted
 * number, both codes and the request's outcomes, and drives the view's progress, error, success
 * and unauthorized displays; isAdded lets it skip a detached view.
 */
package com.drarotor.pasaj.profile.change.number.verify;

public interface ChangeNumberVerificationContract {
    interface Presenter {
        void onChangeNumberClicked(String newNumber, String oldCode, String newCode);

        void failedToRequestNumberChange();

        void numberChangedSuccessfully(String newNumber);

        void showErrorMessage(Object errorMessage);

        void showUnauthorized();

        void cancelRequest();
    }

    interface View {
        void showActivityProgress();

        void hideActivityProgress();

        boolean isAdded();

        void showErrorMessage(Object errorMessage);

        void showSuccess(String newNumber);

        void showUnauthorized();
    }
}
