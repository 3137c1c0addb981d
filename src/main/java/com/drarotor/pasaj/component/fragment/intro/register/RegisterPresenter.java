/*
 * Sits between the registration view and RegisterRequest. It checks input, starts requests, and
 * turns each request outcome into view calls. The view is held only weakly, and nearly every view
 * call is guarded by isViewAvailable, so outcomes arriving after the screen is gone are dropped.
 * The account-switch flag is fixed at construction. It picks switchAccount or login and is passed
 * along with password registrations. An empty invitation code is always sent to RegisterRequest as
 * null.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class RegisterPresenter implements RegisterContract.Presenter
{
    private boolean mIsAccountSwitch;
    private RegisterRequest mRequest;
    /**
     * A weak reference, so a pending request does not keep a detached fragment alive.
     */
    private WeakReference<RegisterContract.View> mViewWeakReference;

    @Inject
    public RegisterPresenter(RegisterContract.View view, boolean isAccountSwitch)
    {
        mViewWeakReference = new WeakReference<>(view);
        mIsAccountSwitch = isAccountSwitch;
        // RegisterRequest gets this presenter so it can report outcomes through the on* and show*
        // methods.
        mRequest = new RegisterRequest(this);
    }

    private RegisterContract.View getView() { return mViewWeakReference.get(); }

    /**
     * The view must still exist and report isAdded; only then do the callbacks touch it.
     */
    private boolean isViewAvailable() { return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded(); }

    @Override
    public void requestPasswordBaseRegisterVerificationCode(String mobile, String password, String invitationCode)
    {
        // A 7-character password such as "abc1234" is rejected before any request, and no progress
        // is shown. A password of 8 or more characters goes through.
        if (password.length() < 8)
        {
            if (isViewAvailable())
                mViewWeakReference.get().showPasswordLengthIsTooShort();
        }
        else
        {
            if (invitationCode.length() == 0)
                mRequest.requestPasswordBaseRegisterVerificationCode(mIsAccountSwitch, mobile, password, null);
            else
                mRequest.requestPasswordBaseRegisterVerificationCode(mIsAccountSwitch, mobile, password, invitationCode);

            // Progress is shown after the request has started. The authorization path below shows
            // it before starting.
            if (isViewAvailable()) mViewWeakReference.get().showActivityProgress();
        }
    }

    @Override
    public void requestAuthorizationBaseRegisterVerificationCode(String mobile, String idToken, String invitationCode)
    {
        // No length check here, since no password is involved.
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();

        if (invitationCode.isEmpty())
            mRequest.requestAuthorizationBaseRegisterVerificationCode(mobile, idToken, null);
        else
            mRequest.requestAuthorizationBaseRegisterVerificationCode(mobile, idToken, invitationCode);
    }

    @Override
    public void onTwoFactorLoginRequired(String mobile, String password, String verificationId)
    {
        if (isViewAvailable())
            mViewWeakReference.get().showTwoFactorLoginRequired(mobile, password, verificationId);
    }

    @Override
    public void checkIfAlreadyRegistered(String token)
    {
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();

        // The same token starts an account switch or a plain login, depending on the flag given at
        // construction.
        if (mIsAccountSwitch)
            mRequest.switchAccount(token);
        else
            mRequest.login(token);
    }

    @Override
    public void onSuccessfulLogin()
    {
        if (isViewAvailable())
            getView().showLoginWasSuccessful();
    }

    @Override
    public void onLoginAttemptFailedWithMessage(String message)
    {
        // Progress is hidden first, so it is not left showing behind the login screen the view
        // navigates to.
        if (isViewAvailable())
        {
            getView().hideActivityProgress();
            getView().showLoginAttemptFailedWithMessage(message);
        }
    }

    @Override
    public void onRegisterWithAuthorizationCodeRequired()
    {
        if (isViewAvailable())
        {
            // The mode is switched before progress is hidden. The view defers its widget refresh
            // through post.
            mViewWeakReference.get().showRegisterWithAuthorizationCodeRequired();
            mViewWeakReference.get().hideActivityProgress();
        }
    }

    @Override
    public void onRequestVerificationCodeFailed(String errorMessage)
    {
        if (isViewAvailable())
        {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showErrorMessage(Object errorMessage)
    {
        if (isViewAvailable())
        {
            getView().hideActivityProgress();
            getView().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void showInfoMessage(String message)
    {
        if (isViewAvailable())
            getView().showInfoMessage(message);
    }

    @Override
    public void onVerificationCodeRequested(String mobile, String password, String invitationCode, boolean isAuthorizationSignIn, String token)
    {
        if (isViewAvailable())
        {
            // The view navigates to verification first, then progress is hidden.
            mViewWeakReference.get().onVerificationCodeRequested(mobile, password, invitationCode, isAuthorizationSignIn, token);
            mViewWeakReference.get().hideActivityProgress();
        }
    }

    @Override
    public void cancelRequest() { mRequest.cancelRequest(); }
}
