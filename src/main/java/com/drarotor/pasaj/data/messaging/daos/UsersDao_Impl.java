/*
 * Room DAO implementation over the Users table, with columns SId, Name, PictureVersion, Flags and
 * NameColor. The constructor builds the insert, replace and update adapters and two shared UPDATE
 * statements once, and each write method reuses them inside its own transaction. That transaction
 * commits only if the statement finishes without throwing. The Flags column stores an int,
 * converted to and from UserFlags through one UserFlags instance. get reads one row synchronously,
 * while getFlags returns LiveData whose query reruns whenever the Users table is invalidated.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.model.user.UserFlags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDao_Impl extends UsersDao {
  private final RoomDatabase __db;

  // Uses OR ABORT, so an insert that breaks a table constraint throws and leaves the table as it
  // was. insertOrReplace uses the separate replace adapter instead.
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUserReplace;

  // A single instance acts as the Flags converter in both directions: toInt when binding writes
  // and toEnum when reading rows.
  private final UserFlags __userFlags = new UserFlags();

  // Binds SId twice, as the new value at index 1 and in the WHERE clause at index 6, so each user
  // is matched and rewritten by its own id.
  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  // Shared statements are acquired and released around each call so that the compiled statement
  // can be reused instead of rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNameAndPicture;

  private final SharedSQLiteStatement __preparedStmtOfSetNameColor;

  public UsersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR ABORT INTO `Users` (`SId`,`Name`,`PictureVersion`,`Flags`,`NameColor`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final User value) {
        stmt.bindLong(1, value.getSId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getPictureVersion());
        stmt.bindLong(4, __userFlags.toInt(value.getFlags()));
        stmt.bindLong(5, value.getNameColor());
      }
    };
    this.__insertionAdapterOfUserReplace = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Users` (`SId`,`Name`,`PictureVersion`,`Flags`,`NameColor`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final User value) {
        stmt.bindLong(1, value.getSId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getPictureVersion());
        stmt.bindLong(4, __userFlags.toInt(value.getFlags()));
        stmt.bindLong(5, value.getNameColor());
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `Users` SET `SId` = ?,`Name` = ?,`PictureVersion` = ?,`Flags` = ?,`NameColor` = ? WHERE `SId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final User value) {
        stmt.bindLong(1, value.getSId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getPictureVersion());
        stmt.bindLong(4, __userFlags.toInt(value.getFlags()));
        stmt.bindLong(5, value.getNameColor());
        stmt.bindLong(6, value.getSId());
      }
    };
    this.__preparedStmtOfUpdateNameAndPicture = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE Users SET Name = ?, PictureVersion = ? WHERE SId = ?";
      }
    };
    this.__preparedStmtOfSetNameColor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE Users SET NameColor = ? WHERE SId = ?";
      }
    };
  }

  @Override
  public void insert(final User user) {
    // Fails fast if called inside a suspending transaction, then opens its own transaction. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction in the finally block
    // rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrReplace(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserReplace.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNameAndPictureAndFlagsAndNameColor(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 0 when no row has the user's SId, 1 when one
      // does.
      final int _result = __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass body in one transaction, so whatever writes it makes are committed
  // together or, if it throws, rolled back together.
  @Override
  public void setNameAndPictureAndFlagsAndNameColor(final ArrayList<User> users) {
    __db.beginTransaction();
    try {
      super.setNameAndPictureAndFlagsAndNameColor(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setNameAndPictureAndFlagsAndNameColor(final User user) {
    __db.beginTransaction();
    try {
      super.setNameAndPictureAndFlagsAndNameColor(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNameAndPicture(final int sId, final String name, final int pictureVersion) {
    __db.assertNotSuspendingTransaction();
    // Values are bound in placeholder order: name, then version, then id. For example, sId 7, name
    // "x" and version 3 set Name to "x" and PictureVersion to 3 where SId is 7, returning 1 if
    // that row exists and 0 otherwise.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameAndPicture.acquire();
    _stmt.bindString(1, name);
    _stmt.bindLong(2, pictureVersion);
    _stmt.bindLong(3, sId);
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
      // Released in the outer finally block so that the shared statement is returned even when the
      // transaction throws.
      __preparedStmtOfUpdateNameAndPicture.release(_stmt);
    }
  }

  @Override
  public int setNameColor(final int sId, final int nameColor) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNameColor.acquire();
    _stmt.bindLong(1, nameColor);
    _stmt.bindLong(2, sId);
    try {
      __db.beginTransaction();
      try {
        // Returns the count of matched rows, so a result of 0 means no user with that SId exists.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetNameColor.release(_stmt);
    }
  }

  @Override
  public User get(final int sId) {
    final String _sql = "SELECT * FROM Users WHERE SId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sId);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread, unlike getFlags, which defers its query to
    // LiveData.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once before any row is read; a missing column throws here
      // instead of returning bad data.
      final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "SId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfPictureVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "PictureVersion");
      final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "Flags");
      final int _cursorIndexOfNameColor = CursorUtil.getColumnIndexOrThrow(_cursor, "NameColor");
      final User _result;
      // Only the first row is read, and a missing row yields null instead of an exception.
      if (_cursor.moveToFirst()) {
        final int _tmpSId;
        _tmpSId = _cursor.getInt(_cursorIndexOfSId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpPictureVersion;
        _tmpPictureVersion = _cursor.getInt(_cursorIndexOfPictureVersion);
        final UserFlags _tmpFlags;
        final Integer _tmp;
        // Read with getInt and no isNull check, unlike getFlags, so a NULL Flags value reaches
        // toEnum as whatever getInt returns and never as null.
        _tmp = _cursor.getInt(_cursorIndexOfFlags);
        _tmpFlags = __userFlags.toEnum(_tmp);
        final int _tmpNameColor;
        _tmpNameColor = _cursor.getInt(_cursorIndexOfNameColor);
        _result = new User(_tmpSId,_tmpName,_tmpPictureVersion,_tmpFlags,_tmpNameColor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is released only after the cursor is closed, in the finally block, so an
      // error while reading still frees both.
      _statement.release();
    }
  }

  @Override
  public LiveData<UserFlags> getFlags(final int sId) {
    final String _sql = "SELECT Flags FROM Users WHERE SId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sId);
    // Observes the Users table outside a transaction (false). The Callable reruns while the
    // LiveData is active and the table changes, so the statement must outlive any single run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Users"}, false, new Callable<UserFlags>() {
      @Override
      @Nullable
      public UserFlags call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserFlags _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // A NULL Flags column is passed to toEnum as null instead of being read as a number.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = __userFlags.toEnum(_tmp);
          } else {
            // When no user has this SId, the LiveData emits null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this Callable is finalized, because every rerun of the
      // query needs it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no type converters, since the Flags conversion goes through the UserFlags instance
  // held directly in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
