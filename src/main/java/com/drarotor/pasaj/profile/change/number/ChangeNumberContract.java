/*
 * Defines both sides of the change-number flow. The view shows progress, errors and success, and
 * the presenter receives the continue action plus the outcome callbacks that ChangeNumberRequest
 * reports.
 */
package com.drarotor.pasaj.profile.change.number;

public interface ChangeNumberContract {
    interface Presenter {
        void cancelRequest();

        void failedToRequestVerification();

        void onContinueClicked(String newNumber);

        void sentSuccess(String newNumber);

        void showErrorMessage(Object message);

        void showUnauthorized();
    }

    interface View {
        void hideActivityProgress();

        /**
         * Lets the presenter skip UI updates once the fragment is no longer attached.
         */
        boolean isAdded();

        void showActivityProgress();

        void showEnterMobileNumberError();

        void showErrorMessage(Object message);

        void showSuccess(String newNumber);

        void showUnauthorized();
    }
}
