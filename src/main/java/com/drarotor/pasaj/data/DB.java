/*
 * Keeps one lazily built Room database, PatoghDB, opened through SQLCipher with a key taken from
 * Native.etp(). getInstance builds it on first use. Before building, it converts any existing
 * plaintext database file to an encrypted one, a step done only once. It then registers migration
 * steps up to version 18, with destructive fallback, and seeds the own-user row when the schema is
 * created. clearInstance releases the handle, either on the database's own thread or directly.
 * dropAndRegenerate deletes the file and can relaunch the app at the splash screen and end the
 * process.
 */
package com.drarotor.pasaj.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.SplashActivity;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.singleton.Native;
import com.drarotor.pasaj.content.edit.video.VideoComposeKeepAliveService;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.token.NotificationsLoadingPolicy;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToastInterface;

import java.io.File;
import java.io.IOException;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteStatement;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * Every member is static: the handle lives in sInstance, and the migration constants below are
 * handed to Room's builder inside getInstance.
 */
public class DB
{
	/**
	 * Null until getInstance builds it and null again after clearInstance(boolean); the
	 * synchronized static methods guard it with the class lock.
	 */
	private static PatoghDB sInstance;

	/**
	 * Gives callers that already hold a Handler the same always-close teardown as
	 * clearInstanceNow; the handler argument is not used.
	 */
	public static void clearInstanceFromHandler(Handler handler) { clearInstanceNow(handler); }

	/**
	 * Posts the teardown to the database thread through executeOnDbThread, so the close runs there
	 * rather than on the caller's thread; without a live instance nothing is queued.
	 */
	public static synchronized void clearInstance()
	{
		if (sInstance != null)
			sInstance.executeOnDbThread(DB::clearInstanceNow);
	}

	/**
	 * The Handler parameter only makes the method fit the callback executeOnDbThread takes; it
	 * always asks for the database to be closed.
	 */
	private static void clearInstanceNow(Handler handler) { clearInstance(true); }
	/**
	 * With closeDatabase false only the static reference and the component-callback registration
	 * are dropped, leaving the connection and file untouched; close() and dropAndRegenerate depend
	 * on that variant.
	 */
	public static synchronized void clearInstance(boolean closeDatabase)
	{
		Logger.log(PatoghDB.class, "Clearing db instance...");
		if (closeDatabase && sInstance != null && sInstance.isOpen()) {
			// close() drops sInstance itself (PatoghDB.close calls clearInstance(false)), so the
			// instance is held here for the thread shutdown that follows.
			PatoghDB instance = sInstance;
			instance.close();
			// Runs after close() so the database thread is stopped only once the database it
			// serves is closed.
			instance.shutdownDbThread();
		}
		MainApplication.getInstance().unregisterComponentCallbacks(sInstance);
		sInstance = null;
		Logger.log(PatoghDB.class, "Db instance is now cleared!");
	}

	/**
	 * Clears the reference without closing, then deletes the file by name; the next getInstance
	 * builds a fresh database and seeds it through onCreate. With launchSplash false the process
	 * keeps running and only the handle and file are gone; with true it relaunches at the splash
	 * screen and ends the process.
	 */
	public static void dropAndRegenerate(boolean launchSplash, boolean showSuccessToast)
	{
		String databaseName = PatoghDB.getDatabaseName();
		Logger.log(PatoghDB.class, "Attempting to drop and regenerate database: "+databaseName);
		clearInstance(false);
		// The deletion result is only logged, so a failed delete does not stop the relaunch below.
		boolean deleted = MainApplication.getAppContext().deleteDatabase(PatoghDB.getDatabaseName());
		Logger.log(PatoghDB.class, "Database deletion was "+(deleted ? "successful" : "unsuccessful")+"!");
		if(launchSplash) {
			Intent intent = new Intent(MainApplication.getAppContext(), SplashActivity.class);
			if (showSuccessToast) {
				// The toast type travels as the enum's string form and the message as a string
				// resource id, an int extra.
				intent.putExtra("messageType", CustomToastInterface.ToastType.SUCCESS.toString());
				intent.putExtra("messageText", R.string.database_optimization_successful);
			}
			// NEW_TASK is required when starting an activity from the application context, and
			// CLEAR_TASK with it removes the activities of the existing task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent.getActivity(MainApplication.getInstance().getBaseContext(), 0, intent, MainApplication.IMMUTABLE_UPDATE_CURRENT_PENDING_INTENT_FLAG);
			VideoComposeKeepAliveService.terminateNow();
			MainApplication.getAppContext().startActivity(intent);
			// Ending the process resets all static state, including sInstance, so the relaunched
			// app starts without stale database handles.
			System.exit(0); // immediately shutdown the program
		}
	}

