/*
 * Tests CallsDao on a database that is opened fresh for each test. Writes run on the database
 * thread through TestDatabase.onDbThread. Reads answer asynchronously through a
 * CallsContract.Presenter, so load hands the DAO a recording proxy and waits for its first call.
 * The test checks newest-first listing, paging below a date bound, the own user's name filled in,
 * and the fallback to a server request once no calls are stored.
 */
package com.drarotor.pasaj.data.calls.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.data.calls.entities.Call;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.messaging.calls.CallsContract;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.model.call.CallType;
import com.drarotor.pasaj.model.user.UserFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CallsDaoTest {

    @Before
    public void setUp() { TestDatabase.signIn(); TestDatabase.open(); }

    @After
    public void tearDown() { TestDatabase.tearDown(); }

    /**
     * Type and status are fixed; only the id, the other party and the date vary, and the date
     * decides the listing order.
     */
    private static Call call(String id, int userSId, long date) {
        Call call = new Call();
        call.setId(id);
        call.setType(CallType.VOICE);
        call.setStatus(CallStatus.SUCCESSFUL);
        call.setUserSId(userSId);
        call.setDate(date);
        return call;
    }

    /**
     * The list is synchronized because the proxy records from whichever thread answers while the
     * test thread reads it. The latch counts one, so only the first presenter call is awaited, and
     * the test fails after await's 5 second limit.
     */
    private static List<Object[]> load(java.util.function.Consumer<CallsContract.Presenter> request) throws InterruptedException {
        List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch answered = new CountDownLatch(1);
        request.accept(TestDatabase.recorder(CallsContract.Presenter.class, calls, answered));
        assertTrue(TestDatabase.await(answered));
        return calls;
    }

    @Test
    public void storedCallsAreListedPagedAndRemoved() throws Exception {
        CallsDao dao = DB.getInstance().callsDao();
        TestDatabase.onDbThread(handler -> {
            // The calls' other party is stored with them, as the calls request does with its users.
            DB.getInstance().usersDao().insertOrReplace(new User(7, "Other", 1, UserFlags.NONE, 0));
            // Dates 100, 300 and 200 give the newest-first order b, c, a that is asserted below.
            dao.insertAll(new ArrayList<>(Arrays.asList(call("a", TestDatabase.USER_SID, 100), call("b", 7, 300), call("c", 7, 200))));
            // The server answered no call requests, which marks that list as complete.
            DB.getInstance().callRequestsDao().insertAll(new ArrayList<>());
            return null;
        });

        // The first recorded call holds the method name at index 0 and its arguments after it.
        Object[] shown = load(presenter -> dao.getList(presenter, 1000)).get(0);
        assertEquals("showCallsData", shown[0]);
        List<?> listed = (List<?>) shown[1];
        assertEquals(Arrays.asList("b", "c", "a"), ids(listed));
        // Call "a" has the signed-in sid, so its name comes from the seeded own user row, not from
        // user 7.
        assertEquals("Own Name", ((com.drarotor.pasaj.model.call.Call) listed.get(2)).getUserName());

        // With 250 as the bound only calls dated before it return: c at 200, then a at 100; b at
        // 300 is left out.
        Object[] more = load(presenter -> dao.getMore(presenter, 36, 250)).get(0);
        assertEquals("showMoreCallsData", more[0]);
        assertEquals(Arrays.asList("c", "a"), ids((List<?>) more[1]));

        TestDatabase.onDbThread(handler -> { dao.remove(Arrays.asList("a", "b", "c")); return null; });
        // With every call removed, the DAO asks the presenter to fetch from the server instead of
        // showing data.
        Object[] empty = load(presenter -> dao.getList(presenter, 1000)).get(0);
        assertEquals("getCallsFromServer", empty[0]);
        // The 1000 given to getList is handed back unchanged in the server request.
        assertEquals(1000L, empty[1]);
    }

    /**
     * The presenter receives model Calls, not the stored entities, hence the cast to the model
     * class.
     */
    private static List<String> ids(List<?> calls) {
        List<String> ids = new ArrayList<>();
        for (Object call : calls) ids.add(((com.drarotor.pasaj.model.call.Call) call).getId());
        return ids;
    }
}
