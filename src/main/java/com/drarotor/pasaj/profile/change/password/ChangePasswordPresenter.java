/*
 * Checks the change-password form and maps its request's outcomes onto the view. A submit with a
 * password of 8 or more characters starts the request and shows progress; a shorter one only
 * triggers the short-password notice. Result callbacks check that the weakly held view is alive
 * and added. They then hide progress where they end the request and pass on the message, the
 * values or the login result.
 */
package com.drarotor.pasaj.profile.change.password;

import java.lang.ref.WeakReference;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {

    private WeakReference<ChangePasswordContract.View> mViewWeakReference;
    private ChangePasswordRequest mRequest;


    public ChangePasswordPresenter(ChangePasswordContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ChangePasswordRequest(this);
    }

    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void cancelRequest() {
        // Only cancels the request. The fragment's back handling hides progress before calling
        // this.
        mRequest.cancelRegisterReq();
    }

    @Override
    public void connectionFailed() {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showNetWorkFailed();
        }
    }

    @Override
    public void onContinueClicked(String number, String password) {
        // Length is counted in chars. For example, "abc1234" (7) shows the notice and sends
        // nothing, while "abcd1234" (8) is sent.
        if(password.length()<8)
            mViewWeakReference.get().pasLengthIsShort();
        else{
            // The request is queued before progress is shown.
            mRequest.sendRegisterCode(number, password);
            mViewWeakReference.get().showActivityProgress();
        }
    }

    @Override
    public void sentSuccess(String number, String password) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showSuccess(number, password);
        }
    }

    @Override
    public void sentUnSuccess(String errorMessage) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            // Same handling as showErrorMessage, but limited to a string message.
            mViewWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showErrorMessageAndLoginPage(String errorMessage) {
        // Unlike the other error paths, this leaves progress to the view, whose
        // showErrorAndLoginPage hides it.
        if (isViewAvailable())
            mViewWeakReference.get().showErrorAndLoginPage(errorMessage);
    }

    @Override
    public void showLoggedInSuccess() {
        if (isViewAvailable())
            mViewWeakReference.get().loginWasSuccess();
    }

    @Override
    public void showMessage(String message) {
        if (isViewAvailable())
            mViewWeakReference.get().showMessage(message);
    }

    @Override
    public void showNetworkFailedMessage() {
        if (isViewAvailable())
            mViewWeakReference.get().showNetWorkFailed();
    }
}
