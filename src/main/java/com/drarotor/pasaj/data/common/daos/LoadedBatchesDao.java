/*
 * Room DAO that records which stretches of a paged list have been loaded, as First..Last rows
 * under an id string; conversation messages use "CM:" plus the conversation id. Abstract queries
 * do the SQL, and the concrete methods combine them: a new page extends a batch it touches, joins
 * two batches it bridges, or becomes a new row, while deleting old messages clips or drops rows
 * below a kept id. hasReachedLast looks for the large constant that new rows get as Last, and
 * hasReachedFirst looks for a First of 0.
 */
package com.drarotor.pasaj.data.common.daos;

import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.common.entities.LoadedBatch;
import com.drarotor.pasaj.logger.Logger;

import java.util.List;

@Dao
public abstract class LoadedBatchesDao {

    /**
     * Reads one row for the id; if its First is above the given value, every row with that id gets
     * the lower First (existing 50, given 30 gives 30; given 70 leaves 50). With no row, inserts
     * first up to the large Last constant.
     */
    public void extendLoadedBatchFromFirst(String id, long first) {
        LoadedBatch loadedBatch = getLoadedBatch(id);

        if (loadedBatch != null) {
            if (loadedBatch.getFirst() > first)
                updateLoadedBatchFromFirst(id, first);
        } else insert(new LoadedBatch(id, first, 922337203685477580L));
    }

    /**
     * Extending down to 0 makes hasReachedFirst true for this id; because it takes an argument it
     * overloads, not overrides, Object.finalize.
     */
    public void finalize(String id) {
        extendLoadedBatchFromFirst(id, 0L);
    }

    public boolean hasReachedFirst(String id) {
        return getLoadedBatchFromFirst(id, 0L) != null;
    }

    public boolean hasReachedLast(String id) {
        // True only when some row for the id ends exactly at the large constant that
        // extendLoadedBatchFromFirst writes as Last.
        return getLoadedBatchFromLast(id, 922337203685477580L) != null;
    }

    /**
     * LIMIT 1 with no ORDER BY returns one matching row, with no guarantee which one when the id
     * has several.
     */
    @Query("SELECT * FROM LoadedBatches WHERE Id = :id LIMIT 1")
    public abstract LoadedBatch getLoadedBatch(String id);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND First = :first AND Last = :last LIMIT 1")
    public abstract LoadedBatch getLoadedBatch(String id, long first, long last);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND First = :first LIMIT 1")
    public abstract LoadedBatch getLoadedBatchFromFirst(String id, long first);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND Last >= :last LIMIT 1")
    public abstract LoadedBatch getLoadedBatchFromFirstAndLastOutRange(String id, long last);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND First > :first LIMIT 1")
    public abstract LoadedBatch getLoadedBatchFromFirstInRange(String id, long first);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND Last = :last LIMIT 1")
    public abstract LoadedBatch getLoadedBatchFromLast(String id, long last);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND First <= :first LIMIT 1")
    public abstract LoadedBatch getLoadedBatchFromLastAndFirstOutRange(String id , long first);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND Last < :last LIMIT 1")
    public abstract LoadedBatch getLoadedBatchFromLastInRange(String id, long last);

    /**
     * BETWEEN includes both ends, so a value equal to First or Last matches.
     */
    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND :value BETWEEN First AND Last LIMIT 1")
    public abstract LoadedBatch getLoadedBatchWithInclusiveRange(String id, long value);

    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND First <= :first AND :last <= Last LIMIT 1")
    public abstract LoadedBatch getLoadedBatchWithInclusiveRange(String id, long first, long last);

    /**
     * Interval overlap test: a row meets [first, last] when each range starts no later than the
     * other ends; several rows may come back.
     */
    @Query("SELECT * FROM LoadedBatches WHERE Id = :id AND First <= :last AND :first <= Last")
    public abstract List<LoadedBatch> getOverlappingLoadedBatches(String id, long first, long last);

    /**
     * Returns the number of deleted rows; every row whose range contains the value goes, not just
     * one.
     */
    @Query("DELETE FROM LoadedBatches WHERE Id = :id AND :value BETWEEN First AND Last")
    public abstract int deleteLoadedBatchWithInclusiveRange(String id, long value);

