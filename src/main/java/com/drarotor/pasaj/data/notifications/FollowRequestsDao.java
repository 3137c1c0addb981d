package com.drarotor.pasaj.data.notifications;

import android.os.Handler;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notifications;
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy;
import com.drarotor.pasaj.notification.fragment.NotificationsContract;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class FollowRequestsDao {
    /**
     * Gets all the pending follow-requests from the local storage.
     *
     * @return the local follow-requests
     */
    @Query("SELECT * FROM FollowRequests ORDER BY Date DESC LIMIT " + NotificationsDao.CACHE_BATCH_SIZE)
    public abstract List<FollowRequest> getAll();

    /**
     * Gets more of the pending follow-requests from the local storage that were sent
     * before the specified {@code beforeId} date.
     *
     * @param beforeId the date before which the follow-requests were sent
     * @return more of the local follow-requests
     */
    @Query("SELECT * FROM FollowRequests WHERE Date < :beforeId ORDER BY Date DESC LIMIT " + NotificationsDao.CACHE_BATCH_SIZE)
    public abstract List<FollowRequest> getMore(long beforeId);

    @WorkerThread
    public void insertAll(Notifications notifications) {
        insertAll(notifications, false);
    }

    /**
     * Stores the follow requests from a server response and, unless the response is a full load
     * (hasLoadedAll, which replaces the list shown), trims the given list in place down to the rows
     * that were actually new.
     */
    @WorkerThread
    public void insertAll(Notifications notifications, boolean hasLoadedAll) {
        List<FollowRequest> requests = notifications.getFollowRequests();
        // A null list means the response carried no follow-request section, so neither storage nor
        // the loaded-batches state is touched.
        if (requests == null) return;

        if (notifications.hasFollowRequests()) {
            // With insert-or-ignore, a row id of -1 marks an entry that already existed.
            long[] insertedIds = insertAll(requests);
            if (!hasLoadedAll && insertedIds != null && insertedIds.length > 0) { //removing the duplicates
                // Walks backward so removing an entry does not shift the indexes still to be
                // checked; for ids {5, -1, 7} only index 1 is dropped.
                for (int i = insertedIds.length - 1; i >= 0; --i) {
                    if (insertedIds[i] <= 0) requests.remove(i);
                }
            }
        } else {
            // An empty response means the oldest request has been reached, so the table is marked
            // as fully loaded.
            DB.getInstance().loadedBatchesDao().finalize("FollowRequests");
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] insertAll(List<FollowRequest> notifications);

    /**
     * Deletes in chunks of 500 so each statement stays under SQLite's limit on bound parameters;
     * 1200 ids give three deletes of 500, 500 and 200.
     */
    public void remove(List<String> ids) {
        int conversationsCount = ids.size();
        int deleteBatchSize = 500;
        for (int i = 0; i < conversationsCount; i += deleteBatchSize) {
            delete(ids.subList(i, Math.min(i + deleteBatchSize, conversationsCount)));
        }
    }

    @Query("DELETE FROM FollowRequests WHERE Id IN (:requestIds)")
    public abstract void delete(List<String> requestIds);

    public void getMore(NotificationsContract.Presenter presenter, final long beforeDate) {
        DB.getInstance().executeOnNonUiThread(
                handler -> getMore(handler, presenter, beforeDate)
        );
    }

    /**
     * Runs inside one transaction so the cache read and the fully-loaded check see the same state.
     */
    @WorkerThread
    @Transaction
    public void getMore(final Handler resultHandler, final NotificationsContract.Presenter presenter, final long beforeDate) {
        if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
            presenter.getMoreFollowRequestsFromServer(beforeDate);
            return;
        }

        // The cast relies on the query result being an ArrayList.
        final ArrayList<FollowRequest> requests = (ArrayList<FollowRequest>) getMore(beforeDate);

        // A one-element array lets the posted lambda read a value that is set after it is
        // declared.
        final boolean[] loadFinished = {false};
        //check if we have all the follow-requests info from the beginning
        if (requests.size() < NotificationsDao.CACHE_BATCH_SIZE) {
            loadFinished[0] = DB.getInstance().loadedBatchesDao().hasReachedFirst("FollowRequests");
        }

        //check if we have any follow-requests or that we have all the data from the beginning
        if (loadFinished[0] || !requests.isEmpty()) {
            resultHandler.post(
                    () -> showMoreFollowRequestsResult(presenter, requests, loadFinished)
            );
        } else { //if there is no more follow-requests saved
            // Nothing cached and no end reached, so the next page comes from the server, on the
            // worker thread rather than through the handler.
            presenter.getMoreFollowRequestsFromServer(beforeDate);
        }
    }

    private static void showMoreFollowRequestsResult(NotificationsContract.Presenter presenter, ArrayList<FollowRequest> requests, boolean[] loadFinished) {
        presenter.showMoreFollowRequestsData(requests, loadFinished[0]);
    }
}
