/*
 * Sits between the unlink view and UnlinkGoogleAccountRequest. A user action sets the progress
 * state and starts a request, and the request's results come back through the Contract.Presenter
 * methods to be forwarded to the view. The view is held weakly, and most calls reach it only while
 * it is still added, so a result that arrives after the view is gone is dropped. mLinkUnlinkState
 * records whether progress is showing, so restoreViewState can apply it again.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class UnlinkGoogleAccountPresenter implements UnlinkGoogleAccountContract.Presenter {
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;

    private WeakReference<UnlinkGoogleAccountContract.View> mViewWeakReference;
    private UnlinkGoogleAccountRequest mRequest;

    /**
     * Written by showMainProgress and hideMainProgress and read only by restoreViewState, so it
     * outlives any single view instance.
     */
    private int mLinkUnlinkState = STATE_NONE;

    @Inject
    public UnlinkGoogleAccountPresenter(UnlinkGoogleAccountContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request keeps only a weak reference back to this presenter, so whoever holds the
        // presenter decides how long it lives.
        mRequest = new UnlinkGoogleAccountRequest(this);
    }

    private boolean isViewAvailable() {
        // Also requires isAdded(), so a view that still exists but is detached receives no
        // updates.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override public void hideMainProgress() {
        mLinkUnlinkState = STATE_NONE;
        if (isViewAvailable()) mViewWeakReference.get().hideActivityProgress();
    }

    @Override public void onUnlinkGoogleAccountSuccessful() {
        if (isViewAvailable()) mViewWeakReference.get().onUnlinkGoogleAccountSuccessful();
    }

    @Override public void requestVoiceCall() {
        showMainProgress();
        mRequest.sendVoiceCallRequest();
    }

    public void restoreViewState() {
        switch (mLinkUnlinkState) {
            case STATE_NONE:
                mViewWeakReference.get().hideActivityProgress();
                break;
            case STATE_PROGRESS:
                mViewWeakReference.get().showActivityProgress();
                break;
        }
    }

    @Override public void showErrorMessage(Object message) {
        if (isViewAvailable()) mViewWeakReference.get().showErrorMessage(message);
    }

    @Override public void showMainProgress() {
        mLinkUnlinkState = STATE_PROGRESS;
        if (isViewAvailable()) mViewWeakReference.get().showActivityProgress();
    }

    @Override public void showUnauthorized() {
        if (isViewAvailable()) mViewWeakReference.get().showUnauthorized();
    }

    @Override public void showVoiceCallMessage(String message) {
        // Resets the state to NONE even when no view is attached, so a later restoreViewState
        // hides the progress.
        hideMainProgress();
        if (isViewAvailable()) mViewWeakReference.get().showVoiceCallMessage(message);
    }

    @Override public void showVoiceCallVerificationRequested() {
        hideMainProgress();
        if (isViewAvailable()) mViewWeakReference.get().showVoiceCallVerificationRequested();
    }

    @Override public void unlinkGoogleAccount(String verificationCode, String password) {
        showMainProgress();
        mRequest.unlinkGoogleAccount(verificationCode, password);
    }
}
