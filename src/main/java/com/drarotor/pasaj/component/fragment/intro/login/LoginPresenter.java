/*
 * Validates login input and drives a LoginRequest for plain login or account switching, chosen by
 * a flag fixed at construction. The view is held weakly, and each callback reaches it only while
 * it is still referenced and added, so late results for a closed screen are dropped. Credential
 * logins run length checks first, while token logins go straight to the request with progress
 * shown.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Weak so the presenter does not keep a closed fragment alive.
     */
    private final WeakReference<LoginContract.View> mViewWeakReference;
    private final LoginRequest mRequest;
    private final boolean mIsAccountSwitch;

    @Inject
    public LoginPresenter(LoginContract.View view, boolean isAccountSwitch) {
        mViewWeakReference = new WeakReference<>(view);
        mIsAccountSwitch = isAccountSwitch;
        mRequest = new LoginRequest(this);
    }

    private LoginContract.View getView() {
        return mViewWeakReference.get();
    }

    private boolean isViewAvailable() {
        // True only when the view still exists and is attached to its host.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void cancelRequest() {
        mRequest.cancelRequest();
    }

    @Override
    public void login(String mobile, String password) {
        // The checks run in order: an empty mobile wins over a short password, and "abc1234" (7
        // characters) is rejected while any 8-character password proceeds.
        if (mobile.isEmpty()) {
            if (isViewAvailable())
                mViewWeakReference.get().showEnterUserNameOrMobileMessage();
        } else if (password.length() < 8) {
            if (isViewAvailable())
                mViewWeakReference.get().showEnterPasswordMessage();
        } else {
            if (isViewAvailable())
                mViewWeakReference.get().showActivityProgress();

            if (mIsAccountSwitch)
                mRequest.switchAccount(mobile, password);
            else
                mRequest.login(mobile, password);
        }
    }

    @Override
    public void login(String gsiSubjectKey) {
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();

        if (mIsAccountSwitch)
            mRequest.switchAccount(gsiSubjectKey);
        else
            mRequest.login(gsiSubjectKey);
    }

    @Override
    public void onSuccessfulLogin() {
        if (isViewAvailable())
            getView().showLoginWasSuccessful();
    }

    @Override
    public void onRegistrationRequired(String mobile, String password, String message) {
        if (isViewAvailable())
            mViewWeakReference.get().showRegistrationRequired(mobile, password, message);
    }

    @Override
    public void onTwoFactorLoginRequired(String tag, String mobile, String password) {
        if (isViewAvailable())
            mViewWeakReference.get().showTwoFactorLoginRequired(tag, mobile, password);
    }

    @Override
    public void showErrorMessage(Object object) {
        // Progress is hidden before the message, so a failed request leaves the screen usable.
        if (isViewAvailable()) {
            getView().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(object);
        }
    }
}
