/*
 * Maps the Conversations table, and its joins with Users, Groups and Messages, onto Conversation
 * entities and model objects through a RoomDatabase. Writes go through one insertion adapter and a
 * set of reusable prepared statements built in the constructor. Each write acquires its statement,
 * binds arguments by position, runs inside its own transaction and releases the statement in
 * finally. Reads acquire a pooled RoomSQLiteQuery, run it with DBUtil.query, look up columns by
 * name, map the first row (or every row, for lists), then close the cursor and release the query.
 * Four overrides only wrap the superclass method in a transaction so its work commits or rolls
 * back as one unit, and the three converter fields are shared by every read that maps flags,
 * permissions or message types.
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

import com.drarotor.pasaj.data.messaging.entities.Conversation;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.messaging.chat.ConversationContract;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.Permissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO bound to one RoomDatabase for its whole life. The statement objects below are
 * shared by every call on this instance, which is why each method pairs acquire with release.
 * Callers use the abstract ConversationsDao type and get this implementation.
 */
@SuppressWarnings("unchecked")
public final class ConversationsDao_Impl extends ConversationsDao {
  /**
   * Database that every statement and query here runs against; it also owns the transactions that
   * each method begins and ends.
   */
  private final RoomDatabase __db;

  /**
   * Runs the INSERT OR REPLACE used by both insert overloads, binding one Conversation per row
   * through bind below.
   */
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  /**
   * Each SharedSQLiteStatement compiles its createQuery string when first needed and hands the
   * compiled statement out through acquire. Every use must call release afterwards so the
   * statement can be reused, and the methods here do that in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUnseenCount;

  private final SharedSQLiteStatement __preparedStmtOfSetIsMuted;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSelfSeenId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOthersSeenId;

  private final SharedSQLiteStatement __preparedStmtOfSetIsTrusted;

  /**
   * Conditional update that moves the last-message id and date forward only when the stored id
   * allows it; see the SQL in the constructor.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageIdDate;

  private final SharedSQLiteStatement __preparedStmtOfSetLastMessageIdDate;

  /**
   * Compare-and-set variant that writes only when the stored last-message id is 0 or equals an
   * expected value.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetLastMessageIdDateWithLastMessageId;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  /**
   * Converts the stored integer user flags into UserFlags through toEnum. It is used for
   * conversation users in every model read and for pinned-message authors in get.
   */
  private final UserFlags userFlags = new UserFlags();

  /**
   * Converts the integer PM_Type and LM_Type columns into MessageType through toEnum, for pinned
   * and last messages.
   */
  private final MessageType.TypeConverter typeConverter = new MessageType.TypeConverter();

  /**
   * Converts the integer Permissions column into Permissions through toEnum; for rows whose Type
   * is 0 the SQL supplies 0 here.
   */
  private final Permissions permissions = new Permissions();

