package com.drarotor.pasaj.profile.delete.confirm;

import java.lang.ref.WeakReference;

/**
 * Defines the presenter of the MVP delete account verification process between Presenter/View
 */
public class DeleteAccountVerifyPresenter implements DeleteAccountVerifyContract.Presenter {
    private DeleteAccountVerifyRequest mRequest;
    private WeakReference<DeleteAccountVerifyContract.View> mViewWeakReference;

    /**
     * Initialize an instance of presenter of delete account verification process
     * @param view the view instance of delete account verification process view
     */
    public DeleteAccountVerifyPresenter(DeleteAccountVerifyContract.View view) {
        // A weak reference lets the fragment be collected while a request is pending.
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new DeleteAccountVerifyRequest(this);
    }

    /**
     * Checks if the view is available to communicate with
     * @return true if it is, otherwise false
     */
    private boolean isViewAvailable() {
        // Callbacks are dropped when the fragment is gone or detached, so late responses never
        // touch a dead view.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void cancelRequest() {
        // Progress is hidden right away because a cancelled request never sends its own callback.
        mRequest.cancelRequest();
        if(isViewAvailable()) mViewWeakReference.get().hideProgress();
    }

    @Override
    public void deleteAccount(String password, String verificationCode) {
        mRequest.deleteAccount(password, verificationCode);
        // Progress is shown after the request is queued; a quick failure callback could therefore
        // run before this line.
        if(isViewAvailable()) mViewWeakReference.get().showProgress();
    }
    @Override
    public void failedToSendRequest() {
        if(isViewAvailable()) mViewWeakReference.get().hideProgress();
    }
    @Override
    public void showErrorMessage(Object messageId) {
        if(isViewAvailable()) {
            mViewWeakReference.get().showErrorMessage(messageId);
            // Any reported error ends the loading state.
            mViewWeakReference.get().hideProgress();
        }
    }

    @Override
    public void showUnauthorized() {
        if(isViewAvailable()) mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void onRequestSuccess() {
        if(isViewAvailable()) mViewWeakReference.get().onRequestSuccess();
    }
}
