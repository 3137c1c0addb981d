/*
 * The presenter sits between the verification fragment and VerifyRequest. User actions show the
 * progress indicator and start a request. Request outcomes come back through the callback methods,
 * which hide progress and forward to the view. Callbacks first check that the view still exists
 * and is added, so late results are dropped.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import android.text.TextUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class VerifyPresenter implements VerifyContract.Presenter {

    /**
     * A weak reference lets the fragment be collected even while a request still holds this
     * presenter.
     */
    private WeakReference<VerifyContract.View> mViewWeakReference;
    private VerifyRequest mRequest;

    @Inject
    public VerifyPresenter(VerifyContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request object receives this presenter so it can report results through the callback
        // methods.
        mRequest = new VerifyRequest(this);
    }

    private VerifyContract.View getView() {
        return mViewWeakReference.get();
    }

    private boolean isViewAvailable() {
        // Checks for a live, added view, so callbacks that arrive after the fragment is gone or
        // detached are skipped.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void cancelRequest() {
        mRequest.cancelRequest();
    }

    @Override
    public void completeLogin(String mobile, String password, String authorizationCode, String verificationCode) {
        getView().showActivityProgress();
        mRequest.login(mobile, password, authorizationCode, verificationCode, false);
    }

    @Override
    public void hideProgressBar() {
        if (isViewAvailable())
            getView().hideActivityProgress();
    }

    @Override
    public void onLoginSuccessful() {
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            getView().showLoginWasSuccessful();
        }
    }

    @Override
    public void onPasswordBaseRegisterVerificationCodeValidated(String verificationCode) {
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            getView().showPasswordBaseRegisterVerificationCodeIsValid(verificationCode);
        }
    }

    @Override
    public void onRegisterClicked(String mobile, String password, String authorizationCode,
                                  String invitationCode, String verificationCode) {
        getView().showActivityProgress();
        // An empty or null authorization code means password-based registration, so only the code
        // is validated. Otherwise the link call also sends the authorization and invitation codes.
        if (TextUtils.isEmpty(authorizationCode)) {
            mRequest.validatePasswordBaseRegisterVerificationCode(mobile, verificationCode);
        } else {
            mRequest.linkGoogleAccountToRegisteredAccount(mobile, authorizationCode, invitationCode, verificationCode);
        }
    }

    @Override
    public void onRegisterFailed(String errorMessage) {
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            getView().showUnSuccessRegister(errorMessage);
        }
    }

    @Override
    public void requestVoiceCallVerification(String mobile, boolean is2FactorLogin) {
        getView().showActivityProgress();
        mRequest.requestVoiceCallVerification(mobile, is2FactorLogin);
    }

    public void restoreViewState() {

    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        // Error display does not hide the progress indicator; that is left to hideProgressBar or
        // other callbacks.
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(errorMessage);
    }

    @Override
    public void showRegisterWasSuccessNotLogin() {
        if (isViewAvailable())
            getView().showRegisterWasSuccessNotLogin();
    }

    @Override
    public void showVoiceCallRequested() {
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            getView().showVoiceCallRequested();
        }
    }

    @Override
    public void showVoiceMessage(String errorMessage) {
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            getView().showVoiceMessage(errorMessage);
        }
    }
}