    /**
     * REPLACE overwrites any row with a conflicting key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(LoadedBatch loadedBatch);

    /**
     * Changes every row with this id, not one specific range.
     */
    @Query("UPDATE LoadedBatches SET First = :newFirst WHERE Id = :id")
    public abstract void updateLoadedBatchFromFirst(String id, long newFirst);

    @Query("UPDATE LoadedBatches SET Last = :newLast WHERE Id = :id")
    public abstract void updateLoadedBatchFromLast(String id, long newLast);

    /**
     * Matching the exact old range means only that batch's First changes; assigning Id its own
     * value leaves it as it was.
     */
    @Query("UPDATE LoadedBatches SET First = :newFirst, Id = :id WHERE Id = :id AND First = :oldFirst AND Last = :last")
    public abstract void updateLoadedBatchWithLastFromFirst(String id, long oldFirst, long last, long newFirst);

    @Query("UPDATE LoadedBatches SET Last = :newLast WHERE Id = :id AND First = :first")
    public abstract void updateLoadedBatchWithFirstFromLast(String id, long first, long newLast);

    /**
     * One transaction makes the read, the deletes and the final insert take effect together or not
     * at all.
     */
    @WorkerThread
    @Transaction
    public void updateConversationMessagesLoadedBatches(long toConversationId, long first, long last) {
        String loadedBatchId = "CM:" + toConversationId;
        // Widening by one on each side also catches batches that only touch the new range:
        // existing [10,19] and [25,40] with a new [20,24] are queried with 19..25, both match, and
        // the loop merges everything into [10,40].
        List<LoadedBatch> loadedBatches = getOverlappingLoadedBatches(loadedBatchId, first - 1, last + 1);

        // Adding the new range guarantees the loop runs at least once, so the starting extremes
        // below are always replaced by real values.
        loadedBatches.add(new LoadedBatch(loadedBatchId, first, last)); //Define the new loaded batch range

        long newLoadedBatchFirst = 922337203685477580L;
        long newLoadedBatchLast = 0;
        for (LoadedBatch loadedBatch : loadedBatches) {
            newLoadedBatchFirst = Math.min(newLoadedBatchFirst, loadedBatch.getFirst());
            newLoadedBatchLast = Math.max(newLoadedBatchLast, loadedBatch.getLast());

            //Delete the old and uncompleted loaded batches
            delete(loadedBatch);
        }

        // One row covering the whole union replaces all the rows deleted in the loop.
        insert(new LoadedBatch(loadedBatchId, newLoadedBatchFirst, newLoadedBatchLast));
    }

