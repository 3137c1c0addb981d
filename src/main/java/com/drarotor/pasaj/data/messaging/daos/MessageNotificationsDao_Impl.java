/*
 * Stores and reads the MessageNotifications table, which pairs conversation ids with message ids
 * still awaiting notification. The constructor builds four reusable statements: one for single
 * inserts and three for deletes. Each write method runs inside its own database transaction and
 * returns its reusable statement to the pool in a finally block. Read methods compile a query,
 * turn the cursor rows into model objects, and close the cursor and release the query before
 * returning. The collection insert and getLatestMessages run the base class logic inside one
 * transaction.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.database.Cursor;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.Permissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageNotificationsDao_Impl extends MessageNotificationsDao {
  // Database that every statement and query here is compiled against, and whose transactions wrap
  // each write.
  private final RoomDatabase __db;

  // Reusable statements. Each is acquired per call and released in a finally block so the next
  // caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfInsert;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final SharedSQLiteStatement __preparedStmtOfRemoveUpTo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Converters from stored integers to enum values: permissions for group conversations, message
  // types, and sender flags.
  private final Permissions __permissions = new Permissions();

  private final MessageType.TypeConverter __typeConverter = new MessageType.TypeConverter();

  private final UserFlags __userFlags = new UserFlags();

  public MessageNotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE turns a row that would break a uniqueness constraint into a silent no-op
        // instead of an error.
        final String _query = "INSERT OR IGNORE INTO MessageNotifications (`Conversation_Id`, `Message_Id`) VALUES (?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MessageNotifications WHERE Conversation_Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveUpTo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes a conversation's notifications with ids at or below a bound. For example,
        // conversation 7 with bound 120 removes ids 100 and 120 but keeps 121.
        final String _query = "DELETE FROM MessageNotifications WHERE Conversation_Id = ? AND Message_Id <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MessageNotifications";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters have to be supplied from outside, because the ones used here are created
    // as fields.
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    // Fails fast when called from inside a coroutine-based suspending transaction, since this
    // blocking call would not join that transaction.
    __db.assertNotSuspendingTransaction();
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
      // Releasing in the outer finally keeps the statement reusable even when the delete or the
      // transaction throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void delete(final List<Long> messageIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MessageNotifications WHERE Message_Id IN (");
    // A null list still gets one placeholder, which is bound to NULL below. Message_Id IN (NULL)
    // matches no row, so nothing is deleted. For three ids the SQL ends in IN (?,?,?).
    final int _inputSize = messageIds == null ? 1 : messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (messageIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Placeholders are bound in list order starting at index 1. A null entry binds NULL and
      // matches nothing.
      for (Long _item : messageIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The statement is compiled and bound before the transaction opens, so only its execution runs
    // inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MessageNotification> getLatestMessageNotifications() {
    // Groups notification rows by conversation and counts them, so conversation 7 with three
    // pending rows yields one row with Count 3. The subquery builds a conversation view: for Type
    // 0, the name, picture version and flags come from the linked user and permissions are 0. For
    // any other type, they come from the group and flags are 0. The LEFT JOIN keeps notifications
    // whose conversation row is missing, with every conversation column NULL.
    final String _sql = "SELECT Count(Message_Id) AS Count, Conversation_Id, Conversation.* FROM MessageNotifications LEFT JOIN (SELECT Conversations.*, Groups.RequestsCount, Groups.Theme, Groups.ChatSuspensionEnd, CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId LEFT JOIN Groups ON Conversations.Id = Groups.Id) Conversation ON MessageNotifications.Conversation_Id = Conversation.Id GROUP BY Conversation_Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before iterating. A missing column throws instead of
      // reading a wrong index.
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "Count");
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "Permissions");
      final List<MessageNotification> _result = new ArrayList<MessageNotification>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Conversation _tmpConversation;
        // Every conversation column being NULL means the LEFT JOIN found no conversation. The
        // notification then carries a null conversation rather than one filled with default
        // values.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUserSId) && _cursor.isNull(_cursorIndexOfLastMessageId) && _cursor.isNull(_cursorIndexOfSelfSeenId) && _cursor.isNull(_cursorIndexOfOthersSeenId) && _cursor.isNull(_cursorIndexOfUnseenCount) && _cursor.isNull(_cursorIndexOfIsMuted) && _cursor.isNull(_cursorIndexOfIsTrusted) && _cursor.isNull(_cursorIndexOfChatSuspensionEnd) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPictureVersion) && _cursor.isNull(_cursorIndexOfPermissions) && _cursor.isNull(_cursorIndexOfRequestsCount) && _cursor.isNull(_cursorIndexOfTheme)) {
          _tmpConversation = null;
        } else {
          final ClubProperties _tmpClubProperties;
          // RequestsCount and Theme come only from the Groups join, so both being NULL means there
          // is no group row and no club properties.
          if (_cursor.isNull(_cursorIndexOfRequestsCount) && _cursor.isNull(_cursorIndexOfTheme)) {
            _tmpClubProperties = null;
          } else {
            final ClubProperties tmpClubProperties = new ClubProperties();
            tmpClubProperties.setRequestsCount(_cursor.getInt(_cursorIndexOfRequestsCount));
            tmpClubProperties.setTheme(_cursor.getString(_cursorIndexOfTheme));
            _tmpClubProperties = tmpClubProperties;
          }
          _tmpConversation = new Conversation();
          _tmpConversation.setId(_cursor.getLong(_cursorIndexOfId));
          // Type is read as a short and narrowed to a byte.
          _tmpConversation.setType((byte)(_cursor.getShort(_cursorIndexOfType)));
          _tmpConversation.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
          _tmpConversation.setLastMessageId(_cursor.getLong(_cursorIndexOfLastMessageId));
          _tmpConversation.setSelfSeenId(_cursor.getLong(_cursorIndexOfSelfSeenId));
          _tmpConversation.setOthersSeenId(_cursor.getLong(_cursorIndexOfOthersSeenId));
          _tmpConversation.setUnseenCount(_cursor.getInt(_cursorIndexOfUnseenCount));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsMuted);
          // Booleans are stored as integers, and any nonzero value counts as true.
          _tmpConversation.setIsMuted(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsTrusted);
          _tmpConversation.setIsTrusted(_tmp_1 != 0);
          _tmpConversation.setChatSuspensionEnd(_cursor.getLong(_cursorIndexOfChatSuspensionEnd));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfName);
          }
          _tmpConversation.setName(_tmp_2);
          _tmpConversation.setPictureVersion(_cursor.getInt(_cursorIndexOfPictureVersion));
          final Integer _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfPermissions);
          _tmpConversation.setPermissions(__permissions.toEnum(_tmp_3));
          _tmpConversation.setClubProperties(_tmpClubProperties);
        }
        final MessageNotification _item;
        _item = new MessageNotification();
        // Count comes from the outer GROUP BY and is set even when the conversation is null.
        _item.setMessagesCount(_cursor.getInt(_cursorIndexOfCount));
        _item.setLinkedConversation(_tmpConversation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LongSparseArray<MessageNotification> getLatestMessages() {
    // Runs the base class implementation inside one transaction so its reads see a consistent
    // state. The transaction is marked successful only if that call returns without throwing.
    __db.beginTransaction();
    try {
      LongSparseArray<MessageNotification> _result = super.getLatestMessages();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Message> getLatestMessagesFromConversation(final long conversationId) {
    // The inner query picks the conversation's ten highest notification message ids. The outer
    // query loads those messages newest first, with sender details from Users. IsSeen compares the
    // conversation's OthersSeenId with each message id: with OthersSeenId 120, message 118 gives 1
    // and message 125 gives 0.
    final String _sql = "SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id WHERE Messages.Id IN (SELECT Message_Id FROM MessageNotifications WHERE MessageNotifications.Conversation_Id = ? ORDER BY Message_Id DESC LIMIT 10) ORDER BY Messages.Id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds conversationId to the only placeholder, which sits in the inner subquery.
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "User_SId");
      final int _cursorIndexOfForwardedFromSId = CursorUtil.getColumnIndexOrThrow(_cursor, "ForwardedFrom_SId");
      final int _cursorIndexOfInReplyToId = CursorUtil.getColumnIndexOrThrow(_cursor, "InReplyTo_Id");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "Text");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "Attachment");
      final int _cursorIndexOfAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "AttachmentThumb");
      final int _cursorIndexOfAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "AttachmentExpiry");
      final int _cursorIndexOfAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "AttachmentRatio");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "State");
      final int _cursorIndexOfIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "IsEdited");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSeen");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Name");
      final int _cursorIndexOfUserPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "User_PictureVersion");
      final int _cursorIndexOfUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "User_Flags");
      final int _cursorIndexOfUserNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "User_NameColor");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfType);
        // Stored integer type codes are mapped back to enum values through the converter field.
        _item.setType(__typeConverter.toEnum(_tmp_1));
        _item.setUserSId(_cursor.getInt(_cursorIndexOfUserSId));
        _item.setForwardedFromSId(_cursor.getInt(_cursorIndexOfForwardedFromSId));
        _item.setInReplyToId(_cursor.getLong(_cursorIndexOfInReplyToId));
        _item.setText(_cursor.getString(_cursorIndexOfText));
        _item.setAttachment(_cursor.getString(_cursorIndexOfAttachment));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmp_2);
        _item.setAttachmentExpiry(_cursor.getLong(_cursorIndexOfAttachmentExpiry));
        _item.setAttachmentRatio(_cursor.getFloat(_cursorIndexOfAttachmentRatio));
        _item.setState((byte)(_cursor.getShort(_cursorIndexOfState)));
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEdited) != 0;
        _item.setEdited(_tmp_3);
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        final boolean _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSeen) != 0;
        _item.setIsSeen(_tmp_4);
        _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _item.setUserPictureVersion(_cursor.getInt(_cursorIndexOfUserPictureVersion));
        final Integer _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUserFlags);
        // Sender flags are converted from their stored integer through the UserFlags field.
        _item.setUserFlags(__userFlags.toEnum(_tmp_6));
        _item.setUserNameColor(_cursor.getInt(_cursorIndexOfUserNameColor));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMessagesCount(final long conversationId) {
    // COUNT always yields exactly one row, which is 0 when the conversation has no notifications.
    // The moveToFirst fallback also returns 0.
    final String _sql = "SELECT COUNT(Message_Id) FROM MessageNotifications WHERE Conversation_Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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
  public void insert(final long conversationId, final Collection<Long> messageIds) {
    // Wraps the base class insert in one transaction, so all message ids are committed together,
    // or none are if it throws.
    __db.beginTransaction();
    try {
      super.insert(conversationId, messageIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final long conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts, and the statement is released in the outer
    // finally whatever happens.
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
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void removeUpTo(final long conversationId, final long messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveUpTo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    // The second placeholder is the inclusive upper bound on Message_Id.
    _stmt.bindLong(_argIndex, messageId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveUpTo.release(_stmt);
    }
  }

  @Override
  public void insert(final long conversationId, final long messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, messageId);
    try {
      __db.beginTransaction();
      try {
        // Under OR IGNORE, a skipped row leaves the table unchanged instead of throwing.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsert.release(_stmt);
    }
  }
}
