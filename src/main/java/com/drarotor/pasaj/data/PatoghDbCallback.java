/*
 * Carries one of two upkeep actions for a PatoghDB and, when run, calls that database's matching
 * static forwarder with the supplied handler.
 */
package com.drarotor.pasaj.data;

import android.os.Handler;

import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class PatoghDbCallback implements FragmentExecutorHelper.WorkerThreadCallback {
    public static final int DELETE_OLD_DATA_ON_DB_THREAD = 0;
    public static final int SHRINK_SQLITE_CONFIGURATIONS = 1;
    public final int action;
    public final PatoghDB database;

    public PatoghDbCallback(PatoghDB database, int action) {
        this.action = action;
        this.database = database;
    }

    @Override
    public final void run(Handler handler) {
        // Only action 0 deletes old data; any other value, not just 1, shrinks SQLite.
        switch (action) {
            case DELETE_OLD_DATA_ON_DB_THREAD:
                PatoghDB.deleteOldDataOnDbThread(database, handler);
                break;
            default:
                PatoghDB.shrinkSqliteConfigurations(database, handler);
                break;
        }
    }
}
