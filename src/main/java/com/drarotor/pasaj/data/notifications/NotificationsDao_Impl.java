/*
 * Stores and reads Notification rows in the Notifications table through Room. It writes rows with
 * insert, delete and update adapters, clears rows wholesale or by date with reusable prepared
 * statements, and reads pages of at most 24 rows with the highest Id first. Every write runs in a
 * database transaction that is marked successful only after the work returns, so an exception
 * rolls it back in endTransaction. The overrides that take a Handler wrap the inherited
 * NotificationsDao logic in one transaction, so all the database work that logic does commits or
 * rolls back together. The two enum-backed columns pass through converter instances that the write
 * adapters and the cursor readers share.
 */
package com.drarotor.pasaj.data.notifications;

import android.database.Cursor;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.notification.Notification;
import com.drarotor.pasaj.model.notification.NotificationAction;
import com.drarotor.pasaj.notification.fragment.NotificationsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete NotificationsDao bound to one RoomDatabase. The adapters and statements created in the
 * constructor all use that database and live as long as this object.
 */
public final class NotificationsDao_Impl extends NotificationsDao {
  private final RoomDatabase __db;

  /**
   * Binds all 17 columns in the order of its INSERT column list. The update adapter and both
   * cursor readers repeat that layout, so adding or renaming a column means changing all four.
   */
  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  /**
   * One instance serves every row, both when Action is bound as an int and when a stored int is
   * mapped back to a NotificationAction.
   */
  private final NotificationAction.TypeConverter __actionTypeConverter = new NotificationAction.TypeConverter();

