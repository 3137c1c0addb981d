/*
 * Implements the two raw-query methods against the RoomDatabase given to the constructor. Each
 * first checks that it is not inside a suspending transaction, runs the query through
 * DBUtil.query, and returns the first column of the first row as an int, or 0 when the cursor has
 * no rows. The cursor is closed in finally, even if reading throws.
 */
package com.drarotor.pasaj.data.common.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;

public final class SQLiteConfigurationsDao_Impl extends SQLiteConfigurationsDao {
  private final RoomDatabase __db;

  public SQLiteConfigurationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since only plain ints are read.
    return Collections.emptyList();
  }

  @Override
  public int vacuumInternal(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int shrinkInternal(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