  /**
   * Builds only the adapter and statement objects. No SQL runs until a method acquires one of
   * them, so construction needs no open transaction.
   */
  public ConversationsDao_Impl(@NonNull final RoomDatabase database) {
    __db = database;
    __insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that conflicts on a primary or unique key and inserts
        // the new one. Inserting a conversation that already exists therefore overwrites every
        // listed column, including UnseenCount and both seen ids, with the entity's values.
        return "INSERT OR REPLACE INTO `Conversations` (`Id`,`Type`,`User_SId`,`LastMessage_Id`,`LastMessage_Date`,`SelfSeenId`,`OthersSeenId`,`UnseenCount`,`IsMuted`,`IsTrusted`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Conversation entity) {
        // Bind positions must follow the column list in createQuery, from Id at 1 through
        // IsTrusted at 10. Reordering either one without the other writes values into the wrong
        // columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getUserSId());
        statement.bindLong(4, entity.getLastMessageId());
        statement.bindLong(5, entity.getLastMessageDate());
        statement.bindLong(6, entity.getSelfSeenId());
        statement.bindLong(7, entity.getOthersSeenId());
        statement.bindLong(8, entity.getUnseenCount());
        // Booleans are stored as 1 or 0. The reads below turn any non-zero value back into true.
        final int _tmp;
        _tmp = entity.isMuted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isTrusted() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateUnseenCount = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Adds the bound amount instead of replacing the count, so a negative amount lowers it.
        // For example, UnseenCount 3 plus 2 gives 5, and 5 plus -1 gives 4.
        final String _query = "UPDATE Conversations SET UnseenCount = UnseenCount + ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetIsMuted = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites IsMuted for one Id; the caller binds the flag as 1 or 0.
        final String _query = "UPDATE Conversations SET IsMuted = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelfSeenId = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites SelfSeenId unconditionally, so a smaller id can replace a larger one.
        final String _query = "UPDATE Conversations SET SelfSeenId = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOthersSeenId = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Overwrites OthersSeenId unconditionally. The list and last-message queries compare it
        // against the message id to compute LM_IsSeen.
        final String _query = "UPDATE Conversations SET OthersSeenId = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetIsTrusted = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Conversations SET IsTrusted = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageIdDate = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Both CASE tests read LastMessage_Id as it was before this UPDATE, because SQLite
        // evaluates every SET expression against the old row. That is why the date and the id
        // change together, even though the id is assigned in the same statement. A row changes
        // only when the new id is greater than the stored one, or when the stored one is above
        // 1000000000000; otherwise both columns keep their values.
        final String _query = "UPDATE Conversations SET LastMessage_Date = CASE WHEN ? > LastMessage_Id OR LastMessage_Id > 1000000000000 THEN ? ELSE LastMessage_Date END, LastMessage_Id = CASE WHEN ? > LastMessage_Id OR LastMessage_Id > 1000000000000 THEN ? ELSE LastMessage_Id END WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastMessageIdDate = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Unconditional overwrite of the last-message id and date, with no comparison against the
        // stored id.
        final String _query = "UPDATE Conversations SET LastMessage_Id = ?, LastMessage_Date = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetLastMessageIdDateWithLastMessageId = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Compare-and-set: the row changes only if its stored LastMessage_Id is 0 or equals the
        // fourth argument. If another write has already moved the id to something else, this
        // update matches no row and does nothing.
        final String _query = "UPDATE Conversations SET LastMessage_Id = ?, LastMessage_Date = ? WHERE Id = ? AND (LastMessage_Id = 0 OR LastMessage_Id = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes the conversation row only; rows in Users, Groups or Messages that the reads join
        // with are not touched here.
        final String _query = "DELETE FROM Conversations WHERE Id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; the converters this class uses are the instances it creates in its own
   * fields.
   */
  @NonNull
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the single-row insert in its own transaction. setTransactionSuccessful is reached only if
   * the insert returns normally, so an exception makes endTransaction roll the write back.
   */
  @Override
  public void insert(final Conversation conversation) {
    // Guards against running this blocking write from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any row rolls back every row of the
   * call. An empty list commits a transaction that changed nothing.
   */
  @Override
  public void insert(final List<Conversation> conversations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * thresholdCount is the amount added to UnseenCount, not a limit. An Id with no row changes
   * nothing and raises no error, because executeUpdateDelete just reports zero rows.
   */
  @Override
  public void updateUnseenCount(final long conversationId, final int thresholdCount) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in the outer finally, so it goes back
    // for reuse even when the update or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnseenCount.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the amount and placeholder 2 is the row Id, matching the order in the
    // UPDATE text.
    _stmt.bindLong(_argIndex, thresholdCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUnseenCount.release(_stmt);
    }
  }

  /**
   * Sets the mute flag for one conversation; a missing Id leaves the table unchanged.
   */
  @Override
  public void setIsMuted(final long conversationId, final boolean isMuted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsMuted.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Converts the boolean to 1 or 0 before binding, the same encoding the insert adapter uses.
    _tmp = isMuted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, conversationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetIsMuted.release(_stmt);
    }
  }

  /**
   * Writes the given SelfSeenId for conversation id in its own transaction, whether it is larger
   * or smaller than the stored value.
   */
  @Override
  public void updateSelfSeenId(final long id, final long selfSeenId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelfSeenId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, selfSeenId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSelfSeenId.release(_stmt);
    }
  }