    //Note that the top loaded batch first is the smaller ID but the bottom loaded batch first is
    // the larger ID
    public void updateUponNewLoadedMessageBatch(long toConversationId, byte batchFetchMode,
                                                long ltCreateTime, long createTime, long gtId,
                                                long ltId) {
        // Mode 0 means the page came from the bottom; any other value takes the top branch.
        boolean fromBottom = batchFetchMode == 0;
        Logger.log("WebSocketCache", "Updating LoadedBatches for messages loaded from: " + (fromBottom ? "bottom" : "top") + " within (" + createTime + " - " + ltCreateTime + ") with ids (" + gtId + " - " + ltId + ")");
        String loadedBatchId = "CM:" + toConversationId;
        LoadedBatch loadedBatch;

        if (fromBottom) {
            // Probes just past each end of the page: one above ltCreateTime finds a batch starting
            // right after it, one below gtId finds a batch ending right before it.
            LoadedBatch bottomConversationLoadedBatchWithInclusiveRange = getLoadedBatchWithInclusiveRange(loadedBatchId, ltCreateTime + 1);
            LoadedBatch topConversationLoadedBatchWithInclusiveRange = getLoadedBatchWithInclusiveRange(loadedBatchId, gtId - 1);

            if (bottomConversationLoadedBatchWithInclusiveRange != null) {
                Logger.log("WebSocketCache", "Found bottom binding batch: " + bottomConversationLoadedBatchWithInclusiveRange);
                //if the top and bottom binding batches are not the same, the new messages join
                // them, so they need to be combined
                if (topConversationLoadedBatchWithInclusiveRange != null && !bottomConversationLoadedBatchWithInclusiveRange.equals(topConversationLoadedBatchWithInclusiveRange)) {
                    Logger.log("WebSocketCache", "Also found a top binding batch: " + topConversationLoadedBatchWithInclusiveRange);
                    // The page bridges two batches: the bottom row is removed and the top row's
                    // Last is stretched to the bottom row's Last.
                    delete(bottomConversationLoadedBatchWithInclusiveRange);
                    Logger.log("WebSocketCache", "Deleted: " + bottomConversationLoadedBatchWithInclusiveRange);
                    updateLoadedBatchWithFirstFromLast(loadedBatchId, topConversationLoadedBatchWithInclusiveRange.getFirst(), bottomConversationLoadedBatchWithInclusiveRange.getLast());
                    Logger.log("WebSocketCache", "Updating the top batch to: (" + topConversationLoadedBatchWithInclusiveRange.getFirst() + " - " + bottomConversationLoadedBatchWithInclusiveRange.getLast() + ")");
                } else { //otherwise update the bottom loaded batch
                    Logger.log("WebSocketCache", "Updating the bottom batch to: (" + gtId + " - " + bottomConversationLoadedBatchWithInclusiveRange.getLast() + ")");
                    // Only the bottom batch touches the page, or both probes hit the same row: its
                    // First moves down to gtId, so a page 100..150 beside [151,300] gives
                    // [100,300].
                    updateLoadedBatchWithLastFromFirst(loadedBatchId, bottomConversationLoadedBatchWithInclusiveRange.getFirst(), bottomConversationLoadedBatchWithInclusiveRange.getLast(), gtId);
                }
            } else if (topConversationLoadedBatchWithInclusiveRange != null) {
                Logger.log("WebSocketCache", "Found top binding batch: " + topConversationLoadedBatchWithInclusiveRange);
                Logger.log("WebSocketCache", "Updating the bottom batch to: (" + topConversationLoadedBatchWithInclusiveRange.getFirst() + " - " + ltCreateTime + ")");
                // Only a batch ending just before the page exists, so its Last grows to
                // ltCreateTime.
                updateLoadedBatchWithFirstFromLast(loadedBatchId, topConversationLoadedBatchWithInclusiveRange.getFirst(), ltCreateTime);
            } else {
                // No neighbour on either side, so the page is stored as its own row from gtId to
                // ltCreateTime.
                loadedBatch = new LoadedBatch(loadedBatchId, gtId, ltCreateTime);
                Logger.log("WebSocketCache", "Inserting batch: " + loadedBatch);
                insert(loadedBatch);
            }
        } else {
            // The top fetch probes one below createTime and one above ltId, mirroring the bottom
            // case.
            LoadedBatch topConversationLoadedBatchWithInclusiveRange = getLoadedBatchWithInclusiveRange(loadedBatchId, createTime - 1);
            LoadedBatch bottomConversationLoadedBatchWithInclusiveRange = getLoadedBatchWithInclusiveRange(loadedBatchId, ltId + 1);

            if (topConversationLoadedBatchWithInclusiveRange != null) {
                Logger.log("WebSocketCache", "Found top binding batch: " + topConversationLoadedBatchWithInclusiveRange);
                //if the top and bottom binding batches are not the same, the new messages join
                // them, so they need to be combined
                if (bottomConversationLoadedBatchWithInclusiveRange != null && !topConversationLoadedBatchWithInclusiveRange.equals(bottomConversationLoadedBatchWithInclusiveRange)) {
                    Logger.log("WebSocketCache", "Also found a bottom binding batch: " + topConversationLoadedBatchWithInclusiveRange);
                    // Same merge as the bottom case: the bottom row goes and the top row's Last
                    // takes its Last.
                    delete(bottomConversationLoadedBatchWithInclusiveRange);
                    Logger.log("WebSocketCache", "Deleted: " + bottomConversationLoadedBatchWithInclusiveRange);
                    updateLoadedBatchWithFirstFromLast(loadedBatchId, topConversationLoadedBatchWithInclusiveRange.getFirst(), bottomConversationLoadedBatchWithInclusiveRange.getLast());
                    Logger.log("WebSocketCache", "Updating the top batch to: (" + topConversationLoadedBatchWithInclusiveRange.getFirst() + " - " + bottomConversationLoadedBatchWithInclusiveRange.getLast() + ")");
                } else {
                    Logger.log("WebSocketCache", "Updating the top batch to: (" + topConversationLoadedBatchWithInclusiveRange.getFirst() + " - " + ltId + ")");
                    // Only the top batch touches the page, or both probes hit one row, so its Last
                    // grows to ltId.
                    updateLoadedBatchWithFirstFromLast(loadedBatchId, topConversationLoadedBatchWithInclusiveRange.getFirst(), ltId);
                }
            } else if (bottomConversationLoadedBatchWithInclusiveRange != null) {
                Logger.log("WebSocketCache", "Found bottom binding batch: " + bottomConversationLoadedBatchWithInclusiveRange);
                Logger.log("WebSocketCache", "Updating the bottom batch to: (" + createTime + " - " + bottomConversationLoadedBatchWithInclusiveRange.getLast() + ")");
                // Only a batch starting right after the page exists, so its First moves down to
                // createTime.
                updateLoadedBatchWithLastFromFirst(loadedBatchId, bottomConversationLoadedBatchWithInclusiveRange.getFirst(), bottomConversationLoadedBatchWithInclusiveRange.getLast(), createTime);
            } else {
                // No neighbour found, so the page is stored alone as createTime..ltId.
                loadedBatch = new LoadedBatch(loadedBatchId, createTime, ltId);
                Logger.log("WebSocketCache", "Inserting batch: " + loadedBatch);
                insert(loadedBatch);
            }
        }
    }

