/*
 * Tests that UsersDao's live flags follow the stored own user but emit only when the flags change.
 * Room computes the LiveData on the IO threads of ArchTaskExecutor and posts each value to the
 * main looper. So the test alternates between idling the main looper and waiting for those threads
 * through drainRoomQueries and waitFor. The observer is removed and the queue drained before
 * teardown closes the database.
 */
package com.drarotor.pasaj.data.messaging.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.model.user.UserFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UsersDaoTest {

    @Before
    public void setUp() { TestDatabase.signIn(); TestDatabase.open(); }

    @After
    public void tearDown() { TestDatabase.tearDown(); }

    @Test
    public void liveFlagsFollowTheStoredUserOnlyWhenTheyChange() throws Exception {
        UsersDao dao = DB.getInstance().usersDao();
        List<Integer> seen = Collections.synchronizedList(new ArrayList<>());
        // The list is synchronized because observed values arrive on the main looper while the
        // test thread counts them.
        LiveData<UserFlags> flags = dao.getLiveFlags(TestDatabase.USER_SID);
        androidx.lifecycle.Observer<UserFlags> observer = value -> seen.add(value == null ? null : value.value());
        flags.observeForever(observer);
        // The first value is the seeded own user's flags, NONE.
        waitFor(() -> seen.size() == 1);
        assertEquals(Integer.valueOf(UserFlags.NONE.value()), seen.get(0));

        UserFlags verifiedFlags = new UserFlags();
        verifiedFlags.add(UserFlags.VERIFIED);
        // Only the flags matter here; the name stays the same and the picture version moves to 4.
        User verified = new User(TestDatabase.USER_SID, "Own Name", 4, verifiedFlags, 0);
        TestDatabase.onDbThread(handler -> { dao.setNameAndPictureAndFlagsAndNameColor(verified); return null; });
        waitFor(() -> seen.size() == 2);
        // The second value must be the VERIFIED set that was just written.
        assertEquals(Integer.valueOf(verifiedFlags.value()), seen.get(1));
        assertTrue(DB.getInstance().callOnNonUiThread(handler -> dao.get(TestDatabase.USER_SID)).getFlags().has(UserFlags.VERIFIED));

        // A write that leaves the flags as they are reaches Room's observer but not the app's.
        TestDatabase.onDbThread(handler -> dao.updateNameAndPicture(TestDatabase.USER_SID, "Renamed", 5));
        // Two rounds let a query queued by Room's invalidation finish and its result be posted and
        // delivered before the count is checked.
        for (int i = 0; i < 2; i++) {
            drainRoomQueries();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Still two values: the name and picture write did not produce a third.
        assertEquals(2, seen.size());
        // Observed after the test, Room would compute the flags again on the closed database, on its own thread.
        flags.removeObserver(observer);
        // Draining after removal leaves no Room query running when tearDown closes the database.
        drainRoomQueries();
    }

    /** Waits until Room's query threads (ArchTaskExecutor's four IO threads) have ended the work queued so far. */
    private static void drainRoomQueries() throws Exception {
        // Five parties are the four IO tasks plus the test thread. The barrier trips only once all
        // four threads are each running one of these tasks, so everything queued before them has
        // ended.
        CyclicBarrier all = new CyclicBarrier(5);
        for (int i = 0; i < 4; i++)
            ArchTaskExecutor.getInstance().executeOnDiskIO(() -> {
                try {
                    // Exceptions are swallowed so that a barrier broken by the test thread's
                    // timeout does not fail the IO task.
                    all.await();
                } catch (Exception ignored) {
                }
            });
        // A TimeoutException here fails the test if the threads stay busy for 5 seconds.
        all.await(5, TimeUnit.SECONDS);
    }

    /**
     * Polls for up to 5 seconds, idling the main looper each pass so posted LiveData values are
     * delivered; the assertion fails the test once the deadline has passed.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
