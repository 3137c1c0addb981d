/*
 * Implements the follow-request storage operations against a Room database. Each query is a fixed
 * SQL string, and its cursor rows are copied into new FollowRequest objects. Inserts go through
 * one reusable insertion adapter that skips rows conflicting with stored ones. Deletes build an IN
 * list with one placeholder per id. Every write and the paged getMore run in a transaction that
 * commits only once setTransactionSuccessful is reached, so an exception rolls the work back.
 */
package com.drarotor.pasaj.data.notifications;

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

import com.drarotor.pasaj.model.notification.FollowRequest;
import com.drarotor.pasaj.notification.fragment.NotificationsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowRequestsDao_Impl extends FollowRequestsDao {
  // Database that every statement, query and transaction here runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by each insertAll call; it holds the INSERT OR IGNORE
  // statement and binds one FollowRequest at a time into it.
  private final EntityInsertionAdapter<FollowRequest> __insertionAdapterOfFollowRequest;

  public FollowRequestsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowRequest = new EntityInsertionAdapter<FollowRequest>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The six placeholders map in order to the column list, so bind below must fill positions
        // 1 to 6 in the same order; adding a column means changing both.
        return "INSERT OR IGNORE INTO `FollowRequests` (`Id`,`Picture`,`Cover`,`Name`,`Username`,`Date`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final FollowRequest value) {
        // Id is bound with no null branch, unlike the four optional text columns, so every request
        // stored must carry an id.
        stmt.bindString(1, value.getId());
        // Optional text fields go in as SQL NULL, so a missing picture, cover, name or username is
        // read back as null by getString.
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
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUsername());
        }
        // Date is stored as a long; getAll and getMore order by it, and getMore compares against
        // it.
        stmt.bindLong(6, value.getDate());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to a String or a long.
    return Collections.emptyList();
  }

  @Override
  public void delete(final List<String> requestIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM FollowRequests WHERE Id IN (");
    // A null list still gets one placeholder, bound to NULL below, and since NULL equals nothing
    // in SQL the delete removes no rows; three ids give IN (?,?,?).
    final int _inputSize = requestIds == null ? 1 : requestIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Each id is a separate bound variable, so very long lists can exceed SQLite's limit on
    // variables; the parent remove method sends at most 500 ids per call.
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
    // The delete runs in its own transaction; endTransaction in finally rolls back unless
    // setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FollowRequest> getAll() {
    // LIMIT 24 matches NotificationsDao.CACHE_BATCH_SIZE, which callers compare the page size with
    // to decide whether the cache may be exhausted, so the two must stay equal.
    final String _sql = "SELECT * FROM FollowRequests ORDER BY Date DESC LIMIT 24";
    // Pooled query object with no arguments; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop, and a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "Picture");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "Cover");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // An ArrayList is returned, which the callers' casts of getAll and getMore results to
      // ArrayList depend on.
      final List<FollowRequest> _result = new ArrayList<FollowRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FollowRequest _item;
        _item = new FollowRequest();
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
      // Cursor and statement are freed even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void getMore(final Handler resultHandler, final NotificationsContract.Presenter presenter,
      final long beforeDate) {
    // The inherited cache lookup, its batch-completion check and any presenter call it makes all
    // run in one transaction; an exception skips setTransactionSuccessful and rolls back. A result
    // posted to the handler runs later on the handler's thread, after this transaction has ended.
    __db.beginTransaction();
    try {
      super.getMore(resultHandler, presenter, beforeDate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<FollowRequest> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per input in list order, with -1 for each row the IGNORE clause
      // skipped; the parent relies on that alignment to drop duplicates from its list.
      long[] _result = __insertionAdapterOfFollowRequest.insertAndReturnIdsArray(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FollowRequest> getMore(final long beforeDate) {
    // Strictly earlier than beforeDate, newest first, at most 24 rows: with beforeDate 1000 the
    // page starts at the newest row dated 999 or less.
    final String _sql = "SELECT * FROM FollowRequests WHERE Date < ? ORDER BY Date DESC LIMIT 24";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, beforeDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "Picture");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "Cover");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "Username");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final List<FollowRequest> _result = new ArrayList<FollowRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FollowRequest _item;
        _item = new FollowRequest();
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
}
