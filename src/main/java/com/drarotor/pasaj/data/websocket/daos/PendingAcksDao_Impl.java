/*
 * Implements PendingAcksDao on a RoomDatabase. insert, remove and clearAll each run in their own
 * transaction, and remove and clearAll reuse one compiled statement apiece through acquire and
 * release. getAll reads the whole TrackingCode column into a new list and closes its cursor and
 * pooled query in a finally block.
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

import com.drarotor.pasaj.data.websocket.entities.PendingAck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PendingAcksDao_Impl extends PendingAcksDao {
  private final RoomDatabase __db;

  /**
   * Binds the tracking code into INSERT OR REPLACE, so adding a code that is already pending
   * overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<PendingAck> __insertionAdapterOfPendingAck;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  /**
   * Kept separate from the clear-all statement because this one carries a bound argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public PendingAcksDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPendingAck = new EntityInsertionAdapter<PendingAck>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PendingAcks` (`TrackingCode`) VALUES (?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PendingAck entity) {
        // Index 1 is the only placeholder in the insert.
        statement.bindLong(1, entity.getTrackingCode());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PendingAcks";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PendingAcks WHERE TrackingCode = ?";
        return _query;
      }
    };
  }

  /**
   * @return A list of required type converters
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final PendingAck pendingAck) {
    // Rejects this blocking call when it is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPendingAck.insert(pendingAck);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The delete count is ignored, so clearing an empty table is a silent no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public void remove(final long trackingCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The code is bound before the try, but the statement is still released in the outer finally.
    _stmt.bindLong(_argIndex, trackingCode);
    try {
      __db.beginTransaction();
      try {
        // A code that is not stored deletes nothing and raises no error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public List<Long> getAll() {
    final String _sql = "SELECT TrackingCode FROM PendingAcks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is pre-sized to the row count; an empty table gives an empty list, not null.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // A NULL column value becomes a null element instead of being unboxed to 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
