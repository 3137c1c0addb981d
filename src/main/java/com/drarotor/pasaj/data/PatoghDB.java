/*
 * Holds the per-user Room database over sixteen entity tables and a one-thread executor that
 * serializes database work. Callers pass WorkerThreadCallable or WorkerThreadCallback objects to
 * the dispatch methods. From the UI thread these are queued on that executor, and from any other
 * thread they run inline on the caller. Either way they receive the main-looper handler. Upkeep
 * work (old-data removal and SQLite shrinking) travels as PatoghDbCallback objects that call back
 * into the static forwarders here. The database file name and whether upkeep may run both depend
 * on the stored user id and logged-in flag.
 */
package com.drarotor.pasaj.data;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.calls.daos.CallRequestsDao;
import com.drarotor.pasaj.data.calls.daos.CallsDao;
import com.drarotor.pasaj.data.calls.entities.Call;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.data.common.daos.LoadedBatchesDao;
import com.drarotor.pasaj.data.common.daos.SQLiteConfigurationsDao;
import com.drarotor.pasaj.data.common.entities.LoadedBatch;
import com.drarotor.pasaj.data.messaging.daos.ConversationsDao;
import com.drarotor.pasaj.data.messaging.daos.GroupsDao;
import com.drarotor.pasaj.data.messaging.daos.KeyValuesDao;
import com.drarotor.pasaj.data.messaging.daos.MessageNotificationsDao;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.data.messaging.daos.StickerPacksDao;
import com.drarotor.pasaj.data.messaging.daos.StickersDao;
import com.drarotor.pasaj.data.messaging.daos.UsersDao;
import com.drarotor.pasaj.data.messaging.entities.Conversation;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.KeyValue;
import com.drarotor.pasaj.data.messaging.entities.Message;
import com.drarotor.pasaj.data.messaging.entities.MessageNotification;
import com.drarotor.pasaj.data.messaging.entities.Sticker;
import com.drarotor.pasaj.data.messaging.entities.StickerPack;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.data.notifications.FollowRequestsDao;
import com.drarotor.pasaj.data.notifications.NotificationsDao;
import com.drarotor.pasaj.data.websocket.daos.HandledRequestsDao;
import com.drarotor.pasaj.data.websocket.daos.PendingAcksDao;
import com.drarotor.pasaj.data.websocket.daos.WsMessagesDao;
import com.drarotor.pasaj.data.websocket.entities.HandledRequest;
import com.drarotor.pasaj.data.websocket.entities.PendingAck;
import com.drarotor.pasaj.data.websocket.entities.WsMessage;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.notification.PriorityThreadFactory;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The unchecked suppression covers the generic casts in callOnDbThread and sneakyThrow; the schema
 * version here is 18.
 */
@SuppressWarnings("unchecked")
@Database(
        entities = {FollowRequest.class, Notification.class, LoadedBatch.class, HandledRequest.class,
                PendingAck.class, WsMessage.class, Conversation.class, User.class, Group.class,
                Message.class, KeyValue.class, CallRequest.class, Call.class, MessageNotification.class,
                StickerPack.class, Sticker.class},
        version = 18
)
public abstract class PatoghDB extends RoomDatabase implements ComponentCallbacks2 {

    // Upper bound on ids bound into one statement; CallRequestsDao.remove splits larger lists into
    // chunks of this size.
    public static final int GROUPING_MAXIMUM_VARIABLE_NUMBER = 500;
    // Combined with the user id in getDatabaseName, so each user gets a separate database, e.g.
    // user id "42" gives "PatoghDB_42".
    private static final String DATABASE_NAME = "PatoghDB";
    // Static, so old-data removal is scheduled at most once per process, shared across instances.
    private static boolean sOldDataRemovalChecked;

