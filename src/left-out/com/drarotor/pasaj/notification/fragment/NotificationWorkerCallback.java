/*
 * Carries one notification into a presenter call as FragmentExecutorHelper's worker-thread
 * callback. run receives a Handler, and the selector picks whether the follow-user response or the
 * vote-comment response is posted with it.
 */
package com.drarotor.pasaj.notification.fragment;

import android.os.Handler;

import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class NotificationWorkerCallback implements FragmentExecutorHelper.WorkerThreadCallback {
    public final int SELECTOR;
    public final Notification notification;

    public NotificationWorkerCallback(Notification notification, int i) {
        this.SELECTOR = i;
        this.notification = notification;
    }

    @Override
    public final void run(Handler handler) {
        // Selector 0 posts the follow-user response, and any other value posts the vote-comment
        // one. Both receive the same notification and handler.
        switch (this.SELECTOR) {
            case 0:
                NotificationsPresenter.postFollowUserResponse(this.notification, handler);
                return;
            default:
                NotificationsPresenter.postVoteCommentResponse(this.notification, handler);
                return;
        }
    }
}