	@NonNull
	public synchronized static PatoghDB getInstance()
	{
		// Passes false, so a disallowed state is only logged and an instance is still built and
		// returned.
		return getInstance(false);
	}
	/**
	 * With nullOnError true this returns null when database operations are not allowed or the
	 * encryption step throws; with false, the disallowed case is reported through sLogException
	 * and building goes on.
	 */
	@Nullable
	public synchronized static PatoghDB getInstance(boolean nullOnError)
	{
		if (sInstance == null) {
			if (!PatoghDB.areDatabaseOperationsAllowed()) {
				if (nullOnError) {
					return null;
				}
				Logger.sLogException(true, PatoghDB.class, null, new IllegalStateException("Create DB instance requested while DB operations are not allowed"));
			}

			// The bytes of this string are the SQLCipher key for the converted copy; the Room
			// factory below calls Native.etp() again and must get the same key to open that file.
			String genPass = Native.etp();
			Logger.logStackTrace(PatoghDB.class, "Attempting to generate a new instance...");
			// One-time move from a plaintext database file to an encrypted one. The flag is
			// committed only once the encrypted copy is in place, so a crash part way through is
			// retried on the next launch; on failure the catch block drops the database instead.
			if (!SharedPreference.UserBasedDefault.getInstance().hasEncryptedDatabase()) {
				try {
					Context context = MainApplication.getAppContext();
					String databaseName = PatoghDB.getDatabaseName();
					File originalFile = context.getDatabasePath(databaseName);
					if (originalFile.exists()) {
						// A leftover companion file from an interrupted earlier attempt is removed
						// first, so the export always starts from an empty target.
						File newFile = context.getDatabasePath(databaseName + "_enc");
						newFile.delete();
						try {
							newFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}

						// Opened without a key only to read user_version, which is set on the copy
						// below so Room sees the same schema version and runs the matching
						// migrations.
						SQLiteDatabase existingDb = SQLiteDatabase.openDatabase(originalFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
						int version = existingDb.getVersion();
						existingDb.close();

						// Copy the plaintext database into a new encrypted one
						SQLiteDatabase database = SQLiteDatabase.openDatabase(newFile.getAbsolutePath(), genPass.getBytes(), null, SQLiteDatabase.OPEN_READWRITE, null);
						// The plaintext file is attached as a second schema named plaintext; its
						// path is bound as a parameter rather than pasted into the SQL text.
						SQLiteStatement statement = database.compileStatement("ATTACH DATABASE ? AS plaintext KEY ''");
						statement.bindString(1, originalFile.getAbsolutePath());
						statement.execute();
						// sqlcipher_export copies every table, index and row from the attached
						// schema into main, the keyed file.
						database.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')");
						database.rawExecSQL("DETACH DATABASE plaintext");
						database.setVersion(version);

						statement.close();
						database.close();

						// The encrypted copy is renamed over the plaintext file, so Room opens the
						// same database name as before, now with the key.
						if (!newFile.renameTo(originalFile)) {
							originalFile.delete();
							newFile.renameTo(originalFile);
						}
					}
					// Set even when no database file existed, as on a fresh install, so later
					// launches skip this block and Room creates the file encrypted from the start.
					SharedPreference.UserBasedDefault.getInstance().setHasEncryptedDatabase(true).commit();
				} catch (Exception e) {
					// Any failure here, such as an unreadable source file, wipes the database and
					// relaunches at the splash screen with the success toast.
					Logger.sLog(true, PatoghDB.class, "Failed to migrate to encrypted database!", e);
					DB.dropAndRegenerate(true, true);
					if (nullOnError) {
						return null;
					}
				}
			}
			// Room opens the file through SQLCipher's helper factory with the key bytes, so every
			// connection Room makes to this database is keyed.
			sInstance = Room.databaseBuilder(MainApplication.getAppContext(), PatoghDB.class, PatoghDB.getDatabaseName())
							.openHelperFactory(new SupportOpenHelperFactory(Native.etp().getBytes(), new SQLiteDatabaseHook(){
								@Override
								public void preKey(SQLiteConnection connection) { }
								@Override
								public void postKey(SQLiteConnection connection) { connection.execute("PRAGMA cipher_memory_security = OFF", null, null); }
							}, true))
							.addCallback(new RoomDatabase.Callback() {
								@Override
								public void onCreate(@NonNull SupportSQLiteDatabase db) {
									Logger.dLog(PatoghDB.class, "onCreate called!");
									DB.seedDatabase(db);
								}
							})
							.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18)
							.fallbackToDestructiveMigration()
							.build();

			// PatoghDB receives application component callbacks from here on; clearInstance
			// unregisters it before dropping the reference.
			MainApplication.getInstance().registerComponentCallbacks(sInstance);
			Logger.log(PatoghDB.class, "New instance generated.");
		}
		return sInstance;
	}

