/*
 * Holds a set of ids and a kind, and delivers the set to one of three notification-only handlers
 * in the Call and Profile groups.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.HashSet;

public final class SetNotificationCaller implements Model.NotificationOnlyCaller {
    public final int kind;
    public final HashSet ids;

    public SetNotificationCaller(HashSet i, int k) {
        kind = k;
        ids = i;
    }

    /**
     * This overload does not switch on kind; it hands itself and the presenter to
     * NotificationDispatcher.dispatch.
     */
    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        NotificationDispatcher.dispatch(this, presenter);
    }

    @Override
    public final void run(Model.Presenter presenter) {
        switch (kind) {
            case 0:
                Call.notifyNotificationRequestsRemoved(ids, (Call.NotificationOnlyPresenter) presenter);
                break;
            case 1:
                Call.notifyNotificationHistoriesDeleted(ids, (Call.NotificationOnlyPresenter) presenter);
                break;
            // Kind 2 and any other unlisted code land here and need a
            // Profile.NotificationOnlyPresenter.
            default:
                Profile.dispatchRemoveFollowRequestsOnly(ids, (Profile.NotificationOnlyPresenter) presenter);
                break;
        }
    }
}
