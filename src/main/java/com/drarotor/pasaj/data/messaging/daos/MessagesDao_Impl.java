/*
 * Implements the message DAO on Room's RoomDatabase: it holds the SQL, binds statement arguments
 * and maps cursor rows to objects for the Messages table, and it wraps the abstract superclass's
 * own method bodies in database transactions. Writes go three ways. Two insertion adapters insert
 * rows, one aborting on conflict and one replacing. Reusable SharedSQLiteStatement objects are
 * acquired and released around each call. Statements are compiled on the spot when an IN list
 * decides how many placeholders there are. Reads come in two shapes: joined queries that build
 * model Message objects with sender columns, a seen flag, a forwarded-sender name and an optional
 * nested ReplyMessage, and plain State-filtered queries that build the Messages entity together
 * with its Conversation_Id. The State column is moved by the statements here: -3 to -2 for
 * composed video, -1 after an upload, 0 after sending and 1 when marked failed.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.messaging.entities.Message;
import com.drarotor.pasaj.messaging.MessagingContract;
import com.drarotor.pasaj.messaging.chat.ConversationContract;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.ReplyMessage;
import com.drarotor.pasaj.model.im.SentMessage;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.sticker.Sticker;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Subclass of MessagesDao that implements each abstract query method against __db. It overrides
 * each concrete superclass method it touches so that the superclass body runs inside one
 * beginTransaction/endTransaction pair. Android nests transactions, so this class's own methods
 * that begin transactions while such a body runs join the outer one. A nested part that ends
 * without being marked successful rolls back the whole transaction.
 */
@SuppressWarnings("unchecked")
public final class MessagesDao_Impl extends MessagesDao {
  /**
   * Database every statement is compiled against and every transaction is begun on. The adapters
   * and shared statements below get it too, so that they can compile their SQL on first use.
   */
  private final RoomDatabase __db;

  /**
   * Single-row insert adapter with INSERT OR ABORT; only create uses it, so a conflicting row
   * makes create throw instead of overwriting.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  /**
   * Same binding as __insertionAdapterOfMessage but with INSERT OR REPLACE; only insertAll uses
   * it, so a row that hits a unique constraint is deleted and rewritten rather than failing the
   * batch.
   */
  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage_1;

  /**
   * Cached statement for the upload-result update. acquire hands out the compiled statement and
   * release hands it back, so repeated calls do not recompile the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadedMediaMessageAttachmentAndAttachmentThumbAndState;

  /**
   * Cached statement that moves a row from State -3 to -2 while setting its thumbnail; same
   * acquire/release discipline as the other shared statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateComposedVideoMessageAttachmentThumbAndState;

  /**
   * Cached DELETE of all rows belonging to one conversation.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveConversationMessages;

  /**
   * Cached UPDATE that rewrites a sent row's Id, conversation, optional expiry and date, and sets
   * State 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSentMessage;

  /**
   * Cached UPDATE for forwarded rows: like __preparedStmtOfUpdateSentMessage but it writes
   * ForwardedFrom_SId instead of touching AttachmentExpiry.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSentForwardedMessage;

  /**
   * Cached UPDATE for sent rows that also receive their final Attachment and AttachmentRatio.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSentMessageWithAttachmentsAndAttachmentRatio;

  /**
   * Cached UPDATE that replaces Text and sets the IsEdited flag.
   */
  private final SharedSQLiteStatement __preparedStmtOfEdit;

  /**
   * Cached DELETE of one conversation's rows below a given Id; the pruning counterpart of
   * getOldestKeepingMessageId.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearOldMessages;

  /**
   * Converts MessageType to and from the int in the Type column: the adapters call toInt when
   * binding, and every reader calls toEnum on the boxed int, including for the RM_Type column of
   * replies.
   */
  private final MessageType.TypeConverter __typeConverter = new MessageType.TypeConverter();

  /**
   * Converts the int read from Users.Flags (and its RM_User_Flags alias) through toEnum before it
   * is set on a message or reply; it is used only on reads.
   */
  private final UserFlags __userFlags = new UserFlags();

