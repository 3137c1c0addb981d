/*
 * Validates the entered number, starts the verification request and turns its outcome into view
 * updates. The fragment owns this presenter, which owns a ChangeNumberRequest, and each link back
 * to the owner is a weak reference. Every outcome callback first checks that the view still exists
 * and is added, so responses that arrive after the screen is gone are dropped.
 */
package com.drarotor.pasaj.profile.change.number;

import java.lang.ref.WeakReference;

public class ChangeNumberPresenter implements ChangeNumberContract.Presenter {
    private WeakReference<ChangeNumberContract.View> mViewWeakReference;
    private ChangeNumberRequest mRequest;

    public ChangeNumberPresenter(ChangeNumberContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ChangeNumberRequest(this);
    }

    @Override
    public void onContinueClicked(String newNumber) {
        // Only an empty string is rejected, and in that case no request is sent.
        if (newNumber.length() == 0) {
            mViewWeakReference.get().showEnterMobileNumberError();
            return;
        }

        mRequest.sendVerificationCode(newNumber);
        mViewWeakReference.get().showActivityProgress();
    }

    @Override
    public void sentSuccess(String newNumber) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showSuccess(newNumber);
        }
    }

    /**
     * A view that was garbage-collected or detached counts as unavailable.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference != null
                && mViewWeakReference.get() != null
                && mViewWeakReference.get().isAdded();
    }

    @Override
    public void failedToRequestVerification() {
        if (isViewAvailable()) {
            // Only progress is hidden here; any message arrives separately through
            // showErrorMessage.
            mViewWeakReference.get().hideActivityProgress();
        }
    }

    @Override
    public void showUnauthorized() {
        if (isViewAvailable()) {
            mViewWeakReference.get().showUnauthorized();
        }
    }

    @Override
    public void showErrorMessage(Object message) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(message);
        }
    }

    @Override
    public void cancelRequest() {
        // The request is cancelled even when the view is gone; only the progress update depends on
        // the view.
        mRequest.cancel();
        if (isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }
}
