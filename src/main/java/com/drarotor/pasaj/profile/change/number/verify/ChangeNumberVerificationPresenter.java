/*
 * Connects the number-change screen to its network request. A submit starts the request and shows
 * progress. Each request outcome hides progress and forwards the error, success or unauthorized
 * state to the view. The view is held weakly, and every callback except the submit first checks
 * that the view is still alive and added.
 */
package com.drarotor.pasaj.profile.change.number.verify;

import java.lang.ref.WeakReference;

public class ChangeNumberVerificationPresenter implements ChangeNumberVerificationContract.Presenter {
    private WeakReference<ChangeNumberVerificationContract.View> mViewWeakReference;
    private ChangeNumberVerificationRequest mRequest;

    public ChangeNumberVerificationPresenter(ChangeNumberVerificationContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ChangeNumberVerificationRequest(this);
    }

    /**
     * Returns false once the fragment has been collected or is no longer added, so late responses
     * are dropped instead of touching a detached view.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void cancelRequest() {
        // The request is cancelled first. Progress is hidden only if the view is still present.
        mRequest.cancel();
        if(isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void failedToRequestNumberChange() {
        if (isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void numberChangedSuccessfully(String newNumber) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showSuccess(newNumber);
        }
    }

    @Override
    public void onChangeNumberClicked(String newNumber, String oldCode, String newCode) {
        // The request is queued before progress is shown.
        mRequest.requestNumberChange(newNumber, oldCode, newCode);
        mViewWeakReference.get().showActivityProgress();
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showUnauthorized() {
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }
}
