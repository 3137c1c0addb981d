/*
 * Sits between the password screen and the network request: it checks the password length, starts
 * or cancels the request, and passes results, errors and unauthorized signals to the view. The
 * view is held weakly, and every callback first checks that it still exists and is added, so
 * results arriving after the fragment is gone are dropped.
 */
package com.drarotor.pasaj.profile.delete.verify;

import com.drarotor.pasaj.R;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class DeleteAccountEnterPasswordPresenter implements DeleteAccountEnterPasswordContract.Presenter
{
    private WeakReference<DeleteAccountEnterPasswordContract.View> mViewWeakReference;
    private DeleteAccountEnterPasswordRequest mRequest;

    @Inject
    public DeleteAccountEnterPasswordPresenter(DeleteAccountEnterPasswordContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request keeps only a weak reference back to this presenter, while this presenter
        // holds the request strongly.
        mRequest = new DeleteAccountEnterPasswordRequest(this);
    }

    private boolean isViewAvailable() {
        return mViewWeakReference!=null && mViewWeakReference.get()!=null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void cancelRequest() {
        mRequest.cancelRequest();
        if(isViewAvailable())
            mViewWeakReference.get().hideProgress();
    }

    @Override
    public void failedToSendRequest()
    {
        if(isViewAvailable())
            mViewWeakReference.get().hideProgress();
    }

    @Override
    public void onRequestSent(String accountNumber, String password) {
        if(isViewAvailable())
            mViewWeakReference.get().onRequestSent(accountNumber, password);
    }

    @Override
    public void requestDeleteAccount(String password) {
        // Passwords under 8 characters, e.g. a 7-character one, only show pass_length_is_short and
        // send nothing; 8 or more are sent.
        if(password.length() < 8) {
            showErrorMessage(R.string.pass_length_is_short);
            return;
        }
        mRequest.deleteAccount(password);
        if(isViewAvailable())
            mViewWeakReference.get().showProgress();
    }

    @Override
    public void showErrorMessage(Object massage)
    {
        if(isViewAvailable()) {
            mViewWeakReference.get().showErrorMessage(massage);
            // Any error also ends the loading state, covering both validation and network
            // failures.
            mViewWeakReference.get().hideProgress();
        }
    }

    @Override
    public void showUnauthorized() {
        if(isViewAvailable()) {
            mViewWeakReference.get().showUnauthorized();
        }
    }
}
