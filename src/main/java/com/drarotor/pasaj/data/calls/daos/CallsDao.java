/*
 * Room DAO for cached calls that pages them newest first in batches of 36, joined with user
 * details, and decides for each request whether the cache can answer or the presenter must go to
 * the server. The public getList and getMore hop to a worker thread through DB. There the
 * transactional overloads query the Calls table, consult the loaded-batches record and then call
 * back into the presenter. Bulk lookups and deletes split id lists into chunks of 500, and inserts
 * ignore ids that already exist.
 */
package com.drarotor.pasaj.data.calls.daos;

import android.os.Handler;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.messaging.calls.CallsContract;
import com.drarotor.pasaj.model.call.Call;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class CallsDao
{
    /**
     * Page size; a page shorter than this signals that the cache may hold nothing older.
     */
    public static final int CACHE_BATCH_SIZE = 36;

    public void getList(CallsContract.Presenter presenter, long beforeDate)
    {
        DB.getInstance().executeOnNonUiThread(handler -> getList(handler, presenter, beforeDate));
    }

    @WorkerThread
    @Transaction
    public void getList(Handler handler, CallsContract.Presenter presenter, long beforeDate)
    {
        // Upper date bound large enough to include every cached call
        List<Call> calls = getList(922337203685477580L);
        List<CallRequest> callRequests = DB.getInstance().callRequestsDao().getAll();

        boolean callsReachedFirst[] = new boolean[] {false}, callRequestsReachedFirst[] = new boolean[] {false};
        // Example: 20 cached calls with the Calls batch marked as first-reached set the flag,
        // while 36 calls leave it false even when marked.
        if (calls.size() < CallsDao.CACHE_BATCH_SIZE && DB.getInstance().loadedBatchesDao().hasReachedFirst("Calls"))
            callsReachedFirst[0] = true;

        // Same threshold as CACHE_BATCH_SIZE, written as a literal.
        if (callRequests.size() < 36 && DB.getInstance().loadedBatchesDao().hasReachedFirst("CallRequests"))
            callRequestsReachedFirst[0] = true;

        // && binds before ||, so the server is asked when either list is empty and its first batch
        // has not been reached.
        if (!callsReachedFirst[0] && calls.isEmpty() || !callRequestsReachedFirst[0] && callRequests.isEmpty())
        {
            presenter.getCallsFromServer(beforeDate);
        }
        else
        {
            presenter.showCallsData(calls, callRequests, callsReachedFirst[0], callRequestsReachedFirst[0], false);
        }
    }

    /**
     * The LEFT JOIN keeps calls whose user is not cached, with the User_ columns null. The bound
     * is exclusive, so passing the oldest shown date fetches only older rows.
     */
    @Query("SELECT Calls.*, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags FROM Calls "
            + "LEFT JOIN Users ON Calls.User_SId = Users.SId WHERE Date < :beforeDate ORDER BY Date DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<Call> getList(long beforeDate);

    public void getMore(CallsContract.Presenter presenter, long count, long beforeDate)
    {
        DB.getInstance().executeOnNonUiThread(handler -> getMore(handler, presenter, count, beforeDate));
    }

    @WorkerThread
    @Transaction
    public void getMore(Handler handler, CallsContract.Presenter presenter, long count, long beforeDate)
    {
        List<Call> calls = getList(beforeDate);

        boolean callsReachedFirst[] = new boolean[] {false};
        if (calls.size() < CallsDao.CACHE_BATCH_SIZE && DB.getInstance().loadedBatchesDao().hasReachedFirst("Calls"))
            callsReachedFirst[0] = true;

        // Only an empty page, with history not yet exhausted, goes to the server; a partial page
        // is shown as it is.
        if (!callsReachedFirst[0] && calls.isEmpty())
            presenter.getMoreCallsFromServer(count, beforeDate);
        else
            presenter.showMoreCallsData(calls, callsReachedFirst[0]);
    }

    @Query("SELECT Calls.*, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags FROM Calls "
            + "LEFT JOIN Users ON Calls.User_SId = Users.SId WHERE Calls.Id IN (:ids) ORDER BY Date DESC")
    public abstract List<Call> getCalls(List<String> ids);

    /**
     * Example: 1,200 ids run three queries over 0–500, 500–1,000 and 1,000–1,200. Each chunk is
     * date-ordered, but the combined result is not sorted across chunks.
     */
    public ArrayList<Call> getNewCalls(List<String> ids)
    {
        int size = ids.size();
        ArrayList<Call> calls = new ArrayList<>(size);
        for (int i = 0, step = 500; i < size; i += step)
            calls.addAll(getCalls(ids.subList(i, Math.min(i + step, size))));
        return calls;
    }

    public void remove(List<String> ids)
    {
        for (int i = 0, size = ids.size(), step = 500; i < size; i += step)
            delete(ids.subList(i, Math.min(i + step, size)));
    }

    /**
     * With IGNORE, Room returns -1 for each row skipped because its key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long[] insert(List<com.drarotor.pasaj.data.calls.entities.Call> items);

    @Query("DELETE FROM Calls WHERE Id IN (:ids)")
    public abstract void delete(List<String> ids);

    /**
     * Leaves in calls only the rows actually inserted. An empty list instead marks the Calls
     * batches finalized, and null does nothing.
     */
    public @WorkerThread void insertAll(List<com.drarotor.pasaj.data.calls.entities.Call> calls)
    {
        if (calls == null)
            return;

        if (!calls.isEmpty())
        {
            long[] results = insert(calls);

            if (results != null && results.length > 0)
                for (int i = results.length - 1; i >= 0; i--)
                    if (results[i] <= 0)
                        calls.remove(i);
        }
        else DB.getInstance().loadedBatchesDao().finalize("Calls");
    }

    @WorkerThread
    @Transaction
    public void clearAll()
    {
        clear();
        DB.getInstance().loadedBatchesDao().finalize("Calls");
    }

    @Query("DELETE FROM Calls")
    public abstract void clear();
}