  /**
   * Writes the given OthersSeenId for conversation id. It affects LM_IsSeen in
   * getContainingLastMessage and getList, which compare it with the last message id.
   */
  @Override
  public void updateOthersSeenId(final long id, final long othersSeenId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOthersSeenId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, othersSeenId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOthersSeenId.release(_stmt);
    }
  }

  /**
   * Sets the trusted flag for one conversation, stored as 1 or 0.
   */
  @Override
  public void setIsTrusted(final long id, final boolean isTrusted) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsTrusted.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isTrusted ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetIsTrusted.release(_stmt);
    }
  }

  /**
   * Moves the last-message pair forward only when allowed by the stored id. For example, with a
   * stored id of 40, a call with 42 writes both 42 and its date, while a call with 38 leaves both
   * unchanged. With a stored id of 2000000000000, any call overwrites both, because that stored
   * value is above 1000000000000.
   */
  @Override
  public void updateLastMessageIdDate(final long id, final long lastMessageId,
      final long lastMessageDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageIdDate.acquire();
    int _argIndex = 1;
    // lastMessageId fills placeholders 1, 3 and 4 (the two comparisons and the new id), and
    // lastMessageDate fills only 2. Changing the SQL order requires changing these indexes too.
    _stmt.bindLong(_argIndex, lastMessageId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastMessageDate);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, lastMessageId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, lastMessageId);
    _argIndex = 5;
    // The row Id is the fifth and last placeholder, in the WHERE clause.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMessageIdDate.release(_stmt);
    }
  }

  /**
   * Unconditionally replaces both the last-message id and the date for one conversation. Use
   * updateLastMessageIdDate when an older id must not overwrite a newer one.
   */
  @Override
  public void setLastMessageIdDate(final long id, final long lastMessageId,
      final long lastMessageDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastMessageIdDate.acquire();
    int _argIndex = 1;
    // Placeholders follow the SET order: new id, then date, then row Id.
    _stmt.bindLong(_argIndex, lastMessageId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastMessageDate);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLastMessageIdDate.release(_stmt);
    }
  }

  /**
   * Writes the new id and date only if the stored id is still 0 or equals
   * expectedCurrentLastMessageId. For example, a stored id of 17 with an expected 17 and a new 21
   * becomes 21. If the stored id has already become 19, the call changes nothing.
   */
  @Override
  public void setLastMessageIdDateWithLastMessageId(final long id,
      final long expectedCurrentLastMessageId, final long lastMessageId,
      final long lastMessageDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetLastMessageIdDateWithLastMessageId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastMessageId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, lastMessageDate);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 4;
    // The expected id binds the fourth placeholder, after the row Id, matching the order of the
    // WHERE clause.
    _stmt.bindLong(_argIndex, expectedCurrentLastMessageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetLastMessageIdDateWithLastMessageId.release(_stmt);
    }
  }

  /**
   * Deletes one conversation row by Id in its own transaction; a missing Id deletes nothing.
   */
  @Override
  public void remove(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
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

  /**
   * Runs the superclass get inside one transaction, so everything it reads or writes sees one
   * consistent state and commits together. If it throws, success is never marked and
   * endTransaction rolls back. Unlike the single-statement methods, no
   * assertNotSuspendingTransaction check is made first.
   */
  @Override
  public void get(final Handler h, final ConversationContract.Presenter p, final long offset,
      final byte direction, final Object lastId) {
    __db.beginTransaction();
    try {
      // The handler, presenter, offset, direction and lastId are passed through unchanged; this
      // override adds only the transaction boundary.
      super.get(h, p, offset, direction, lastId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass getList in a transaction, so all the queries it issues run against one
   * snapshot and commit or roll back together.
   */
  @Override
  public void getList(final Handler h, final ConversationListLoadPresenter p,
      final long conversationId) {
    __db.beginTransaction();
    try {
      super.getList(h, p, conversationId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass getMore in a transaction, with the same commit-or-rollback rule as
   * getList above.
   */
  @Override
  public void getMore(final Handler h, ConversationListLoadMorePresenter p,
      final long lastModifiedDate, final long conversationId) {
    __db.beginTransaction();
    try {
      super.getMore(h, p, lastModifiedDate, conversationId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the three-argument superclass updateUnseenCount in one transaction, so its reads and
   * writes commit together, and returns the int it produces.
   */
  @Override
  public int updateUnseenCount(final long conversationId, final int thresholdCount,
      final long thresholdTime) {
    __db.beginTransaction();
    try {
      int _result = super.updateUnseenCount(conversationId,thresholdCount,thresholdTime);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, but finally still runs endTransaction first. It
      // commits because success was marked on the line before.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the stored UnseenCount as a boxed Integer. The result is null both when no row has
   * that Id and when the column is NULL, so a caller cannot tell those cases apart; 0 means a row
   * exists with a zero count.
   */
  @Override
  public Integer getSavedUnseenCount(final long conversationId) {
    final String _sql = "SELECT UnseenCount from Conversations WHERE Id = ?";
    // Takes a pooled query with room for one argument. It is released in finally after the cursor
    // is closed, so the pooled object is not reused while the cursor is still open.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, without copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // moveToFirst returns false on an empty result, which sends control to the null branch
      // below.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns true only when a row exists and its IsMuted is non-zero. A missing conversation reads
   * as not muted.
   */
  @Override
  public boolean isConversationMuted(final long conversationId) {
    final String _sql = "SELECT IsMuted from Conversations WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    // The cursor holds at most one row per Id, and only the first row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the conversations that sort before the given one under the order getList uses:
   * LastMessage_Date descending, then LastMessage_Id descending. The count is the zero-based
   * position. For example, with rows (date 5, id 9), (5, 7) and (3, 10), a call with (5, 7) counts
   * no dates above 5 and one row with date 5 and a larger id, giving 1.
   */
  @Override
  public int getConversationIndexInList(final long lastMessageDate, final long lastMessageId) {
    final String _sql = "SELECT COUNT(Id) FROM Conversations WHERE LastMessage_Date > ? OR (LastMessage_Date = ? AND LastMessage_Id > ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // lastMessageDate is bound twice, for the strict comparison and the tie test, and
    // lastMessageId is bound third, for the tie-break.
    _statement.bindLong(_argIndex, lastMessageDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, lastMessageDate);
    _argIndex = 3;
    _statement.bindLong(_argIndex, lastMessageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT returns a row even when nothing matches, so the 0 fallback applies only if the
      // cursor is unexpectedly empty.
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

  /**
   * Loads the raw Conversation entity with every stored column, including LastMessage_Date. It
   * returns null when no row has that Id.
   */
  @Override
  public Conversation getEntity(final long conversationId) {
    final String _sql = "SELECT * FROM Conversations WHERE Conversations.Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the query stops producing one of these names.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "LastMessage_Id");
      final int _cursorIndexOfLastMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LastMessage_Date");
      final int _cursorIndexOfSelfSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfSeenId");
      final int _cursorIndexOfOthersSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OthersSeenId");
      final int _cursorIndexOfUnseenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "UnseenCount");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMuted");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTrusted");
      final Conversation _result;
      if (_cursor.moveToFirst()) {
        _result = new Conversation();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final byte _tmpType;
        // Type is read as a short and narrowed to byte, so stored values outside -128 to 127 wrap;
        // for example, 200 becomes -56.
        _tmpType = (byte) (_cursor.getShort(_cursorIndexOfType));
        _result.setType(_tmpType);
        _result.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
        _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
        _result.setLastMessageDate(_cursor.getLong(_cursorIndexOfLastMessageDate));
        _result.setSelfSeenId(_cursor.getLong(_cursorIndexOfSelfSeenId));
        _result.setOthersSeenId(_cursor.getLong(_cursorIndexOfOthersSeenId));
        _result.setUnseenCount(_cursor.getInt(_cursorIndexOfUnseenCount));
        final boolean _tmpIsMuted;
        final int _tmp;
        // Any non-zero stored value reads as muted, and likewise for IsTrusted below.
        _tmp = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp != 0;
        _result.setMuted(_tmpIsMuted);
        final boolean _tmpIsTrusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrusted);
        _tmpIsTrusted = _tmp_1 != 0;
        _result.setTrusted(_tmpIsTrusted);
      } else {
        // No row for that Id gives null, not an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the conversation by the user's SId and builds the model object, joining Users for name,
   * picture version and flags. If several rows share the SId, only the first one the cursor
   * returns is used; with none, the result is null.
   */
  @Override
  public com.drarotor.pasaj.model.im.Conversation getWithUserSId(final int userSId) {
    // Permissions, ChatSuspensionEnd and PinnedMessage_Id are constant 0 columns in this query.
    // The model always gets 0 for them, and the Permissions converter always receives 0.
    final String _sql = "SELECT Conversations.*, Users.Name AS Name, Users.PictureVersion AS PictureVersion, Users.Flags AS User_Flags, 0 AS Permissions, 0 AS ChatSuspensionEnd, 0 AS PinnedMessage_Id FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId WHERE Conversations.User_SId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userSId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "LastMessage_Id");
      final int _cursorIndexOfSelfSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfSeenId");
      final int _cursorIndexOfOthersSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OthersSeenId");
      final int _cursorIndexOfUnseenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "UnseenCount");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMuted");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTrusted");
      // Name, PictureVersion and User_Flags come from the LEFT JOIN, so they are NULL when no
      // Users row matches the SId.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      final int _cursorIndexOfChatSuspensionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatSuspensionEnd");
      final int _cursorIndexOfPinnedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PinnedMessage_Id");
      final com.drarotor.pasaj.model.im.Conversation _result;
      // No LastMessage_Date, club properties, pinned message or last message are filled by this
      // method; only the columns read below are set.
      if (_cursor.moveToFirst()) {
        _result = new com.drarotor.pasaj.model.im.Conversation();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final byte _tmpType;
        _tmpType = (byte) (_cursor.getShort(_cursorIndexOfType));
        _result.setType(_tmpType);
        _result.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
        _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
        _result.setSelfSeenId(_cursor.getLong(_cursorIndexOfSelfSeenId));
        _result.setOthersSeenId(_cursor.getLong(_cursorIndexOfOthersSeenId));
        _result.setUnseenCount(_cursor.getInt(_cursorIndexOfUnseenCount));
        final boolean _tmpIsMuted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp != 0;
        _result.setIsMuted(_tmpIsMuted);
        final boolean _tmpIsTrusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrusted);
        _tmpIsTrusted = _tmp_1 != 0;
        _result.setIsTrusted(_tmpIsTrusted);
        // A missing user name stays null rather than becoming an empty string.
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setPictureVersion(_cursor.getInt(_cursorIndexOfPictureVersion));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUserFlags);
        final Integer _tmpUserFlags;
        _tmpUserFlags = _tmp_2;
        // The converter receives the flags as an Integer read through getInt.
        final UserFlags _userFlags_result = userFlags.toEnum(_tmpUserFlags);
        _result.setUserFlags(_userFlags_result);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPermissions);
        final Integer _tmpPermissions;
        _tmpPermissions = _tmp_3;
        // Because the query selects 0 AS Permissions, this is always permissions.toEnum(0).
        final Permissions _permissions_result = permissions.toEnum(_tmpPermissions);
        _result.setPermissions(_permissions_result);
        _result.setChatSuspensionEnd(_cursor.getLong(_cursorIndexOfChatSuspensionEnd));
        _result.setPinnedMessageId(_cursor.getLong(_cursorIndexOfPinnedMessageId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one conversation by Id with its display fields, group properties and pinned message. It
   * returns null when no Conversations row has that Id.
   */
  @Override
  public com.drarotor.pasaj.model.im.Conversation get(final long conversationId) {
    // When Type is 0, the name, picture version and flags come from Users and Permissions is 0.
    // Any other Type takes the title, picture version and permissions from Groups, with flags 0.
    // Every join is LEFT, so a missing user, group or pinned message yields NULL columns instead
    // of dropping the conversation row. The pinned message and its author are reached through
    // PinnedMessage_Id and the aliased Messages and Users joins, with their columns prefixed PM_.
    final String _sql = "SELECT Conversations.*, Groups.RequestsCount, Groups.Theme, Groups.ChatSuspensionEnd, Groups.PinnedMessage_Id, CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END User_Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions, PinnedMessage.Id AS PM_Id, PinnedMessage.User_SId AS PM_User_SId, PinnedMessageUser.Name AS PM_User_Name, PinnedMessageUser.PictureVersion AS PM_User_PictureVersion, PinnedMessageUser.Flags AS PM_User_Flags, PinnedMessage.Type AS PM_Type, PinnedMessage.Text AS PM_Text, PinnedMessage.Attachment AS PM_Attachment, PinnedMessage.AttachmentThumb AS PM_AttachmentThumb, PinnedMessage.AttachmentExpiry AS PM_AttachmentExpiry, PinnedMessage.AttachmentRatio AS PM_AttachmentRatio FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId LEFT JOIN Groups ON Conversations.Id = Groups.Id LEFT JOIN Messages PinnedMessage ON PinnedMessage_Id = PinnedMessage.Id LEFT JOIN Users PinnedMessageUser ON PinnedMessage.User_SId = PinnedMessageUser.SId WHERE Conversations.Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups use the aliases from the SQL; renaming an alias there without renaming it here
      // makes this method throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "LastMessage_Id");
      final int _cursorIndexOfSelfSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfSeenId");
      final int _cursorIndexOfOthersSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OthersSeenId");
      final int _cursorIndexOfUnseenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "UnseenCount");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMuted");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTrusted");
      final int _cursorIndexOfRequestsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestsCount");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "Theme");
      final int _cursorIndexOfChatSuspensionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatSuspensionEnd");
      final int _cursorIndexOfPinnedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PinnedMessage_Id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      // The _1 suffixes separate the pinned message's Id, User_SId, Type and flags from the
      // conversation columns of the same base name.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_Id");
      final int _cursorIndexOfUserSId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_User_SId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_User_Name");
      final int _cursorIndexOfUserPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_User_PictureVersion");
      final int _cursorIndexOfUserFlags_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_User_Flags");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_Type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_Text");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_Attachment");
      final int _cursorIndexOfAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_AttachmentThumb");
      final int _cursorIndexOfAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_AttachmentExpiry");
      final int _cursorIndexOfAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "PM_AttachmentRatio");
      final com.drarotor.pasaj.model.im.Conversation _result;
      // Nested objects are built first, from their own columns, and attached to the conversation
      // at the end.
      if (_cursor.moveToFirst()) {
        final com.drarotor.pasaj.model.im.club.ClubProperties _tmpClubProperties;
        // ClubProperties is created unless both RequestsCount and Theme are NULL. When no Groups
        // row joined, both are NULL and club properties stay null.
        if (!(_cursor.isNull(_cursorIndexOfRequestsCount) && _cursor.isNull(_cursorIndexOfTheme))) {
          _tmpClubProperties = new com.drarotor.pasaj.model.im.club.ClubProperties();
          _tmpClubProperties.setRequestsCount(_cursor.getInt(_cursorIndexOfRequestsCount));
          _tmpClubProperties.setTheme(_cursor.getString(_cursorIndexOfTheme));
        } else {
          _tmpClubProperties = null;
        }
        final Message _tmpPinnedMessage;
        // A pinned message is created unless every PM_ column is NULL, which is what the LEFT JOIN
        // produces when no message matches. If any one column is present, the message is built and
        // the remaining columns are read as they are.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfUserSId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserPictureVersion) && _cursor.isNull(_cursorIndexOfUserFlags_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAttachment) && _cursor.isNull(_cursorIndexOfAttachmentThumb) && _cursor.isNull(_cursorIndexOfAttachmentExpiry) && _cursor.isNull(_cursorIndexOfAttachmentRatio))) {
          _tmpPinnedMessage = new Message();
          _tmpPinnedMessage.setId(_cursor.getLong(_cursorIndexOfId_1));
          _tmpPinnedMessage.setUserSId(_cursor.getInt(_cursorIndexOfUserSId_1));
          _tmpPinnedMessage.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpPinnedMessage.setUserPictureVersion(_cursor.getInt(_cursorIndexOfUserPictureVersion));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUserFlags_1);
          final Integer _tmpUserFlags_1;
          _tmpUserFlags_1 = _tmp;
          // The pinned-message author's flags go through the same UserFlags converter as the
          // conversation's own flags.
          final UserFlags _userFlags_result_1 = userFlags.toEnum(_tmpUserFlags_1);
          _tmpPinnedMessage.setUserFlags(_userFlags_result_1);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfType_1);
          final Integer _tmpType;
          _tmpType = _tmp_1;
          // The stored message type integer becomes a MessageType through the shared converter.
          final MessageType _MessageType_result = typeConverter.toEnum(_tmpType);
          _tmpPinnedMessage.setType(_MessageType_result);
          _tmpPinnedMessage.setText(_cursor.getString(_cursorIndexOfText));
          _tmpPinnedMessage.setAttachment(_cursor.getString(_cursorIndexOfAttachment));
          // Only AttachmentThumb keeps a SQL NULL as null here; the other pinned-message text
          // columns are read with getString directly.
          _tmpPinnedMessage.setAttachmentThumb(_cursor.isNull(_cursorIndexOfAttachmentThumb) ? null : _cursor.getString(_cursorIndexOfAttachmentThumb));
          _tmpPinnedMessage.setAttachmentExpiry(_cursor.getLong(_cursorIndexOfAttachmentExpiry));
          _tmpPinnedMessage.setAttachmentRatio(_cursor.getFloat(_cursorIndexOfAttachmentRatio));
        } else {
          _tmpPinnedMessage = null;
        }
        // The conversation model is filled from the base columns after the nested objects have
        // been prepared.
        _result = new com.drarotor.pasaj.model.im.Conversation();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final byte _tmpType;
        _tmpType = (byte) (_cursor.getShort(_cursorIndexOfType));
        _result.setType(_tmpType);
        _result.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
        _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
        _result.setSelfSeenId(_cursor.getLong(_cursorIndexOfSelfSeenId));
        _result.setOthersSeenId(_cursor.getLong(_cursorIndexOfOthersSeenId));
        _result.setUnseenCount(_cursor.getInt(_cursorIndexOfUnseenCount));
        final boolean _tmpIsMuted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp_2 != 0;
        _result.setIsMuted(_tmpIsMuted);
        final boolean _tmpIsTrusted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrusted);
        _tmpIsTrusted = _tmp_3 != 0;
        _result.setIsTrusted(_tmpIsTrusted);
        // ChatSuspensionEnd and PinnedMessage_Id come from the Groups columns selected in this
        // query.
        _result.setChatSuspensionEnd(_cursor.getLong(_cursorIndexOfChatSuspensionEnd));
        _result.setPinnedMessageId(_cursor.getLong(_cursorIndexOfPinnedMessageId));
        // Name is the user name or the group title, chosen by the CASE on Type in the SQL.
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setPictureVersion(_cursor.getInt(_cursorIndexOfPictureVersion));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUserFlags);
        final Integer _tmpUserFlags_2;
        _tmpUserFlags_2 = _tmp_4;
        // For a Type other than 0, the SQL supplies 0, so this converts 0.
        final UserFlags _userFlags_result_2 = userFlags.toEnum(_tmpUserFlags_2);
        _result.setUserFlags(_userFlags_result_2);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPermissions);
        final Integer _tmpPermissions;
        _tmpPermissions = _tmp_5;
        final Permissions _permissions_result = permissions.toEnum(_tmpPermissions);
        _result.setPermissions(_permissions_result);
        // Club properties and the pinned message are attached last; either may be null, as decided
        // above.
        _result.setClubProperties(_tmpClubProperties);
        _result.setPinnedMessage(_tmpPinnedMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads one conversation by Id together with its last message and that message's author, for
   * display in a list. It returns null when no row has that Id.
   */
  @Override
  public com.drarotor.pasaj.model.im.Conversation getContainingLastMessage(
      final long conversationId) {
    // The inner subquery joins each message with its author and renames the author columns with
    // LM_ aliases. The outer query then joins the result through Conversations.LastMessage_Id.
    // LM_IsSeen evaluates to 1 when OthersSeenId is at least the message id, 0 when it is less,
    // and NULL when no message joined. Name, picture version, flags and permissions follow the
    // same CASE on Type as get.
    final String _sql = "SELECT Conversations.*, Groups.RequestsCount, Groups.ChatSuspensionEnd, Groups.Theme, Groups.PinnedMessage_Id, Messages.Id AS LM_Id, Messages.Type AS LM_Type, Messages.Text AS LM_Text, Messages.AttachmentRatio AS LM_AttachmentRatio, Messages.State AS LM_State, OthersSeenId >= Messages.Id AS LM_IsSeen, Messages.Date AS LM_Date, LM_User_SId, LM_User_Name, LM_User_PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END User_Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId LEFT JOIN Groups ON Conversations.Id = Groups.Id LEFT JOIN (SELECT Messages.*, Users.SId AS LM_User_SId, Users.Name AS LM_User_Name, Users.PictureVersion AS LM_User_PictureVersion FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId) Messages ON Conversations.LastMessage_Id = Messages.Id WHERE Conversations.Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "LastMessage_Id");
      final int _cursorIndexOfSelfSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfSeenId");
      final int _cursorIndexOfOthersSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OthersSeenId");
      final int _cursorIndexOfUnseenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "UnseenCount");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMuted");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTrusted");
      final int _cursorIndexOfRequestsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestsCount");
      final int _cursorIndexOfChatSuspensionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatSuspensionEnd");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "Theme");
      final int _cursorIndexOfPinnedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PinnedMessage_Id");
      // The _1 suffixes keep the last message's Id, Type and User_SId apart from the conversation
      // columns with the same base name.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Id");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Text");
      final int _cursorIndexOfAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_AttachmentRatio");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_State");
      // For example, with OthersSeenId 50 and a last message id of 48, LM_IsSeen is 1 and the
      // message reads as seen; with a message id of 52, it reads as not seen.
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_IsSeen");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Date");
      final int _cursorIndexOfUserSId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_User_SId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_User_Name");
      final int _cursorIndexOfUserPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_User_PictureVersion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      final com.drarotor.pasaj.model.im.Conversation _result;
      if (_cursor.moveToFirst()) {
        final com.drarotor.pasaj.model.im.club.ClubProperties _tmpClubProperties;
        // Club properties exist only when RequestsCount or Theme is non-NULL, as in get.
        if (!(_cursor.isNull(_cursorIndexOfRequestsCount) && _cursor.isNull(_cursorIndexOfTheme))) {
          _tmpClubProperties = new com.drarotor.pasaj.model.im.club.ClubProperties();
          _tmpClubProperties.setRequestsCount(_cursor.getInt(_cursorIndexOfRequestsCount));
          _tmpClubProperties.setTheme(_cursor.getString(_cursorIndexOfTheme));
        } else {
          _tmpClubProperties = null;
        }
        final Message _tmpLastMessage;
        // A last message is built unless every LM_ column is NULL. That happens when
        // LastMessage_Id matches no Messages row, for example when it is 0.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAttachmentRatio) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfIsSeen) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfUserSId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserPictureVersion))) {
          _tmpLastMessage = new Message();
          _tmpLastMessage.setId(_cursor.getLong(_cursorIndexOfId_1));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType_1);
          final Integer _tmpType;
          _tmpType = _tmp;
          final MessageType _MessageType_result = typeConverter.toEnum(_tmpType);
          _tmpLastMessage.setType(_MessageType_result);
          _tmpLastMessage.setText(_cursor.getString(_cursorIndexOfText));
          _tmpLastMessage.setAttachmentRatio(_cursor.getFloat(_cursorIndexOfAttachmentRatio));
          final byte _tmpState;
          // Message state is narrowed from short to byte, so stored values outside the byte range
          // wrap.
          _tmpState = (byte) (_cursor.getShort(_cursorIndexOfState));
          _tmpLastMessage.setState(_tmpState);
          final boolean _tmpIsSeen;
          final int _tmp_1;
          // Any non-zero LM_IsSeen becomes true.
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
          _tmpIsSeen = _tmp_1 != 0;
          _tmpLastMessage.setIsSeen(_tmpIsSeen);
          _tmpLastMessage.setDate(_cursor.getLong(_cursorIndexOfDate));
          _tmpLastMessage.setUserSId(_cursor.getInt(_cursorIndexOfUserSId_1));
          _tmpLastMessage.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpLastMessage.setUserPictureVersion(_cursor.getInt(_cursorIndexOfUserPictureVersion));
        } else {
          _tmpLastMessage = null;
        }
        // The conversation object is filled after its nested last message and club properties have
        // been prepared.
        _result = new com.drarotor.pasaj.model.im.Conversation();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final byte _tmpType_1;
        _tmpType_1 = (byte) (_cursor.getShort(_cursorIndexOfType));
        _result.setType(_tmpType_1);
        _result.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
        _result.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
        _result.setSelfSeenId(_cursor.getLong(_cursorIndexOfSelfSeenId));
        _result.setOthersSeenId(_cursor.getLong(_cursorIndexOfOthersSeenId));
        _result.setUnseenCount(_cursor.getInt(_cursorIndexOfUnseenCount));
        final boolean _tmpIsMuted;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp_2 != 0;
        _result.setIsMuted(_tmpIsMuted);
        final boolean _tmpIsTrusted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTrusted);
        _tmpIsTrusted = _tmp_3 != 0;
        _result.setIsTrusted(_tmpIsTrusted);
        // ChatSuspensionEnd and PinnedMessage_Id are read from the Groups columns of this query.
        _result.setChatSuspensionEnd(_cursor.getLong(_cursorIndexOfChatSuspensionEnd));
        _result.setPinnedMessageId(_cursor.getLong(_cursorIndexOfPinnedMessageId));
        _result.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _result.setPictureVersion(_cursor.getInt(_cursorIndexOfPictureVersion));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfUserFlags);
        final Integer _tmpUserFlags;
        _tmpUserFlags = _tmp_4;
        final UserFlags _userFlags_result = userFlags.toEnum(_tmpUserFlags);
        _result.setUserFlags(_userFlags_result);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfPermissions);
        final Integer _tmpPermissions;
        _tmpPermissions = _tmp_5;
        final Permissions _permissions_result = permissions.toEnum(_tmpPermissions);
        _result.setPermissions(_permissions_result);
        // Club properties and the last message are attached last; either may be null.
        _result.setClubProperties(_tmpClubProperties);
        _result.setLastMessage(_tmpLastMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to 36 conversations with their last messages, ordered newest first by
   * LastMessage_Date and then by larger LastMessage_Id. An empty match gives an empty list, never
   * null.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Conversation> getList(final long lastModifiedDate,
      final long conversationId) {
    // The first argument is an inclusive lower bound and the second an exclusive upper bound on
    // LastMessage_Id. Rows with LastMessage_Id 0 or less are always excluded. For example, with
    // arguments 0 and 500, the query takes rows whose LastMessage_Id is 1 to 499, sorts them by
    // date descending, breaks ties by the larger id, and keeps at most 36.
    final String _sql = "SELECT Conversations.*, Groups.RequestsCount, Groups.ChatSuspensionEnd, Groups.Theme, Groups.PinnedMessage_Id, Messages.Id AS LM_Id, Messages.Type AS LM_Type, Messages.Text AS LM_Text, Messages.AttachmentRatio AS LM_AttachmentRatio, Messages.State AS LM_State, OthersSeenId >= Messages.Id AS LM_IsSeen, Messages.Date AS LM_Date, LM_User_SId, LM_User_Name, LM_User_PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END User_Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId LEFT JOIN Groups ON Conversations.Id = Groups.Id LEFT JOIN (SELECT Messages.*, Users.SId AS LM_User_SId, Users.Name AS LM_User_Name, Users.PictureVersion AS LM_User_PictureVersion FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId) Messages ON Conversations.LastMessage_Id = Messages.Id WHERE ? <= LastMessage_Id AND LastMessage_Id < ? AND LastMessage_Id > 0 ORDER BY LastMessage_Date DESC, LastMessage_Id DESC LIMIT 36";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // lastModifiedDate fills the lower bound and conversationId the upper bound, both compared
    // against LastMessage_Id, in placeholder order.
    _statement.bindLong(_argIndex, lastModifiedDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfLastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "LastMessage_Id");
      final int _cursorIndexOfSelfSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "SelfSeenId");
      final int _cursorIndexOfOthersSeenId = CursorUtil.getColumnIndexOrThrow(_cursor, "OthersSeenId");
      final int _cursorIndexOfUnseenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "UnseenCount");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMuted");
      final int _cursorIndexOfIsTrusted = CursorUtil.getColumnIndexOrThrow(_cursor, "IsTrusted");
      final int _cursorIndexOfRequestsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestsCount");
      final int _cursorIndexOfChatSuspensionEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "ChatSuspensionEnd");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "Theme");
      final int _cursorIndexOfPinnedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PinnedMessage_Id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Id");
      final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Type");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Text");
      final int _cursorIndexOfAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_AttachmentRatio");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_State");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_IsSeen");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_Date");
      final int _cursorIndexOfUserSId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_User_SId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_User_Name");
      final int _cursorIndexOfUserPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "LM_User_PictureVersion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      // The list is sized to the row count, at most 36 because of the LIMIT.
      final List<com.drarotor.pasaj.model.im.Conversation> _result = new ArrayList<com.drarotor.pasaj.model.im.Conversation>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first, and stops after the last.
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.Conversation _item;
        _item = new com.drarotor.pasaj.model.im.Conversation();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final byte _tmpType;
        _tmpType = (byte) (_cursor.getShort(_cursorIndexOfType));
        _item.setType(_tmpType);
        _item.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
        _item.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
        _item.setSelfSeenId(_cursor.getLong(_cursorIndexOfSelfSeenId));
        _item.setOthersSeenId(_cursor.getLong(_cursorIndexOfOthersSeenId));
        _item.setUnseenCount(_cursor.getInt(_cursorIndexOfUnseenCount));
        final boolean _tmpIsMuted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMuted);
        _tmpIsMuted = _tmp != 0;
        _item.setIsMuted(_tmpIsMuted);
        final boolean _tmpIsTrusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrusted);
        _tmpIsTrusted = _tmp_1 != 0;
        _item.setIsTrusted(_tmpIsTrusted);
        // ChatSuspensionEnd and PinnedMessage_Id come from the Groups columns; rows without a
        // group have NULL there.
        _item.setChatSuspensionEnd(_cursor.getLong(_cursorIndexOfChatSuspensionEnd));
        _item.setPinnedMessageId(_cursor.getLong(_cursorIndexOfPinnedMessageId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setPictureVersion(_cursor.getInt(_cursorIndexOfPictureVersion));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfUserFlags);
        final Integer _tmpUserFlags;
        _tmpUserFlags = _tmp_2;
        // Each row's flags and permissions are converted separately through the shared converter
        // fields.
        final UserFlags _userFlags_result = userFlags.toEnum(_tmpUserFlags);
        _item.setUserFlags(_userFlags_result);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPermissions);
        final Integer _tmpPermissions;
        _tmpPermissions = _tmp_3;
        final Permissions _permissions_result = permissions.toEnum(_tmpPermissions);
        _item.setPermissions(_permissions_result);
        final com.drarotor.pasaj.model.im.club.ClubProperties _tmpClubProperties;
        // Each row gets club properties only when its RequestsCount or Theme is non-NULL.
        if (!(_cursor.isNull(_cursorIndexOfRequestsCount) && _cursor.isNull(_cursorIndexOfTheme))) {
          _tmpClubProperties = new com.drarotor.pasaj.model.im.club.ClubProperties();
          _tmpClubProperties.setRequestsCount(_cursor.getInt(_cursorIndexOfRequestsCount));
          _tmpClubProperties.setTheme(_cursor.getString(_cursorIndexOfTheme));
        } else {
          _tmpClubProperties = null;
        }
        _item.setClubProperties(_tmpClubProperties);
        final Message _tmpLastMessage;
        // Each row gets a last message unless all its LM_ columns are NULL, the same rule as
        // getContainingLastMessage.
        if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfAttachmentRatio) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfIsSeen) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfUserSId_1) && _cursor.isNull(_cursorIndexOfUserName) && _cursor.isNull(_cursorIndexOfUserPictureVersion))) {
          _tmpLastMessage = new Message();
          _tmpLastMessage.setId(_cursor.getLong(_cursorIndexOfId_1));
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfType_1);
          final Integer _tmpType_1;
          _tmpType_1 = _tmp_4;
          final MessageType _MessageType_result = typeConverter.toEnum(_tmpType_1);
          _tmpLastMessage.setType(_MessageType_result);
          _tmpLastMessage.setText(_cursor.getString(_cursorIndexOfText));
          _tmpLastMessage.setAttachmentRatio(_cursor.getFloat(_cursorIndexOfAttachmentRatio));
          final byte _tmpState;
          _tmpState = (byte) (_cursor.getShort(_cursorIndexOfState));
          _tmpLastMessage.setState(_tmpState);
          final boolean _tmpIsSeen;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeen);
          _tmpIsSeen = _tmp_5 != 0;
          // The seen flag comes from the SQL comparison of OthersSeenId with the message id.
          _tmpLastMessage.setIsSeen(_tmpIsSeen);
          _tmpLastMessage.setDate(_cursor.getLong(_cursorIndexOfDate));
          _tmpLastMessage.setUserSId(_cursor.getInt(_cursorIndexOfUserSId_1));
          _tmpLastMessage.setUserName(_cursor.getString(_cursorIndexOfUserName));
          _tmpLastMessage.setUserPictureVersion(_cursor.getInt(_cursorIndexOfUserPictureVersion));
        } else {
          _tmpLastMessage = null;
        }
        _item.setLastMessage(_tmpLastMessage);
        // Items are appended in cursor order, so the list keeps the ORDER BY from the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws, so the
      // partly built list is discarded.
      _cursor.close();
      _statement.release();
    }
  }
}
