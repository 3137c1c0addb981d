/*
 * Stores small named settings and counters in the KeyValues table, each row holding a key with an
 * optional integer and an optional string. Single-row writes use two prepared inserts that differ
 * only in conflict handling: one keeps the existing row and one replaces it. A shared update
 * statement adds a delta to a key's integer. Reads map a row back into a KeyValue or compare a
 * stored tracking code against an incoming one. The unseen-count methods wrap inherited logic in a
 * database transaction, so its reads and writes commit or roll back together.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.database.Cursor;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.component.activity.main.MainPresenter;
import com.drarotor.pasaj.data.messaging.entities.KeyValue;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValuesDao_Impl extends KeyValuesDao {
  private final RoomDatabase __db;

  // This insert leaves a conflicting existing row untouched and is used by initializeKey.
  private final EntityInsertionAdapter<KeyValue> __insertionAdapterOfKeyValue;

  // This insert replaces a conflicting row and is used by insert.
  private final EntityInsertionAdapter<KeyValue> __insertionAdapterOfKeyValue_1;

  // The statement is compiled once and reused, so each use must acquire it and release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfUpdateValueBy;

  public KeyValuesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValue = new EntityInsertionAdapter<KeyValue>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `KeyValues` (`Key`,`IntValue`,`StringValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final KeyValue value) {
        stmt.bindString(1, value.getKey());
        // Nullable columns are bound as SQL NULL rather than unboxed, because unboxing a null Long
        // would throw.
        if (value.getIntValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIntValue());
        }
        if (value.getStringValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStringValue());
        }
      }
    };
    this.__insertionAdapterOfKeyValue_1 = new EntityInsertionAdapter<KeyValue>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `KeyValues` (`Key`,`IntValue`,`StringValue`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final KeyValue value) {
        stmt.bindString(1, value.getKey());
        if (value.getIntValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIntValue());
        }
        if (value.getStringValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStringValue());
        }
      }
    };
    this.__preparedStmtOfUpdateValueBy = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The CASE treats a NULL IntValue as 0 before the delta is added. For example, NULL + 5
        // gives 5 and 3 + (-2) gives 1. A key with no row is not created and stays absent.
        final String _query = "UPDATE KeyValues SET IntValue = CASE WHEN IntValue IS NULL THEN 0 ELSE IntValue END + ? WHERE `Key` = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void initializeKey(final KeyValue keyValue) {
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert does not throw; otherwise
    // endTransaction in the finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValue.insert(keyValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final KeyValue keyValue) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKeyValue_1.insert(keyValue);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateValueBy(final String key, final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValueBy.acquire();
    // Parameters bind in SQL order: the delta fills the placeholder in SET and the key fills the
    // one in WHERE.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    _stmt.bindString(_argIndex, key);
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so callers cannot tell whether the key existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The outer finally returns the shared statement even if the transaction throws, so later
      // calls can still acquire it.
      __preparedStmtOfUpdateValueBy.release(_stmt);
    }
  }

  @Override
  public KeyValue get(final String key) {
    final String _sql = "SELECT * FROM KeyValues WHERE `Key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Key");
      final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "IntValue");
      final int _cursorIndexOfStringValue = CursorUtil.getColumnIndexOrThrow(_cursor, "StringValue");
      final KeyValue _result;
      // Only the first row is read, and when no row matches the key the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new KeyValue();
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final Long _tmpIntValue;
        // The isNull checks keep SQL NULL distinct from 0, which getLong would return for a NULL
        // column.
        if (_cursor.isNull(_cursorIndexOfIntValue)) {
          _tmpIntValue = null;
        } else {
          _tmpIntValue = _cursor.getLong(_cursorIndexOfIntValue);
        }
        _result.setIntValue(_tmpIntValue);
        final String _tmpStringValue;
        if (_cursor.isNull(_cursorIndexOfStringValue)) {
          _tmpStringValue = null;
        } else {
          _tmpStringValue = _cursor.getString(_cursorIndexOfStringValue);
        }
        _result.setStringValue(_tmpStringValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean shouldAcceptFirebaseMessage(final long connectionTrackingCode) {
    // The method returns true only when the stored code is strictly lower than the incoming one.
    // For example, a stored 7 with an incoming 9 yields 1 and true, while an incoming 7 yields
    // false.
    final String _sql = "SELECT IntValue < ? FROM KeyValues WHERE `Key` = 'LatestConnectionTrackingCode'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, connectionTrackingCode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // With no stored row the message is rejected. A NULL IntValue makes the comparison NULL,
        // which getInt reads as 0, so that case is also false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void getUnseenCounts(final Handler handler, final MainPresenter presenter) {
    // The inherited implementation runs inside this transaction, so its queries see one state and
    // its writes roll back together if it throws.
    __db.beginTransaction();
    try {
      super.getUnseenCounts(handler, presenter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void getInspectorUnseenCount(final Handler handler,
      final InspectorUnseenCountPresenter presenter) {
    __db.beginTransaction();
    try {
      super.getInspectorUnseenCount(handler, presenter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotifyingUnseenCountBy(final int count, final long seenCount) {
    __db.beginTransaction();
    try {
      // The result is captured before the commit mark and returned once endTransaction in the
      // finally has run.
      int _result = super.updateNotifyingUnseenCountBy(count, seenCount);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMutedUnseenCountBy(final int count, final long seenCount) {
    __db.beginTransaction();
    try {
      int _result = super.updateMutedUnseenCountBy(count, seenCount);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateInspectorUnseenCountBy(final int count) {
    __db.beginTransaction();
    try {
      int _result = super.updateInspectorUnseenCountBy(count);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
