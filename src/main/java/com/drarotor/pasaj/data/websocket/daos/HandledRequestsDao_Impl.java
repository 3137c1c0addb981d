/*
 * Implements the handled-requests DAO on a RoomDatabase. Each write opens its own transaction, and
 * each read borrows a pooled query and returns it with its cursor in finally blocks.
 * deleteOldRequests opens an outer transaction around the abstract logic, so the inner begin and
 * end calls made by getTotalCount's caller and clearTop nest into that one unit. Prepared writes
 * reuse one compiled statement per query through SharedSQLiteStatement.
 */
package com.drarotor.pasaj.data.websocket.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.websocket.entities.HandledRequest;

import java.util.Collections;
import java.util.List;

public final class HandledRequestsDao_Impl extends HandledRequestsDao {
  /**
   * Every statement and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds only the tracking code. Because the SQL uses INSERT OR REPLACE, inserting a code that is
   * already stored replaces that row rather than throwing.
   */
  private final EntityInsertionAdapter<HandledRequest> __insertionAdapterOfHandledRequest;

  /**
   * The shared statement is compiled once and reused, so each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTop;

  public HandledRequestsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHandledRequest = new EntityInsertionAdapter<HandledRequest>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HandledRequests` (`TrackingCode`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HandledRequest entity) {
        statement.bindLong(1, entity.getTrackingCode());
      }
    };
    this.__preparedStmtOfClearTop = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This literal must match DELETING_COUNT in HandledRequestsDao, or the two queries
        // diverge.
        final String _query = "DELETE FROM HandledRequests WHERE TrackingCode <= (SELECT MAX(TrackingCode) FROM (SELECT TrackingCode FROM HandledRequests ORDER BY TrackingCode ASC LIMIT 10000))";
        return _query;
      }
    };
  }

  /**
   * @return A list of required type converters
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The only column is a plain long, so no converters are needed.
    return Collections.emptyList();
  }

  @Override
  public void insert(final HandledRequest request) {
    // Fails fast if this blocking call is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHandledRequest.insert(request);
      // If insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearTop() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, even when the delete or the transaction
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTop.acquire();
    try {
      __db.beginTransaction();
      try {
        // The number of deleted rows is returned so that deleteOldRequests can log it.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTop.release(_stmt);
    }
  }

  @Override
  public void deleteOldRequests() {
    // If super throws, the transaction is never marked successful, so a delete already done by
    // clearTop is rolled back with it.
    __db.beginTransaction();
    try {
      super.deleteOldRequests();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getTotalCount() {
    final String _sql = "SELECT COUNT(*) FROM HandledRequests";
    // Borrows a pooled query with no arguments, which is released at the end of the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row; the 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isHandled(final long trackingCode) {
    final String _sql = "SELECT * FROM HandledRequests WHERE TrackingCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the code to the single placeholder. SQL arguments are numbered from 1.
    _statement.bindLong(_argIndex, trackingCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // Reads column 0 as an int, so the result is true only when a row exists and that column is
      // non-zero; a stored code of 0 also reads as false.
      if (_cursor.moveToFirst()) {
        final boolean _tmp;
        _tmp = _cursor.getInt(0) != 0;
        _result = _tmp;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
