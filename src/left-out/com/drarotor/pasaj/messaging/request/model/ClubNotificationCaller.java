/*
 * Carries a notification payload and a kind code, and routes them in two steps. The websocket run
 * hands the whole caller to NotificationDispatcher.dispatch. The Model.Presenter run picks a Club,
 * Market or Profile handler by kind, casting the payload and the presenter to match.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;
import com.drarotor.pasaj.model.notification.Notification;

public final class ClubNotificationCaller implements Model.NotificationOnlyCaller {

    public final Object payload;
    public final int kind;

    public ClubNotificationCaller(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Every kind takes this single default branch, so kind has no effect here; it only matters
        // in the Model.Presenter overload.
        switch (kind) {
            default:
                NotificationDispatcher.dispatch(this, presenter);
                break;
        }
    }

    @Override
    public final void run(Model.Presenter presenter) {
        // Kind 0 expects UpdateJoinRequests and 1 a String. Any other value, e.g. 5 or -1, falls
        // to the Profile branch and needs a Notification. A mismatched payload or presenter type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                Club.dispatchJoinRequestsUpdated((UpdateJoinRequests)payload, (Club.NotificationOnlyPresenter) presenter);
                break;
            case 1:
                Market.dispatchWithdrawOfferOnNotifications((String) payload, (Market.NotificationOnlyPresenter)presenter);
                break;
            default:
                Profile.dispatchDeleteNotification((Notification)payload, (Profile.NotificationOnlyPresenter) presenter);
                break;
        }
    }
}
