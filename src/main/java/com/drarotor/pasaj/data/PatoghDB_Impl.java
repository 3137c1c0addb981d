/*
 * Supplies the concrete Room database behind PatoghDB: it creates, checks, wipes and exposes
 * sixteen SQLite tables and hands out seventeen DAO objects. Room calls createOpenHelper for the
 * database instance, and the RoomOpenHelper delegate built there does four jobs. It runs
 * createAllTables on a new file and dropAllTables on a destructive migration. It uses
 * onValidateSchema to compare the file with the expected schema, and it calls onOpen on every
 * open, which stores the connection in mDatabase and wires the invalidation tracker.
 * createInvalidationTracker names the same sixteen tables so observers hear of writes to them.
 * clearAllTables empties them in one transaction.
 */
package com.drarotor.pasaj.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.drarotor.pasaj.data.calls.daos.CallRequestsDao;
import com.drarotor.pasaj.data.calls.daos.CallRequestsDao_Impl;
import com.drarotor.pasaj.data.calls.daos.CallsDao;
import com.drarotor.pasaj.data.calls.daos.CallsDao_Impl;
import com.drarotor.pasaj.data.common.daos.LoadedBatchesDao;
import com.drarotor.pasaj.data.common.daos.LoadedBatchesDao_Impl;
import com.drarotor.pasaj.data.common.daos.SQLiteConfigurationsDao;
import com.drarotor.pasaj.data.common.daos.SQLiteConfigurationsDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.ConversationsDao;
import com.drarotor.pasaj.data.messaging.daos.ConversationsDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.GroupsDao;
import com.drarotor.pasaj.data.messaging.daos.GroupsDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.KeyValuesDao;
import com.drarotor.pasaj.data.messaging.daos.KeyValuesDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.MessageNotificationsDao;
import com.drarotor.pasaj.data.messaging.daos.MessageNotificationsDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.StickerPacksDao;
import com.drarotor.pasaj.data.messaging.daos.StickerPacksDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.StickersDao;
import com.drarotor.pasaj.data.messaging.daos.StickersDao_Impl;
import com.drarotor.pasaj.data.messaging.daos.UsersDao;
import com.drarotor.pasaj.data.messaging.daos.UsersDao_Impl;
import com.drarotor.pasaj.data.notifications.FollowRequestsDao;
import com.drarotor.pasaj.data.notifications.FollowRequestsDao_Impl;
import com.drarotor.pasaj.data.notifications.NotificationsDao;
import com.drarotor.pasaj.data.notifications.NotificationsDao_Impl;
import com.drarotor.pasaj.data.websocket.daos.HandledRequestsDao;
import com.drarotor.pasaj.data.websocket.daos.HandledRequestsDao_Impl;
import com.drarotor.pasaj.data.websocket.daos.PendingAcksDao;
import com.drarotor.pasaj.data.websocket.daos.PendingAcksDao_Impl;
import com.drarotor.pasaj.data.websocket.daos.WsMessagesDao;
import com.drarotor.pasaj.data.websocket.daos.WsMessagesDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Warnings of the two named kinds are silenced for the whole class; the annotation has no effect
 * at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatoghDB_Impl extends PatoghDB {
  // Each DAO field starts null and is filled at most once by its accessor below. volatile makes a
  // value written inside the synchronized block visible to threads reading it on the unlocked fast
  // path. Unlike the other sixteen DAOs, SQLiteConfigurationsDao has no table of a matching name
  // created in createAllTables.
  private volatile SQLiteConfigurationsDao _sqliteConfigurationsDao;

  private volatile HandledRequestsDao _handledRequestsDao;

  private volatile PendingAcksDao _pendingAcksDao;

  private volatile WsMessagesDao _wsMessagesDao;

  private volatile LoadedBatchesDao _loadedBatchesDao;

  private volatile NotificationsDao _notificationsDao;

  private volatile FollowRequestsDao _followRequestsDao;

  private volatile ConversationsDao _conversationsDao;

  private volatile UsersDao _usersDao;

  private volatile GroupsDao _groupsDao;

  private volatile MessagesDao _messagesDao;

  private volatile KeyValuesDao _keyValuesDao;

  private volatile MessageNotificationsDao _messageNotificationsDao;

  private volatile StickerPacksDao _stickerPacksDao;

  private volatile StickersDao _stickersDao;

  private volatile CallRequestsDao _callRequestsDao;

  // Any DAO added here follows the same three-part pattern: a volatile field, a lazy accessor, and
  // an entry in getRequiredTypeConverters.
  private volatile CallsDao _callsDao;

  // Builds the SQLite open helper that every connection goes through. The RoomOpenHelper wraps a
  // delegate holding schema version 18 and two hash strings. The platform helper calls back into
  // it on create, upgrade, downgrade and open, and it routes those events to the delegate methods
  // below. The configuration supplies the context and file name, and the factory taken from
  // DatabaseConfiguration picks the concrete helper class.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Version 18 is compared with the version stored in the file to decide between create, upgrade
    // or plain open. The first hash passed after the delegate must equal the value createAllTables
    // writes into room_master_table, because the helper checks the stored identity hash when
    // opening an existing file and fails on a mismatch.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      // Runs while the helper creates a database. Every statement uses IF NOT EXISTS, so tables or
      // indices already in the file are skipped rather than causing an error. These definitions
      // must agree with onValidateSchema column by column and index by index; when validation
      // runs, it compares the file against that expected schema and reports any difference.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The TEXT Id is the key, so each Id string appears once. Picture, Cover, Name and
        // Username may be null, while Date is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FollowRequests` (`Id` TEXT NOT NULL, `Picture` TEXT, `Cover` TEXT, `Name` TEXT, `Username` TEXT, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The non-unique Date index lets queries that sort or filter FollowRequests by Date avoid
        // a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_FollowRequests_Date` ON `FollowRequests` (`Date`)");
        // The integer Id is the sole key. Channel, Action, LinkedObjectType, ReputationBalance,
        // CoinBalance and Date are NOT NULL, and every TEXT column may be null. No index is
        // created, so validation expects an empty index set for this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`Id` INTEGER NOT NULL, `Channel` INTEGER NOT NULL, `Action` INTEGER NOT NULL, `SubjectId` TEXT, `SubjectPicture` TEXT, `SubjectName` TEXT, `LinkedObjectType` INTEGER NOT NULL, `LinkedObjectId` TEXT, `LinkedObjectPicture` TEXT, `ActionData` TEXT, `ReputationBalance` INTEGER NOT NULL, `CoinBalance` INTEGER NOT NULL, `Link` TEXT, `Title` TEXT, `Body` TEXT, `Quote` TEXT, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The composite key (Id, First) allows several rows per Id as long as First differs; for
        // example, rows ('a', 1, 20) and ('a', 21, 40) can coexist.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LoadedBatches` (`Id` TEXT NOT NULL, `First` INTEGER NOT NULL, `Last` INTEGER NOT NULL, PRIMARY KEY(`Id`, `First`))");
        // The unique index also makes Last unique per Id. Inserting ('a', 5, 20) next to an
        // existing ('a', 1, 20) is rejected even though its (Id, First) key is new.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LoadedBatches_Id_Last` ON `LoadedBatches` (`Id`, `Last`)");
        // The table has a single INTEGER key column, so a repeated TrackingCode hits the
        // primary-key constraint and each code is held at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HandledRequests` (`TrackingCode` INTEGER NOT NULL, PRIMARY KEY(`TrackingCode`))");
        // It has the same one-column shape as HandledRequests but is a separate table that is
        // validated, cleared and dropped on its own.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PendingAcks` (`TrackingCode` INTEGER NOT NULL, PRIMARY KEY(`TrackingCode`))");
        // RequestId alone is the key, so there is one stored row per request id. Payload is
        // required TEXT, and SendDate and DependenceId are required integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WsMessages` (`SendDate` INTEGER NOT NULL, `RequestId` INTEGER NOT NULL, `Payload` TEXT NOT NULL, `DependenceId` INTEGER NOT NULL, PRIMARY KEY(`RequestId`))");
        // Column order matters in this index. It serves lookups by DependenceId and ordering by
        // SendDate within one DependenceId, but not lookups by SendDate alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WsMessages_DependenceId_SendDate` ON `WsMessages` (`DependenceId`, `SendDate`)");
        // All ten columns are NOT NULL integers. Flag-like values such as IsMuted and IsTrusted
        // are kept as integers because SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Conversations` (`Id` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `User_SId` INTEGER NOT NULL, `LastMessage_Id` INTEGER NOT NULL, `LastMessage_Date` INTEGER NOT NULL, `SelfSeenId` INTEGER NOT NULL, `OthersSeenId` INTEGER NOT NULL, `UnseenCount` INTEGER NOT NULL, `IsMuted` INTEGER NOT NULL, `IsTrusted` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The index is ordered by LastMessage_Date and then LastMessage_Id, so it can serve an
        // ORDER BY on those two columns in that order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Conversations_LastMessage_Date_LastMessage_Id` ON `Conversations` (`LastMessage_Date`, `LastMessage_Id`)");
        // This separate index covers lookups of conversations by User_SId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Conversations_User_SId` ON `Conversations` (`User_SId`)");
        // NameColor has DEFAULT 0, the only column default in this schema. onValidateSchema
        // records it as the string "0", and the two must stay in step because validation also
        // compares defaults.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`SId` INTEGER NOT NULL, `Name` TEXT NOT NULL, `PictureVersion` INTEGER NOT NULL, `Flags` INTEGER NOT NULL, `NameColor` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`SId`))");
        // Title, Theme and Permissions may be null. Permissions and KeyValues.IntValue are the
        // only nullable INTEGER columns in the whole schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Groups` (`Id` INTEGER NOT NULL, `Title` TEXT, `PictureVersion` INTEGER NOT NULL, `RequestsCount` INTEGER NOT NULL, `Theme` TEXT, `Permissions` INTEGER, `ChatSuspensionEnd` INTEGER NOT NULL, `PinnedMessage_Id` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // Id is the key across all conversations, not per conversation, because Conversation_Id is
        // an ordinary column; two conversations cannot store messages under the same Id.
        // AttachmentRatio is this table's only REAL column and is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`Id` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Conversation_Id` INTEGER NOT NULL, `User_SId` INTEGER NOT NULL, `ForwardedFrom_SId` INTEGER NOT NULL, `InReplyTo_Id` INTEGER NOT NULL, `Text` TEXT, `Attachment` TEXT, `AttachmentThumb` TEXT, `AttachmentExpiry` INTEGER NOT NULL, `AttachmentRatio` REAL NOT NULL, `State` INTEGER NOT NULL, `IsEdited` INTEGER NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The (Conversation_Id, Id) index lets a query walk one conversation's messages in Id
        // order without a separate sort.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_Conversation_Id_Id` ON `Messages` (`Conversation_Id`, `Id`)");
        // The (State, Id) index serves queries that pick messages by State and take them in Id
        // order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_State_Id` ON `Messages` (`State`, `Id`)");
        // Key is the TEXT primary key. IntValue and StringValue are both nullable, so a row may
        // carry either kind of value, both, or neither.
        db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValues` (`Key` TEXT NOT NULL, `IntValue` INTEGER, `StringValue` TEXT, PRIMARY KEY(`Key`))");
        // This has the same column set as FollowRequests, but here Name and Username are NOT NULL,
        // so a row copied across from FollowRequests needs both filled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallRequests` (`Id` TEXT NOT NULL, `Picture` TEXT, `Cover` TEXT, `Name` TEXT NOT NULL, `Username` TEXT NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The non-unique Date index is used for date-ordered or date-filtered reads of
        // CallRequests.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CallRequests_Date` ON `CallRequests` (`Date`)");
        // Id is TEXT and every column is NOT NULL; SelfInitiated is stored as an integer flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Calls` (`Id` TEXT NOT NULL, `Type` INTEGER NOT NULL, `User_SId` INTEGER NOT NULL, `SelfInitiated` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
        // The index on User_SId serves per-user lookups of calls.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Calls_User_SId` ON `Calls` (`User_SId`)");
        // The second index on Calls covers reads ordered or filtered by Date.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Calls_Date` ON `Calls` (`Date`)");
        // The composite key (Conversation_Id, Message_Id) lets a conversation list many message
        // ids, each pair at most once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `MessageNotifications` (`Conversation_Id` INTEGER NOT NULL, `Message_Id` INTEGER NOT NULL, PRIMARY KEY(`Conversation_Id`, `Message_Id`))");
        // RelativeOrder is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns a rising value to
        // each insert and does not reuse earlier values even after deletes. The pack Id is a
        // separate column that may repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `StickerPacks` (`RelativeOrder` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER NOT NULL, `Title` TEXT, `Icon` TEXT, `RootPath` TEXT, `Columns` INTEGER NOT NULL, `Ratio` REAL NOT NULL)");
        // The index is non-unique, so the same pack Id may sit in more than one row while still
        // being fast to look up.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerPacks_Id` ON `StickerPacks` (`Id`)");
        // The composite key (PackId, FilePath) stores each file path at most once per pack. Emoji
        // is optional.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Stickers` (`PackId` INTEGER NOT NULL, `FilePath` TEXT NOT NULL, `Emoji` TEXT, PRIMARY KEY(`PackId`, `FilePath`))");
        // This is Room's bookkeeping table. Neither dropAllTables nor clearAllTables lists it, so
        // it survives both.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single bookkeeping row instead of adding another. The
        // stored hash must equal the first hash given to RoomOpenHelper after the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '05c9519ccf945eced233ec7338caa31a')");
      }

      // Drops the sixteen app tables, then notifies each registered callback through
      // onDestructiveMigration. The helper uses this path when a version change is handled by
      // discarding data, and recreates the tables afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FollowRequests`");
        db.execSQL("DROP TABLE IF EXISTS `Notifications`");
        db.execSQL("DROP TABLE IF EXISTS `LoadedBatches`");
        db.execSQL("DROP TABLE IF EXISTS `HandledRequests`");
        db.execSQL("DROP TABLE IF EXISTS `PendingAcks`");
        db.execSQL("DROP TABLE IF EXISTS `WsMessages`");
        db.execSQL("DROP TABLE IF EXISTS `Conversations`");
        db.execSQL("DROP TABLE IF EXISTS `Users`");
        db.execSQL("DROP TABLE IF EXISTS `Groups`");
        db.execSQL("DROP TABLE IF EXISTS `Messages`");
        db.execSQL("DROP TABLE IF EXISTS `KeyValues`");
        db.execSQL("DROP TABLE IF EXISTS `CallRequests`");
        db.execSQL("DROP TABLE IF EXISTS `Calls`");
        db.execSQL("DROP TABLE IF EXISTS `MessageNotifications`");
        db.execSQL("DROP TABLE IF EXISTS `StickerPacks`");
        db.execSQL("DROP TABLE IF EXISTS `Stickers`");
        // mCallbacks is read once into a local so the null check and the loop use the same list.
        // It is null when no callback was registered with the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after a new file's tables exist and only forwards the event to the registered
      // callbacks, which therefore see empty tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored in the shared field before anything else runs, so code reached
        // from tracker set-up or from the callbacks finds it set.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection, so writes to the tables named in
        // createInvalidationTracker reach observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before migrations and removes the triggers Room uses to keep FTS content tables in
      // sync. This schema declares no FTS table, as the empty shadow-table map in
      // createInvalidationTracker also shows.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No extra step runs after migrations.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks each of the sixteen tables in turn. For each one it builds the expected TableInfo
      // (columns, foreign keys and indices) and compares it with TableInfo.read on the open file.
      // It returns at the first mismatch with a message naming the table, its entity class, and
      // both descriptions, so a second broken table only shows after the first is fixed.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // TableInfo.Column takes the name, SQL type, not-null flag, primary-key position (0 for
        // none, otherwise 1-based in key order), default value and origin. Id is position 1 as the
        // only key column, and the capacity of 6 equals the column count.
        final HashMap<String, TableInfo.Column> _columnsFollowRequests = new HashMap<String, TableInfo.Column>(6);
        _columnsFollowRequests.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowRequests.put("Picture", new TableInfo.Column("Picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowRequests.put("Cover", new TableInfo.Column("Cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowRequests.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowRequests.put("Username", new TableInfo.Column("Username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowRequests.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowRequests = new HashSet<TableInfo.Index>(1);
        // The arguments are the index name, the unique flag, the column list, and one sort order
        // per column. The name and flag must equal those in the CREATE INDEX statement.
        _indicesFollowRequests.add(new TableInfo.Index("index_FollowRequests_Date", false, Arrays.asList("Date"), Arrays.asList("ASC")));
        final TableInfo _infoFollowRequests = new TableInfo("FollowRequests", _columnsFollowRequests, _foreignKeysFollowRequests, _indicesFollowRequests);
        // A table missing from the file reads back with no columns, so the comparison below fails
        // in that case too.
        final TableInfo _existingFollowRequests = TableInfo.read(db, "FollowRequests");
        // equals compares columns, foreign keys and indices. On a mismatch, validation stops here
        // and the helper raises an error that carries this message.
        if (!_infoFollowRequests.equals(_existingFollowRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "FollowRequests(com.drarotor.pasaj.model.notification.FollowRequest).\n"
                  + " Expected:\n" + _infoFollowRequests + "\n"
                  + " Found:\n" + _existingFollowRequests);
        }
        // This table has seventeen columns with only Id in the key. An empty index set is expected
        // because no index is created for Notifications.
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(17);
        _columnsNotifications.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Channel", new TableInfo.Column("Channel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Action", new TableInfo.Column("Action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("SubjectId", new TableInfo.Column("SubjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("SubjectPicture", new TableInfo.Column("SubjectPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("SubjectName", new TableInfo.Column("SubjectName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("LinkedObjectType", new TableInfo.Column("LinkedObjectType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("LinkedObjectId", new TableInfo.Column("LinkedObjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("LinkedObjectPicture", new TableInfo.Column("LinkedObjectPicture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("ActionData", new TableInfo.Column("ActionData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("ReputationBalance", new TableInfo.Column("ReputationBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("CoinBalance", new TableInfo.Column("CoinBalance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Link", new TableInfo.Column("Link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Body", new TableInfo.Column("Body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Quote", new TableInfo.Column("Quote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("Notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(db, "Notifications");
        if (!_infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "Notifications(com.drarotor.pasaj.model.notification.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Id has key position 1 and First has key position 2, matching PRIMARY KEY(`Id`, `First`);
        // Last has 0 because it is outside the key.
        final HashMap<String, TableInfo.Column> _columnsLoadedBatches = new HashMap<String, TableInfo.Column>(3);
        _columnsLoadedBatches.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoadedBatches.put("First", new TableInfo.Column("First", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLoadedBatches.put("Last", new TableInfo.Column("Last", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoadedBatches = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoadedBatches = new HashSet<TableInfo.Index>(1);
        // The unique flag is true here, matching CREATE UNIQUE INDEX, and the columns are listed
        // as Id then Last, each ascending.
        _indicesLoadedBatches.add(new TableInfo.Index("index_LoadedBatches_Id_Last", true, Arrays.asList("Id", "Last"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLoadedBatches = new TableInfo("LoadedBatches", _columnsLoadedBatches, _foreignKeysLoadedBatches, _indicesLoadedBatches);
        final TableInfo _existingLoadedBatches = TableInfo.read(db, "LoadedBatches");
        if (!_infoLoadedBatches.equals(_existingLoadedBatches)) {
          return new RoomOpenHelper.ValidationResult(false, "LoadedBatches(com.drarotor.pasaj.data.common.entities.LoadedBatch).\n"
                  + " Expected:\n" + _infoLoadedBatches + "\n"
                  + " Found:\n" + _existingLoadedBatches);
        }
        // This is a single-column table with TrackingCode at key position 1 and no indices.
        final HashMap<String, TableInfo.Column> _columnsHandledRequests = new HashMap<String, TableInfo.Column>(1);
        _columnsHandledRequests.put("TrackingCode", new TableInfo.Column("TrackingCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHandledRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHandledRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHandledRequests = new TableInfo("HandledRequests", _columnsHandledRequests, _foreignKeysHandledRequests, _indicesHandledRequests);
        final TableInfo _existingHandledRequests = TableInfo.read(db, "HandledRequests");
        if (!_infoHandledRequests.equals(_existingHandledRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "HandledRequests(com.drarotor.pasaj.data.websocket.entities.HandledRequest).\n"
                  + " Expected:\n" + _infoHandledRequests + "\n"
                  + " Found:\n" + _existingHandledRequests);
        }
        // The expected shape is the same as HandledRequests, but it is read against the
        // PendingAcks table.
        final HashMap<String, TableInfo.Column> _columnsPendingAcks = new HashMap<String, TableInfo.Column>(1);
        _columnsPendingAcks.put("TrackingCode", new TableInfo.Column("TrackingCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingAcks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingAcks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingAcks = new TableInfo("PendingAcks", _columnsPendingAcks, _foreignKeysPendingAcks, _indicesPendingAcks);
        final TableInfo _existingPendingAcks = TableInfo.read(db, "PendingAcks");
        if (!_infoPendingAcks.equals(_existingPendingAcks)) {
          return new RoomOpenHelper.ValidationResult(false, "PendingAcks(com.drarotor.pasaj.data.websocket.entities.PendingAck).\n"
                  + " Expected:\n" + _infoPendingAcks + "\n"
                  + " Found:\n" + _existingPendingAcks);
        }
        // RequestId is the key at position 1 even though it is added second; columns are matched
        // by name, so insertion order into the map does not matter.
        final HashMap<String, TableInfo.Column> _columnsWsMessages = new HashMap<String, TableInfo.Column>(4);
        _columnsWsMessages.put("SendDate", new TableInfo.Column("SendDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWsMessages.put("RequestId", new TableInfo.Column("RequestId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWsMessages.put("Payload", new TableInfo.Column("Payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWsMessages.put("DependenceId", new TableInfo.Column("DependenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWsMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWsMessages = new HashSet<TableInfo.Index>(1);
        // The index columns are listed as DependenceId then SendDate, the same order as in the
        // CREATE INDEX statement.
        _indicesWsMessages.add(new TableInfo.Index("index_WsMessages_DependenceId_SendDate", false, Arrays.asList("DependenceId", "SendDate"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWsMessages = new TableInfo("WsMessages", _columnsWsMessages, _foreignKeysWsMessages, _indicesWsMessages);
        final TableInfo _existingWsMessages = TableInfo.read(db, "WsMessages");
        if (!_infoWsMessages.equals(_existingWsMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "WsMessages(com.drarotor.pasaj.data.websocket.entities.WsMessage).\n"
                  + " Expected:\n" + _infoWsMessages + "\n"
                  + " Found:\n" + _existingWsMessages);
        }
        // All ten columns are not-null integers, and the two non-unique indices below mirror the
        // ones created for Conversations.
        final HashMap<String, TableInfo.Column> _columnsConversations = new HashMap<String, TableInfo.Column>(10);
        _columnsConversations.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("User_SId", new TableInfo.Column("User_SId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("LastMessage_Id", new TableInfo.Column("LastMessage_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("LastMessage_Date", new TableInfo.Column("LastMessage_Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("SelfSeenId", new TableInfo.Column("SelfSeenId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("OthersSeenId", new TableInfo.Column("OthersSeenId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("UnseenCount", new TableInfo.Column("UnseenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("IsMuted", new TableInfo.Column("IsMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversations.put("IsTrusted", new TableInfo.Column("IsTrusted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversations = new HashSet<TableInfo.Index>(2);
        _indicesConversations.add(new TableInfo.Index("index_Conversations_LastMessage_Date_LastMessage_Id", false, Arrays.asList("LastMessage_Date", "LastMessage_Id"), Arrays.asList("ASC", "ASC")));
        _indicesConversations.add(new TableInfo.Index("index_Conversations_User_SId", false, Arrays.asList("User_SId"), Arrays.asList("ASC")));
        final TableInfo _infoConversations = new TableInfo("Conversations", _columnsConversations, _foreignKeysConversations, _indicesConversations);
        final TableInfo _existingConversations = TableInfo.read(db, "Conversations");
        if (!_infoConversations.equals(_existingConversations)) {
          return new RoomOpenHelper.ValidationResult(false, "Conversations(com.drarotor.pasaj.data.messaging.entities.Conversation).\n"
                  + " Expected:\n" + _infoConversations + "\n"
                  + " Found:\n" + _existingConversations);
        }
        // NameColor carries the default "0", mirroring DEFAULT 0 in the table definition; the
        // other three non-key columns have no default.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(5);
        _columnsUsers.put("SId", new TableInfo.Column("SId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("PictureVersion", new TableInfo.Column("PictureVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("Flags", new TableInfo.Column("Flags", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("NameColor", new TableInfo.Column("NameColor", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("Users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "Users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "Users(com.drarotor.pasaj.data.messaging.entities.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Permissions is the one integer column here with the not-null flag false; Title and Theme
        // are the nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(8);
        _columnsGroups.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("PictureVersion", new TableInfo.Column("PictureVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("RequestsCount", new TableInfo.Column("RequestsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("Theme", new TableInfo.Column("Theme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("Permissions", new TableInfo.Column("Permissions", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("ChatSuspensionEnd", new TableInfo.Column("ChatSuspensionEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("PinnedMessage_Id", new TableInfo.Column("PinnedMessage_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("Groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(db, "Groups");
        if (!_infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "Groups(com.drarotor.pasaj.data.messaging.entities.Group).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // This table has fourteen columns. AttachmentRatio is declared REAL, and both indices are
        // non-unique two-column ones.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(14);
        _columnsMessages.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("Conversation_Id", new TableInfo.Column("Conversation_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("User_SId", new TableInfo.Column("User_SId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("ForwardedFrom_SId", new TableInfo.Column("ForwardedFrom_SId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("InReplyTo_Id", new TableInfo.Column("InReplyTo_Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("Text", new TableInfo.Column("Text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("Attachment", new TableInfo.Column("Attachment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("AttachmentThumb", new TableInfo.Column("AttachmentThumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("AttachmentExpiry", new TableInfo.Column("AttachmentExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("AttachmentRatio", new TableInfo.Column("AttachmentRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("State", new TableInfo.Column("State", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("IsEdited", new TableInfo.Column("IsEdited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(2);
        _indicesMessages.add(new TableInfo.Index("index_Messages_Conversation_Id_Id", false, Arrays.asList("Conversation_Id", "Id"), Arrays.asList("ASC", "ASC")));
        _indicesMessages.add(new TableInfo.Index("index_Messages_State_Id", false, Arrays.asList("State", "Id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMessages = new TableInfo("Messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final TableInfo _existingMessages = TableInfo.read(db, "Messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "Messages(com.drarotor.pasaj.data.messaging.entities.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Both value columns have the not-null flag false, matching their nullable definitions;
        // only Key is required.
        final HashMap<String, TableInfo.Column> _columnsKeyValues = new HashMap<String, TableInfo.Column>(3);
        _columnsKeyValues.put("Key", new TableInfo.Column("Key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValues.put("IntValue", new TableInfo.Column("IntValue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValues.put("StringValue", new TableInfo.Column("StringValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValues = new TableInfo("KeyValues", _columnsKeyValues, _foreignKeysKeyValues, _indicesKeyValues);
        final TableInfo _existingKeyValues = TableInfo.read(db, "KeyValues");
        if (!_infoKeyValues.equals(_existingKeyValues)) {
          return new RoomOpenHelper.ValidationResult(false, "KeyValues(com.drarotor.pasaj.data.messaging.entities.KeyValue).\n"
                  + " Expected:\n" + _infoKeyValues + "\n"
                  + " Found:\n" + _existingKeyValues);
        }
        // Name and Username have the not-null flag true here, unlike the same columns in
        // FollowRequests.
        final HashMap<String, TableInfo.Column> _columnsCallRequests = new HashMap<String, TableInfo.Column>(6);
        _columnsCallRequests.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRequests.put("Picture", new TableInfo.Column("Picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRequests.put("Cover", new TableInfo.Column("Cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRequests.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRequests.put("Username", new TableInfo.Column("Username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRequests.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallRequests = new HashSet<TableInfo.Index>(1);
        _indicesCallRequests.add(new TableInfo.Index("index_CallRequests_Date", false, Arrays.asList("Date"), Arrays.asList("ASC")));
        final TableInfo _infoCallRequests = new TableInfo("CallRequests", _columnsCallRequests, _foreignKeysCallRequests, _indicesCallRequests);
        final TableInfo _existingCallRequests = TableInfo.read(db, "CallRequests");
        if (!_infoCallRequests.equals(_existingCallRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "CallRequests(com.drarotor.pasaj.data.calls.entities.CallRequest).\n"
                  + " Expected:\n" + _infoCallRequests + "\n"
                  + " Found:\n" + _existingCallRequests);
        }
        // Two single-column non-unique indices are expected, one on User_SId and one on Date.
        final HashMap<String, TableInfo.Column> _columnsCalls = new HashMap<String, TableInfo.Column>(6);
        _columnsCalls.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("User_SId", new TableInfo.Column("User_SId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("SelfInitiated", new TableInfo.Column("SelfInitiated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("Status", new TableInfo.Column("Status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalls.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalls = new HashSet<TableInfo.Index>(2);
        _indicesCalls.add(new TableInfo.Index("index_Calls_User_SId", false, Arrays.asList("User_SId"), Arrays.asList("ASC")));
        _indicesCalls.add(new TableInfo.Index("index_Calls_Date", false, Arrays.asList("Date"), Arrays.asList("ASC")));
        final TableInfo _infoCalls = new TableInfo("Calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        final TableInfo _existingCalls = TableInfo.read(db, "Calls");
        if (!_infoCalls.equals(_existingCalls)) {
          return new RoomOpenHelper.ValidationResult(false, "Calls(com.drarotor.pasaj.data.calls.entities.Call).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        // Conversation_Id and Message_Id hold key positions 1 and 2, matching the composite key.
        final HashMap<String, TableInfo.Column> _columnsMessageNotifications = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageNotifications.put("Conversation_Id", new TableInfo.Column("Conversation_Id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageNotifications.put("Message_Id", new TableInfo.Column("Message_Id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageNotifications = new TableInfo("MessageNotifications", _columnsMessageNotifications, _foreignKeysMessageNotifications, _indicesMessageNotifications);
        final TableInfo _existingMessageNotifications = TableInfo.read(db, "MessageNotifications");
        if (!_infoMessageNotifications.equals(_existingMessageNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageNotifications(com.drarotor.pasaj.data.messaging.entities.MessageNotification).\n"
                  + " Expected:\n" + _infoMessageNotifications + "\n"
                  + " Found:\n" + _existingMessageNotifications);
        }
        // RelativeOrder is the key at position 1. AUTOINCREMENT is not part of the column data
        // TableInfo compares.
        final HashMap<String, TableInfo.Column> _columnsStickerPacks = new HashMap<String, TableInfo.Column>(7);
        _columnsStickerPacks.put("RelativeOrder", new TableInfo.Column("RelativeOrder", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("Id", new TableInfo.Column("Id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("Icon", new TableInfo.Column("Icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("RootPath", new TableInfo.Column("RootPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("Columns", new TableInfo.Column("Columns", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickerPacks.put("Ratio", new TableInfo.Column("Ratio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerPacks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerPacks = new HashSet<TableInfo.Index>(1);
        _indicesStickerPacks.add(new TableInfo.Index("index_StickerPacks_Id", false, Arrays.asList("Id"), Arrays.asList("ASC")));
        final TableInfo _infoStickerPacks = new TableInfo("StickerPacks", _columnsStickerPacks, _foreignKeysStickerPacks, _indicesStickerPacks);
        final TableInfo _existingStickerPacks = TableInfo.read(db, "StickerPacks");
        if (!_infoStickerPacks.equals(_existingStickerPacks)) {
          return new RoomOpenHelper.ValidationResult(false, "StickerPacks(com.drarotor.pasaj.data.messaging.entities.StickerPack).\n"
                  + " Expected:\n" + _infoStickerPacks + "\n"
                  + " Found:\n" + _existingStickerPacks);
        }
        // PackId and FilePath take key positions 1 and 2; Emoji is the only column that may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsStickers = new HashMap<String, TableInfo.Column>(3);
        _columnsStickers.put("PackId", new TableInfo.Column("PackId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickers.put("FilePath", new TableInfo.Column("FilePath", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStickers.put("Emoji", new TableInfo.Column("Emoji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickers = new TableInfo("Stickers", _columnsStickers, _foreignKeysStickers, _indicesStickers);
        final TableInfo _existingStickers = TableInfo.read(db, "Stickers");
        if (!_infoStickers.equals(_existingStickers)) {
          return new RoomOpenHelper.ValidationResult(false, "Stickers(com.drarotor.pasaj.data.messaging.entities.Sticker).\n"
                  + " Expected:\n" + _infoStickers + "\n"
                  + " Found:\n" + _existingStickers);
        }
        // This point is reached only after all sixteen comparisons succeed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "05c9519ccf945eced233ec7338caa31a", "22e3a61f35b7f89549b582528936819e");
    // Packs the context, the file name and the RoomOpenHelper callback into the configuration the
    // factory needs. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The factory comes from DatabaseConfiguration, so the concrete helper class is chosen by
    // whoever built the database rather than here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the sixteen tables whose changes observers can follow. Both maps are empty because the
  // schema has no FTS shadow tables and no views. A table left out of this list would produce no
  // change notifications.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FollowRequests","Notifications","LoadedBatches","HandledRequests","PendingAcks","WsMessages","Conversations","Users","Groups","Messages","KeyValues","CallRequests","Calls","MessageNotifications","StickerPacks","Stickers");
  }

  // Deletes every row from the sixteen tables in one transaction, then checkpoints the WAL and
  // vacuums the file. assertNotMainThread rejects calls from the main thread unless main-thread
  // queries were allowed. The room_master_table row survives, and DELETE does not reset the
  // AUTOINCREMENT counter of StickerPacks, so new packs keep getting higher RelativeOrder values.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FollowRequests`");
      _db.execSQL("DELETE FROM `Notifications`");
      _db.execSQL("DELETE FROM `LoadedBatches`");
      _db.execSQL("DELETE FROM `HandledRequests`");
      _db.execSQL("DELETE FROM `PendingAcks`");
      _db.execSQL("DELETE FROM `WsMessages`");
      _db.execSQL("DELETE FROM `Conversations`");
      _db.execSQL("DELETE FROM `Users`");
      _db.execSQL("DELETE FROM `Groups`");
      _db.execSQL("DELETE FROM `Messages`");
      _db.execSQL("DELETE FROM `KeyValues`");
      _db.execSQL("DELETE FROM `CallRequests`");
      _db.execSQL("DELETE FROM `Calls`");
      _db.execSQL("DELETE FROM `MessageNotifications`");
      _db.execSQL("DELETE FROM `StickerPacks`");
      _db.execSQL("DELETE FROM `Stickers`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both success and failure.
      super.endTransaction();
      // A full WAL checkpoint writes pending changes into the main database file. The returned
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the connection is still in
      // one, for example an outer transaction opened by the caller.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns a new empty list on each call, so no automatic migrations are registered; the spec map
  // argument is not read.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Returns an empty set, so no AutoMigrationSpec class is required; this matches the empty
  // auto-migration list.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each of the seventeen DAO interfaces to the converter classes its implementation reports.
  // Room reads this map during initialisation to match required converters with the converter
  // instances it was given. SQLiteConfigurationsDao is included even though it has no table of its
  // own.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SQLiteConfigurationsDao.class, SQLiteConfigurationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LoadedBatchesDao.class, LoadedBatchesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HandledRequestsDao.class, HandledRequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PendingAcksDao.class, PendingAcksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WsMessagesDao.class, WsMessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsDao.class, NotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowRequestsDao.class, FollowRequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationsDao.class, ConversationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UsersDao.class, UsersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupsDao.class, GroupsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagesDao.class, MessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValuesDao.class, KeyValuesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageNotificationsDao.class, MessageNotificationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickerPacksDao.class, StickerPacksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StickersDao.class, StickersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallRequestsDao.class, CallRequestsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CallsDao.class, CallsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked lazy creation. The unlocked read returns an existing instance at once;
  // otherwise it takes the lock on this database and checks the field again, so two racing threads
  // build only one instance. Every later call returns that same object. The implementation
  // receives this database, so its queries run through the shared connection and invalidation
  // tracker.
  @Override
  public SQLiteConfigurationsDao sqliteConfigurationsDao() {
    if (_sqliteConfigurationsDao != null) {
      return _sqliteConfigurationsDao;
    } else {
      synchronized(this) {
        // The second null check stops a thread that waited on the lock from replacing an instance
        // the thread before it already built.
        if(_sqliteConfigurationsDao == null) {
          _sqliteConfigurationsDao = new SQLiteConfigurationsDao_Impl(this);
        }
        return _sqliteConfigurationsDao;
      }
    }
  }

  // Uses the same once-only lazy pattern as sqliteConfigurationsDao, here for HandledRequestsDao.
  @Override
  public HandledRequestsDao handledRequestsDao() {
    if (_handledRequestsDao != null) {
      return _handledRequestsDao;
    } else {
      // Every accessor locks this same database object, so first-time creation of different DAOs
      // is serialised, though each lock is held only for one constructor call.
      synchronized(this) {
        if(_handledRequestsDao == null) {
          _handledRequestsDao = new HandledRequestsDao_Impl(this);
        }
        return _handledRequestsDao;
      }
    }
  }

  // Lazily builds and then reuses a single PendingAcksDao_Impl for this database.
  @Override
  public PendingAcksDao pendingAcksDao() {
    if (_pendingAcksDao != null) {
      return _pendingAcksDao;
    } else {
      synchronized(this) {
        if(_pendingAcksDao == null) {
          _pendingAcksDao = new PendingAcksDao_Impl(this);
        }
        return _pendingAcksDao;
      }
    }
  }

  // Lazily builds and then reuses a single WsMessagesDao_Impl; the fast path reads the volatile
  // field without locking.
  @Override
  public WsMessagesDao wsMessagesDao() {
    if (_wsMessagesDao != null) {
      return _wsMessagesDao;
    } else {
      synchronized(this) {
        if(_wsMessagesDao == null) {
          _wsMessagesDao = new WsMessagesDao_Impl(this);
        }
        return _wsMessagesDao;
      }
    }
  }

  // Lazily builds and then reuses a single LoadedBatchesDao_Impl for this database.
  @Override
  public LoadedBatchesDao loadedBatchesDao() {
    if (_loadedBatchesDao != null) {
      return _loadedBatchesDao;
    } else {
      synchronized(this) {
        if(_loadedBatchesDao == null) {
          _loadedBatchesDao = new LoadedBatchesDao_Impl(this);
        }
        return _loadedBatchesDao;
      }
    }
  }

  // Lazily builds and then reuses a single NotificationsDao_Impl; concurrent first calls still
  // receive the same instance.
  @Override
  public NotificationsDao notificationsDao() {
    if (_notificationsDao != null) {
      return _notificationsDao;
    } else {
      synchronized(this) {
        if(_notificationsDao == null) {
          _notificationsDao = new NotificationsDao_Impl(this);
        }
        return _notificationsDao;
      }
    }
  }

  // Lazily builds and then reuses a single FollowRequestsDao_Impl for this database.
  @Override
  public FollowRequestsDao followRequestsDao() {
    if (_followRequestsDao != null) {
      return _followRequestsDao;
    } else {
      synchronized(this) {
        if(_followRequestsDao == null) {
          _followRequestsDao = new FollowRequestsDao_Impl(this);
        }
        return _followRequestsDao;
      }
    }
  }

  // Lazily builds and then reuses a single ConversationsDao_Impl for this database.
  @Override
  public ConversationsDao conversationsDao() {
    if (_conversationsDao != null) {
      return _conversationsDao;
    } else {
      synchronized(this) {
        if(_conversationsDao == null) {
          _conversationsDao = new ConversationsDao_Impl(this);
        }
        return _conversationsDao;
      }
    }
  }

  // Lazily builds and then reuses a single UsersDao_Impl for this database.
  @Override
  public UsersDao usersDao() {
    if (_usersDao != null) {
      return _usersDao;
    } else {
      synchronized(this) {
        if(_usersDao == null) {
          _usersDao = new UsersDao_Impl(this);
        }
        return _usersDao;
      }
    }
  }

  // Lazily builds and then reuses a single GroupsDao_Impl for this database.
  @Override
  public GroupsDao groupsDao() {
    if (_groupsDao != null) {
      return _groupsDao;
    } else {
      synchronized(this) {
        if(_groupsDao == null) {
          _groupsDao = new GroupsDao_Impl(this);
        }
        return _groupsDao;
      }
    }
  }

  // Lazily builds and then reuses a single MessagesDao_Impl for this database.
  @Override
  public MessagesDao messagesDao() {
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }

  // Lazily builds and then reuses a single KeyValuesDao_Impl for this database.
  @Override
  public KeyValuesDao keyValuesDao() {
    if (_keyValuesDao != null) {
      return _keyValuesDao;
    } else {
      synchronized(this) {
        if(_keyValuesDao == null) {
          _keyValuesDao = new KeyValuesDao_Impl(this);
        }
        return _keyValuesDao;
      }
    }
  }

  // Lazily builds and then reuses a single MessageNotificationsDao_Impl for this database.
  @Override
  public MessageNotificationsDao messageNotificationsDao() {
    if (_messageNotificationsDao != null) {
      return _messageNotificationsDao;
    } else {
      synchronized(this) {
        if(_messageNotificationsDao == null) {
          _messageNotificationsDao = new MessageNotificationsDao_Impl(this);
        }
        return _messageNotificationsDao;
      }
    }
  }

  // Lazily builds and then reuses a single StickerPacksDao_Impl for this database.
  @Override
  public StickerPacksDao stickerPacksDao() {
    if (_stickerPacksDao != null) {
      return _stickerPacksDao;
    } else {
      synchronized(this) {
        if(_stickerPacksDao == null) {
          _stickerPacksDao = new StickerPacksDao_Impl(this);
        }
        return _stickerPacksDao;
      }
    }
  }

  // Lazily builds and then reuses a single StickersDao_Impl for this database.
  @Override
  public StickersDao stickersDao() {
    if (_stickersDao != null) {
      return _stickersDao;
    } else {
      synchronized(this) {
        if(_stickersDao == null) {
          _stickersDao = new StickersDao_Impl(this);
        }
        return _stickersDao;
      }
    }
  }

  // Lazily builds and then reuses a single CallRequestsDao_Impl for this database.
  @Override
  public CallRequestsDao callRequestsDao() {
    if (_callRequestsDao != null) {
      return _callRequestsDao;
    } else {
      synchronized(this) {
        if(_callRequestsDao == null) {
          _callRequestsDao = new CallRequestsDao_Impl(this);
        }
        return _callRequestsDao;
      }
    }
  }

  // Lazily builds and then reuses a single CallsDao_Impl. Like every accessor here, it never
  // returns null, because the field is set inside the lock before the return.
  @Override
  public CallsDao callsDao() {
    if (_callsDao != null) {
      return _callsDao;
    } else {
      synchronized(this) {
        if(_callsDao == null) {
          _callsDao = new CallsDao_Impl(this);
        }
        return _callsDao;
      }
    }
  }
}
