/*
 * Carries only a kind and signals that a history was cleared. The websocket run passes the caller
 * to NotificationDispatcher.dispatch, and the Model.Presenter run calls a no-argument callback on
 * a Call or Profile presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class HistoryClearedNotificationCaller implements Model.NotificationOnlyCaller {

    public final int kind;

    public HistoryClearedNotificationCaller(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        switch (kind) {
            default:
                NotificationDispatcher.dispatch(this, presenter);
                break;
        }
    }

    @Override
    public final void run(Model.Presenter presenter) {
        // Kind 0 clears call history; any other value, such as 1 or -3, goes to the Profile
        // notifications callback.
        switch (kind) {
            case 0:
                ((Call.NotificationOnlyPresenter)presenter).onCallsHistoryCleared();
                break;
            default:
                ((Profile.NotificationOnlyPresenter)presenter).onNotificationsCleared();
                break;
        }
    }
}
