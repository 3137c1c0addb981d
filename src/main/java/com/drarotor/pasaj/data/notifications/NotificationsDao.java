/*
 * Keeps a local cache of notifications and decides, for each requested page, whether to serve it
 * from that cache or send the presenter to the server. The public get and getMore move to a worker
 * thread through DB.executeOnNonUiThread, read up to CACHE_BATCH_SIZE rows in a transaction, and
 * post-process each notification. When the cache can serve the page, they post it back through the
 * supplied Handler. A page is used when it has rows or when loadedBatchesDao reports the start was
 * reached; otherwise the presenter's server method is called on the worker thread. Server
 * responses are stored through insertAll, and old rows are pruned by deleteOldNotifications.
 */
package com.drarotor.pasaj.data.notifications;

import android.os.Handler;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.notification.Notifications;
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy;
import com.drarotor.pasaj.notification.fragment.NotificationsContract;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class NotificationsDao {
    /**
     * Pruning runs only when some notification is at least this many days old.
     */
    private static final long MIN_DELETION_TRIGGER_DAYS = 20;
    /**
     * Fixed once when the class loads, in seconds, and never refreshed: 20 days is 86,400 × 20 =
     * 1,728,000 seconds before load time, computed in long arithmetic because the days constant is
     * long.
     */
    private static final long MIN_DELETION_TRIGGER_THRESHOLD = System.currentTimeMillis() / 1000 - 86_400 * MIN_DELETION_TRIGGER_DAYS; //in seconds

    /**
     * Because this cut is newer than the 20-day trigger, a pruning pass leaves no rows past the
     * trigger, so the next pass deletes only after older rows appear again.
     */
    private static final long DELETING_OLDER_THAN_DAYS = 14;
    /**
     * Also fixed at class load: 14 days is 1,209,600 seconds before that moment.
     */
    private static final long DELETING_OLDER_THAN_DATE = System.currentTimeMillis() / 1000 - 86_400 * DELETING_OLDER_THAN_DAYS; //in seconds

    /**
     * Page size for notification and follow-request queries; a page shorter than this is the
     * signal to ask whether the cache reaches back to the first item.
     */
    public static final int CACHE_BATCH_SIZE = 24;

    /**
     * Gets all the notifications from the local storage.
     *
     * @return the local notifications
     */
    @Query("SELECT * FROM Notifications ORDER BY Id DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<Notification> getAll();

    /**
     * Gets more of the notifications from the local storage before the specified {@code beforeId}.
     *
     * @param beforeId the id before which the notifications are loaded
     * @return more of the local notifications
     */
    @Query("SELECT * FROM Notifications WHERE Id < :beforeId ORDER BY Id DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<Notification> getMore(long beforeId);

    /**
     * IGNORE leaves existing rows unchanged and reports -1 for each skipped row, which
     * insertAll(Notifications, boolean) uses to find duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] insertAll(List<Notification> notifications);

    @Update
    public abstract void update(Notification notification);

    @Delete
    public abstract void remove(Notification notification);

    /**
     * Empties the table and finalizes the Notifications batch record in one transaction, so
     * neither change is kept without the other.
     */
    @WorkerThread
    @Transaction
    public void clear(Handler resultHandler) {
        clear();
        DB.getInstance().loadedBatchesDao().finalize("Notifications");
    }

    /**
     * Callable from any thread; the clearing itself runs on the non-UI thread that
     * executeOnNonUiThread provides.
     */
    public void clearAll() {
        DB.getInstance().executeOnNonUiThread(handler -> clear(handler));
    }

    @Query("DELETE FROM Notifications")
    public abstract void clear();

    @WorkerThread
    public void insertAll(Notifications notifications, boolean hasLoadedAll) {
        // The list is edited in place, so unless hasLoadedAll is true the caller afterwards holds
        // only the notifications that were newly stored.
        List<Notification> newNotifications = notifications.getNotifications();
        if (newNotifications == null) return;

        // A response without notifications finalizes the Notifications batch record instead of
        // inserting.
        if (notifications.hasNotifications()) {
            long[] insertedIds = insertAll(newNotifications);
            if (!hasLoadedAll && insertedIds != null && insertedIds.length > 0) { //removing the duplicates
                // Walking backwards keeps each index aligned with insertedIds while entries are
                // removed: ids [5, -1, 7] remove index 1 and leave two notifications.
                for (int i = insertedIds.length - 1; i >= 0; --i) {
                    if (insertedIds[i] <= 0) newNotifications.remove(i);
                }
            }
        } else {
            DB.getInstance().loadedBatchesDao().finalize("Notifications");
        }
    }

    @WorkerThread
    @Transaction
    public void deleteOldNotifications() {
        // Timing starts here so the server log covers both the count and the delete.
        final long startingTime = System.currentTimeMillis();
        final int oldNotificationsCount = getOlderThanCount(MIN_DELETION_TRIGGER_THRESHOLD);

        Logger.log(NotificationsDao.class, "Found " + oldNotificationsCount + " notifications older than " + MIN_DELETION_TRIGGER_DAYS + " days");

        // Count and delete share one transaction; deletion happens only when something lies past
        // the 20-day trigger.
        if (oldNotificationsCount > 0) {
            final int deletedCount = clearOlderThan(DELETING_OLDER_THAN_DATE);
            Logger.logExceptionWithServer(true, Logger.Level.I, NotificationsDao.class, "Deleted " + deletedCount + " notifications older than " + DELETING_OLDER_THAN_DAYS + " days in " + (System.currentTimeMillis() - startingTime) + "ms");
        }
    }

    /**
     * Date <= makes the boundary inclusive; dates are compared in seconds with the thresholds
     * above.
     */
    @Query("SELECT COUNT(*) FROM Notifications WHERE Date <= :olderThan")
    public abstract int getOlderThanCount(long olderThan);

    /**
     * Returns the number of deleted rows, which the log reports.
     */
    @Query("DELETE FROM Notifications WHERE Date <= :olderThan")
    public abstract int clearOlderThan(long olderThan);

    /**
     * First-page entry point; the work runs on a non-UI thread and results come back through the
     * handler it supplies.
     */
    public void get(NotificationsContract.Presenter presenter) {
        DB.getInstance().executeOnNonUiThread(
                handler -> get(handler, presenter));
    }

    @WorkerThread
    @Transaction
    public void get(final Handler resultHandler, final NotificationsContract.Presenter presenter) {
        // Under the FROM_SERVER policy the cache is skipped entirely.
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            presenter.getNotificationsFromServer();
            return;
        }

        // Both casts rely on the DAO implementations returning ArrayList.
        final ArrayList<Notification> notifications = (ArrayList<Notification>) getAll();
        postProcessNotifications(notifications);
        final ArrayList<FollowRequest> followRequests = (ArrayList<FollowRequest>) DB.getInstance().followRequestsDao().getAll();

        // One-element arrays let the flags be set after declaration yet still be captured by the
        // lambda, which only accepts effectively final variables.
        final boolean[] loadNotificationsFinished = {false};
        final boolean[] loadFollowRequestsFinished = {false};
        //check if we have all the notifications info from the beginning
        if (notifications.size() < CACHE_BATCH_SIZE) {
            // Only a short page can mean the cache is exhausted; a full page of 24 leaves the flag
            // false without asking loadedBatchesDao.
            loadNotificationsFinished[0] = DB.getInstance().loadedBatchesDao().hasReachedFirst("Notifications");
        }

        if (followRequests.size() < CACHE_BATCH_SIZE) {
            loadFollowRequestsFinished[0] = DB.getInstance().loadedBatchesDao().hasReachedFirst("FollowRequests");
        }

        //check if we have any notifications or that we have all the data from the beginning
        if (!((loadNotificationsFinished[0] || !notifications.isEmpty())
                && (loadFollowRequestsFinished[0] || !followRequests.isEmpty()))) {
            // Reached when either list is empty and not known to be complete: 10 cached
            // notifications plus zero follow requests whose start wasn't reached send the whole
            // load to the server.
            presenter.getNotificationsFromServer();
            return;
        }
        // The presenter gets the data on the handler's thread, after this transaction has
        // returned.
        resultHandler.post(
                () -> showNotificationsResult(presenter, notifications, followRequests,
                        loadNotificationsFinished, loadFollowRequestsFinished)
        );
    }

    private static void showNotificationsResult(NotificationsContract.Presenter presenter, ArrayList<Notification> notifications, ArrayList<FollowRequest> followRequests,
                                                boolean[] loadNotificationsFinished, boolean[] loadFollowRequestsFinished) {
        presenter.showNotificationsData(notifications, followRequests, loadNotificationsFinished[0], loadFollowRequestsFinished[0], false);
    }

    /**
     * Same threading as get, for the page of notifications with ids below beforeId.
     */
    public void getMore(NotificationsContract.Presenter presenter, final long beforeId) {
        DB.getInstance().executeOnNonUiThread(
                handler -> getMore(handler, presenter, beforeId));
    }

    @WorkerThread
    @Transaction
    public void getMore(final Handler resultHandler, final NotificationsContract.Presenter presenter, final long beforeId) {
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            presenter.getMoreNotificationsFromServer(beforeId);
            return;
        }

        // Pages by Id, not Date: with beforeId 500 the page holds up to 24 of the highest ids
        // below 500.
        final ArrayList<Notification> notifications = (ArrayList<Notification>) getMore(beforeId);
        postProcessNotifications(notifications);

        final boolean[] loadFinished = {false};
        //check if we have all the notifications info from the beginning
        if (notifications.size() < CACHE_BATCH_SIZE) {
            loadFinished[0] = DB.getInstance().loadedBatchesDao().hasReachedFirst("Notifications");
        }

        //check if we have any notifications or that we have all the data from the beginning
        if (loadFinished[0] || !notifications.isEmpty()) {
            // An empty page marked finished is still posted so the presenter can stop paging; an
            // empty unfinished page falls through to the server.
            resultHandler.post(
                    () -> showMoreNotificationsResult(presenter, notifications, loadFinished)
            );
        } else { //if there are no more notifications saved
            presenter.getMoreNotificationsFromServer(beforeId);
        }
    }

    private static void showMoreNotificationsResult(NotificationsContract.Presenter presenter, ArrayList<Notification> notifications, boolean[] loadFinished) {
        presenter.showMoreNotificationsData(notifications, loadFinished[0]);
    }

    /**
     * Runs in place before a page is posted, so the presenter receives already processed objects.
     */
    private void postProcessNotifications(List<Notification> notifications) {
        for (Notification notification : notifications) {
            notification.postProcess();
        }
    }
}
