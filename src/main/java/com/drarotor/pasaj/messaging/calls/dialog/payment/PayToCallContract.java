/*
 * Defines the view and presenter sides of the pay-to-call flow. View methods return Runnables that
 * the presenter runs on the UI thread, and @CheckResult marks that each returned Runnable must be
 * used.
 */
package com.drarotor.pasaj.messaging.calls.dialog.payment;

import androidx.annotation.CheckResult;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public interface PayToCallContract {
    interface View extends WebSocketBaseContract.View {
        @CheckResult
        Runnable onCallRequestSuccessful();
        @CheckResult
        Runnable failedToRequestCall();
        @CheckResult
        Runnable showRequestingProgress();
        @CheckResult
        Runnable hideRequestingProgress();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void restoreViewState();
        void sendCallRequest();
    }
}
