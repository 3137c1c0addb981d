/*
 * Keeps single named values (counters, tracking codes, timestamps, a phonebook hash) as rows of
 * the KeyValues table, each row read as an integer or a string. Typed getters read through get(),
 * treating a missing row or missing value as 0 or null. Unseen counters are changed by inserting
 * the key if absent and then adding a delta inside one transaction, and the notifying and muted
 * counters change only when the caller's timestamp is newer than the stored general one. The
 * presenter entry points dispatch through DB onto a worker thread, read the stored value, and
 * either deliver it back to the UI side or ask the server for it when nothing is stored.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.component.activity.main.MainPresenter;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.messaging.entities.KeyValue;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.im.UnseenCounts;

@Dao
public abstract class KeyValuesDao {
    /**
     * Callback that receives the stored inspector unseen count once it has been read.
     */
    public interface InspectorUnseenCountPresenter {
        void setInspectorUnseenCount(int count);
    }

    /**
     * REPLACE means a set for an existing key overwrites the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(KeyValue keyValue);

    @Query("SELECT * FROM KeyValues WHERE `Key` = :key")
    public abstract KeyValue get(String key);

    /**
     * Yields 0 both when the key has no row and when its row holds no integer, so callers cannot
     * tell those cases from a stored 0.
     */
    public long getLong(String key) {
        KeyValue k = get(key);
        return k != null && k.hasIntValue() ? k.getIntValue() : 0;
    }

    public String getString(String key) {
        KeyValue k = get(key);
        return k != null && k.hasStringValue() ? k.getStringValue() : null;
    }

    /**
     * Adds to the existing row only and treats a NULL IntValue as 0: a stored 7 with value -3
     * becomes 4; a key with no row is left absent.
     */
    @Query("UPDATE KeyValues SET IntValue = CASE WHEN IntValue IS NULL THEN 0 ELSE IntValue END + :value WHERE `Key` = :key")
    public abstract void updateValueBy(String key, int value);

    /**
     * IGNORE leaves an existing row and its value as they are, so calling this before
     * updateValueBy only creates the row when it is missing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void initializeKey(KeyValue keyValue);

    private void initializeKey(String key) {
        initializeKey(new KeyValue(key));
    }

    private static final String LATEST_CONNECTION_TRACKING_CODE = "LatestConnectionTrackingCode";

    /**
     * The key is written as a literal here and must stay equal to LATEST_CONNECTION_TRACKING_CODE;
     * with a stored 10, a code of 12 compares true and 10 compares false.
     */
    @Query("SELECT IntValue < :trackingCode FROM KeyValues WHERE `Key` = 'LatestConnectionTrackingCode'")
    public abstract boolean shouldAcceptFirebaseMessage(long trackingCode);

    @WorkerThread
    public void setLatestConnectionTrackingCode(long trackingCode) {
        insert(new KeyValue(LATEST_CONNECTION_TRACKING_CODE, trackingCode));
    }

    private static final String GENERAL_UNSEEN_COUNT_LTC = "GeneralUnseenCountLTC";

    @WorkerThread
    public long getGeneralUnseenCountLTC() {
        return getLong(GENERAL_UNSEEN_COUNT_LTC);
    }

    @WorkerThread
    public void setGeneralUnseenCountLTC(long timestamp) {
        insert(new KeyValue(GENERAL_UNSEEN_COUNT_LTC, timestamp));
    }

    private static final String CONVERSATION_UNSEEN_COUNT_LTC = "ConversationUnseenCountLTC";

    @WorkerThread
    public long getConversationUnseenCountLTC(long conversationId) {
        // Each conversation gets its own key by appending ":" and the id, e.g. id 42 uses
        // ConversationUnseenCountLTC:42.
        return getLong(CONVERSATION_UNSEEN_COUNT_LTC + ":" + conversationId);
    }

    @WorkerThread
    public void setConversationUnseenCountLTC(long conversationId, long timestamp) {
        KeyValue v = new KeyValue(CONVERSATION_UNSEEN_COUNT_LTC + ":" + conversationId, timestamp);
        insert(v);
    }

    private static final String UNSEEN_COUNT = "NotifyingUnseenCount";
    private static final String MUTED_UNSEEN_COUNT = "MutedUnseenCount";
    private static final String INSPECTOR_UNSEEN_COUNT = "InspectorUnseenCount";

    /**
     * True only when a notifying count row exists and holds an integer, even if that integer is 0.
     */
    @WorkerThread
    public boolean hasNotifyingUnseenCount() {
        KeyValue nuc = get(UNSEEN_COUNT);
        return nuc != null && nuc.hasIntValue();
    }

    @Nullable
    @WorkerThread
    public UnseenCounts getUnseenCounts() {
        // Combines the notifying and muted rows; a null result means the counts are not available
        // locally.
        return UnseenCounts.create(get(UNSEEN_COUNT), get(MUTED_UNSEEN_COUNT));
    }

    @WorkerThread
    @Transaction
    public void getUnseenCounts(Handler h, MainPresenter presenter) {
        UnseenCounts unseenCounts = getUnseenCounts();
        // With nothing stored the count is requested from the server; otherwise the stored counts
        // are passed to the presenter through the global presenter's UI updater.
        if (unseenCounts == null)
            presenter.getUnseenCountFromServer();
        else
            WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> setUnseenCountOnUi(presenter, unseenCounts));
    }

    /**
     * Entry point for callers off the database thread: work is handed to DB's non-UI executor,
     * which runs getUnseenCountsOnDb with its handler.
     */
    public void getUnseenCounts(MainPresenter presenter) {
        DB.getInstance().executeOnNonUiThread(h -> getUnseenCountsOnDb(presenter, h));
    }

    private void getUnseenCountsOnDb(MainPresenter presenter, Handler h) {
        getUnseenCounts(h, presenter);
    }

    private static void setUnseenCountOnUi(MainPresenter presenter, UnseenCounts unseenCounts) {
        presenter.setUnseenCount(unseenCounts);
    }

    @WorkerThread
    public void setNotifyingUnseenCount(int unseenCount) {
        insert(new KeyValue(UNSEEN_COUNT, unseenCount));
    }

    @WorkerThread
    public void setMutedUnseenCount(int unseenCount) {
        insert(new KeyValue(MUTED_UNSEEN_COUNT, unseenCount));
    }

    @WorkerThread
    @Transaction
    public int updateNotifyingUnseenCountBy(int unseenCount, long unseenCountLTC) {
        // The stored general timestamp gates both counters: with a stored 500, an update stamped
        // 400 or 500 is dropped and returns 0; a missing timestamp reads as 0, so any positive
        // stamp passes.
        if (getGeneralUnseenCountLTC() >= unseenCountLTC)
            return 0;

        // Ensures a row exists before the additive UPDATE, which otherwise touches no row;
        // @Transaction keeps the check, insert and add atomic.
        initializeKey(UNSEEN_COUNT);
        updateValueBy(UNSEEN_COUNT, unseenCount);

        // Returns the magnitude of the change, so -3 and +3 both yield 3.
        return Math.abs(unseenCount);
    }

    @WorkerThread
    @Transaction
    public int updateMutedUnseenCountBy(int unseenCount, long unseenCountLTC) {
        if (getGeneralUnseenCountLTC() >= unseenCountLTC)
            return 0;

        initializeKey(MUTED_UNSEEN_COUNT);
        updateValueBy(MUTED_UNSEEN_COUNT, unseenCount);

        return Math.abs(unseenCount);
    }

    /**
     * Unlike the notifying and muted counters, this one has no timestamp check and always applies
     * the delta.
     */
    @WorkerThread
    @Transaction
    public int updateInspectorUnseenCountBy(int unseenCount) {
        initializeKey(INSPECTOR_UNSEEN_COUNT);
        updateValueBy(INSPECTOR_UNSEEN_COUNT, unseenCount);

        return Math.abs(unseenCount);
    }

    @WorkerThread
    public void setInspectorUnseenCount(int unseenCount) {
        insert(new KeyValue(INSPECTOR_UNSEEN_COUNT, unseenCount));
    }

    @WorkerThread
    @Transaction
    public void getInspectorUnseenCount(Handler h, InspectorUnseenCountPresenter presenter) {
        KeyValue inspectorUnseenCount = get(INSPECTOR_UNSEEN_COUNT);
        // A missing row or missing integer triggers a server request; otherwise the value is
        // posted to the handler supplied by the DB executor.
        if (inspectorUnseenCount == null || !inspectorUnseenCount.hasIntValue())
            WebSocketGlobalPresenter.getInstance().getInspectorUnseenCount();
        else
            h.post(() -> setInspectorUnseenCountOnUi(presenter, inspectorUnseenCount));
    }

    /**
     * Dispatches onto DB's non-UI executor, which calls back into getInspectorUnseenCount(Handler,
     * presenter).
     */
    public void getInspectorUnseenCount(InspectorUnseenCountPresenter presenter) {
        DB.getInstance().executeOnNonUiThread(h -> getInspectorUnseenCountOnDb(presenter, h));
    }

    private static final String PHONEBOOK_HASH_KEY = "PhonebookHash";

    /**
     * Always returns true; the Boolean result exists to satisfy the callOnDbThread signature used
     * by setPhonebookHash.
     */
    @WorkerThread
    private boolean setPhonebookHashInternal(String hash) {
        insert(new KeyValue(PHONEBOOK_HASH_KEY, hash));
        return true;
    }

    @WorkerThread
    private String getPhonebookHashInternal() {
        return getString(PHONEBOOK_HASH_KEY);
    }

    /**
     * Runs the write through DB's database-thread call and returns the value produced there.
     */
    @WorkerThread
    public boolean setPhonebookHash(String hash) {
        return DB.getInstance().callOnDbThread(h -> setPhonebookHashOnDb(hash, h));
    }

    private Boolean setPhonebookHashOnDb(String hash, Handler h) {
        return setPhonebookHashInternal(hash);
    }

    @WorkerThread
    public String getPhonebookHash() {
        // Returns null when no hash has been stored, as getString does.
        return DB.getInstance().callOnDbThread(this::getPhonebookHashOnDb);
    }

    private String getPhonebookHashOnDb(Handler h) {
        return getPhonebookHashInternal();
    }

    private void getInspectorUnseenCountOnDb(InspectorUnseenCountPresenter presenter, Handler h) {
        getInspectorUnseenCount(h, presenter);
    }

    /**
     * Unboxing is reached only after hasIntValue() was true in getInspectorUnseenCount.
     */
    private static void setInspectorUnseenCountOnUi(InspectorUnseenCountPresenter presenter, KeyValue keyValue) {
        presenter.setInspectorUnseenCount(keyValue.getIntValue().intValue());
    }
}
