package com.drarotor.pasaj.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.model.user.UserFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DBTest {

    @Before
    public void setUp() { TestDatabase.signIn(); }

    @After
    public void tearDown() { TestDatabase.tearDown(); }

    @Test
    public void opensTheSignedInUsersDatabaseSeededWithTheOwnUser() {
        PatoghDB db = TestDatabase.open();
        User own = db.callOnNonUiThread(handler -> db.usersDao().get(TestDatabase.USER_SID));

        assertEquals("Own Name", own.getName());
        assertEquals(3, own.getPictureVersion());
        assertTrue(MainApplication.getAppContext().getDatabasePath("PatoghDB_" + TestDatabase.USER_ID).exists());
        assertSame(db, DB.getInstance());
    }

    @Test
    public void dropAndRegenerateStartsAFreshSeededDatabase() {
        PatoghDB db = TestDatabase.open();
        db.callOnNonUiThread(handler -> { db.usersDao().insert(new User(7, "Other", 1, UserFlags.NONE, 0)); return null; });

        DB.dropAndRegenerate(false, false);
        PatoghDB regenerated = TestDatabase.open();

        assertNotSame(db, regenerated);
        assertNull(regenerated.callOnNonUiThread(handler -> regenerated.usersDao().get(7)));
        assertNotNull(regenerated.callOnNonUiThread(handler -> regenerated.usersDao().get(TestDatabase.USER_SID)));
    }
}
