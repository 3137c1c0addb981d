/*
 * Backs CallRequestsDao with concrete SQL against the RoomDatabase. Queries bind their arguments,
 * read cursor rows into CallRequest objects column by column, and always close the cursor and
 * release the statement. The insert and delete methods run inside their own transactions. The
 * transactional paging method wraps the superclass logic in one transaction, so its reads and
 * presenter calls share it.
 */
package com.drarotor.pasaj.data.calls.daos;

import android.database.Cursor;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.messaging.calls.CallsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CallRequestsDao_Impl extends CallRequestsDao {
  private final RoomDatabase __db;

  /**
   * Reuses one compiled INSERT statement, binding each CallRequest in turn.
   */
  private final EntityInsertionAdapter<CallRequest> __insertionAdapterOfCallRequest;

  public CallRequestsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallRequest = new EntityInsertionAdapter<CallRequest>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips rows whose key already exists instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `CallRequests` (`Id`,`Picture`,`Cover`,`Name`,`Username`,`Date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final CallRequest value) {
        // Id, Name and Username are bound with bindString without a null check, so these three
        // must be non-null. Picture and Cover may be null.
        stmt.bindString(1, value.getId());
        if (value.getPicture() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPicture());
        }
        if (value.getCover() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCover());
        }
        stmt.bindString(4, value.getName());
        stmt.bindString(5, value.getUsername());
        stmt.bindLong(6, value.getDate());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to a String or long.
    return Collections.emptyList();
  }

  @Override
  public void delete(final List<String> requestIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM CallRequests WHERE Id IN (");
    // A null list still yields one placeholder bound to NULL, and "IN (NULL)" matches no row.
    // Three ids give "IN (?,?,?)".
    final int _inputSize = requestIds == null ? 1 : requestIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (requestIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : requestIds) {
        _stmt.bindString(_argIndex, _item);
        _argIndex++;
      }
    }
    // The delete runs in its own transaction, committed only if setTransactionSuccessful is
    // reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CallRequest> getAll() {
    // The limit 24 is a fixed literal here and must stay equal to CACHE_BATCH_SIZE.
    final String _sql = "SELECT * FROM CallRequests ORDER BY Date DESC LIMIT 24";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal are used; the cursor is read directly.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, and the lookup throws if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "Picture");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "Cover");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Sized from the row count, which is at most 24 because of the LIMIT.
      final List<CallRequest> _result = new ArrayList<CallRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallRequest _item;
        _item = new CallRequest();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _item.setPicture(_tmpPicture);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void getMore(final Handler handler, final CallsContract.Presenter presenter,
      final long moreRequestsBefore, final long lastLoadedBatchLastDate) {
    // Everything in super.getMore, including the hasReachedFirst lookup and the presenter
    // callbacks, runs inside this transaction. An exception skips setTransactionSuccessful, so
    // nothing is committed.
    __db.beginTransaction();
    try {
      super.getMore(handler, presenter, moreRequestsBefore, lastLoadedBatchLastDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insert(final List<CallRequest> callRequests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per list element, in list order, with -1 for each row skipped by OR
      // IGNORE.
      long[] _result = __insertionAdapterOfCallRequest.insertAndReturnIdsArray(callRequests);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CallRequest> getMore(final long lastLoadedBatchLastDate) {
    // Rows strictly older than the given date are returned, so rows sharing that exact date are
    // excluded from the next page.
    final String _sql = "SELECT * FROM CallRequests WHERE Date < ? ORDER BY Date DESC LIMIT 24";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The date is bound as argument 1, matching the single "?" in the SQL.
    _statement.bindLong(_argIndex, lastLoadedBatchLastDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "Picture");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "Cover");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<CallRequest> _result = new ArrayList<CallRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CallRequest _item;
        _item = new CallRequest();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPicture;
        _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        _item.setPicture(_tmpPicture);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as getAll, returning the statement to the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
