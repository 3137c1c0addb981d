/*
 * Stores outgoing WebSocket messages in the WsMessages table, keyed by RequestId, each with a
 * SendDate, a text Payload and a DependenceId. Inserts abort on a key conflict, updates locate the
 * row by the entity's RequestId, and each write runs in its own transaction. getMessage returns
 * one row or null. getOrderedQueue returns up to 100 messages whose DependenceId is 0 and whose
 * SendDate is no later than the given time, oldest first. Reads map rows to WsMessage through
 * setters, with column indexes resolved by name.
 */
package com.drarotor.pasaj.data.websocket.daos;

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

import com.drarotor.pasaj.data.websocket.entities.WsMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WsMessagesDao_Impl extends WsMessagesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WsMessage> __insertionAdapterOfWsMessage;

  /**
   * Used only for updates; the entity's RequestId is bound a second time as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<WsMessage> __updateAdapterOfWsMessage;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public WsMessagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWsMessage = new EntityInsertionAdapter<WsMessage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT means that a conflicting row throws, and the surrounding transaction then rolls
        // back instead of overwriting.
        return "INSERT OR ABORT INTO `WsMessages` (`SendDate`,`RequestId`,`Payload`,`DependenceId`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WsMessage entity) {
        // Bind positions 1 to 4 follow the column order in the INSERT text.
        statement.bindLong(1, entity.getSendDate());
        statement.bindLong(2, entity.getRequestId());
        statement.bindString(3, entity.getPayload());
        statement.bindLong(4, entity.getDependenceId());
      }
    };
    this.__updateAdapterOfWsMessage = new EntityDeletionOrUpdateAdapter<WsMessage>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because the row is matched by the entity's own RequestId, this update can never change a
        // message's RequestId.
        return "UPDATE OR ABORT `WsMessages` SET `SendDate` = ?,`RequestId` = ?,`Payload` = ?,`DependenceId` = ? WHERE `RequestId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final WsMessage entity) {
        statement.bindLong(1, entity.getSendDate());
        statement.bindLong(2, entity.getRequestId());
        statement.bindString(3, entity.getPayload());
        statement.bindLong(4, entity.getDependenceId());
        // Position 5 is the WHERE key: the same RequestId that was bound at position 2.
        statement.bindLong(5, entity.getRequestId());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM WsMessages WHERE RequestId = ?";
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
  public long addMessage(final WsMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row to the caller of addMessage.
      final long _result = __insertionAdapterOfWsMessage.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final WsMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so updating a RequestId that matches no row does
      // nothing and raises no error.
      __updateAdapterOfWsMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final long requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The id is bound before the try, and the statement is still released in the outer finally.
    _stmt.bindLong(_argIndex, requestId);
    try {
      __db.beginTransaction();
      try {
        // Deleting an id that is absent affects no rows and does not throw.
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
  public WsMessage getMessage(final long requestId) {
    final String _sql = "SELECT * FROM WsMessages WHERE RequestId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, requestId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before any row is read; a missing column throws
      // here.
      final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "SendDate");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestId");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "Payload");
      final int _cursorIndexOfDependenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DependenceId");
      final WsMessage _result;
      // Only the first matching row is mapped. When no row matches, the method returns null rather
      // than an empty object.
      if (_cursor.moveToFirst()) {
        _result = new WsMessage();
        final long _tmpSendDate;
        _tmpSendDate = _cursor.getLong(_cursorIndexOfSendDate);
        _result.setSendDate(_tmpSendDate);
        final long _tmpRequestId;
        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
        _result.setRequestId(_tmpRequestId);
        final String _tmpPayload;
        // getString returns null when Payload is NULL, so the message may carry a null payload.
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        _result.setPayload(_tmpPayload);
        final long _tmpDependenceId;
        _tmpDependenceId = _cursor.getLong(_cursorIndexOfDependenceId);
        _result.setDependenceId(_tmpDependenceId);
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
  public List<WsMessage> getOrderedQueue(final long time) {
    // Since the WHERE clause fixes DependenceId at 0, the effective order is SendDate ascending.
    // Example: with time 1000 and rows sent at 1100, 900 and 1000, all with DependenceId 0, the
    // result is 900 then 1000; a row with DependenceId 5 is left out whatever its date. Rows with
    // equal SendDate come back in no defined order.
    final String _sql = "SELECT * FROM WsMessages WHERE DependenceId = 0 AND SendDate <= ? ORDER BY DependenceId ASC, SendDate ASC LIMIT 100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSendDate = CursorUtil.getColumnIndexOrThrow(_cursor, "SendDate");
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "RequestId");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "Payload");
      final int _cursorIndexOfDependenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "DependenceId");
      // The list is pre-sized to the cursor's row count, which is at most 100 because of the
      // LIMIT.
      final List<WsMessage> _result = new ArrayList<WsMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WsMessage _item;
        _item = new WsMessage();
        final long _tmpSendDate;
        _tmpSendDate = _cursor.getLong(_cursorIndexOfSendDate);
        _item.setSendDate(_tmpSendDate);
        final long _tmpRequestId;
        _tmpRequestId = _cursor.getLong(_cursorIndexOfRequestId);
        _item.setRequestId(_tmpRequestId);
        final String _tmpPayload;
        _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
        _item.setPayload(_tmpPayload);
        final long _tmpDependenceId;
        _tmpDependenceId = _cursor.getLong(_cursorIndexOfDependenceId);
        _item.setDependenceId(_tmpDependenceId);
        // A new WsMessage is built for each row, so no two list entries share an object.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