    //Single-thread executor for the database work, and a handler on the UI thread that is
    // passed on to the callbacks.
    private final ExecutorService mDatabaseThread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory(-1));
    // Bound to the main looper; every callable and callback receives this handler whether it runs
    // on the DB thread or inline.
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    //Entry points used by the runnables and callbacks handed to the executor
    public static Object invokeCallable(PatoghDB db, FragmentExecutorHelper.WorkerThreadCallable callable) {
        try {
            // Checked exceptions from call are rethrown unwrapped through sneakyThrow, so the
            // executor's Future holds the original cause for callOnDbThread to unwrap.
            return db.runCallable(callable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Static forwarders let PatoghDbCallback and the executor lambdas reach the private instance
    // methods.
    public static void shrinkSqliteConfigurations(PatoghDB db, Handler handler) {
        db.shrinkSqlite(handler);
    }

    public static void invokeCallback(PatoghDB db, FragmentExecutorHelper.WorkerThreadCallback callback) {
        db.runCallback(callback);
    }

    public static void deleteOldDataOnDbThread(PatoghDB db, Handler handler) {
        db.deleteOldData(handler);
    }

    // True only on the main thread; the dispatch methods use it to decide between queuing and
    // running inline.
    private static boolean isOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private Object runCallable(FragmentExecutorHelper.WorkerThreadCallable callable) throws Exception {
        return callable.call(mUiHandler);
    }

    // Does nothing unless a user id is stored and the user is logged in; otherwise it runs three
    // deletes in sequence and logs how long they took.
    private void deleteOldData(Handler handler) {
        if (!areDatabaseOperationsAllowed()) return;

        final long startTime = System.currentTimeMillis();

        handledRequestsDao().deleteOldRequests();
        notificationsDao().deleteOldNotifications();
        messagesDao().deleteOldMessages();

        final long endTime = System.currentTimeMillis();
        Logger.sLog(true, Logger.Level.I, PatoghDB.class, "Checking for old data removal took " + (endTime - startTime) + "ms");
    }

    private void runCallback(FragmentExecutorHelper.WorkerThreadCallback callback) {
        callback.run(mUiHandler);
    }

    private void shrinkSqlite(Handler handler) {
        sqliteConfigurationsDao().shrink();
    }

    // shutdown lets already-queued tasks finish, but later submits from callOnDbThread or
    // executeOnDbThread are rejected.
    public void shutdownDbThread() {
        mDatabaseThread.shutdown();
    }

    @Override
    public void close() {
        super.close();

        DB.clearInstance(false);
    }

    //Function for running a callable on the DB thread
    public <V> V callOnDbThread(@NonNull final FragmentExecutorHelper.WorkerThreadCallable<V> callable) {
        try {
            // Blocks the caller until the single worker finishes the task. It must not be called
            // from a task already running on the DB thread, because that worker would then wait on
            // itself.
            return (V) mDatabaseThread.submit(() -> invokeCallable(this, callable)).get();
        } catch (ExecutionException e) {
            // A failure in the callable is rethrown to the caller with its original cause, and an
            // interruption restores the interrupt flag before failing.
            throw sneakyThrow(e.getCause() != null ? e.getCause() : e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so code above still sees the interruption after the
            // wrapped RuntimeException.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    //Function for running a callable on a non-ui thread
    public <V> V callOnNonUiThread(@NonNull final FragmentExecutorHelper.WorkerThreadCallable<V> callable) {
        // Off the UI thread the callable runs directly on the current thread, so it is not
        // serialized with DB-thread work.
        return isOnUiThread() ? callOnDbThread(callable) : callable.call(mUiHandler);
    }

    public void checkForOldDataToRemove() {
        if (sOldDataRemovalChecked) return;

        // The flag is set before scheduling, so a run skipped because no user is logged in is not
        // retried in this process.
        sOldDataRemovalChecked = true;
        executeOnNonUiThread(new PatoghDbCallback(this, PatoghDbCallback.DELETE_OLD_DATA_ON_DB_THREAD));
    }

    //Function for running a callback on the DB thread
    public void executeOnDbThread(@NonNull final FragmentExecutorHelper.WorkerThreadCallback callback) {
        // Fire-and-forget: the Future is dropped, so an exception thrown by the callback stays
        // inside that Future and reaches no caller.
        mDatabaseThread.submit(() -> invokeCallback(this, callback));
    }

    //Function for running a callback on a non-ui thread
    public void executeOnNonUiThread(@NonNull final FragmentExecutorHelper.WorkerThreadCallback callback) {
        if (isOnUiThread()) executeOnDbThread(callback);
        else callback.run(mUiHandler);
    }

    // Each DAO accessor is abstract, and Room's database implementation supplies the instance.
    public abstract FollowRequestsDao followRequestsDao();

    public abstract NotificationsDao notificationsDao();

    public abstract SQLiteConfigurationsDao sqliteConfigurationsDao();

    public abstract ConversationsDao conversationsDao();

    public abstract UsersDao usersDao();

    public abstract HandledRequestsDao handledRequestsDao();

    public abstract WsMessagesDao wsMessagesDao();

    public abstract PendingAcksDao pendingAcksDao();

    public abstract LoadedBatchesDao loadedBatchesDao();

    public abstract GroupsDao groupsDao();

    public abstract MessagesDao messagesDao();

    public abstract KeyValuesDao keyValuesDao();

    public abstract StickerPacksDao stickerPacksDao();

    public abstract StickersDao stickersDao();

    public abstract CallRequestsDao callRequestsDao();

    public abstract CallsDao callsDao();

    public abstract MessageNotificationsDao messageNotificationsDao();

    @Override
    public void onTrimMemory(@SuppressLint("SwitchIntDef") int level) {
        // Only these four trim levels queue a shrink on the DB thread; every other level is
        // ignored.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE: {
                executeOnDbThread(new PatoghDbCallback(this, PatoghDbCallback.SHRINK_SQLITE_CONFIGURATIONS));
                break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        //Nothing to do
    }

    @Override
    public void onLowMemory() {
        //Nothing to do
    }

    public static String getDatabaseName() {
        // The id lookup runs on every call, so the name follows whichever user id is stored at
        // that moment.
        return DATABASE_NAME + "_" + SharedPreference.Default.getInstance().getUserId(MainApplication.getUserId_2());
    }

    public static boolean areDatabaseOperationsAllowed() {
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        final String userId = prefs.getUserId(MainApplication.getUserId_2());
        // Requires a non-null, non-empty user id and the logged-in flag; an empty id string is
        // treated like no id.
        return userId != null && !userId.isEmpty() && prefs.isLoggedIn();
    }

    //Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(...)"; it
        // never returns.
        throw (T) thrown;
    }
}
