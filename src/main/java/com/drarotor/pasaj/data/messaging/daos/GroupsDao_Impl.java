/*
 * Room data-access implementation for the Groups table that turns Group objects and single-column
 * changes into SQL and maps query rows back into Group and GroupInfo objects. The constructor
 * builds one insert adapter, one update adapter and seven reusable prepared statements over the
 * shared RoomDatabase. Each write method binds its arguments to one of these, runs it inside its
 * own transaction and hands the statement back afterwards. The two read methods acquire a pooled
 * query, read at most the first matching row and convert the Permissions column through converter
 * instances held as fields.
 */
package com.drarotor.pasaj.data.messaging.daos;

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

import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.model.im.Permissions;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class GroupsDao_Impl extends GroupsDao {
  /**
   * Shared by every adapter, statement and query here; all transactions are begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Group rows, replacing any existing row with the same Id.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  /**
   * Rewrites every column of the row whose Id matches the Group's current Id.
   */
  private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

  /**
   * Each SharedSQLiteStatement below compiles its SQL once and is borrowed with acquire() and
   * returned with release(), so every method using one must release it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetTitleAndPicture;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitleAndPictureAndTheme;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRequestsCount;

  private final SharedSQLiteStatement __preparedStmtOfSetRequestsCount;

  private final SharedSQLiteStatement __preparedStmtOfSetPinnedMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePinnedMessageIdBeforeOldMessagesCleanup;

  /**
   * Converts between the Permissions value on Group and the nullable Integer stored in the
   * Permissions column; used when binding writes and in getEntity.
   */
  private final Permissions __permissions = new Permissions();

  /**
   * Used only by getInfo, which maps the same Permissions column to a GroupPermissions value
   * instead.
   */
  private final GroupPermissions __groupPermissions = new GroupPermissions();

  public GroupsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The eight placeholders are bound in this column order by bind() below, so a column added
        // to or reordered in this list must be matched there.
        return "INSERT OR REPLACE INTO `Groups` (`Id`,`Title`,`PictureVersion`,`RequestsCount`,`Theme`,`Permissions`,`ChatSuspensionEnd`,`PinnedMessage_Id`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Group value) {
        stmt.bindLong(1, value.getId());
        // Title, Theme and Permissions are the only fields bound as NULL when absent; the numeric
        // fields are always bound as longs.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPictureVersion());
        stmt.bindLong(4, value.getRequestsCount());
        if (value.getTheme() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTheme());
        }
        // The converter may yield null, in which case the column is stored as NULL instead of a
        // number.
        final Integer _tmp = __permissions.toInt(value.getPermissions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getChatSuspensionEnd());
        stmt.bindLong(8, value.getPinnedMessageId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement and roll it back instead
        // of replacing or skipping the row.
        return "UPDATE OR ABORT `Groups` SET `Id` = ?,`Title` = ?,`PictureVersion` = ?,`RequestsCount` = ?,`Theme` = ?,`Permissions` = ?,`ChatSuspensionEnd` = ?,`PinnedMessage_Id` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Group value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPictureVersion());
        stmt.bindLong(4, value.getRequestsCount());
        if (value.getTheme() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTheme());
        }
        final Integer _tmp = __permissions.toInt(value.getPermissions());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        stmt.bindLong(7, value.getChatSuspensionEnd());
        stmt.bindLong(8, value.getPinnedMessageId());
        // The ninth placeholder is the WHERE key, so the row found by the Group's Id is also
        // rewritten with that same Id.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfSetTitleAndPicture = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Groups SET Title = ?, PictureVersion = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitleAndPictureAndTheme = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Groups SET Title = ?, PictureVersion = ?, Theme = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Groups WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRequestsCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Adds a delta rather than setting a value, so a negative argument decrements; for example
        // RequestsCount 3 with a delta of -1 becomes 2.
        final String _query = "UPDATE Groups SET RequestsCount = RequestsCount + ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRequestsCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Groups SET RequestsCount = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPinnedMessageId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Groups SET PinnedMessage_Id = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePinnedMessageIdBeforeOldMessagesCleanup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears the pin only when the pinned id is below the given threshold: pinned 50 with
        // threshold 100 becomes 0, while pinned 150 stays untouched.
        final String _query = "UPDATE Groups SET PinnedMessage_Id = 0 WHERE Id = ? AND PinnedMessage_Id < ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The converters are built directly as fields here, so no converter classes are reported to
    // the database.
    return Collections.emptyList();
  }

  @Override
  public void insert(final Group group) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles createQuery() and runs bind() for this one Group before executing.
      __insertionAdapterOfGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTitleAndPictureAndTheme(final List<Group> groups) {
    // Wraps the abstract class's own implementation so all of its statements commit or roll back
    // together.
    __db.beginTransaction();
    try {
      super.setTitleAndPictureAndTheme(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTitleAndPictureAndTheme(final Group group) {
    __db.beginTransaction();
    try {
      super.setTitleAndPictureAndTheme(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setTitleAndPicture(final long groupId, final String title, final int pictureVersion) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts; a failure while binding still reaches no
    // database write, but the statement would not be released because the outer try begins only
    // afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTitleAndPicture.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pictureVersion);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, groupId);
    // The inner finally ends the transaction and the outer finally returns the statement to its
    // pool, in that order, even when the update throws.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetTitleAndPicture.release(_stmt);
    }
  }

  /**
   * Returns the number of rows changed: 1 when a row with this Id exists, 0 when none does.
   */
  @Override
  public int updateTitleAndPictureAndTheme(final long groupId, final String title,
      final int pictureVersion, final String theme) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitleAndPictureAndTheme.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pictureVersion);
    _argIndex = 3;
    if (theme == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, theme);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        // The result is captured before endTransaction runs in the finally block, then returned.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTitleAndPictureAndTheme.release(_stmt);
    }
  }

  /**
   * Deleting an Id that has no row changes nothing and raises no error.
   */
  @Override
  public void remove(final long groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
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
  public void updateRequestsCount(final long groupId, final int countChange) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRequestsCount.acquire();
    int _argIndex = 1;
    // The delta is bound first because it fills the SET clause placeholder, ahead of the Id in the
    // WHERE clause.
    _stmt.bindLong(_argIndex, countChange);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRequestsCount.release(_stmt);
    }
  }

  /**
   * Overwrites RequestsCount with an absolute value, unlike updateRequestsCount which adds to it.
   */
  @Override
  public void setRequestsCount(final long groupId, final int requestsCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRequestsCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, requestsCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetRequestsCount.release(_stmt);
    }
  }

  /**
   * Stores any id given, including 0, which the cleanup query below also writes to mean no pin.
   */
  @Override
  public void setPinnedMessageId(final long groupId, final long pinnedMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetPinnedMessageId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, pinnedMessageId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, groupId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetPinnedMessageId.release(_stmt);
    }
  }

  /**
   * Returns 1 when the pin was cleared and 0 when the group is missing or its pinned id is not
   * below the threshold.
   */
  @Override
  public int updatePinnedMessageIdBeforeOldMessagesCleanup(final long groupId,
      final long pinnedMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinnedMessageIdBeforeOldMessagesCleanup.acquire();
    int _argIndex = 1;
    // The Id fills the first placeholder here, the reverse of the other pin statement, because
    // this query's WHERE clause names Id before PinnedMessage_Id.
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pinnedMessageId);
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
      __preparedStmtOfUpdatePinnedMessageIdBeforeOldMessagesCleanup.release(_stmt);
    }
  }

  /**
   * Returns the full row as a Group, or null when no row has this Id.
   */
  @Override
  public Group getEntity(final long groupId) {
    final String _sql = "SELECT * FROM Groups WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws instead of silently
      // reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfRequestsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestsCount");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "Theme");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      final int _cursorIndexOfChatSuspensionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatSuspensionEnd");
      final int _cursorIndexOfPinnedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PinnedMessage_Id");
      final Group _result;
      // Only the first row is read; since Id is the WHERE key at most one row is expected.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmpPictureVersion;
        _tmpPictureVersion = _cursor.getInt(_cursorIndexOfPictureVersion);
        final int _tmpRequestsCount;
        _tmpRequestsCount = _cursor.getInt(_cursorIndexOfRequestsCount);
        final String _tmpTheme;
        if (_cursor.isNull(_cursorIndexOfTheme)) {
          _tmpTheme = null;
        } else {
          _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
        }
        final Integer _tmpPermissions;
        // A NULL Permissions column is passed to the converter as null rather than being read as
        // 0.
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmpPermissions = null;
        } else {
          _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
        }
        final Permissions _tmpPermissions_1;
        _tmpPermissions_1 = __permissions.toEnum(_tmpPermissions);
        final long _tmpChatSuspensionEnd;
        _tmpChatSuspensionEnd = _cursor.getLong(_cursorIndexOfChatSuspensionEnd);
        final long _tmpPinnedMessageId;
        _tmpPinnedMessageId = _cursor.getLong(_cursorIndexOfPinnedMessageId);
        _result = new Group(_tmpId,_tmpTitle,_tmpPictureVersion,_tmpRequestsCount,_tmpTheme,_tmpPermissions_1,_tmpChatSuspensionEnd,_tmpPinnedMessageId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether mapping succeeds or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the same row as getEntity but fills a GroupInfo with only Id, PictureVersion and
   * Permissions, or returns null when no row matches.
   */
  @Override
  public GroupInfo getInfo(final long groupId) {
    final String _sql = "SELECT * FROM Groups WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      final GroupInfo _result;
      if (_cursor.moveToFirst()) {
        // GroupInfo is built with its no-argument constructor and filled through setters, unlike
        // Group which takes every field in its constructor.
        _result = new GroupInfo();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpPictureVersion;
        _tmpPictureVersion = _cursor.getInt(_cursorIndexOfPictureVersion);
        _result.setPictureVersion(_tmpPictureVersion);
        final Integer _tmpPermissions;
        _tmpPermissions = _cursor.getInt(_cursorIndexOfPermissions);
        final GroupPermissions _tmpPermissions_1;
        _tmpPermissions_1 = __groupPermissions.toEnum(_tmpPermissions);
        _result.setPermissions(_tmpPermissions_1);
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