  /**
   * Plays the same role for the LinkedObjectType column and the UsernameTypes values.
   */
  private final UsernameTypes.TypeConverter __usernameTypesConverter = new UsernameTypes.TypeConverter();

  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  /**
   * Handed out with acquire and returned with release, so repeated clears reuse one compiled
   * statement instead of compiling the SQL each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Has a single placeholder, the date cutoff, which must be rebound on every call because the
   * statement object is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearOlderThan;

  /**
   * Each adapter and statement below keeps the database passed in here, and none of them runs any
   * SQL during construction.
   */
  public NotificationsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE means a row whose Id is already stored is skipped rather than replaced. The
        // existing row keeps its old values, and the rest of the batch still goes in.
        return "INSERT OR IGNORE INTO `Notifications` (`Id`,`Channel`,`Action`,`SubjectId`,`SubjectPicture`,`SubjectName`,`LinkedObjectType`,`LinkedObjectId`,`LinkedObjectPicture`,`ActionData`,`ReputationBalance`,`CoinBalance`,`Link`,`Title`,`Body`,`Quote`,`Date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Notification value) {
        // Placeholders are 1-based and follow the column list: 1 is Id, 2 is Channel, 3 is Action,
        // and so on up to 17 for Date.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getNotificationChannel();
        stmt.bindLong(2, _tmp);
        final Integer _tmp_1;
        // The converter's Integer is unboxed on the next line, so toInt must return a value for
        // every action stored through here, or binding throws.
        _tmp_1 = getActionTypeConverter(NotificationsDao_Impl.this).toInt(value.getAction());
        stmt.bindLong(3, _tmp_1.intValue());
        // Nullable text columns bind SQL NULL when the getter returns null, and the cursor readers
        // map NULL back to null, so null survives a round trip.
        if (value.getSubjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectId());
        }
        if (value.getSubjectPicture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubjectPicture());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubjectName());
        }
        final Integer _tmp_2;
        // The same unboxing rule applies here as for Action: a null from the converter throws
        // before the row is written.
        _tmp_2 = getUsernameTypesConverter(NotificationsDao_Impl.this).toInt(value.getLinkedObjectType());
        stmt.bindLong(7, _tmp_2.intValue());
        if (value.getLinkedObjectId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLinkedObjectId());
        }
        if (value.getLinkedObjectPicture() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLinkedObjectPicture());
        }
        if (value.getActionData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActionData());
        }
        // The two balances and Date are bound directly, with no null branch.
        stmt.bindLong(11, value.getReputationBalance());
        stmt.bindLong(12, value.getCoinBalance());
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBody());
        }
        if (value.getQuote() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuote());
        }
        stmt.bindLong(17, value.getDate());
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The delete matches on Id alone, so only the Id of the passed Notification matters and
        // its other fields are ignored.
        return "DELETE FROM `Notifications` WHERE `Id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Notification value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Under UPDATE OR ABORT a constraint violation throws. That skips setTransactionSuccessful
        // in update and rolls the change back.
        return "UPDATE OR ABORT `Notifications` SET `Id` = ?,`Channel` = ?,`Action` = ?,`SubjectId` = ?,`SubjectPicture` = ?,`SubjectName` = ?,`LinkedObjectType` = ?,`LinkedObjectId` = ?,`LinkedObjectPicture` = ?,`ActionData` = ?,`ReputationBalance` = ?,`CoinBalance` = ?,`Link` = ?,`Title` = ?,`Body` = ?,`Quote` = ?,`Date` = ? WHERE `Id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final Notification value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getNotificationChannel();
        stmt.bindLong(2, _tmp);
        final Integer _tmp_1;
        _tmp_1 = getActionTypeConverter(NotificationsDao_Impl.this).toInt(value.getAction());
        stmt.bindLong(3, _tmp_1.intValue());
        if (value.getSubjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubjectId());
        }
        if (value.getSubjectPicture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubjectPicture());
        }
        if (value.getSubjectName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubjectName());
        }
        final Integer _tmp_2;
        _tmp_2 = getUsernameTypesConverter(NotificationsDao_Impl.this).toInt(value.getLinkedObjectType());
        stmt.bindLong(7, _tmp_2.intValue());
        if (value.getLinkedObjectId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLinkedObjectId());
        }
        if (value.getLinkedObjectPicture() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLinkedObjectPicture());
        }
        if (value.getActionData() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActionData());
        }
        stmt.bindLong(11, value.getReputationBalance());
        stmt.bindLong(12, value.getCoinBalance());
        if (value.getLink() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        if (value.getBody() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBody());
        }
        if (value.getQuote() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getQuote());
        }
        stmt.bindLong(17, value.getDate());
        // Parameter 18 feeds the WHERE clause and gets the same value as parameter 1. The row is
        // found by the object's own Id and that Id never changes; an Id with no stored row updates
        // nothing.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every notification row with no condition.
        final String _query = "DELETE FROM Notifications";
        return _query;
      }
    };
    this.__preparedStmtOfClearOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The cutoff is inclusive: with a date of 1000, rows dated 999 and 1000 are removed and a
        // row dated 1001 stays. getOlderThanCount uses the same predicate.
        final String _query = "DELETE FROM Notifications WHERE Date <= ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because both converters are created with new inside this class rather
   * than supplied to the database from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the inherited clear(Handler) inside one transaction, so all of its database work commits
   * together or, if it throws, rolls back together.
   */
  @Override
  public void clear(final Handler handler) {
    __db.beginTransaction();
    try {
      super.clear(handler);
      // Reached only when the call above returns normally. Without it, endTransaction would roll
      // back even a successful run, and an exception still propagates to the caller after the
      // rollback.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldNotifications() {
    __db.beginTransaction();
    try {
      super.deleteOldNotifications();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void get(final Handler handler, final NotificationsContract.Presenter presenter) {
    __db.beginTransaction();
    try {
      super.get(handler, presenter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void getMore(final Handler handler, final NotificationsContract.Presenter presenter,
      final long lastId) {
    __db.beginTransaction();
    try {
      super.getMore(handler, presenter, lastId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final List<Notification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted inside one transaction, so an exception part way through leaves
      // none of the list stored.
      final long[] _result = __insertionAdapterOfNotification.insertAndReturnIdsArray(notifications);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; otherwise the table stays as
      // it was before the call.
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE once for this notification. A notification whose Id is not stored
      // changes nothing.
      __deletionAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT throws out of handle before the success mark, so the transaction
      // rolls back.
      __updateAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and returned in the outer finally, so it goes
    // back to the shared slot even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded here; clearOlderThan is the variant that reports it.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int clearOlderThan(final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearOlderThan.acquire();
    int _argIndex = 1;
    // Rebound on every call because the acquired statement may still hold the previous caller's
    // cutoff.
    _stmt.bindLong(_argIndex, date);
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
      __preparedStmtOfClearOlderThan.release(_stmt);
    }
  }

  @Override
  public List<Notification> getAll() {
    // Returns the 24 highest Ids first, ordered by Id rather than by Date, so the row order
    // follows Id even where dates disagree.
    final String _sql = "SELECT * FROM Notifications ORDER BY Id DESC LIMIT 24";
    // 0 declares that the query has no bound arguments. The pooled query object goes back through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied into memory first (false), and there is no cancellation signal
    // (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNotificationChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "Channel");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "Action");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SubjectId");
      final int _cursorIndexOfSubjectPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "SubjectPicture");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "SubjectName");
      final int _cursorIndexOfLinkedObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedObjectType");
      final int _cursorIndexOfLinkedObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedObjectId");
      final int _cursorIndexOfLinkedObjectPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedObjectPicture");
      final int _cursorIndexOfActionData = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionData");
      final int _cursorIndexOfReputationBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "ReputationBalance");
      final int _cursorIndexOfCoinBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "CoinBalance");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "Link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "Body");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "Quote");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Pre-sized from the cursor's row count, which the LIMIT caps at 24.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte _tmpNotificationChannel;
        final short _tmp;
        // Channel is read as a short and narrowed to a byte, so only values in -128..127 come back
        // unchanged; a stored 200 would read back as -56.
        _tmp = _cursor.getShort(_cursorIndexOfNotificationChannel);
        _tmpNotificationChannel = (byte) _tmp;
        _item.setNotificationChannel(_tmpNotificationChannel);
        final NotificationAction _tmpAction;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction);
        // The stored int is mapped back to the enum by the same converter instance the adapters
        // used to write it.
        _tmpAction = __actionTypeConverter.toEnum(_tmp_1);
        _item.setAction(_tmpAction);
        final String _tmpSubjectId;
        // Each nullable text column is checked with isNull first, so a stored NULL becomes null on
        // the Notification rather than being read as text.
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        _item.setSubjectId(_tmpSubjectId);
        final String _tmpSubjectPicture;
        if (_cursor.isNull(_cursorIndexOfSubjectPicture)) {
          _tmpSubjectPicture = null;
        } else {
          _tmpSubjectPicture = _cursor.getString(_cursorIndexOfSubjectPicture);
        }
        _item.setSubjectPicture(_tmpSubjectPicture);
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.setSubjectName(_tmpSubjectName);
        final UsernameTypes _tmpLinkedObjectType;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLinkedObjectType);
        // LinkedObjectType makes the same int-to-enum trip, through the UsernameTypes converter.
        _tmpLinkedObjectType = __usernameTypesConverter.toEnum(_tmp_2);
        _item.setLinkedObjectType(_tmpLinkedObjectType);
        final String _tmpLinkedObjectId;
        if (_cursor.isNull(_cursorIndexOfLinkedObjectId)) {
          _tmpLinkedObjectId = null;
        } else {
          _tmpLinkedObjectId = _cursor.getString(_cursorIndexOfLinkedObjectId);
        }
        _item.setLinkedObjectId(_tmpLinkedObjectId);
        final String _tmpLinkedObjectPicture;
        if (_cursor.isNull(_cursorIndexOfLinkedObjectPicture)) {
          _tmpLinkedObjectPicture = null;
        } else {
          _tmpLinkedObjectPicture = _cursor.getString(_cursorIndexOfLinkedObjectPicture);
        }
        _item.setLinkedObjectPicture(_tmpLinkedObjectPicture);
        final String _tmpActionData;
        if (_cursor.isNull(_cursorIndexOfActionData)) {
          _tmpActionData = null;
        } else {
          _tmpActionData = _cursor.getString(_cursorIndexOfActionData);
        }
        _item.setActionData(_tmpActionData);
        final int _tmpReputationBalance;
        _tmpReputationBalance = _cursor.getInt(_cursorIndexOfReputationBalance);
        _item.setReputationBalance(_tmpReputationBalance);
        final int _tmpCoinBalance;
        _tmpCoinBalance = _cursor.getInt(_cursorIndexOfCoinBalance);
        _item.setCoinBalance(_tmpCoinBalance);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpQuote;
        if (_cursor.isNull(_cursorIndexOfQuote)) {
          _tmpQuote = null;
        } else {
          _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
        }
        _item.setQuote(_tmpQuote);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Notification> getMore(final long lastId) {
    // Pages by key: Id < lastId is strict, so the row holding lastId is not returned again. If the
    // previous page ended at Id 100, this returns up to 24 rows from Id 99 downward, or an empty
    // list when no lower Id exists.
    final String _sql = "SELECT * FROM Notifications WHERE Id < ? ORDER BY Id DESC LIMIT 24";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is index 1; the 1 passed to acquire above reserves exactly this one
    // argument.
    _statement.bindLong(_argIndex, lastId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfNotificationChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "Channel");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "Action");
      final int _cursorIndexOfSubjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "SubjectId");
      final int _cursorIndexOfSubjectPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "SubjectPicture");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "SubjectName");
      final int _cursorIndexOfLinkedObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedObjectType");
      final int _cursorIndexOfLinkedObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedObjectId");
      final int _cursorIndexOfLinkedObjectPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "LinkedObjectPicture");
      final int _cursorIndexOfActionData = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionData");
      final int _cursorIndexOfReputationBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "ReputationBalance");
      final int _cursorIndexOfCoinBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "CoinBalance");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "Link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "Body");
      final int _cursorIndexOfQuote = CursorUtil.getColumnIndexOrThrow(_cursor, "Quote");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
      // Capped at 24 entries, the same cap as getAll, so a caller can treat a short page as the
      // last one.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte _tmpNotificationChannel;
        final short _tmp;
        _tmp = _cursor.getShort(_cursorIndexOfNotificationChannel);
        // Applies the same byte narrowing as in getAll, with the same -128..127 range.
        _tmpNotificationChannel = (byte) _tmp;
        _item.setNotificationChannel(_tmpNotificationChannel);
        final NotificationAction _tmpAction;
        final Integer _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAction);
        _tmpAction = __actionTypeConverter.toEnum(_tmp_1);
        _item.setAction(_tmpAction);
        final String _tmpSubjectId;
        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
          _tmpSubjectId = null;
        } else {
          _tmpSubjectId = _cursor.getString(_cursorIndexOfSubjectId);
        }
        _item.setSubjectId(_tmpSubjectId);
        final String _tmpSubjectPicture;
        if (_cursor.isNull(_cursorIndexOfSubjectPicture)) {
          _tmpSubjectPicture = null;
        } else {
          _tmpSubjectPicture = _cursor.getString(_cursorIndexOfSubjectPicture);
        }
        _item.setSubjectPicture(_tmpSubjectPicture);
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        _item.setSubjectName(_tmpSubjectName);
        final UsernameTypes _tmpLinkedObjectType;
        final Integer _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLinkedObjectType);
        _tmpLinkedObjectType = __usernameTypesConverter.toEnum(_tmp_2);
        _item.setLinkedObjectType(_tmpLinkedObjectType);
        final String _tmpLinkedObjectId;
        if (_cursor.isNull(_cursorIndexOfLinkedObjectId)) {
          _tmpLinkedObjectId = null;
        } else {
          _tmpLinkedObjectId = _cursor.getString(_cursorIndexOfLinkedObjectId);
        }
        _item.setLinkedObjectId(_tmpLinkedObjectId);
        final String _tmpLinkedObjectPicture;
        if (_cursor.isNull(_cursorIndexOfLinkedObjectPicture)) {
          _tmpLinkedObjectPicture = null;
        } else {
          _tmpLinkedObjectPicture = _cursor.getString(_cursorIndexOfLinkedObjectPicture);
        }
        _item.setLinkedObjectPicture(_tmpLinkedObjectPicture);
        final String _tmpActionData;
        if (_cursor.isNull(_cursorIndexOfActionData)) {
          _tmpActionData = null;
        } else {
          _tmpActionData = _cursor.getString(_cursorIndexOfActionData);
        }
        _item.setActionData(_tmpActionData);
        final int _tmpReputationBalance;
        _tmpReputationBalance = _cursor.getInt(_cursorIndexOfReputationBalance);
        _item.setReputationBalance(_tmpReputationBalance);
        final int _tmpCoinBalance;
        _tmpCoinBalance = _cursor.getInt(_cursorIndexOfCoinBalance);
        _item.setCoinBalance(_tmpCoinBalance);
        final String _tmpLink;
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _tmpLink = null;
        } else {
          _tmpLink = _cursor.getString(_cursorIndexOfLink);
        }
        _item.setLink(_tmpLink);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        _item.setBody(_tmpBody);
        final String _tmpQuote;
        if (_cursor.isNull(_cursorIndexOfQuote)) {
          _tmpQuote = null;
        } else {
          _tmpQuote = _cursor.getString(_cursorIndexOfQuote);
        }
        _item.setQuote(_tmpQuote);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        // The mapping matches getAll column by column, so a schema change must be made in both
        // readers and in both write adapters.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getOlderThanCount(final long date) {
    final String _sql = "SELECT COUNT(*) FROM Notifications WHERE Date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row even for an empty table, which reads as 0. The else branch only
      // covers a cursor that has no rows at all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only result column, the count.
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
   * This accessor and the next let the anonymous adapters reach the converters through
   * NotificationsDao_Impl.this. They return the same instances that the cursor readers use
   * directly.
   */
  public static NotificationAction.TypeConverter getActionTypeConverter(
      NotificationsDao_Impl _this) {
    return _this.__actionTypeConverter;
  }

  public static UsernameTypes.TypeConverter getUsernameTypesConverter(
      NotificationsDao_Impl _this) {
    return _this.__usernameTypesConverter;
  }
}
