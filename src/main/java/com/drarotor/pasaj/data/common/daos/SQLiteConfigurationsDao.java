package com.drarotor.pasaj.data.common.daos;

import androidx.room.Dao;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

@Dao
public abstract class SQLiteConfigurationsDao {

    @RawQuery
    public abstract int vacuumInternal(SupportSQLiteQuery query);

    @RawQuery
    public abstract int shrinkInternal(SupportSQLiteQuery query);

    /**
     * Rebuilds the database file to reclaim free pages; returns this so calls can chain with
     * shrink.
     */
    public SQLiteConfigurationsDao vacuum() {
        vacuumInternal(new SimpleSQLiteQuery("VACUUM;"));
        return this;
    }

    /**
     * Asks SQLite to release as much heap memory as it can held by this connection.
     */
    public SQLiteConfigurationsDao shrink() {
        shrinkInternal(new SimpleSQLiteQuery("PRAGMA shrink_memory;"));
        return this;
    }
}
