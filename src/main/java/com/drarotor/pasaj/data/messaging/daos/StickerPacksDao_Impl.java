/*
 * Stores and reads sticker packs in a Room database, turning pack rows into model StickerPack
 * objects and entity StickerPacks into new rows. Reads pass a pooled RoomSQLiteQuery to
 * DBUtil.query and always close the cursor and release the query in a finally block. Writes run
 * inside a transaction opened and closed on __db. The insert adapter and the delete statement are
 * built once in the constructor and reused by every call. Each method first asserts that it is not
 * running inside a suspending transaction.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarotor.pasaj.data.messaging.entities.StickerPack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StickerPacksDao_Impl extends StickerPacksDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StickerPack> __insertionAdapterOfStickerPack;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public StickerPacksDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStickerPack = new EntityInsertionAdapter<StickerPack>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores SQL NULL in RelativeOrder when the entity's order is 0. INSERT OR
        // IGNORE skips a row that breaks a table constraint instead of failing the whole batch.
        return "INSERT OR IGNORE INTO `StickerPacks` (`RelativeOrder`,`Id`,`Title`,`Icon`,`RootPath`,`Columns`,`Ratio`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StickerPack entity) {
        // Bind indices start at 1 and must follow the column order in createQuery, so getCols
        // lands in the Columns column at index 6.
        statement.bindLong(1, entity.getRelativeOrder());
        statement.bindLong(2, entity.getId());
        statement.bindString(3, entity.getTitle());
        statement.bindString(4, entity.getIcon());
        statement.bindString(5, entity.getRootPath());
        statement.bindLong(6, entity.getCols());
        statement.bindDouble(7, entity.getRatio());
      }
    };
    // This single statement is shared across calls; remove acquires it and gives it back each
    // time.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM StickerPacks WHERE Id = ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The mapped types need no type converters, so the list is empty.
    return Collections.emptyList();
  }

  @Override
  public List<com.drarotor.pasaj.model.im.sticker.StickerPack> getAll() {
    // Select-list positions 0 to 3 are the cursor indices read below. Packs with the highest
    // RelativeOrder come first, and SQLite sorts NULL orders last under DESC.
    final String _sql = "SELECT RelativeOrder, Id, Title, Icon FROM StickerPacks ORDER BY RelativeOrder DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count so adding items never grows it.
      final List<com.drarotor.pasaj.model.im.sticker.StickerPack> _result = new ArrayList<com.drarotor.pasaj.model.im.sticker.StickerPack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.sticker.StickerPack _item;
        _item = new com.drarotor.pasaj.model.im.sticker.StickerPack();
        _item.setRelativeOrder(_cursor.getInt(0));
        _item.setId(_cursor.getInt(1));
        _item.setTitle(_cursor.getString(2));
        _item.setIcon(_cursor.getString(3));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs even if mapping a row throws, so the cursor is closed and the
      // pooled query is returned on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getPresentIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT Id FROM StickerPacks WHERE Id IN (");
    // Emits one "?" per id, so [3, 7] gives "IN (?,?)" bound to 3 and 7. A null list gets one
    // placeholder bound to NULL, which matches no row.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : ids) {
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
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item_1;
        // Nullable Integer results mirror the column, so a NULL Id would come back as a null
        // element.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getInt(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<com.drarotor.pasaj.model.im.sticker.StickerPack> getWithPackIds(final List<Integer> packIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT RelativeOrder, Id, Title, Icon FROM StickerPacks WHERE Id IN (");
    final int _inputSize = packIds == null ? 1 : packIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // ORDER BY must follow the closing parenthesis of the IN list.
    _stringBuilder.append(") ORDER BY RelativeOrder DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (packIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Integer _item : packIds) {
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
      final List<com.drarotor.pasaj.model.im.sticker.StickerPack> _result = new ArrayList<com.drarotor.pasaj.model.im.sticker.StickerPack>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.sticker.StickerPack _item_1;
        _item_1 = new com.drarotor.pasaj.model.im.sticker.StickerPack();
        _item_1.setRelativeOrder(_cursor.getInt(0));
        _item_1.setId(_cursor.getInt(1));
        _item_1.setTitle(_cursor.getString(2));
        _item_1.setIcon(_cursor.getString(3));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<StickerPack> stickerPacks) {
    // The whole list is inserted in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row in the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStickerPack.insert(stickerPacks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int remove(final int packId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement goes back to its pool in the outer finally, after the transaction has
    // ended, whether the delete succeeded or threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, packId);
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
      __preparedStmtOfRemove.release(_stmt);
    }
  }
}
