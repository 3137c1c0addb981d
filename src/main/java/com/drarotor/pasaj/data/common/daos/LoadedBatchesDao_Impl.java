/*
 * Stores and looks up rows of the LoadedBatches table through Room, where each row pairs a string
 * token (the Id column) with a range of longs from First to Last. Reads build a SELECT on each
 * call from a pooled RoomSQLiteQuery, copy the Id, First and Last columns into a new LoadedBatch,
 * and return null or an empty list when no row matches. Writes use statements compiled once in the
 * constructor and shared across calls. Each write acquires its statement, binds it, runs it in its
 * own transaction and releases it in a finally block. updateConversationMessagesLoadedBatches
 * wraps the superclass body in one transaction opened here, so its work commits or rolls back as a
 * whole.
 */
package com.drarotor.pasaj.data.common.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.common.entities.LoadedBatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoadedBatchesDao_Impl extends LoadedBatchesDao {
  // The one database that every adapter, shared statement, query and transaction in this class
  // goes through; it is supplied to the constructor and never replaced.
  private final RoomDatabase __db;

  // Writes a whole LoadedBatch with INSERT OR REPLACE, so a row that collides on a unique
  // constraint of the table is replaced rather than failing the insert.
  private final EntityInsertionAdapter<LoadedBatch> __insertionAdapterOfLoadedBatch;

  // Deletes the single row matching both the Id and the First of the LoadedBatch it is given; Last
  // plays no part in the match.
  private final EntityDeletionOrUpdateAdapter<LoadedBatch> __deletionAdapterOfLoadedBatch;

  // Each SharedSQLiteStatement field holds one compiled SQL statement that is reused between
  // calls; a method takes it with acquire, binds every placeholder, and must release it afterwards
  // so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLoadedBatchFromFirst;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLoadedBatchWithLastFromFirst;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLoadedBatchFromLast;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLoadedBatchWithFirstFromLast;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLoadedBatchWithInclusiveRange;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBatchUponOldMessagesDeletion;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBatchesUponOldMessagesDeletion;

  // Builds every adapter and shared statement up front, but the SQL in each is only compiled when
  // a method first acquires or uses it.
  public LoadedBatchesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoadedBatch = new EntityInsertionAdapter<LoadedBatch>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders follow the column order Id, First, Last, which the bind method below has to
        // match index for index.
        return "INSERT OR REPLACE INTO `LoadedBatches` (`Id`,`First`,`Last`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LoadedBatch value) {
        // Binding indexes start at 1; the token is bound as a string and the range ends as longs.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getFirst());
        stmt.bindLong(3, value.getLast());
      }
    };
    this.__deletionAdapterOfLoadedBatch = new EntityDeletionOrUpdateAdapter<LoadedBatch>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Any row with the same Id and First is removed no matter what its Last value is.
        return "DELETE FROM `LoadedBatches` WHERE `Id` = ? AND `First` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final LoadedBatch value) {
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getFirst());
      }
    };
    this.__preparedStmtOfUpdateLoadedBatchFromFirst = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no First condition, so it moves the start of every batch stored under the token, not
        // just one of them.
        final String _query = "UPDATE LoadedBatches SET First = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoadedBatchWithLastFromFirst = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binds the token to both the new Id and the matched Id, so the Id stays the same and only
        // First changes on the row that matches all three of Id, First and Last.
        final String _query = "UPDATE LoadedBatches SET First = ?, Id = ? WHERE Id = ? AND First = ? AND Last = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoadedBatchFromLast = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Like the First update above, it rewrites the end of every row stored under the token.
        final String _query = "UPDATE LoadedBatches SET Last = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLoadedBatchWithFirstFromLast = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Narrows the Last update to the one row of the token that starts at the given First.
        final String _query = "UPDATE LoadedBatches SET Last = ? WHERE Id = ? AND First = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of the token at once.
        final String _query = "DELETE FROM LoadedBatches WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLoadedBatchWithInclusiveRange = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // BETWEEN includes both ends, so a message equal to First or to Last also counts as inside
        // the range.
        final String _query = "DELETE FROM LoadedBatches WHERE Id = ? AND ? BETWEEN First AND Last";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBatchUponOldMessagesDeletion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Trims the start of each batch that straddles end, meaning it begins at or before end and
        // finishes after it; for example, with end 50, a row 10..80 becomes 50..80 and a row
        // 60..90 stays as it is.
        final String _query = "UPDATE LoadedBatches SET First = ? WHERE Id = ? AND First <= ? AND ? < Last";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBatchesUponOldMessagesDeletion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every batch for the token whose Last is below end. No row the trim above has
        // changed satisfies this, since a trimmed row keeps a Last above end, so trimmed rows
        // survive whichever of the two methods runs first.
        final String _query = "DELETE FROM LoadedBatches WHERE Id = ? AND Last < ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a String or a long, so no type
  // converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes every batch of the token and reports nothing about how many rows went.
  @Override
  public void clear(final String messagesToken) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and the outer finally
    // releases it even if the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, messagesToken);
    try {
      // setTransactionSuccessful is only reached when the delete returns normally, so an exception
      // makes endTransaction roll the delete back.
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

  // Matches the row by the Id and First of the argument and deletes it in its own transaction; no
  // row with that pair is a silent no-op.
  @Override
  public void delete(final LoadedBatch loadedBatch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLoadedBatch.handle(loadedBatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows deleted, so 0 means no batch of the token ended below end.
  @Override
  public int deleteBatchesUponOldMessagesDeletion(final String messagesToken, final long end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBatchesUponOldMessagesDeletion.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, end);
    try {
      __db.beginTransaction();
      try {
        // The count is read inside the transaction and returned only after the inner finally has
        // ended it.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBatchesUponOldMessagesDeletion.release(_stmt);
    }
  }

  // Deletes each batch of the token whose range contains message, ends included, and returns how
  // many went; with message 20, both 10..20 and 20..30 are deleted.
  @Override
  public int deleteLoadedBatchWithInclusiveRange(final String messagesToken, final long message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoadedBatchWithInclusiveRange.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, message);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLoadedBatchWithInclusiveRange.release(_stmt);
    }
  }

  // Returns a batch of the token or null; with no ORDER BY, the query does not decide which row
  // comes back when the token has several.
  @Override
  public LoadedBatch getLoadedBatch(final String messagesToken) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? LIMIT 1";
    // The second argument is the number of placeholders in the SQL, and it must equal the number
    // of binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    __db.assertNotSuspendingTransaction();
    // Runs the query without a cancellation signal; the false argument asks that the cursor be
    // used as it is rather than copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index by name, so a result that lacks one of these columns throws
      // here instead of yielding a partial LoadedBatch.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      // Only the first row is read; the LIMIT 1 keeps the query from producing more.
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled query happen in finally, so both take
      // place even if mapping the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the batch of the token that starts exactly at first, or null when none does.
  @Override
  public LoadedBatch getLoadedBatchFromFirst(final String messagesToken, final long first) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND First = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, first);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns some batch of the token whose Last is at or beyond end, or null; with end 50, a row
  // 10..50 qualifies but 10..49 does not.
  @Override
  public LoadedBatch getLoadedBatchFromFirstAndLastOutRange(final String messagesToken,
      final long end) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND Last >= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns some batch of the token starting strictly after first, or null; a batch whose First
  // equals first is not returned.
  @Override
  public LoadedBatch getLoadedBatchFromFirstInRange(final String messagesToken, final long first) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND First > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, first);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the batch of the token that ends exactly at last, or null when none does.
  @Override
  public LoadedBatch getLoadedBatchFromLast(final String messagesToken, final long last) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND Last = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, last);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns some batch of the token whose First is at or before start, or null; with start 30, a
  // row 30..40 qualifies but 31..40 does not.
  @Override
  public LoadedBatch getLoadedBatchFromLastAndFirstOutRange(final String messagesToken,
      final long start) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND First <= ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns some batch of the token ending strictly before last, or null; a batch whose Last
  // equals last is not returned.
  @Override
  public LoadedBatch getLoadedBatchFromLastInRange(final String messagesToken, final long last) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND Last < ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, last);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a batch of the token whose inclusive range contains message, or null; message 20
  // matches 10..20, 20..30 and 15..25 alike.
  @Override
  public LoadedBatch getLoadedBatchWithInclusiveRange(final String messagesToken,
      final long message) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND ? BETWEEN First AND Last LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, message);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every batch of the token that shares at least one value with start..end, including
  // those that only touch at an edge, as a list that is empty when none do.
  @Override
  public List<LoadedBatch> getOverlappingLoadedBatches(final String messagesToken, final long start,
      final long end) {
    // The SQL compares the row's First with the caller's end and the caller's start with the row's
    // Last, which is why end is bound before start below.
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND First <= ? AND ? <= Last";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    // With start 20 and end 40, the test becomes First <= 40 and 20 <= Last, so 10..20 and 40..60
    // are both returned while 41..60 is not.
    _statement.bindLong(_argIndex, end);
    _argIndex = 3;
    _statement.bindLong(_argIndex, start);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      // The list is sized from the row count, and moveToNext walks from before the first row, so
      // every matching row is added once.
      final List<LoadedBatch> _result = new ArrayList<LoadedBatch>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LoadedBatch _item;
        _item = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _item.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _item.setLast(_tmpLast);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts or replaces one batch in its own transaction; on success the row is committed when
  // endTransaction runs.
  @Override
  public void insert(final LoadedBatch loadedBatch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoadedBatch.insert(loadedBatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows trimmed; the four placeholders are bound in SQL order, which needs
  // end three times and the token second.
  @Override
  public int updateBatchUponOldMessagesDeletion(final String messagesToken, final long end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBatchUponOldMessagesDeletion.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new First value; placeholders 3 and 4 are the two bounds of the
    // straddling test.
    _stmt.bindLong(_argIndex, end);
    _argIndex = 2;
    _stmt.bindString(_argIndex, messagesToken);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, end);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, end);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBatchUponOldMessagesDeletion.release(_stmt);
    }
  }

  // Unlike the other methods, this one makes no suspending-transaction check before it opens its
  // transaction.
  @Override
  public void updateConversationMessagesLoadedBatches(final long conversationId, final long start,
      final long end) {
    // Runs the superclass logic inside one transaction, so any failure leaves the table as it was
    // before the call.
    __db.beginTransaction();
    try {
      // DAO methods called from within the superclass open transactions that nest inside this one,
      // and they commit only when this outer transaction ends successfully.
      super.updateConversationMessagesLoadedBatches(conversationId, start, end);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets First to newFirst on every row of the token; newFirst fills placeholder 1 because the SET
  // clause comes before the WHERE clause.
  @Override
  public void updateLoadedBatchFromFirst(final String messagesToken, final long newFirst) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoadedBatchFromFirst.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newFirst);
    _argIndex = 2;
    _stmt.bindString(_argIndex, messagesToken);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLoadedBatchFromFirst.release(_stmt);
    }
  }

  // Sets Last to newLast on every row of the token, binding newLast before the token for the same
  // reason.
  @Override
  public void updateLoadedBatchFromLast(final String messagesToken, final long newLast) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoadedBatchFromLast.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newLast);
    _argIndex = 2;
    _stmt.bindString(_argIndex, messagesToken);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLoadedBatchFromLast.release(_stmt);
    }
  }

  // Sets Last to newLast only on the row of the token whose First equals first; no such row leaves
  // the table unchanged.
  @Override
  public void updateLoadedBatchWithFirstFromLast(final String messagesToken, final long first,
      final long newLast) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoadedBatchWithFirstFromLast.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newLast);
    _argIndex = 2;
    _stmt.bindString(_argIndex, messagesToken);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, first);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLoadedBatchWithFirstFromLast.release(_stmt);
    }
  }

  // Changes only First on the row of the token whose range is exactly first..last; for example,
  // with first 10, last 30 and newFirst 5, the row 10..30 becomes 5..30.
  @Override
  public void updateLoadedBatchWithLastFromFirst(final String messagesToken, final long first,
      final long last, final long newFirst) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLoadedBatchWithLastFromFirst.acquire();
    int _argIndex = 1;
    // Binding order follows the SQL: new First, the token twice for SET Id and WHERE Id, then the
    // old First and Last.
    _stmt.bindLong(_argIndex, newFirst);
    _argIndex = 2;
    _stmt.bindString(_argIndex, messagesToken);
    _argIndex = 3;
    _stmt.bindString(_argIndex, messagesToken);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, first);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, last);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLoadedBatchWithLastFromFirst.release(_stmt);
    }
  }

  // Returns the batch of the token whose range equals first..last exactly, or null.
  @Override
  public LoadedBatch getLoadedBatch(final String messagesToken, final long first, final long last) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND First = ? AND Last = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, first);
    _argIndex = 3;
    _statement.bindLong(_argIndex, last);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a batch of the token that fully covers start..end, or null; with start 20 and end 40,
  // the row 10..50 matches but 25..50 does not, because this query tests containment and the list
  // query above tests overlap.
  @Override
  public LoadedBatch getLoadedBatchWithInclusiveRange(final String messagesToken, final long start,
      final long end) {
    final String _sql = "SELECT * FROM LoadedBatches WHERE Id = ? AND First <= ? AND ? <= Last LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, messagesToken);
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "First");
      final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "Last");
      final LoadedBatch _result;
      if (_cursor.moveToFirst()) {
        _result = new LoadedBatch();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpFirst;
        _tmpFirst = _cursor.getLong(_cursorIndexOfFirst);
        _result.setFirst(_tmpFirst);
        final long _tmpLast;
        _tmpLast = _cursor.getLong(_cursorIndexOfLast);
        _result.setLast(_tmpLast);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
