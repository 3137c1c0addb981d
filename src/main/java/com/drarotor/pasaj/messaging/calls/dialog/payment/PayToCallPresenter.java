/*
 * Tracks whether a pay-to-call request is pending and relays the request's outcome to the view.
 * sendCallRequest sets the progress flag and sends through PayToCallRequest. A success or failure
 * reply is ignored unless its user id matches mUserId; a matching reply clears the flag and runs
 * the view's Runnables on the UI thread. The view is held weakly, so a reply arriving after the
 * view is gone does not reach it.
 */
package com.drarotor.pasaj.messaging.calls.dialog.payment;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Call;

import java.lang.ref.WeakReference;

public class PayToCallPresenter extends WebSocketBasePresenter implements PayToCallContract.Presenter, Call.Presenter {
    private WeakReference<PayToCallContract.View> mViewWeakReference;
    private boolean mIsShowingProgress;
    private String mUserId;
    private PayToCallRequest mRequest;

    public PayToCallPresenter(PayToCallContract.View view, String userId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mUserId = userId;
        mRequest = new PayToCallRequest(this);
    }

    @Override
    public void failedToSendCallRequest(String userId) {
        // Replies for other users are dropped; userId must be non-null because equals is called on
        // it.
        if (!userId.equals(mUserId)) return;

        hideRequestingProgress();
        // get() is null-checked; the view may already be collected when a reply arrives.
        PayToCallContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.failedToRequestCall());
    }

    private void hideRequestingProgress() {
        // The flag is cleared even when the view is gone, so a later restoreViewState shows the
        // idle state.
        mIsShowingProgress = false;
        PayToCallContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.hideRequestingProgress());
    }

    public boolean isShowingProgress() {
        return mIsShowingProgress;
    }

    @Override
    public void onCallRequestSuccessful(String userId) {
        if (!userId.equals(mUserId)) return;

        hideRequestingProgress();
        PayToCallContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.onCallRequestSuccessful());
    }

    @Override
    public void restoreViewState() {
        if (mIsShowingProgress) {
            showRequestingProgress();
        } else {
            hideRequestingProgress();
        }
    }

    @Override
    public void sendCallRequest() {
        // Stops duplicate sends, such as a second OK tap or an onResume resend with hasPaid, while
        // a request is pending.
        if (mIsShowingProgress) return;

        showRequestingProgress();
        mRequest.sendCallRequest(mUserId);
    }

    private void showRequestingProgress() {
        mIsShowingProgress = true;
        runBlockingOnUiThread(mViewWeakReference.get().showRequestingProgress());
    }

    @NonNull
    @Override
    public PayToCallRequest getRequest() {
        return mRequest;
    }
}
