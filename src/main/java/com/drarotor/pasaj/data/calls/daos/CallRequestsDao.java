/*
 * Declares the Room queries for cached call requests, in pages of 24 rows ordered newest first. It
 * also holds the paging logic that decides between showing local rows and asking the presenter to
 * fetch from the server. Paging requests go through the database's dispatch so the transactional
 * lookup runs off the UI thread. Inserts trim the caller's list down to rows that were actually
 * new, and deletes are split into bounded chunks.
 */
package com.drarotor.pasaj.data.calls.daos;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.messaging.calls.CallsContract;

import java.util.List;

@Dao
public abstract class CallRequestsDao {
    /**
     * Page size, also written into the LIMIT of both SELECTs at compile time.
     */
    public static final int CACHE_BATCH_SIZE = 24;

    //Entry point used by the callback handed to the DB thread
    public static void runGetMore(CallRequestsDao dao, CallsContract.Presenter presenter, long moreRequestsBefore, long lastLoadedBatchLastDate, Handler handler) {
        // Forwards to the transactional getMore, reordering the arguments so the handler comes
        // first.
        dao.runGetMoreOnHandler(presenter, moreRequestsBefore, lastLoadedBatchLastDate, handler);
    }

    private void runGetMoreOnHandler(@NonNull final CallsContract.Presenter presenter, final long moreRequestsBefore, final long lastLoadedBatchLastDate, final Handler handler) {
        getMore(handler, presenter, moreRequestsBefore, lastLoadedBatchLastDate);
    }

    public void getMore(@NonNull final CallsContract.Presenter presenter, final long moreRequestsBefore, final long lastLoadedBatchLastDate) {
        // Wraps the arguments in a CallsWorkerCallback with action 0 and dispatches it through
        // executeOnNonUiThread on DB.getInstance().
        DB.getInstance().executeOnNonUiThread(new CallsWorkerCallback(this, presenter, moreRequestsBefore, lastLoadedBatchLastDate, 0));
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] insert(List<CallRequest> callRequests);

    @Query("SELECT * FROM CallRequests ORDER BY Date DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<CallRequest> getAll();

    @Query("SELECT * FROM CallRequests WHERE Date < :beforeDate ORDER BY Date DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<CallRequest> getMore(long beforeDate);

    @Query("DELETE FROM CallRequests WHERE Id IN (:requestIds)")
    public abstract void delete(List<String> requestIds);

    @WorkerThread
    public void insertAll(List<CallRequest> callRequests) {
        if (callRequests != null) {
            if (!callRequests.isEmpty()) {
                // With IGNORE, each returned id matches the list element at the same index, and a
                // value of -1 marks a row skipped because its Id already existed.
                long[] ids = insert(callRequests);
                if (ids != null && ids.length > 0) {
                    // Walks backwards so removing index i does not shift indexes not yet visited.
                    // For example, ids [5, -1, 7] remove only element 1, leaving the two newly
                    // inserted requests in the caller's list.
                    for (int i = ids.length - 1; i >= 0; i--) {
                        if (ids[i] <= 0) callRequests.remove(i);
                    }
                }
            } else {
                // An empty, non-null list calls finalize("CallRequests") on loadedBatchesDao; a
                // null list does nothing.
                DB.getInstance().loadedBatchesDao().finalize("CallRequests");
            }
        }
    }

    public void remove(List<String> requestIds) {
        final int listCount = requestIds.size();
        // For example, 1200 ids give three deletes over ranges 0–500, 500–1000 and 1000–1200.
        for (int start = 0; start < listCount; start += PatoghDB.GROUPING_MAXIMUM_VARIABLE_NUMBER) {
            int end = Math.min(start + PatoghDB.GROUPING_MAXIMUM_VARIABLE_NUMBER, listCount);
            delete(requestIds.subList(start, end));
        }
    }

    @WorkerThread
    @Transaction
    public void getMore(Handler handler, @NonNull CallsContract.Presenter presenter, long moreRequestsBefore, long lastLoadedBatchLastDate) {
        // Only lastLoadedBatchLastDate limits the query; moreRequestsBefore is used only when
        // asking the server.
        final List<CallRequest> data = getMore(lastLoadedBatchLastDate);
        // hasReachedFirst is evaluated only when the page is short. For example, 10 rows with
        // hasReachedFirst false gives reachedEnd false, and those 10 rows are still shown.
        final boolean reachedEnd = data.size() < CACHE_BATCH_SIZE && DB.getInstance().loadedBatchesDao().hasReachedFirst("CallRequests");
        // Goes to the server only when the local page is empty and the end has not been reached;
        // an empty page with reachedEnd true is shown as the final page.
        if (!reachedEnd && data.isEmpty()) {
            presenter.getMoreCallRequestsFromServer(moreRequestsBefore, lastLoadedBatchLastDate);
        } else {
            presenter.showMoreCallRequestsData(data, reachedEnd);
        }
    }
}
