/*
 * As a FragmentExecutorHelper.WorkerThreadCallback, stores a further page through
 * NotificationsPresenter, passing along the notifications, the presenter and the handler it
 * receives.
 */
package com.drarotor.pasaj.notification.fragment;

import android.os.Handler;

import com.drarotor.pasaj.model.notification.Notifications;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class NotificationsWorkerCallback implements FragmentExecutorHelper.WorkerThreadCallback
{
	public final int kind;
	public final Notifications notifications;
	public final NotificationsPresenter presenter;

	public NotificationsWorkerCallback(int kind, Notifications notifications, NotificationsPresenter presenter)
	{
		this.kind = kind;
		this.notifications = notifications;
		this.presenter = presenter;
	}

	@Override
	public void run(Handler mainHandler)
	{
		// Only kind 0 stores more notifications; every other value, including negatives, stores
		// more follow requests.
		switch (kind)
		{
			case 0:
				NotificationsPresenter.postStoreMoreNotifications(notifications, presenter, mainHandler);
				break;
			default:
				NotificationsPresenter.postStoreMoreFollowRequests(notifications, presenter, mainHandler);
				break;
		}
	}
}
