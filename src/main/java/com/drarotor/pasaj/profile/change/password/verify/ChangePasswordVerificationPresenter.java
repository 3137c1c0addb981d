/*
 * Connects the verification fragment to its network request. User actions start requests and show
 * progress. Each result callback hides the progress and forwards to the view. The view is held
 * weakly, and callbacks reach it only while it is still referenced and added. The account-switch
 * flag is fixed at construction and sent with every password change.
 */
package com.drarotor.pasaj.profile.change.password.verify;

import java.lang.ref.WeakReference;

public class ChangePasswordVerificationPresenter implements ChangePasswordVerificationContract.Presenter {
    private boolean mIsAccountSwitch;
    private WeakReference<ChangePasswordVerificationContract.View> mViewWeakReference;
    private ChangePasswordVerificationRequest mRequest;

    public ChangePasswordVerificationPresenter(ChangePasswordVerificationContract.View view, boolean isAccountSwitch) {
        mViewWeakReference = new WeakReference<>(view);
        mIsAccountSwitch = isAccountSwitch;

        mRequest = new ChangePasswordVerificationRequest(this);
    }

    private boolean isViewAvailable() {
        // True only if the view is still referenced and attached; result callbacks are dropped
        // otherwise.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void start() {

    }

    @Override
    public void completeRegistrationRequest(String mobile, String password, String code) {
        mViewWeakReference.get().showActivityProgress();
        // The account-switch flag from construction goes along with the credentials and the code.
        mRequest.changePassword(mIsAccountSwitch, mobile, password, code);
    }

    @Override
    public void voiceCall(String number) {
        // The request is queued before the spinner appears. If the view is gone, only the spinner
        // is skipped.
        mRequest.sendVoiceCallRequest(number);
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
    }

    @Override
    public void cancelRequest() {
        // Cancels through the request object; the fragment hides its own spinner before calling
        // this.
        mRequest.cancelRegisterReq();
    }

    @Override
    public void showErrorMessage(Object error) {
        if (isViewAvailable()) {
            // Each result callback hides the spinner before showing its outcome, so progress does
            // not stay visible behind a message.
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(error);
        }
    }

    @Override
    public void showNetWorkFailedMessage() {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showNetworkFailedMessage();
        }
    }

    @Override
    public void showPasswordChangeSuccessful() {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showPasswordSuccessfullyChanged();
        }
    }

    @Override
    public void showVoiceCallRequested() {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showVoiceCallRequested();
        }
    }

    @Override
    public void showVoiceMessage(String message) {
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showVoiceMessage(message);
        }
    }
}
