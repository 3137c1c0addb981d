/*
 * Tests DB's singleton and schema upgrade under Robolectric, with each test signed in through
 * TestDatabase.signIn and torn down through TestDatabase.tearDown. The first two tests open the
 * database through TestDatabase.open. They check that the seed copies the own user from the
 * Default preferences and that DB.dropAndRegenerate discards stored rows. The third test builds a
 * bare version 2 file by hand and runs DB's private MIGRATION_2_3 on it directly.
 */
package com.drarotor.pasaj.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.model.user.UserFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DBTest {

    /**
     * signIn writes the preferences that the database name and the seeded own user row are read
     * from ("Own Name", picture version 3, sid 42), so it must run before any open.
     */
    @Before
    public void setUp() { TestDatabase.signIn(); }

    /**
     * Robolectric keeps static fields across tests, so DB's instance and the preference singletons
     * are cleared here for the next test to start unsigned and with no database.
     */
    @After
    public void tearDown() { TestDatabase.tearDown(); }

    @Test
    public void opensTheSignedInUsersDatabaseSeededWithTheOwnUser() {
        PatoghDB db = TestDatabase.open();
        // DAO reads go through callOnNonUiThread, the same path TestDatabase.onDbThread uses; the
        // handler argument is not needed.
        User own = db.callOnNonUiThread(handler -> db.usersDao().get(TestDatabase.USER_SID));

        assertEquals("Own Name", own.getName());
        // 3 is the picture version signIn stored, so this proves the seed read the preferences
        // rather than a default.
        assertEquals(3, own.getPictureVersion());
        // The file name is "PatoghDB_" plus the signed-in user id, giving "PatoghDB_u1" here.
        assertTrue(MainApplication.getAppContext().getDatabasePath("PatoghDB_" + TestDatabase.USER_ID).exists());
        // open stores its database in DB's private instance field by reflection, so getInstance
        // hands back that same object.
        assertSame(db, DB.getInstance());
    }

    @Test
    public void dropAndRegenerateStartsAFreshSeededDatabase() {
        PatoghDB db = TestDatabase.open();
        // User 7 exists only so that its absence after regeneration shows the old rows were
        // dropped.
        db.callOnNonUiThread(handler -> { db.usersDao().insert(new User(7, "Other", 1, UserFlags.NONE, 0)); return null; });

        DB.dropAndRegenerate(false, false);
        // A fresh Room build under the same name runs the onCreate callback again, so the new file
        // is seeded anew.
        PatoghDB regenerated = TestDatabase.open();

        assertNotSame(db, regenerated);
        assertNull(regenerated.callOnNonUiThread(handler -> regenerated.usersDao().get(7)));
        // The own user row comes back from the seed even though the other rows are gone.
        assertNotNull(regenerated.callOnNonUiThread(handler -> regenerated.usersDao().get(TestDatabase.USER_SID)));
    }
    @Test
    public void aVersion2DatabaseMigratesTo3KeepingItsBatchesAndAddingTheOwnUser() throws Exception {
        // A plain helper at version 2, under its own name "v2", whose onCreate makes only the
        // LoadedBatches table; onUpgrade stays empty because the file is new.
        SupportSQLiteDatabase v2 = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(MainApplication.getAppContext())
                .name("v2").callback(new SupportSQLiteOpenHelper.Callback(2) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) { db.execSQL("CREATE TABLE LoadedBatches (`Id` TEXT NOT NULL, `First` INTEGER NOT NULL, `Last` INTEGER NOT NULL, PRIMARY KEY(`Id`))"); }
                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) { }
                }).build()).getWritableDatabase();
        // This batch row must survive the migration unchanged, with Last equal to 9.
        v2.execSQL("INSERT INTO LoadedBatches VALUES ('Notifications', 1, 9)");
        // MIGRATION_2_3 is a private static field, so it is read by reflection and get takes null
        // for the static owner.
        Field migration = DB.class.getDeclaredField("MIGRATION_2_3");
        migration.setAccessible(true);

        ((Migration) migration.get(null)).migrate(v2);

        // The migration must create Users and insert the own user, here looked up by sid 42 passed
        // as a string bind argument.
        try (Cursor own = v2.query("SELECT Name FROM Users WHERE Id = ?", new Object[] { String.valueOf(TestDatabase.USER_SID) })) {
            assertTrue(own.moveToFirst());
            assertEquals("Own Name", own.getString(0));
        }
        try (Cursor batches = v2.query("SELECT Last FROM LoadedBatches WHERE Id = 'Notifications'")) {
            assertTrue(batches.moveToFirst());
            assertEquals(9, batches.getLong(0));
        }
        // Closed only after both cursors have been closed by their try blocks.
        v2.close();
    }
}