	/**
	 * Public entry for seeding a database that Room has just created; it currently seeds only the
	 * own-user row.
	 */
	public static void seedDatabase(SupportSQLiteDatabase db)
	{
		insertOwnUser(db);
	}

	private static void insertOwnUser(@NonNull SupportSQLiteDatabase db)
	{
		Logger.dLog(PatoghDB.class, "Inserting own user...");
		SharedPreference.Default preference = SharedPreference.Default.getInstance();
		// INSERT OR REPLACE lets this run without failing when the row already exists.
		db.execSQL("INSERT OR REPLACE INTO Users (`SId`, `Name`, `PictureVersion`, `Flags`) VALUES (?, ?, ?, ?)", new Object[] { preference.getUserSId(MainApplication.getUserSId()), preference.getUserFullName(), preference.getUserPictureVersion(), UserFlags.NONE });
		Logger.dLog(PatoghDB.class, "Own user inserted.");
	}


	private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_1_2 executed!");
			// Adds the WsMessages table keyed by RequestId; the index on DependenceId then
			// SendDate serves lookups grouped by dependence in send order.
			database.execSQL("CREATE TABLE IF NOT EXISTS `WsMessages` (`SendDate` INTEGER NOT NULL, `RequestId` INTEGER NOT NULL, `Payload` TEXT NOT NULL, `DependenceId` INTEGER NOT NULL, PRIMARY KEY(`RequestId`))");
			database.execSQL("CREATE INDEX `index_WsMessages_DependenceId_SendDate` ON `WsMessages` (`DependenceId`, `SendDate`)");
			Logger.log(PatoghDB.class, "MIGRATION_1_2 execution finished!");
		}
	};

	private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_2_3 executed!");

			// Creates the conversation, user, group, message and key-value tables in one step,
			// each with the indexes that match its lookups.
			database.execSQL("CREATE TABLE IF NOT EXISTS `Conversations` (`Id` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `User_Id` TEXT, `LastMessage_Id` INTEGER NOT NULL, `LastMessage_Date` INTEGER NOT NULL, `SelfSeenId` INTEGER NOT NULL, `OthersSeenId` INTEGER NOT NULL, `UnseenCount` INTEGER NOT NULL, `IsMuted` INTEGER NOT NULL, `IsTrusted` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
			database.execSQL("CREATE INDEX `index_Conversations_LastMessage_Date_LastMessage_Id` ON `Conversations` (`LastMessage_Date`, `LastMessage_Id`)");
			database.execSQL("CREATE INDEX `index_Conversations_User_Id` ON `Conversations` (`User_Id`)");

			database.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`Id` TEXT NOT NULL, `Name` TEXT, `Picture` TEXT, PRIMARY KEY(`Id`))");

			// The own user is written into the new Users table, which at this version still names
			// its key column Id rather than SId.
			database.execSQL("INSERT OR REPLACE INTO Users (`Id`, `Name`) VALUES (?, ?)", new Object[] { SharedPreference.Default.getInstance().getUserSId(MainApplication.getUserSId()), SharedPreference.Default.getInstance().getUserFullName() });

			database.execSQL("CREATE TABLE IF NOT EXISTS `Groups` (`Id` INTEGER NOT NULL, `Title` TEXT, `Picture` TEXT, `MembersCount` INTEGER NOT NULL, `RequestsCount` INTEGER NOT NULL, `Theme` TEXT, `Permissions` INTEGER NOT NULL, PRIMARY KEY(`Id`))");

			database.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`Id` INTEGER NOT NULL, `Type` INTEGER NOT NULL, `Conversation_Id` INTEGER NOT NULL, `User_Id` TEXT, `ForwardedFrom_Id` TEXT, `InReplyTo_Id` INTEGER NOT NULL, `Text` TEXT, `Attachment` TEXT, `AttachmentRatio` REAL NOT NULL, `State` INTEGER NOT NULL, `IsEdited` INTEGER NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
			database.execSQL("CREATE INDEX `index_Messages_Conversation_Id_Id` ON `Messages` (`Conversation_Id`, `Id`)");
			database.execSQL("CREATE INDEX `index_Messages_State_Id` ON `Messages` (`State`, `Id`)");

			database.execSQL("CREATE TABLE IF NOT EXISTS `KeyValues` (`Key` TEXT NOT NULL, `IntValue` INTEGER, PRIMARY KEY(`Key`))");

			// SQLite's ALTER TABLE cannot change a primary key, so the table is renamed, recreated
			// with the composite key and refilled; SELECT * relies on the old table having Id,
			// First, Last in that order.
			database.execSQL("ALTER TABLE LoadedBatches RENAME TO LoadedBatchesOld");
			database.execSQL("CREATE TABLE IF NOT EXISTS `LoadedBatches` (`Id` TEXT NOT NULL, `First` INTEGER NOT NULL, `Last` INTEGER NOT NULL, PRIMARY KEY(`Id`, `First`))");
			database.execSQL("CREATE INDEX `index_LoadedBatches_Id_Last` ON `LoadedBatches` (`Id`, `Last`)");
			database.execSQL("INSERT INTO LoadedBatches SELECT * FROM LoadedBatchesOld");
			database.execSQL("DROP TABLE LoadedBatchesOld");

			Logger.log(PatoghDB.class, "MIGRATION_2_3 execution finished!");
		}
	};

	private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database)
		{
			Logger.log(PatoghDB.class, "MIGRATION_3_4 executed!");
			// Scales every stored SendDate by 1000, so a stored 5 becomes 5000.
			database.execSQL("UPDATE WsMessages SET SendDate = SendDate * 1000");

			// Adding a nullable column keeps existing FollowRequests rows, which read NULL for
			// Cover.
			database.execSQL("ALTER TABLE FollowRequests ADD COLUMN `Cover` TEXT DEFAULT NULL");
			database.execSQL("CREATE INDEX `index_FollowRequests_Date` ON `FollowRequests` (`Date`)");
			database.execSQL("CREATE TABLE IF NOT EXISTS `CallRequests` (`Id` TEXT NOT NULL, `Picture` TEXT, `Cover` TEXT, `Name` TEXT NOT NULL, `Username` TEXT NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
			database.execSQL("CREATE INDEX `index_CallRequests_Date` ON `CallRequests` (`Date`)");
			database.execSQL("CREATE TABLE IF NOT EXISTS `Calls` (`Id` TEXT NOT NULL, `Type` INTEGER NOT NULL, `User_Id` TEXT NOT NULL, `SelfInitiated` INTEGER NOT NULL, `Status` INTEGER NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
			database.execSQL("CREATE INDEX `index_Calls_User_Id` ON `Calls` (`User_Id`)");
			database.execSQL("CREATE INDEX `index_Calls_Date` ON `Calls` (`Date`)");
			Logger.log(PatoghDB.class, "MIGRATION_3_4 execution finished!");
		}
	};

	private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_4_5 executed!");

			// All rows are cleared first because existing duplicates of (Id, Last) would make the
			// unique index creation fail.
			database.execSQL("DELETE FROM LoadedBatches");

			database.execSQL("DROP INDEX index_LoadedBatches_Id_Last");
			database.execSQL("CREATE UNIQUE INDEX `index_LoadedBatches_Id_Last` ON `LoadedBatches` (`Id`, `Last`)");
			Logger.log(PatoghDB.class, "MIGRATION_4_5 execution finished!");
		}
	};

	private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_5_6 executed!");

			database.execSQL("ALTER TABLE Messages ADD COLUMN `AttachmentThumb` TEXT DEFAULT NULL");
			// SQLite requires a DEFAULT when adding a NOT NULL column; existing messages get 0.
			database.execSQL("ALTER TABLE Messages ADD COLUMN `AttachmentExpiry` INTEGER NOT NULL DEFAULT 0");
			Logger.log(PatoghDB.class, "MIGRATION_5_6 execution finished!");
		}
	};

	private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_6_7 executed!");

			// Existing groups read 0 for ChatSuspensionEnd after this step.
			database.execSQL("ALTER TABLE Groups ADD COLUMN `ChatSuspensionEnd` INTEGER NOT NULL DEFAULT 0");
			Logger.log(PatoghDB.class, "MIGRATION_6_7 execution finished!");
		}
	};

	private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_7_8 executed!");
			// The composite key allows one row per message per conversation.
			database.execSQL("CREATE TABLE IF NOT EXISTS `MessageNotifications` (`Conversation_Id` INTEGER NOT NULL, `Message_Id` INTEGER NOT NULL, PRIMARY KEY(`Conversation_Id`, `Message_Id`))");
			Logger.log(PatoghDB.class, "MIGRATION_7_8 execution finished!");
		}
	};

	private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_8_9 executed!");

			// The explicit transaction groups the rebuild, which drops MembersCount by copying the
			// remaining columns by name into the new Groups table.
			database.execSQL("BEGIN TRANSACTION");
			database.execSQL("ALTER TABLE Groups RENAME TO GroupsOld");
			database.execSQL("CREATE TABLE IF NOT EXISTS `Groups` (`Id` INTEGER NOT NULL, `Title` TEXT, `Picture` TEXT, `RequestsCount` INTEGER NOT NULL, `Theme` TEXT, `Permissions` INTEGER NOT NULL, `ChatSuspensionEnd` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
			database.execSQL("INSERT INTO Groups SELECT Id, Title, Picture, RequestsCount, Theme, Permissions, ChatSuspensionEnd FROM GroupsOld");
			database.execSQL("DROP TABLE GroupsOld");
			database.execSQL("COMMIT");
			Logger.log(PatoghDB.class, "MIGRATION_8_9 execution finished!");
		}
	};

	private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_9_10 executed!");
			// Existing users get Flags 0.
			database.execSQL("ALTER TABLE Users ADD COLUMN `Flags` INTEGER NOT NULL DEFAULT 0");
			Logger.log(PatoghDB.class, "MIGRATION_9_10 execution finished!");
		}
	};

	private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_10_11 executed!");
			// Only under the FROM_SERVER loading policy are cached notifications and follow
			// requests wiped, along with their LoadedBatches markers, so both lists start empty.
			if (NotificationsLoadingPolicy.FROM_SERVER.equals(SharedPreference.Default.getInstance().getNotificationsLoadingPolicy())) {
				database.execSQL("BEGIN TRANSACTION");
				database.execSQL("DELETE FROM Notifications");
				database.execSQL("DELETE FROM FollowRequests");
				database.execSQL("DELETE FROM LoadedBatches WHERE Id = 'Notifications' OR Id = 'FollowRequests'");
				database.execSQL("COMMIT");
			}
			Logger.log(PatoghDB.class, "MIGRATION_10_11 execution finished!");
		}
	};

	private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_11_12 executed!");
			// RelativeOrder is an autoincrement key, so packs get increasing numbers in insertion
			// order, while Id is only indexed and not unique.
			database.execSQL("CREATE TABLE IF NOT EXISTS `StickerPacks` (`RelativeOrder` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER NOT NULL, `Title` TEXT, `Icon` TEXT, `RootPath` TEXT, `Columns` INTEGER NOT NULL, `Ratio` REAL NOT NULL)");
			database.execSQL("CREATE INDEX IF NOT EXISTS `index_StickerPacks_Id` ON `StickerPacks` (`Id`)");
			// A sticker is keyed by its pack and file path, so one file path can appear in several
			// packs.
			database.execSQL("CREATE TABLE IF NOT EXISTS `Stickers` (`PackId` INTEGER NOT NULL, `FilePath` TEXT NOT NULL, `Emoji` TEXT, PRIMARY KEY(`PackId`, `FilePath`))");
			Logger.log(PatoghDB.class, "MIGRATION_11_12 execution finished!");
		}
	};

	private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_12_13 executed!");
			// Existing groups get PinnedMessage_Id 0.
			database.execSQL("ALTER TABLE Groups ADD COLUMN `PinnedMessage_Id` INTEGER NOT NULL DEFAULT 0");
			Logger.log(PatoghDB.class, "MIGRATION_12_13 execution finished!");
		}
	};

	private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_13_14 executed!");
			// Existing users get NameColor 0.
			database.execSQL("ALTER TABLE Users ADD COLUMN `NameColor` INTEGER NOT NULL DEFAULT 0");
			Logger.log(PatoghDB.class, "MIGRATION_13_14 execution finished!");
		}
	};

	private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_14_15 executed!");
			// KeyValues rows now carry an optional string beside IntValue, and existing rows read
			// NULL.
			database.execSQL("ALTER TABLE KeyValues ADD COLUMN `StringValue` TEXT DEFAULT NULL");
			Logger.log(PatoghDB.class, "MIGRATION_14_15 execution finished!");
		}
	};

	private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_15_16 executed!");
			// This step changes no schema; dropAndRegenerate deletes the database file and
			// relaunches at the splash screen.
			dropAndRegenerate(true, true);
			Logger.log(PatoghDB.class, "MIGRATION_15_16 execution finished!");
		}
	};

	private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_16_17 executed!");

			// The old Notifications table is rebuilt inside one transaction, and only the listed
			// columns are copied by name into the new table.
			database.execSQL("BEGIN TRANSACTION");

			database.execSQL("ALTER TABLE Notifications RENAME TO NotificationsOld");
			database.execSQL("CREATE TABLE IF NOT EXISTS `Notifications` (`Id` INTEGER NOT NULL, `Channel` INTEGER NOT NULL, `Action` INTEGER NOT NULL, `SubjectId` TEXT, `SubjectPicture` TEXT, `SubjectName` TEXT, `LinkedObjectType` INTEGER NOT NULL, `LinkedObjectId` TEXT, `LinkedObjectPicture` TEXT, `ActionData` TEXT, `ReputationBalance` INTEGER NOT NULL, `CoinBalance` INTEGER NOT NULL, `Link` TEXT, `Title` TEXT, `Body` TEXT, `Quote` TEXT, `Date` INTEGER NOT NULL, PRIMARY KEY(`Id`))");
			database.execSQL("INSERT INTO Notifications SELECT `Id`, `Channel`, `Action`, `SubjectId`, `SubjectPicture`, `SubjectName`, `LinkedObjectType`, `LinkedObjectId`, `LinkedObjectPicture`, `ActionData`, `ReputationBalance`, `CoinBalance`, `Link`, `Title`, `Body`, `Quote`, `Date` FROM NotificationsOld");
			database.execSQL("DROP TABLE NotificationsOld");

			database.execSQL("COMMIT");
			Logger.log(PatoghDB.class, "MIGRATION_16_17 execution finished!");
		}
	};

	private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			Logger.log(PatoghDB.class, "MIGRATION_17_18 executed!");
			// Like the step from 15 to 16, this wipes the database file and relaunches the app
			// instead of altering tables.
			dropAndRegenerate(true, true);
			Logger.log(PatoghDB.class, "MIGRATION_17_18 execution finished!");
		}
	};

	static {
		// Runs when the class is first initialized, which is before any method here can open
		// SQLCipher databases.
		System.loadLibrary("sqlcipher");
	}
}
