/*
 * Implements CallsDao against a RoomDatabase, turning each abstract query into SQL and wrapping
 * the @Transaction methods in begin, commit and end blocks around the superclass logic. Inserts go
 * through one EntityInsertionAdapter that binds column by column. The full clear uses a pooled
 * shared statement, and the id-list queries build their IN placeholders at call time. Reads map
 * each cursor row into a model Call, converting type, status and user flags with the converter
 * fields and filling the user columns from the joined Users row.
 */
package com.drarotor.pasaj.data.calls.daos;

import android.database.Cursor;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.calls.entities.Call;
import com.drarotor.pasaj.messaging.calls.CallsContract;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.model.call.CallType;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CallsDao_Impl extends CallsDao {
  /**
   * Database that every statement and transaction here runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Call> __insertionAdapterOfCall;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * The converter fields map enums to and from the integers stored in the Type, Status and Flags
   * columns; the write and read directions must agree with each other.
   */
  private final CallType.TypeConverter __callType_typeConverter = new CallType.TypeConverter();

  private final CallStatus.TypeConverter __callStatus_typeConverter = new CallStatus.TypeConverter();

  private final UserFlags __userFlags = new UserFlags();

  public CallsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Its SQL lists six columns in the order bind fills placeholders 1 to 6, so adding an entity
    // column means changing both together.
    this.__insertionAdapterOfCall = new EntityInsertionAdapter<Call>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Calls` (`Id`,`Type`,`User_SId`,`SelfInitiated`,`Status`,`Date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Call entity) {
        statement.bindString(1, entity.getId());
        // The converter result is unboxed into bindLong.
        final Integer _tmp = __callType_typeConverter.toInt(entity.getType());
        statement.bindLong(2, _tmp);
        statement.bindLong(3, entity.getUserSId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as nonzero.
        final int _tmp_1 = entity.isSelfInitiated() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final Integer _tmp_2 = __callStatus_typeConverter.toInt(entity.getStatus());
        statement.bindLong(5, _tmp_2);
        statement.bindLong(6, entity.getDate());
      }
    };
    // One prepared statement reused across calls; acquire hands it out and release returns it.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Calls";
        return _query;
      }
    };
  }

  @Override
  public long[] insert(final List<Call> items) {
    // Room rejects blocking calls inside a coroutine-suspending transaction, and this check throws
    // in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per item in list order, with -1 where IGNORE skipped a row; insertAll
      // depends on this.
      final long[] _result = __insertionAdapterOfCall.insertAndReturnIdsArray(items);
      // endTransaction commits only after setTransactionSuccessful. An exception before that point
      // makes the finally roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally so the statement returns to the pool even if the transaction
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * The transaction opened here spans both the delete and the finalize done by super.clearAll, so
   * they commit or roll back together.
   */
  @Override
  public void clearAll() {
    __db.beginTransaction();
    try {
      super.clearAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Calls WHERE Id IN (");
    // A null list still gets one placeholder, bound to NULL. IN (NULL) matches no row, so nothing
    // is deleted.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count varies with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<com.drarotor.pasaj.model.call.Call> getCalls(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT Calls.*, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags FROM Calls ");
    _stringBuilder.append("LEFT JOIN Users ON Calls.User_SId = Users.SId WHERE Calls.Id IN (");
    // Same null handling as delete: one NULL placeholder, which yields an empty list.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY Date DESC");
    final String _sql = _stringBuilder.toString();
    // Acquired from Room's pool, sized to the number of bound arguments, and released in the
    // finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        _statement.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once by name and reused for every row; a missing column
      // throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfSelfInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfInitiated");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Name");
      final int _cursorIndexOfUserPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "User_PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final List<com.drarotor.pasaj.model.call.Call> _result = new ArrayList<com.drarotor.pasaj.model.call.Call>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.call.Call _item_1 = new com.drarotor.pasaj.model.call.Call();
        _item_1.setId(_cursor.getString(_cursorIndexOfId));
        // getInt yields 0 for a NULL cell, so nullable numeric columns are read as 0 rather than
        // null.
        final Integer _tmp = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(__callType_typeConverter.toEnum(_tmp));
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item_1.setUserSId(_tmpUserSId);
        final boolean _tmpSelfInitiated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelfInitiated);
        _tmpSelfInitiated = _tmp_1 != 0;
        _item_1.setSelfInitiated(_tmpSelfInitiated);
        final Integer _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _item_1.setStatus(__callStatus_typeConverter.toEnum(_tmp_2));
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item_1.setDate(_tmpDate);
        // Null when no Users row matched the LEFT JOIN; the picture version then reads as 0.
        _item_1.setUserName(_cursor.getString(_cursorIndexOfUserName));
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item_1.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmp_3;
        // Flags is checked for NULL explicitly so the converter receives null instead of 0 for
        // calls without a cached user.
        if (_cursor.isNull(_cursorIndexOfUserFlags)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUserFlags);
        }
        _item_1.setUserFlags(__userFlags.toEnum(_tmp_3));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void getList(final Handler handler, final CallsContract.Presenter presenter,
      final long beforeDate) {
    // Opens the transaction that the @Transaction annotation asks for, so the reads in
    // super.getList run inside one transaction.
    __db.beginTransaction();
    try {
      super.getList(handler, presenter, beforeDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void getMore(final Handler handler, final CallsContract.Presenter presenter,
      final long count, final long beforeDate) {
    // Same wrapping for getMore, covering the page read and the loaded-batches check.
    __db.beginTransaction();
    try {
      super.getMore(handler, presenter, count, beforeDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<com.drarotor.pasaj.model.call.Call> getList(final long beforeDate) {
    // CACHE_BATCH_SIZE appears here as the literal LIMIT 36, so changing the constant also needs
    // this string to change.
    final String _sql = "SELECT Calls.*, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags FROM Calls LEFT JOIN Users ON Calls.User_SId = Users.SId WHERE Date < ? ORDER BY Date DESC LIMIT 36";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Example: beforeDate 1000 returns up to 36 calls dated 999 or earlier, newest first.
    _statement.bindLong(_argIndex, beforeDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfSelfInitiated = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfInitiated");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Name");
      final int _cursorIndexOfUserPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "User_PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final List<com.drarotor.pasaj.model.call.Call> _result = new ArrayList<com.drarotor.pasaj.model.call.Call>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.call.Call _item = new com.drarotor.pasaj.model.call.Call();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        final Integer _tmp = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__callType_typeConverter.toEnum(_tmp));
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId);
        final boolean _tmpSelfInitiated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelfInitiated);
        _tmpSelfInitiated = _tmp_1 != 0;
        _item.setSelfInitiated(_tmpSelfInitiated);
        final Integer _tmp_2 = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(__callStatus_typeConverter.toEnum(_tmp_2));
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUserFlags)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfUserFlags);
        }
        _item.setUserFlags(__userFlags.toEnum(_tmp_3));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required beyond the fields above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
