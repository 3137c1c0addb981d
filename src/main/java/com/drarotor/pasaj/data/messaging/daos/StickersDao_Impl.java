/*
 * Reads and writes the Stickers table in a Room database. The two read methods join each sticker
 * row to its pack, so every model Sticker also carries the pack's RootPath, Columns and Ratio.
 * insertAll writes entity rows through an adapter built once, and remove deletes by PackId through
 * a shared statement. Reads release their cursor and pooled query in finally blocks, and writes
 * run inside a transaction on __db. The recent-sticker and chunking methods inherited from
 * StickersDao reach the database through getWithPackIds here.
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

import com.drarotor.pasaj.data.messaging.entities.Sticker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StickersDao_Impl extends StickersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Sticker> __insertionAdapterOfSticker;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public StickersDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSticker = new EntityInsertionAdapter<Sticker>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR IGNORE skips a sticker row that breaks a constraint, so re-inserting a pack's
        // stickers does not abort the batch.
        return "INSERT OR IGNORE INTO `Stickers` (`PackId`,`FilePath`,`Emoji`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Sticker entity) {
        statement.bindLong(1, entity.getPackId());
        // FilePath has no null branch, so the entity must supply a non-null path.
        statement.bindString(2, entity.getFilePath());
        // Emoji is the only nullable column, so it is bound as SQL NULL when absent.
        if (entity.getEmoji() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmoji());
        }
      }
    };
    // A single shared delete statement that remove acquires and releases on every call.
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Stickers WHERE PackId = ?";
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
  public List<com.drarotor.pasaj.model.im.sticker.Sticker> getAll() {
    // Cursor indices 0 to 5 follow this select list. Sorting is by pack RelativeOrder descending,
    // then PackId, then FilePath, so each pack's stickers stay grouped.
    final String _sql = "SELECT PackId, RootPath, Columns, Ratio, FilePath, Emoji FROM StickerPacks JOIN Stickers ON StickerPacks.Id = Stickers.PackId ORDER BY RelativeOrder DESC, PackId, FilePath";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<com.drarotor.pasaj.model.im.sticker.Sticker> _result = new ArrayList<com.drarotor.pasaj.model.im.sticker.Sticker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.sticker.Sticker _item;
        _item = new com.drarotor.pasaj.model.im.sticker.Sticker();
        _item.setPackId(_cursor.getInt(0));
        _item.setRootPath(_cursor.getString(1));
        final byte _tmpCols;
        // Columns is read as a short and narrowed to a byte, so only values from -128 to 127
        // survive unchanged; 200 would become -56.
        _tmpCols = (byte) _cursor.getShort(2);
        _item.setCols(_tmpCols);
        _item.setRatio(_cursor.getFloat(3));
        _item.setFilePath(_cursor.getString(4));
        // getString returns null for a NULL Emoji, which keeps the nullable column intact in the
        // model.
        _item.setEmoji(_cursor.getString(5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<com.drarotor.pasaj.model.im.sticker.Sticker> getWithPackIds(final List<Integer> packIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT PackId, RootPath, Columns, Ratio, FilePath, Emoji FROM StickerPacks JOIN Stickers ON StickerPacks.Id = Stickers.PackId WHERE PackId IN (");
    // One placeholder per id, so [4, 9] yields "IN (?,?)". A null list binds a single NULL, which
    // matches no sticker.
    final int _inputSize = packIds == null ? 1 : packIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Uses the same ordering as getAll, so a chunk's results are sorted like the full list.
    _stringBuilder.append(") ORDER BY RelativeOrder DESC, PackId, FilePath");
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
      final List<com.drarotor.pasaj.model.im.sticker.Sticker> _result = new ArrayList<com.drarotor.pasaj.model.im.sticker.Sticker>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final com.drarotor.pasaj.model.im.sticker.Sticker _item_1;
        _item_1 = new com.drarotor.pasaj.model.im.sticker.Sticker();
        _item_1.setPackId(_cursor.getInt(0));
        _item_1.setRootPath(_cursor.getString(1));
        final byte _tmpCols;
        _tmpCols = (byte) _cursor.getShort(2);
        _item_1.setCols(_tmpCols);
        _item_1.setRatio(_cursor.getFloat(3));
        _item_1.setFilePath(_cursor.getString(4));
        _item_1.setEmoji(_cursor.getString(5));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<Sticker> stickers) {
    // The batch runs in one transaction, so a failure partway through rolls back all stickers
    // inserted so far.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSticker.insert(stickers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int remove(final int packId) {
    __db.assertNotSuspendingTransaction();
    // The statement is returned to the shared pool after the transaction ends. The result is the
    // number of sticker rows deleted for the pack, or 0 if it had none.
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