    @Delete
    public abstract void delete(LoadedBatch loadedBatch);

    /**
     * Removes every batch whose Last is below the kept id; run after the partial update
     * below.
     */
    @Query("DELETE FROM LoadedBatches WHERE Id = :id AND Last < :oldestKeepingMessageId")
    public abstract int deleteBatchesUponOldMessagesDeletion(String id, long oldestKeepingMessageId);

    /**
     * Removes every range under the key, so later loads start with no recorded batches.
     */
    @Query("DELETE FROM LoadedBatches WHERE Id = :id")
    public abstract void clear(String id);

    /**
     * Updates a partially deleted batch upon an old messages deletion, with the bottom edge
     * being the {@code oldestKeepingMessageId};
     *
     * @return returns the number of the affected batches
     */
    @Query("UPDATE LoadedBatches SET First = :oldestKeepingMessageId WHERE Id = :id AND First <= :oldestKeepingMessageId AND :oldestKeepingMessageId < Last")
    public abstract int updateBatchUponOldMessagesDeletion(String id, long oldestKeepingMessageId);

    /**
     * Updates the old batches after deleting the old messages with the top edge of oldest messages
     * being the {@code oldestKeepingMessageId} included (the rest are deleted).
     */
    @WorkerThread
    public void updateUponOldMessagesDeletion(long ofConversationId, long oldestKeepingMessageId) {
        String loadedBatchId = "CM:" + ofConversationId;

        // Clipping runs before the delete, so the straddling batch keeps only its kept part
        // while the older batches are removed.
        if (updateBatchUponOldMessagesDeletion(loadedBatchId, oldestKeepingMessageId) > 0)
            Logger.log(LoadedBatchesDao.class, "Updated a batch upon old messages deletion.");
        // Keeping 30 with rows [10,50] and [1,20]: the update above has turned [10,50] into
        // [30,50], and this delete drops [1,20] because its Last is below 30.
        int deletedBatchesCount = deleteBatchesUponOldMessagesDeletion(loadedBatchId, oldestKeepingMessageId);
        Logger.log(LoadedBatchesDao.class, "Deleted " + deletedBatchesCount + " of old batch(es) upon old messages deletion.");
    }

}