  /**
   * Only stores the database and creates the adapter and statement objects. None of them compiles
   * SQL here; each supplies its createQuery text when it is first acquired, so constructing the
   * DAO does no database work.
   */
  public MessagesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Fourteen columns in exactly the order bind fills indexes 1 to 14. A new column needs
        // this list, the placeholder count and bind changed together, or values land in the wrong
        // columns. With OR ABORT a conflict throws SQLiteConstraintException out of insert.
        return "INSERT OR ABORT INTO `Messages` (`Id`,`Type`,`Conversation_Id`,`User_SId`,`ForwardedFrom_SId`,`InReplyTo_Id`,`Text`,`Attachment`,`AttachmentThumb`,`AttachmentExpiry`,`AttachmentRatio`,`State`,`IsEdited`,`Date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps one entity to the fourteen placeholders. The adapter calls it once per row, reusing
      // the same compiled statement between rows.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Message value) {
        stmt.bindLong(1, value.getId());
        // Type goes through the converter so the column holds the int form rather than the enum
        // itself.
        stmt.bindLong(2, __typeConverter.toInt(value.getType()));
        stmt.bindLong(3, value.getConversationId());
        stmt.bindLong(4, value.getUserSId());
        stmt.bindLong(5, value.getForwardedFromSId());
        stmt.bindLong(6, value.getInReplyToId());
        // Text, Attachment and AttachmentThumb are the only fields checked for null. A null value
        // is stored as SQL NULL instead of reaching bindString, which rejects null.
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAttachment());
        }
        if (value.getAttachmentThumb() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentThumb());
        }
        // The expiry is bound as a plain long. Nothing here converts or validates it, so 0 is
        // stored as 0; updateSentMessage later treats an incoming 0 as keep the stored value.
        stmt.bindLong(10, value.getAttachmentExpiry());
        // The float ratio is widened to double for bindDouble; the readers narrow it back with
        // getFloat, so a value such as 1.5f round-trips unchanged.
        stmt.bindDouble(11, value.getAttachmentRatio());
        stmt.bindLong(12, value.getState());
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers map any non-zero value back to true.
        _tmp = value.isEdited() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getDate());
      }
    };
    this.__insertionAdapterOfMessage_1 = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same column list as the abort adapter. OR REPLACE deletes the row that conflicts on a
        // unique constraint and writes this one, so insertAll can be fed messages that may already
        // be stored.
        return "INSERT OR REPLACE INTO `Messages` (`Id`,`Type`,`Conversation_Id`,`User_SId`,`ForwardedFrom_SId`,`InReplyTo_Id`,`Text`,`Attachment`,`AttachmentThumb`,`AttachmentExpiry`,`AttachmentRatio`,`State`,`IsEdited`,`Date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Duplicates the first adapter's bind index for index; the two must stay in step with the
      // shared column list.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Message value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, __typeConverter.toInt(value.getType()));
        stmt.bindLong(3, value.getConversationId());
        stmt.bindLong(4, value.getUserSId());
        stmt.bindLong(5, value.getForwardedFromSId());
        stmt.bindLong(6, value.getInReplyToId());
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        if (value.getAttachment() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAttachment());
        }
        if (value.getAttachmentThumb() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAttachmentThumb());
        }
        stmt.bindLong(10, value.getAttachmentExpiry());
        stmt.bindDouble(11, value.getAttachmentRatio());
        stmt.bindLong(12, value.getState());
        final int _tmp;
        _tmp = value.isEdited() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.getDate());
      }
    };
    this.__preparedStmtOfUpdateUploadedMediaMessageAttachmentAndAttachmentThumbAndState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Stores the upload's attachment fields and sets State to -1, the value getSendingEntities
        // selects. The WHERE clause has no State condition, so the row changes whatever state it
        // was in.
        final String _query = "UPDATE Messages SET Attachment = ?,  AttachmentThumb = ?, State = -1 WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateComposedVideoMessageAttachmentThumbAndState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only a row still at State -3 (what getComposingEntities reads) moves to -2 (what
        // getUploadingEntities reads). A row that has already moved on matches nothing, so a
        // repeated call changes zero rows.
        final String _query = "UPDATE Messages SET AttachmentThumb = ?, State = -2 WHERE Id = ? AND State = -3";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveConversationMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every message of one conversation regardless of State.
        final String _query = "DELETE FROM Messages WHERE Conversation_Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSentMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites the row's own Id, the old Id being the last placeholder, and sets State 0. CASE
        // ? WHEN 0 THEN AttachmentExpiry ELSE ? END receives the same value twice. An incoming 0
        // keeps the stored expiry, and 600 stores 600.
        final String _query = "UPDATE Messages SET Id = ?, Conversation_Id = ?, AttachmentExpiry = CASE ? WHEN 0 THEN AttachmentExpiry ELSE ? END, Date = ?, State = 0 WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSentForwardedMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets State 0 like the plain sent update, but also overwrites ForwardedFrom_SId and
        // leaves AttachmentExpiry unchanged.
        final String _query = "UPDATE Messages SET Id = ?, Conversation_Id = ?, ForwardedFrom_SId = ?, Date = ?, State = 0 WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSentMessageWithAttachmentsAndAttachmentRatio = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Writes the final Attachment and AttachmentRatio together with the new Id and State 0.
        // AttachmentThumb and AttachmentExpiry keep their stored values.
        final String _query = "UPDATE Messages SET Id = ?, Conversation_Id = ?, Date = ?, State = 0, Attachment = ?, AttachmentRatio = ? WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfEdit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // IsEdited is set to 1 unconditionally, so editing a row twice leaves it at 1; the old
        // text is not kept anywhere.
        final String _query = "UPDATE Messages SET Text = ?, IsEdited = 1 WHERE Id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearOldMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The strict less-than keeps the row whose Id equals the bound value. Fed the result of
        // getOldestKeepingMessageId, the oldest message to keep therefore survives.
        final String _query = "DELETE FROM Messages WHERE Conversation_Id = ? AND Id < ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list; the two converters this class needs are created directly as the
   * __typeConverter and __userFlags fields.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one entity inside a transaction. A constraint conflict throws out of insert,
   * setTransactionSuccessful is skipped, and endTransaction then rolls the insert back before the
   * exception reaches the caller.
   */
  @Override
  public void create(final Message message) {
    // Room's guard that throws if this blocking call is made inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so either every row is inserted or replaced, or,
   * when one insert throws, none of them stays.
   */
  @Override
  public void insertAll(final List<Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage_1.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Records an upload result on one row. attachment goes straight to bindString and must be
   * non-null, while a null attachmentThumb is stored as NULL. No condition on the old State is
   * applied.
   */
  @Override
  public void updateUploadedMediaMessageAttachmentAndAttachmentThumbAndState(final long id,
      final String attachment, final String attachmentThumb) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled statement. If another caller holds it at that moment, acquire
    // compiles a separate one, so concurrent calls never share bound values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadedMediaMessageAttachmentAndAttachmentThumbAndState.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, attachment);
    _argIndex = 2;
    if (attachmentThumb == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attachmentThumb);
    }
    // Placeholders run Attachment, AttachmentThumb, Id in the SQL, so the row id is bound last
    // even though it is the first parameter.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    // The outer finally returns the statement to its holder even when the update or the
    // transaction throws, so the cached statement is not left marked as in use.
    try {
      // When the caller already has a transaction open, this one nests inside it and its write
      // commits or rolls back with the outer one.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateUploadedMediaMessageAttachmentAndAttachmentThumbAndState.release(_stmt);
    }
  }

  /**
   * Moves a composed video row from -3 to -2 and stores its thumbnail. attachmentThumb must be
   * non-null because it goes to bindString, and a row at any other State is not touched.
   */
  @Override
  public void updateComposedVideoMessageAttachmentThumbAndState(final long id,
      final String attachmentThumb) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateComposedVideoMessageAttachmentThumbAndState.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, attachmentThumb);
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
      __preparedStmtOfUpdateComposedVideoMessageAttachmentThumbAndState.release(_stmt);
    }
  }

  /**
   * Deletes all rows of the conversation; an id with no rows just deletes nothing, and the deleted
   * count is not returned.
   */
  @Override
  public void removeConversationMessages(final long conversationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveConversationMessages.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfRemoveConversationMessages.release(_stmt);
    }
  }

  /**
   * Rewrites a sent row's identity. Called with oldId 7, newId 9 and attachmentExpiry 0, row 7
   * becomes row 9, keeps its stored AttachmentExpiry, gets the new conversation and date, and
   * State 0. With attachmentExpiry 3600 it stores 3600 instead.
   */
  @Override
  public void updateSentMessage(final long oldId, final long newId, final long conversationId,
      final long attachmentExpiry, final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentMessage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, conversationId);
    // The expiry is bound at index 3 for the CASE test and again at index 4 for the ELSE branch;
    // each placeholder takes its own value, so both bindings are needed.
    _argIndex = 3;
    _stmt.bindLong(_argIndex, attachmentExpiry);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, attachmentExpiry);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, date);
    // oldId goes last because the WHERE clause follows the SET list; binding it earlier would
    // shift every value into the wrong column.
    _argIndex = 6;
    _stmt.bindLong(_argIndex, oldId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSentMessage.release(_stmt);
    }
  }

  /**
   * Forwarded-message variant: the int forwardedFromSId is widened to long for bindLong, and as
   * with the other sent updates the old id selects the row and the new id replaces it.
   */
  @Override
  public void updateSentForwardedMessage(final long oldId, final long newId,
      final long conversationId, final int forwardedFromSId, final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentForwardedMessage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, conversationId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, forwardedFromSId);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, oldId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSentForwardedMessage.release(_stmt);
    }
  }

  /**
   * Sent update that also records the final attachment. attachment must be non-null for
   * bindString, and the float ratio is widened to double, so 0.75f is stored as 0.75.
   */
  @Override
  public void updateSentMessageWithAttachmentsAndAttachmentRatio(final long oldId,
      final long newId, final long conversationId, final long date, final String attachment,
      final float attachmentRatio) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentMessageWithAttachmentsAndAttachmentRatio.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, conversationId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, date);
    _argIndex = 4;
    _stmt.bindString(_argIndex, attachment);
    _argIndex = 5;
    _stmt.bindDouble(_argIndex, attachmentRatio);
    _argIndex = 6;
    // oldId again takes the last placeholder, the WHERE Id = ?, after the five SET values.
    _stmt.bindLong(_argIndex, oldId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSentMessageWithAttachmentsAndAttachmentRatio.release(_stmt);
    }
  }

  /**
   * Replaces a message's text and flags it edited. text must be non-null for bindString, and an id
   * with no row changes nothing because executeUpdateDelete's count is dropped.
   */
  @Override
  public void edit(final long id, final String text) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEdit.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, text);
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
      __preparedStmtOfEdit.release(_stmt);
    }
  }

  /**
   * Deletes by a list of ids. The placeholder count depends on the list, so the statement is
   * compiled per call instead of shared. A null list gets one placeholder bound to NULL, and Id IN
   * (NULL) matches no row. An empty list gives IN (), which SQLite accepts as matching nothing.
   */
  @Override
  public void delete(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Messages WHERE Id IN (");
    // Example: ids [3, 8, 11] give IN (?,?,?) with 3 at index 1, 8 at index 2 and 11 at index 3.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        // A null element binds NULL, which never equals an Id, and still advances the index so
        // later ids keep their positions.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Only execution sits inside the transaction; the SQL is built and bound before it begins.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same IN-list handling as delete, with an added Conversation_Id = -1 condition, so a listed id
   * whose row has any other Conversation_Id is kept.
   */
  @Override
  public void deleteFailedMessagesWithNoConversationId(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Messages WHERE Id IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The condition is appended after the closing parenthesis of the IN list, so it applies to
    // every listed id.
    _stringBuilder.append(") AND Conversation_Id = -1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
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

  /**
   * Loads model messages by id with sender columns and a seen flag. With no ORDER BY the row order
   * is whatever SQLite produces, and ids with no row are missing from the result. Conversation id,
   * forwarded name and nested reply are not filled in.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Message> get(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // IsSeen is Conversations.OthersSeenId >= Messages.Id: with OthersSeenId 120, message 118 is
    // seen and message 121 is not. The LEFT JOINs keep messages whose sender or conversation row
    // is missing, and their joined columns come back NULL.
    _stringBuilder.append("SELECT Messages.*, Conversations.OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Conversations ON Messages.Conversation_Id = Conversations.Id WHERE Messages.Id IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed placeholders come before the IN list, so the argument count equals the list size (1
    // for a null list). acquire uses it to size the pooled query's bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The false flag keeps the live cursor instead of copying it, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once before the loop; a column missing from the result
      // throws here instead of inside the row mapping.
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
      final List<com.drarotor.pasaj.model.im.Message> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.Message _item_1;
        _item_1 = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        // The int is boxed into Integer because the converter's toEnum takes that type.
        final Integer _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(__typeConverter.toEnum(_tmp));
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item_1.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item_1.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item_1.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        // Text and Attachment are read with getString without an isNull check. A SQLite cursor
        // returns null for a NULL column, so the field is then null.
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item_1.setText(_tmpText);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _item_1.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item_1.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item_1.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item_1.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        // State is read as a short and narrowed to byte; the values this class writes, -3 through
        // 1, fit without change.
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp_1 != 0;
        _item_1.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item_1.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_2;
        // When no conversation row joined, the comparison is NULL; a SQLite cursor reads NULL
        // through getInt as 0, so such messages come out not seen.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_2 != 0;
        _item_1.setIsSeen(_tmpIsSeen);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item_1.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags;
        // For a sender without a Users row every User_ column is NULL and reads as 0 or null. That
        // 0 is what toEnum receives for the flags.
        _tmpUserFlags = _cursor.getInt(_cursorIndexOfUserFlags);
        _item_1.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
        final int _tmpUserNameColor;
        _tmpUserNameColor = _cursor.getInt(_cursorIndexOfUserNameColor);
        _item_1.setUserNameColor(_tmpUserNameColor);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and the finally also
      // runs when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows with the given Id. COUNT(*) returns one row even when nothing matches, so the
   * result is 0 in that case; the else branch only covers a cursor with no row at all.
   */
  @Override
  public int getCount(final long id) {
    final String _sql = "SELECT COUNT(*) FROM Messages WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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

  /**
   * Pages through one conversation from the high end. Rows kept have Id below afterId and above
   * beforeId, at most 64, highest first: with afterId 500 and beforeId 100 it returns ids 499 down
   * to 436, if all exist.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Message> getListFromBottom(final long conversationId,
      final long afterId, final long beforeId) {
    // Users is joined under three names: one for the sender, ForwardedUser for the forwarded-from
    // sender, and ReplyMessageUser for the replied message's sender. Messages joins itself as
    // ReplyMessage on InReplyTo_Id, whose columns arrive under RM_ aliases and are all NULL when
    // no stored message has that Id.
    final String _sql = "SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor, ForwardedUser.Name AS ForwardedFrom_Name, ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId WHERE Messages.Conversation_Id = ? AND ? > Messages.Id AND Messages.Id > ? ORDER BY Messages.Id DESC LIMIT 64";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Argument 2 (afterId) fills ? > Messages.Id and argument 3 (beforeId) fills Messages.Id > ?,
    // so the window is beforeId < Id < afterId with both ends excluded.
    _statement.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, afterId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, beforeId);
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
      final int _cursorIndexOfForwardedFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "ForwardedFrom_Name");
      // RM_User_PictureVersion is selected but gets no index here, so the nested reply carries no
      // picture version.
      final int _cursorIndexOfRMId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Id");
      final int _cursorIndexOfRMUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_SId");
      final int _cursorIndexOfRMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Name");
      final int _cursorIndexOfRMUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Flags");
      final int _cursorIndexOfRMUserNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_NameColor");
      final int _cursorIndexOfRMType = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Type");
      final int _cursorIndexOfRMText = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Text");
      final int _cursorIndexOfRMAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Attachment");
      final int _cursorIndexOfRMAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentThumb");
      final int _cursorIndexOfRMAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentExpiry");
      final int _cursorIndexOfRMAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentRatio");
      final List<com.drarotor.pasaj.model.im.Message> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.Message _item;
        final ReplyMessage _tmpReplyMessage;
        // The reply is built when at least one of these RM_ columns is non-null, which is what a
        // successful self join produces. When InReplyTo_Id matches nothing, every one of them is
        // NULL and setReplyMessage receives null.
        if (! (_cursor.isNull(_cursorIndexOfRMId) && _cursor.isNull(_cursorIndexOfRMUserSId) && _cursor.isNull(_cursorIndexOfRMUserName) && _cursor.isNull(_cursorIndexOfRMUserFlags) && _cursor.isNull(_cursorIndexOfRMUserNameColor) && _cursor.isNull(_cursorIndexOfRMType) && _cursor.isNull(_cursorIndexOfRMText) && _cursor.isNull(_cursorIndexOfRMAttachment) && _cursor.isNull(_cursorIndexOfRMAttachmentThumb) && _cursor.isNull(_cursorIndexOfRMAttachmentExpiry) && _cursor.isNull(_cursorIndexOfRMAttachmentRatio))) {
          _tmpReplyMessage = new ReplyMessage();
          final long _tmpId;
          // Inside the branch the RM_ values are read without their own null checks. A replied
          // message whose sender has no Users row therefore gets 0 for the numeric user fields and
          // null for the name.
          _tmpId = _cursor.getLong(_cursorIndexOfRMId);
          _tmpReplyMessage.setId(_tmpId);
          final int _tmpUserSId;
          _tmpUserSId = _cursor.getInt(_cursorIndexOfRMUserSId);
          _tmpReplyMessage.setUserSId(_tmpUserSId);
          final String _tmpUserName;
          _tmpUserName = _cursor.getString(_cursorIndexOfRMUserName);
          _tmpReplyMessage.setUserName(_tmpUserName);
          final Integer _tmpUserFlags;
          _tmpUserFlags = _cursor.getInt(_cursorIndexOfRMUserFlags);
          _tmpReplyMessage.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
          final int _tmpUserNameColor;
          _tmpUserNameColor = _cursor.getInt(_cursorIndexOfRMUserNameColor);
          _tmpReplyMessage.setUserNameColor(_tmpUserNameColor);
          final Integer _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfRMType);
          _tmpReplyMessage.setType(__typeConverter.toEnum(_tmpType));
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfRMText);
          _tmpReplyMessage.setText(_tmpText);
          final String _tmpAttachment;
          _tmpAttachment = _cursor.getString(_cursorIndexOfRMAttachment);
          _tmpReplyMessage.setAttachment(_tmpAttachment);
          final String _tmpAttachmentThumb;
          if (_cursor.isNull(_cursorIndexOfRMAttachmentThumb)) {
            _tmpAttachmentThumb = null;
          } else {
            _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfRMAttachmentThumb);
          }
          _tmpReplyMessage.setAttachmentThumb(_tmpAttachmentThumb);
          final long _tmpAttachmentExpiry;
          _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfRMAttachmentExpiry);
          _tmpReplyMessage.setAttachmentExpiry(_tmpAttachmentExpiry);
          final float _tmpAttachmentRatio;
          _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfRMAttachmentRatio);
          _tmpReplyMessage.setAttachmentRatio(_tmpAttachmentRatio);
        } else {
          _tmpReplyMessage = null;
        }
        // The outer message is built after the reply so the reply can be attached at the end. The
        // _1 suffixes only keep the two sets of locals apart.
        _item = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        // The Conversation_Id column is present through Messages.* but is never read into the
        // model message by this mapping.
        _item.setType(__typeConverter.toEnum(_tmpType_1));
        final int _tmpUserSId_1;
        _tmpUserSId_1 = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId_1);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item.setInReplyToId(_tmpInReplyToId);
        final String _tmpText_1;
        _tmpText_1 = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText_1);
        final String _tmpAttachment_1;
        _tmpAttachment_1 = _cursor.getString(_cursorIndexOfAttachment);
        _item.setAttachment(_tmpAttachment_1);
        final String _tmpAttachmentThumb_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb_1 = null;
        } else {
          _tmpAttachmentThumb_1 = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmpAttachmentThumb_1);
        final long _tmpAttachmentExpiry_1;
        _tmpAttachmentExpiry_1 = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item.setAttachmentExpiry(_tmpAttachmentExpiry_1);
        final float _tmpAttachmentRatio_1;
        _tmpAttachmentRatio_1 = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item.setAttachmentRatio(_tmpAttachmentRatio_1);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        _item.setIsSeen(_tmpIsSeen);
        final String _tmpUserName_1;
        _tmpUserName_1 = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName_1);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags_1;
        _tmpUserFlags_1 = _cursor.getInt(_cursorIndexOfUserFlags);
        _item.setUserFlags(__userFlags.toEnum(_tmpUserFlags_1));
        final int _tmpUserNameColor_1;
        _tmpUserNameColor_1 = _cursor.getInt(_cursorIndexOfUserNameColor);
        _item.setUserNameColor(_tmpUserNameColor_1);
        final String _tmpForwardedFromName;
        // The forwarded-from name is NULL when ForwardedFrom_SId matches no Users row, and the
        // model then gets null.
        if (_cursor.isNull(_cursorIndexOfForwardedFromName)) {
          _tmpForwardedFromName = null;
        } else {
          _tmpForwardedFromName = _cursor.getString(_cursorIndexOfForwardedFromName);
        }
        _item.setForwardedFromName(_tmpForwardedFromName);
        // The reply decided at the top of the loop is attached last; null means the row had no
        // matching replied message.
        _item.setReplyMessage(_tmpReplyMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same window and joins as getListFromBottom, but ordered by ascending Id. With afterId 500 and
   * beforeId 100 it returns 101 to 164 where the bottom variant returns 499 down to 436.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Message> getListFromTop(final long conversationId,
      final long afterId, final long beforeId) {
    final String _sql = "SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor, ForwardedUser.Name AS ForwardedFrom_Name, ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId WHERE Messages.Conversation_Id = ? AND ? > Messages.Id AND Messages.Id > ? ORDER BY Messages.Id ASC LIMIT 64";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Argument order matches getListFromBottom: conversation, then the upper bound afterId, then
    // the lower bound beforeId.
    _statement.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, afterId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, beforeId);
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
      final int _cursorIndexOfForwardedFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "ForwardedFrom_Name");
      final int _cursorIndexOfRMId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Id");
      final int _cursorIndexOfRMUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_SId");
      final int _cursorIndexOfRMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Name");
      final int _cursorIndexOfRMUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Flags");
      final int _cursorIndexOfRMUserNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_NameColor");
      final int _cursorIndexOfRMType = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Type");
      final int _cursorIndexOfRMText = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Text");
      final int _cursorIndexOfRMAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Attachment");
      final int _cursorIndexOfRMAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentThumb");
      final int _cursorIndexOfRMAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentExpiry");
      final int _cursorIndexOfRMAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentRatio");
      final List<com.drarotor.pasaj.model.im.Message> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.Message _item;
        final ReplyMessage _tmpReplyMessage;
        if (! (_cursor.isNull(_cursorIndexOfRMId) && _cursor.isNull(_cursorIndexOfRMUserSId) && _cursor.isNull(_cursorIndexOfRMUserName) && _cursor.isNull(_cursorIndexOfRMUserFlags) && _cursor.isNull(_cursorIndexOfRMUserNameColor) && _cursor.isNull(_cursorIndexOfRMType) && _cursor.isNull(_cursorIndexOfRMText) && _cursor.isNull(_cursorIndexOfRMAttachment) && _cursor.isNull(_cursorIndexOfRMAttachmentThumb) && _cursor.isNull(_cursorIndexOfRMAttachmentExpiry) && _cursor.isNull(_cursorIndexOfRMAttachmentRatio))) {
          _tmpReplyMessage = new ReplyMessage();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfRMId);
          _tmpReplyMessage.setId(_tmpId);
          final int _tmpUserSId;
          _tmpUserSId = _cursor.getInt(_cursorIndexOfRMUserSId);
          _tmpReplyMessage.setUserSId(_tmpUserSId);
          final String _tmpUserName;
          _tmpUserName = _cursor.getString(_cursorIndexOfRMUserName);
          _tmpReplyMessage.setUserName(_tmpUserName);
          final Integer _tmpUserFlags;
          _tmpUserFlags = _cursor.getInt(_cursorIndexOfRMUserFlags);
          _tmpReplyMessage.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
          final int _tmpUserNameColor;
          _tmpUserNameColor = _cursor.getInt(_cursorIndexOfRMUserNameColor);
          _tmpReplyMessage.setUserNameColor(_tmpUserNameColor);
          final Integer _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfRMType);
          _tmpReplyMessage.setType(__typeConverter.toEnum(_tmpType));
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfRMText);
          _tmpReplyMessage.setText(_tmpText);
          final String _tmpAttachment;
          _tmpAttachment = _cursor.getString(_cursorIndexOfRMAttachment);
          _tmpReplyMessage.setAttachment(_tmpAttachment);
          final String _tmpAttachmentThumb;
          if (_cursor.isNull(_cursorIndexOfRMAttachmentThumb)) {
            _tmpAttachmentThumb = null;
          } else {
            _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfRMAttachmentThumb);
          }
          _tmpReplyMessage.setAttachmentThumb(_tmpAttachmentThumb);
          final long _tmpAttachmentExpiry;
          _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfRMAttachmentExpiry);
          _tmpReplyMessage.setAttachmentExpiry(_tmpAttachmentExpiry);
          final float _tmpAttachmentRatio;
          _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfRMAttachmentRatio);
          _tmpReplyMessage.setAttachmentRatio(_tmpAttachmentRatio);
        } else {
          _tmpReplyMessage = null;
        }
        _item = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId_1);
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeConverter.toEnum(_tmpType_1));
        final int _tmpUserSId_1;
        _tmpUserSId_1 = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId_1);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item.setInReplyToId(_tmpInReplyToId);
        final String _tmpText_1;
        _tmpText_1 = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText_1);
        final String _tmpAttachment_1;
        _tmpAttachment_1 = _cursor.getString(_cursorIndexOfAttachment);
        _item.setAttachment(_tmpAttachment_1);
        final String _tmpAttachmentThumb_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb_1 = null;
        } else {
          _tmpAttachmentThumb_1 = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmpAttachmentThumb_1);
        final long _tmpAttachmentExpiry_1;
        _tmpAttachmentExpiry_1 = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item.setAttachmentExpiry(_tmpAttachmentExpiry_1);
        final float _tmpAttachmentRatio_1;
        _tmpAttachmentRatio_1 = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item.setAttachmentRatio(_tmpAttachmentRatio_1);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        _item.setIsSeen(_tmpIsSeen);
        final String _tmpUserName_1;
        _tmpUserName_1 = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName_1);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags_1;
        _tmpUserFlags_1 = _cursor.getInt(_cursorIndexOfUserFlags);
        _item.setUserFlags(__userFlags.toEnum(_tmpUserFlags_1));
        final int _tmpUserNameColor_1;
        _tmpUserNameColor_1 = _cursor.getInt(_cursorIndexOfUserNameColor);
        _item.setUserNameColor(_tmpUserNameColor_1);
        final String _tmpForwardedFromName;
        if (_cursor.isNull(_cursorIndexOfForwardedFromName)) {
          _tmpForwardedFromName = null;
        } else {
          _tmpForwardedFromName = _cursor.getString(_cursorIndexOfForwardedFromName);
        }
        _item.setForwardedFromName(_tmpForwardedFromName);
        _item.setReplyMessage(_tmpReplyMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the superclass's getList inside one transaction, passing every argument unchanged. If
   * that body throws, setTransactionSuccessful is skipped and endTransaction rolls back whatever
   * it wrote.
   */
  @Override
  public void getList(final Handler handler, final ConversationContract.Presenter presenter,
      final long replyId, final long callId, final byte callType, final long conversationId,
      final long userId, final boolean checkDeleted) {
    __db.beginTransaction();
    try {
      super.getList(handler, presenter, replyId, callId, callType, conversationId, userId, checkDeleted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads the listed ids of one conversation, newest first, with the full join set. Ids from other
   * conversations are filtered out even when listed, and there is no row limit.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Message> getNewMessagesFromConversation(
      final long conversationId, final List<Long> messageIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor, ForwardedUser.Name AS ForwardedFrom_Name, ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId");
    _stringBuilder.append(" WHERE Messages.Conversation_Id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Messages.Id IN (");
    // The conversation id takes index 1, so the IN list starts at index 2 and the count is 1 +
    // inputSize. For conversation 5 with ids [40, 41] the bindings are 5, 40, 41, and rows come
    // back as 41 then 40.
    final int _inputSize = messageIds == null ? 1 : messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY Messages.Id DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    // The list binding starts at 2 here rather than 1 because the conversation placeholder
    // precedes the IN list in the SQL.
    _argIndex = 2;
    if (messageIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : messageIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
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
      final int _cursorIndexOfForwardedFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "ForwardedFrom_Name");
      final int _cursorIndexOfRMId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Id");
      final int _cursorIndexOfRMUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_SId");
      final int _cursorIndexOfRMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Name");
      final int _cursorIndexOfRMUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Flags");
      final int _cursorIndexOfRMUserNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_NameColor");
      final int _cursorIndexOfRMType = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Type");
      final int _cursorIndexOfRMText = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Text");
      final int _cursorIndexOfRMAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Attachment");
      final int _cursorIndexOfRMAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentThumb");
      final int _cursorIndexOfRMAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentExpiry");
      final int _cursorIndexOfRMAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentRatio");
      final List<com.drarotor.pasaj.model.im.Message> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.Message _item_1;
        final ReplyMessage _tmpReplyMessage;
        // Same test as in the paged reads: any non-NULL RM_ column means the replied message
        // joined and a ReplyMessage is built.
        if (! (_cursor.isNull(_cursorIndexOfRMId) && _cursor.isNull(_cursorIndexOfRMUserSId) && _cursor.isNull(_cursorIndexOfRMUserName) && _cursor.isNull(_cursorIndexOfRMUserFlags) && _cursor.isNull(_cursorIndexOfRMUserNameColor) && _cursor.isNull(_cursorIndexOfRMType) && _cursor.isNull(_cursorIndexOfRMText) && _cursor.isNull(_cursorIndexOfRMAttachment) && _cursor.isNull(_cursorIndexOfRMAttachmentThumb) && _cursor.isNull(_cursorIndexOfRMAttachmentExpiry) && _cursor.isNull(_cursorIndexOfRMAttachmentRatio))) {
          _tmpReplyMessage = new ReplyMessage();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfRMId);
          _tmpReplyMessage.setId(_tmpId);
          final int _tmpUserSId;
          _tmpUserSId = _cursor.getInt(_cursorIndexOfRMUserSId);
          _tmpReplyMessage.setUserSId(_tmpUserSId);
          final String _tmpUserName;
          _tmpUserName = _cursor.getString(_cursorIndexOfRMUserName);
          _tmpReplyMessage.setUserName(_tmpUserName);
          final Integer _tmpUserFlags;
          _tmpUserFlags = _cursor.getInt(_cursorIndexOfRMUserFlags);
          _tmpReplyMessage.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
          final int _tmpUserNameColor;
          _tmpUserNameColor = _cursor.getInt(_cursorIndexOfRMUserNameColor);
          _tmpReplyMessage.setUserNameColor(_tmpUserNameColor);
          final Integer _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfRMType);
          _tmpReplyMessage.setType(__typeConverter.toEnum(_tmpType));
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfRMText);
          _tmpReplyMessage.setText(_tmpText);
          final String _tmpAttachment;
          _tmpAttachment = _cursor.getString(_cursorIndexOfRMAttachment);
          _tmpReplyMessage.setAttachment(_tmpAttachment);
          final String _tmpAttachmentThumb;
          if (_cursor.isNull(_cursorIndexOfRMAttachmentThumb)) {
            _tmpAttachmentThumb = null;
          } else {
            _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfRMAttachmentThumb);
          }
          _tmpReplyMessage.setAttachmentThumb(_tmpAttachmentThumb);
          final long _tmpAttachmentExpiry;
          _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfRMAttachmentExpiry);
          _tmpReplyMessage.setAttachmentExpiry(_tmpAttachmentExpiry);
          final float _tmpAttachmentRatio;
          _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfRMAttachmentRatio);
          _tmpReplyMessage.setAttachmentRatio(_tmpAttachmentRatio);
        } else {
          _tmpReplyMessage = null;
        }
        _item_1 = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId_1);
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(__typeConverter.toEnum(_tmpType_1));
        final int _tmpUserSId_1;
        _tmpUserSId_1 = _cursor.getInt(_cursorIndexOfUserSId);
        _item_1.setUserSId(_tmpUserSId_1);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item_1.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item_1.setInReplyToId(_tmpInReplyToId);
        final String _tmpText_1;
        _tmpText_1 = _cursor.getString(_cursorIndexOfText);
        _item_1.setText(_tmpText_1);
        final String _tmpAttachment_1;
        _tmpAttachment_1 = _cursor.getString(_cursorIndexOfAttachment);
        _item_1.setAttachment(_tmpAttachment_1);
        final String _tmpAttachmentThumb_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb_1 = null;
        } else {
          _tmpAttachmentThumb_1 = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item_1.setAttachmentThumb(_tmpAttachmentThumb_1);
        final long _tmpAttachmentExpiry_1;
        _tmpAttachmentExpiry_1 = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item_1.setAttachmentExpiry(_tmpAttachmentExpiry_1);
        final float _tmpAttachmentRatio_1;
        _tmpAttachmentRatio_1 = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item_1.setAttachmentRatio(_tmpAttachmentRatio_1);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item_1.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item_1.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        _item_1.setIsSeen(_tmpIsSeen);
        final String _tmpUserName_1;
        _tmpUserName_1 = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName_1);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item_1.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags_1;
        _tmpUserFlags_1 = _cursor.getInt(_cursorIndexOfUserFlags);
        _item_1.setUserFlags(__userFlags.toEnum(_tmpUserFlags_1));
        final int _tmpUserNameColor_1;
        _tmpUserNameColor_1 = _cursor.getInt(_cursorIndexOfUserNameColor);
        _item_1.setUserNameColor(_tmpUserNameColor_1);
        final String _tmpForwardedFromName;
        if (_cursor.isNull(_cursorIndexOfForwardedFromName)) {
          _tmpForwardedFromName = null;
        } else {
          _tmpForwardedFromName = _cursor.getString(_cursorIndexOfForwardedFromName);
        }
        _item_1.setForwardedFromName(_tmpForwardedFromName);
        _item_1.setReplyMessage(_tmpReplyMessage);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Groups all messages by conversation and returns the ids with more than 3000 rows; a
   * conversation with exactly 3000 is not returned. Order follows SQLite's grouping, since the SQL
   * has no ORDER BY.
   */
  @Override
  public List<Long> getDeletingMessagesConversationIds() {
    final String _sql = "SELECT Conversation_Id FROM Messages GROUP BY Conversation_Id HAVING COUNT(Id) > 3000";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // Rows with a NULL Conversation_Id form their own group, so the list can contain null when
        // that group exceeds 3000 rows.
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

  /**
   * Returns the smallest Id among the newest 1000 rows of a conversation. With messages 1 to 3500
   * it returns 2501, and clearOldMessages with 2501 would then delete 1 to 2500. With 800 messages
   * it returns the oldest, so nothing below it exists to delete.
   */
  @Override
  public long getOldestKeepingMessageId(final long conversationId) {
    final String _sql = "SELECT MIN(Id) FROM (SELECT Id FROM Messages WHERE Conversation_Id = ? ORDER BY Id DESC LIMIT 1000)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate yields one row even over no input. For a conversation with no messages MIN is
      // NULL, which getLong reads as 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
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
   * Deletes one conversation's rows with Id below upMessageId and returns how many rows went. The
   * count is taken inside the transaction and returned from within the try, so both finally blocks
   * still run.
   */
  @Override
  public int clearOldMessages(final long conversationId, final long upMessageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOldMessages.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, upMessageId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the affected row count, so this method, unlike the other
        // shared-statement writes, passes it to the caller.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearOldMessages.release(_stmt);
    }
  }

  /**
   * Loads one message by Id with its sender columns and seen flag, or null when no row matches. It
   * has no forwarded-name or nested-reply columns, so those stay unset.
   */
  @Override
  public com.drarotor.pasaj.model.im.Message getReply(final long id) {
    final String _sql = "SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id WHERE Messages.Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      final com.drarotor.pasaj.model.im.Message _result;
      // Only the first row is read; if no row has this Id the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(__typeConverter.toEnum(_tmpType));
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _result.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _result.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _result.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText);
        final String _tmpAttachment;
        _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        _result.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _result.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _result.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _result.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _result.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _result.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        _result.setIsSeen(_tmpIsSeen);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _result.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags;
        _tmpUserFlags = _cursor.getInt(_cursorIndexOfUserFlags);
        _result.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
        final int _tmpUserNameColor;
        _tmpUserNameColor = _cursor.getInt(_cursorIndexOfUserNameColor);
        _result.setUserNameColor(_tmpUserNameColor);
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
   * Returns the highest-Id message of a conversation through ORDER BY DESC LIMIT 1, mapped with
   * the full join set, or null for a conversation without messages.
   */
  @Override
  public com.drarotor.pasaj.model.im.Message getLastMessage(final long conversationId) {
    // This column list has no RM_User_NameColor, so the nested reply's name color is not set by
    // this method, unlike in the paged reads.
    final String _sql = "SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor, ForwardedUser.Name AS ForwardedFrom_Name, ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId WHERE Messages.Conversation_Id = ? ORDER BY Messages.Id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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
      final int _cursorIndexOfForwardedFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "ForwardedFrom_Name");
      final int _cursorIndexOfRMId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Id");
      final int _cursorIndexOfRMUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_SId");
      final int _cursorIndexOfRMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Name");
      final int _cursorIndexOfRMUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Flags");
      final int _cursorIndexOfRMType = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Type");
      final int _cursorIndexOfRMText = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Text");
      final int _cursorIndexOfRMAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Attachment");
      final int _cursorIndexOfRMAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentThumb");
      final int _cursorIndexOfRMAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentExpiry");
      final int _cursorIndexOfRMAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentRatio");
      final com.drarotor.pasaj.model.im.Message _result;
      if(_cursor.moveToFirst()) {
        final ReplyMessage _tmpReplyMessage;
        // The reply test here checks ten RM_ columns instead of eleven because the name color
        // column is absent from this query.
        if (! (_cursor.isNull(_cursorIndexOfRMId) && _cursor.isNull(_cursorIndexOfRMUserSId) && _cursor.isNull(_cursorIndexOfRMUserName) && _cursor.isNull(_cursorIndexOfRMUserFlags) && _cursor.isNull(_cursorIndexOfRMType) && _cursor.isNull(_cursorIndexOfRMText) && _cursor.isNull(_cursorIndexOfRMAttachment) && _cursor.isNull(_cursorIndexOfRMAttachmentThumb) && _cursor.isNull(_cursorIndexOfRMAttachmentExpiry) && _cursor.isNull(_cursorIndexOfRMAttachmentRatio))) {
          _tmpReplyMessage = new ReplyMessage();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfRMId);
          _tmpReplyMessage.setId(_tmpId);
          final int _tmpUserSId;
          _tmpUserSId = _cursor.getInt(_cursorIndexOfRMUserSId);
          _tmpReplyMessage.setUserSId(_tmpUserSId);
          final String _tmpUserName;
          _tmpUserName = _cursor.getString(_cursorIndexOfRMUserName);
          _tmpReplyMessage.setUserName(_tmpUserName);
          final Integer _tmpUserFlags;
          _tmpUserFlags = _cursor.getInt(_cursorIndexOfRMUserFlags);
          _tmpReplyMessage.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
          final Integer _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfRMType);
          _tmpReplyMessage.setType(__typeConverter.toEnum(_tmpType));
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfRMText);
          _tmpReplyMessage.setText(_tmpText);
          final String _tmpAttachment;
          _tmpAttachment = _cursor.getString(_cursorIndexOfRMAttachment);
          _tmpReplyMessage.setAttachment(_tmpAttachment);
          final String _tmpAttachmentThumb;
          if (_cursor.isNull(_cursorIndexOfRMAttachmentThumb)) {
            _tmpAttachmentThumb = null;
          } else {
            _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfRMAttachmentThumb);
          }
          _tmpReplyMessage.setAttachmentThumb(_tmpAttachmentThumb);
          final long _tmpAttachmentExpiry;
          _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfRMAttachmentExpiry);
          _tmpReplyMessage.setAttachmentExpiry(_tmpAttachmentExpiry);
          final float _tmpAttachmentRatio;
          _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfRMAttachmentRatio);
          _tmpReplyMessage.setAttachmentRatio(_tmpAttachmentRatio);
        } else {
          _tmpReplyMessage = null;
        }
        _result = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _result.setType(__typeConverter.toEnum(_tmpType_1));
        final int _tmpUserSId_1;
        _tmpUserSId_1 = _cursor.getInt(_cursorIndexOfUserSId);
        _result.setUserSId(_tmpUserSId_1);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _result.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _result.setInReplyToId(_tmpInReplyToId);
        final String _tmpText_1;
        _tmpText_1 = _cursor.getString(_cursorIndexOfText);
        _result.setText(_tmpText_1);
        final String _tmpAttachment_1;
        _tmpAttachment_1 = _cursor.getString(_cursorIndexOfAttachment);
        _result.setAttachment(_tmpAttachment_1);
        final String _tmpAttachmentThumb_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb_1 = null;
        } else {
          _tmpAttachmentThumb_1 = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _result.setAttachmentThumb(_tmpAttachmentThumb_1);
        final long _tmpAttachmentExpiry_1;
        _tmpAttachmentExpiry_1 = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _result.setAttachmentExpiry(_tmpAttachmentExpiry_1);
        final float _tmpAttachmentRatio_1;
        _tmpAttachmentRatio_1 = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _result.setAttachmentRatio(_tmpAttachmentRatio_1);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _result.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _result.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        _result.setIsSeen(_tmpIsSeen);
        final String _tmpUserName_1;
        _tmpUserName_1 = _cursor.getString(_cursorIndexOfUserName);
        _result.setUserName(_tmpUserName_1);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _result.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags_1;
        _tmpUserFlags_1 = _cursor.getInt(_cursorIndexOfUserFlags);
        _result.setUserFlags(__userFlags.toEnum(_tmpUserFlags_1));
        final int _tmpUserNameColor;
        _tmpUserNameColor = _cursor.getInt(_cursorIndexOfUserNameColor);
        _result.setUserNameColor(_tmpUserNameColor);
        final String _tmpForwardedFromName;
        if (_cursor.isNull(_cursorIndexOfForwardedFromName)) {
          _tmpForwardedFromName = null;
        } else {
          _tmpForwardedFromName = _cursor.getString(_cursorIndexOfForwardedFromName);
        }
        _result.setForwardedFromName(_tmpForwardedFromName);
        _result.setReplyMessage(_tmpReplyMessage);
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
   * Returns entity rows at State -2, the state updateComposedVideoMessageAttachmentThumbAndState
   * moves rows into. Conversation_Id is filled in here, and Text and Attachment get explicit
   * isNull checks.
   */
  @Override
  public List<Message> getUploadingEntities() {
    // SELECT * returns exactly the entity's columns, so no joined user or reply data is available
    // to this mapping.
    final String _sql = "SELECT * FROM Messages WHERE State = -2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "Conversation_Id");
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
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeConverter.toEnum(_tmpType));
        final long _tmpConversationId;
        // Unlike the model reads, the entity keeps its Conversation_Id, which callers working on
        // these rows can use.
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item.setIsEdited(_tmpIsEdited);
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

  /**
   * Returns entity rows at State -3; only updateComposedVideoMessageAttachmentThumbAndState's
   * WHERE State = -3 moves them out of that state in this class.
   */
  @Override
  public List<Message> getComposingEntities() {
    final String _sql = "SELECT * FROM Messages WHERE State = -3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "Conversation_Id");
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
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeConverter.toEnum(_tmpType));
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item.setIsEdited(_tmpIsEdited);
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

  /**
   * Returns entity rows at State -1, which
   * updateUploadedMediaMessageAttachmentAndAttachmentThumbAndState sets. The sent updates and
   * markAsFailed move rows to 0 and 1.
   */
  @Override
  public List<Message> getSendingEntities() {
    final String _sql = "SELECT * FROM Messages WHERE State = -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "Conversation_Id");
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
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeConverter.toEnum(_tmpType));
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item.setIsEdited(_tmpIsEdited);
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

  /**
   * Finds the first row at State -3 or -2 that either has this Id and Conversation_Id, or has an
   * Attachment that begins with id|conversationType|conversationId|. Returns null when nothing
   * matches, and only the first matching row when several do.
   */
  @Override
  public Message getEntityUsingUploadRequestIdAndConversationIdTypeId(final long id,
      final byte conversationType, final String conversationId) {
    // Concatenation binds tighter than LIKE, so the whole ? || '|' || ? || '|' || ? || '|%' is the
    // pattern. With id 42, type 1 and conversation "7" it is 42|1|7|%, which matches 42|1|7|x but
    // not 42|1|70|x.
    final String _sql = "SELECT * FROM Messages WHERE (State = -3 OR State = -2) AND ((Id = ? AND Conversation_Id = ?) OR Attachment LIKE ? || '|' || ? || '|' || ? || '|%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // conversationId is a String bound twice, once against Conversation_Id and once inside the
    // pattern. The byte conversationType is widened to long and appears only in the pattern.
    _statement.bindString(_argIndex, conversationId);
    _argIndex = 3;
    // The id is bound a second time at 3 because the pattern repeats it after the Id comparison.
    _statement.bindLong(_argIndex, id);
    _argIndex = 4;
    _statement.bindLong(_argIndex, conversationType);
    _argIndex = 5;
    _statement.bindString(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "Conversation_Id");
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
      final Message _result;
      if(_cursor.moveToFirst()) {
        _result = new Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(__typeConverter.toEnum(_tmpType));
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _result.setConversationId(_tmpConversationId);
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _result.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _result.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _result.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _result.setText(_tmpText);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _result.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _result.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _result.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _result.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _result.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _result.setIsEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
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
   * Returns every row at State -3 or -2 whose Id equals the request id, or whose Attachment starts
   * with that id followed by a bar. With id 42 the pattern is 42|%, which matches 42|... but not
   * 420|....
   */
  @Override
  public List<Message> getEntitiesUsingUploadRequestId(final long id) {
    final String _sql = "SELECT * FROM Messages WHERE (State = -3 OR State = -2) AND (Id = ? OR Attachment LIKE ? || '|%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // The same id fills both placeholders, once for the Id test and once as the start of the
    // pattern.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "Conversation_Id");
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
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Integer _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(__typeConverter.toEnum(_tmpType));
        final long _tmpConversationId;
        _tmpConversationId = _cursor.getLong(_cursorIndexOfConversationId);
        _item.setConversationId(_tmpConversationId);
        final int _tmpUserSId;
        _tmpUserSId = _cursor.getInt(_cursorIndexOfUserSId);
        _item.setUserSId(_tmpUserSId);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item.setInReplyToId(_tmpInReplyToId);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        _item.setText(_tmpText);
        final String _tmpAttachment;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmpAttachment = null;
        } else {
          _tmpAttachment = _cursor.getString(_cursorIndexOfAttachment);
        }
        _item.setAttachment(_tmpAttachment);
        final String _tmpAttachmentThumb;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb = null;
        } else {
          _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item.setAttachmentThumb(_tmpAttachmentThumb);
        final long _tmpAttachmentExpiry;
        _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item.setAttachmentExpiry(_tmpAttachmentExpiry);
        final float _tmpAttachmentRatio;
        _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item.setAttachmentRatio(_tmpAttachmentRatio);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item.setIsEdited(_tmpIsEdited);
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

  /**
   * Loads the listed ids, newest first, with sender, forwarded-name and reply joins. IsSeen is the
   * constant 0 and Conversations is not joined, so every returned message is not seen.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Message> getCreatedMessages(final List<Long> entries) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT Messages.*, 0 AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor, ForwardedUser.Name AS ForwardedFrom_Name, ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId");
    _stringBuilder.append(" WHERE Messages.Id IN (");
    // A null list again becomes a single NULL placeholder that matches nothing, giving an empty
    // list.
    final int _inputSize = entries == null ? 1 : entries.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY Messages.Id DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (entries == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : entries) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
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
      final int _cursorIndexOfForwardedFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "ForwardedFrom_Name");
      final int _cursorIndexOfRMId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Id");
      final int _cursorIndexOfRMUserSId = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_SId");
      final int _cursorIndexOfRMUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Name");
      final int _cursorIndexOfRMUserFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_Flags");
      final int _cursorIndexOfRMUserNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_User_NameColor");
      final int _cursorIndexOfRMType = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Type");
      final int _cursorIndexOfRMText = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Text");
      final int _cursorIndexOfRMAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_Attachment");
      final int _cursorIndexOfRMAttachmentThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentThumb");
      final int _cursorIndexOfRMAttachmentExpiry = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentExpiry");
      final int _cursorIndexOfRMAttachmentRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "RM_AttachmentRatio");
      final List<com.drarotor.pasaj.model.im.Message> _result = new ArrayList<com.drarotor.pasaj.model.im.Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.Message _item_1;
        final ReplyMessage _tmpReplyMessage;
        // The same reply test as in the other joined reads; a row whose InReplyTo_Id finds no
        // stored message gets a null reply.
        if (! (_cursor.isNull(_cursorIndexOfRMId) && _cursor.isNull(_cursorIndexOfRMUserSId) && _cursor.isNull(_cursorIndexOfRMUserName) && _cursor.isNull(_cursorIndexOfRMUserFlags) && _cursor.isNull(_cursorIndexOfRMUserNameColor) && _cursor.isNull(_cursorIndexOfRMType) && _cursor.isNull(_cursorIndexOfRMText) && _cursor.isNull(_cursorIndexOfRMAttachment) && _cursor.isNull(_cursorIndexOfRMAttachmentThumb) && _cursor.isNull(_cursorIndexOfRMAttachmentExpiry) && _cursor.isNull(_cursorIndexOfRMAttachmentRatio))) {
          _tmpReplyMessage = new ReplyMessage();
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfRMId);
          _tmpReplyMessage.setId(_tmpId);
          final int _tmpUserSId;
          _tmpUserSId = _cursor.getInt(_cursorIndexOfRMUserSId);
          _tmpReplyMessage.setUserSId(_tmpUserSId);
          final String _tmpUserName;
          _tmpUserName = _cursor.getString(_cursorIndexOfRMUserName);
          _tmpReplyMessage.setUserName(_tmpUserName);
          final Integer _tmpUserFlags;
          _tmpUserFlags = _cursor.getInt(_cursorIndexOfRMUserFlags);
          _tmpReplyMessage.setUserFlags(__userFlags.toEnum(_tmpUserFlags));
          final int _tmpUserNameColor;
          _tmpUserNameColor = _cursor.getInt(_cursorIndexOfRMUserNameColor);
          _tmpReplyMessage.setUserNameColor(_tmpUserNameColor);
          final Integer _tmpType;
          _tmpType = _cursor.getInt(_cursorIndexOfRMType);
          _tmpReplyMessage.setType(__typeConverter.toEnum(_tmpType));
          final String _tmpText;
          _tmpText = _cursor.getString(_cursorIndexOfRMText);
          _tmpReplyMessage.setText(_tmpText);
          final String _tmpAttachment;
          _tmpAttachment = _cursor.getString(_cursorIndexOfRMAttachment);
          _tmpReplyMessage.setAttachment(_tmpAttachment);
          final String _tmpAttachmentThumb;
          if (_cursor.isNull(_cursorIndexOfRMAttachmentThumb)) {
            _tmpAttachmentThumb = null;
          } else {
            _tmpAttachmentThumb = _cursor.getString(_cursorIndexOfRMAttachmentThumb);
          }
          _tmpReplyMessage.setAttachmentThumb(_tmpAttachmentThumb);
          final long _tmpAttachmentExpiry;
          _tmpAttachmentExpiry = _cursor.getLong(_cursorIndexOfRMAttachmentExpiry);
          _tmpReplyMessage.setAttachmentExpiry(_tmpAttachmentExpiry);
          final float _tmpAttachmentRatio;
          _tmpAttachmentRatio = _cursor.getFloat(_cursorIndexOfRMAttachmentRatio);
          _tmpReplyMessage.setAttachmentRatio(_tmpAttachmentRatio);
        } else {
          _tmpReplyMessage = null;
        }
        _item_1 = new com.drarotor.pasaj.model.im.Message();
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
        _item_1.setId(_tmpId_1);
        final Integer _tmpType_1;
        _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
        _item_1.setType(__typeConverter.toEnum(_tmpType_1));
        final int _tmpUserSId_1;
        _tmpUserSId_1 = _cursor.getInt(_cursorIndexOfUserSId);
        _item_1.setUserSId(_tmpUserSId_1);
        final int _tmpForwardedFromSId;
        _tmpForwardedFromSId = _cursor.getInt(_cursorIndexOfForwardedFromSId);
        _item_1.setForwardedFromSId(_tmpForwardedFromSId);
        final long _tmpInReplyToId;
        _tmpInReplyToId = _cursor.getLong(_cursorIndexOfInReplyToId);
        _item_1.setInReplyToId(_tmpInReplyToId);
        final String _tmpText_1;
        _tmpText_1 = _cursor.getString(_cursorIndexOfText);
        _item_1.setText(_tmpText_1);
        final String _tmpAttachment_1;
        _tmpAttachment_1 = _cursor.getString(_cursorIndexOfAttachment);
        _item_1.setAttachment(_tmpAttachment_1);
        final String _tmpAttachmentThumb_1;
        if (_cursor.isNull(_cursorIndexOfAttachmentThumb)) {
          _tmpAttachmentThumb_1 = null;
        } else {
          _tmpAttachmentThumb_1 = _cursor.getString(_cursorIndexOfAttachmentThumb);
        }
        _item_1.setAttachmentThumb(_tmpAttachmentThumb_1);
        final long _tmpAttachmentExpiry_1;
        _tmpAttachmentExpiry_1 = _cursor.getLong(_cursorIndexOfAttachmentExpiry);
        _item_1.setAttachmentExpiry(_tmpAttachmentExpiry_1);
        final float _tmpAttachmentRatio_1;
        _tmpAttachmentRatio_1 = _cursor.getFloat(_cursorIndexOfAttachmentRatio);
        _item_1.setAttachmentRatio(_tmpAttachmentRatio_1);
        final byte _tmpState;
        _tmpState = (byte) _cursor.getShort(_cursorIndexOfState);
        _item_1.setState(_tmpState);
        final boolean _tmpIsEdited;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEdited);
        _tmpIsEdited = _tmp != 0;
        _item_1.setEdited(_tmpIsEdited);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item_1.setDate(_tmpDate);
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        _item_1.setIsSeen(_tmpIsSeen);
        final String _tmpUserName_1;
        _tmpUserName_1 = _cursor.getString(_cursorIndexOfUserName);
        _item_1.setUserName(_tmpUserName_1);
        final int _tmpUserPictureVersion;
        _tmpUserPictureVersion = _cursor.getInt(_cursorIndexOfUserPictureVersion);
        _item_1.setUserPictureVersion(_tmpUserPictureVersion);
        final Integer _tmpUserFlags_1;
        _tmpUserFlags_1 = _cursor.getInt(_cursorIndexOfUserFlags);
        _item_1.setUserFlags(__userFlags.toEnum(_tmpUserFlags_1));
        final int _tmpUserNameColor_1;
        _tmpUserNameColor_1 = _cursor.getInt(_cursorIndexOfUserNameColor);
        _item_1.setUserNameColor(_tmpUserNameColor_1);
        final String _tmpForwardedFromName;
        if (_cursor.isNull(_cursorIndexOfForwardedFromName)) {
          _tmpForwardedFromName = null;
        } else {
          _tmpForwardedFromName = _cursor.getString(_cursorIndexOfForwardedFromName);
        }
        _item_1.setForwardedFromName(_tmpForwardedFromName);
        _item_1.setReplyMessage(_tmpReplyMessage);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the superclass's update of uploaded media in one transaction with the arguments
   * unchanged; if it throws, all of its writes roll back.
   */
  @Override
  public void updateUploadedMediaMessages(final long uploadRequestId, final String uploadToken,
      final String attachmentThumb, final int width, final int height, final int expiryDuration) {
    __db.beginTransaction();
    try {
      super.updateUploadedMediaMessages(uploadRequestId, uploadToken, attachmentThumb, width, height, expiryDuration);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's sent-message update in one transaction. The returned list is computed
   * before commit and handed back only after endTransaction has committed; if that throws, the
   * caller gets the exception instead.
   */
  @Override
  public List<com.drarotor.pasaj.model.im.Message> updateSentMessages(final long conversationId,
      final List<SentMessage> entries) {
    __db.beginTransaction();
    try {
      final List<com.drarotor.pasaj.model.im.Message> _result = super.updateSentMessages(conversationId, entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Transaction wrapper around the superclass's handling of a finished composing request, with
   * rollback of its writes on any exception.
   */
  @Override
  public void updateComposedVideoMessages(final long composingRequestId) {
    __db.beginTransaction();
    try {
      super.updateComposedVideoMessages(composingRequestId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's per-conversation cancel in a transaction; the handler and the untyped
   * conversationId are passed through unchanged.
   */
  @Override
  public void cancelMediaMessageForSpecificConversation(final Handler handler, final long id,
      final byte conversationType, final Object conversationId) {
    __db.beginTransaction();
    try {
      super.cancelMediaMessageForSpecificConversation(handler, id, conversationType, conversationId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's cancel by id so that its reads and writes happen in one transaction.
   */
  @Override
  public void cancelMediaMessage(final Handler handler, final long id) {
    __db.beginTransaction();
    try {
      super.cancelMediaMessage(handler, id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's text-message creation in a transaction; the presenter and handler are
   * passed through, and if the body throws, rows it inserted roll back.
   */
  @Override
  public void createTextMessage(final Handler handler,
      final MessagesDao.ComposeTextMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final String text, final long date) {
    __db.beginTransaction();
    try {
      super.createTextMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, text, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sticker counterpart of createTextMessage with the same single-transaction wrapping and
   * rollback on exception.
   */
  @Override
  public void createStickerMessage(final Handler handler,
      final MessagesDao.ComposeStickerMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final Sticker sticker, final long date) {
    __db.beginTransaction();
    try {
      super.createStickerMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, sticker, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Game-message creation run inside one transaction with all arguments forwarded unchanged.
   */
  @Override
  public void createGameMessage(final Handler handler,
      final MessagesDao.ComposeGameMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final int gameId, final String gameUrl, final long date) {
    __db.beginTransaction();
    try {
      super.createGameMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, gameId, gameUrl, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as createGameMessage for the game-score variant, with identical parameters
   * passed through.
   */
  @Override
  public void createGameScoreMessage(final Handler handler,
      final MessagesDao.ComposeGameScoreMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final int gameId, final String gameUrl, final long date) {
    __db.beginTransaction();
    try {
      super.createGameScoreMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, gameId, gameUrl, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's pruning in one transaction. Any deletes it makes through
   * clearOldMessages nest in it, so a failure part-way leaves every conversation as it was.
   */
  @Override
  public void deleteOldMessages() {
    __db.beginTransaction();
    try {
      super.deleteOldMessages();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's resume logic in one transaction and returns its int result after the
   * commit in endTransaction.
   */
  @Override
  public int resumeSendingMedia() {
    __db.beginTransaction();
    try {
      int _result = super.resumeSendingMedia();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's percentage handling in a transaction, passing id and percentage
   * unchanged.
   */
  @Override
  public void retrieveAndNotifyUpdatedUploadingMediaPercentage(final long id,
      final int percentage) {
    __db.beginTransaction();
    try {
      super.retrieveAndNotifyUpdatedUploadingMediaPercentage(id, percentage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's discard logic; removeFailedMessage and the other arguments are passed
   * through, and the body's writes commit or roll back together.
   */
  @Override
  public void discardFailedMessage(final Handler handler, final MessagingContract.Presenter presenter,
      final long id, final byte conversationType, final Object conversationId,
      final boolean removeFailedMessage) {
    __db.beginTransaction();
    try {
      super.discardFailedMessage(handler, presenter, id, conversationType, conversationId, removeFailedMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's mark-as-failed-and-notify body so its writes share one transaction.
   */
  @Override
  public void markAndNotifyAsFailed(final Handler handler, final long id) {
    __db.beginTransaction();
    try {
      super.markAndNotifyAsFailed(handler, id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets State 1 on each listed id, using the same per-call IN-list construction as delete. A null
   * list binds one NULL and an empty list gives IN (), and in both cases no row changes.
   */
  @Override
  public void markAsFailed(final List<Long> entries) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Messages SET State = 1 WHERE Id IN (");
    final int _inputSize = entries == null ? 1 : entries.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (entries == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : entries) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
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

  /**
   * Clears reply links. In one conversation, rows with Id from startingId to endingId inclusive
   * whose InReplyTo_Id is in messageIds get InReplyTo_Id 0. With messageIds {10, 12} and range 100
   * to 200, row 150 replying to 12 is reset and row 250 replying to 10 is not.
   */
  @Override
  public void updateDeletedReplies(final Set<Long> messageIds, final long conversationId,
      final long startingId, final long endingId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE Messages SET InReplyTo_Id = 0 WHERE Conversation_Id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND Id BETWEEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND InReplyTo_Id IN (");
    // The three fixed placeholders take indexes 1 to 3, so the set's elements are bound from index
    // 4 in its iteration order; order does not matter to IN.
    final int _inputSize = messageIds == null ? 1 : messageIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, conversationId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, startingId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, endingId);
    _argIndex = 4;
    // A null set binds a single NULL at index 4, and InReplyTo_Id IN (NULL) matches no row.
    if (messageIds == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (Long _item : messageIds) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _item);
        }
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

  /**
   * Wraps forwarding of a list of messages into one conversation so that every forwarded row is
   * created, or, if the body throws, none remains.
   */
  @Override
  public void createForwardedMessages(final Handler handler,
      final MessagesDao.ComposeForwardedMessagePresenter presenter, final long userId,
      final long conversationId, final List<com.drarotor.pasaj.model.im.Message> messages,
      final boolean messageSound, final boolean showConversationLastMessage,
      final long partialSumOfUpdatedConversationLastSessionId) {
    __db.beginTransaction();
    try {
      super.createForwardedMessages(handler, presenter, userId, conversationId, messages, messageSound, showConversationLastMessage, partialSumOfUpdatedConversationLastSessionId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-conversation media creation run in one transaction, forwarding media, text and date
   * unchanged.
   */
  @Override
  public void createMediaMessage(final Handler handler,
      final MessagesDao.ComposeMediaMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final Media media, final String text, final long date) {
    __db.beginTransaction();
    try {
      super.createMediaMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, media, text, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Music variant taking the first media and a MusicMessagePlan; wrapped in one transaction like
   * the other create methods.
   */
  @Override
  public void createMusicMessage(final Handler handler,
      final MessagesDao.ComposeMusicMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final Media firstMedia, final MusicMessagePlan musicMessagePlan, final String text,
      final long date) {
    __db.beginTransaction();
    try {
      super.createMusicMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, firstMedia, musicMessagePlan, text, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Video variant taking a VideoMessagePlan; the superclass body and its writes run in a single
   * transaction.
   */
  @Override
  public void createVideoMessage(final Handler handler,
      final MessagesDao.ComposeVideoMessagePresenter presenter, final long userId,
      final byte conversationType, final Object conversationId, final Conversation lastConversation,
      final Media video, final VideoMessagePlan videoMessagePlan, final String text,
      final long date) {
    __db.beginTransaction();
    try {
      super.createVideoMessage(handler, presenter, userId, conversationType, conversationId, lastConversation, video, videoMessagePlan, text, date);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overload for several conversations at once. The whole fan-out runs in one transaction, so an
   * exception part-way rolls back the messages already created for earlier conversations.
   */
  @Override
  public void createMediaMessage(final Handler handler,
      final MessagesDao.ComposeMultipleMediaMessagePresenter presenter, final long userId,
      final Collection<Conversation> conversations, final Media media, final String text) {
    __db.beginTransaction();
    try {
      super.createMediaMessage(handler, presenter, userId, conversations, media, text);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Multi-conversation music overload; all conversations and medias are handled in one transaction
   * with rollback on exception.
   */
  @Override
  public void createMusicMessage(final Handler handler,
      final MessagesDao.ComposeMultipleMusicMessagePresenter presenter,
      final Collection<Conversation> conversations, final ArrayList<Media> medias,
      final MusicMessagePlan musicMessagePlan, final String text) {
    __db.beginTransaction();
    try {
      super.createMusicMessage(handler, presenter, conversations, medias, musicMessagePlan, text);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Multi-conversation video overload, wrapped like the music one so that the whole batch commits
   * together or not at all.
   */
  @Override
  public void createVideoMessage(final Handler handler,
      final MessagesDao.ComposeMultipleVideoMessagePresenter presenter,
      final Collection<Conversation> conversations, final ArrayList<Media> medias,
      final VideoMessagePlan videoMessagePlan, final String text) {
    __db.beginTransaction();
    try {
      super.createVideoMessage(handler, presenter, conversations, medias, videoMessagePlan, text);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
