/*
 * Keeps a table of tracking codes already handled, lets callers check and record a code, and trims
 * the table: once it holds at least 50000 rows, deleteOldRequests deletes the block of lowest
 * codes, with the count and the delete run in one transaction.
 */
package com.drarotor.pasaj.data.websocket.daos;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.websocket.entities.HandledRequest;
import com.drarotor.pasaj.logger.Logger;

@Dao
public abstract class HandledRequestsDao {
    /**
     * DELETING_COUNT is spliced into the clearTop query text, so it must stay a compile-time
     * constant.
     */
    private static final int MIN_DELETION_TRIGGER_THRESHOLD = 50000, DELETING_COUNT = 10000;

    @Query("SELECT * FROM HandledRequests WHERE TrackingCode = :trackingCode LIMIT 1")
    public abstract boolean isHandled(long trackingCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(HandledRequest request);

    @Query("SELECT COUNT(*) FROM HandledRequests")
    public abstract int getTotalCount();

    /**
     * Deletes every row up to the largest of the 10000 lowest codes; with codes 1 to 50000 that
     * removes 1 to 10000, and with fewer than 10000 rows it removes them all.
     */
    @Query("DELETE FROM HandledRequests WHERE TrackingCode <= (SELECT MAX(TrackingCode) FROM (SELECT TrackingCode FROM HandledRequests ORDER BY TrackingCode ASC LIMIT " + DELETING_COUNT + "))")
    public abstract int clearTop();

    @WorkerThread
    @Transaction
    public void deleteOldRequests() {
        long start = System.currentTimeMillis();
        final int totalCount = getTotalCount();
        Logger.log(HandledRequestsDao.class, "Found " + totalCount + " handled requests");
        if (totalCount >= MIN_DELETION_TRIGGER_THRESHOLD) {
            final int deletedCount = clearTop();
            Logger.logExceptionWithServer(true, Logger.Level.I, HandledRequestsDao.class, new StringBuilder("Deleted top ").append(deletedCount).append(" of old requests in ").append(System.currentTimeMillis() - start).append("ms").toString());
        }
    }
}
