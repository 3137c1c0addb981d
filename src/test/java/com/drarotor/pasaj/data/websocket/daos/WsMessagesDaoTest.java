/*
 * Tests WsMessagesDao's queue of outgoing socket requests. The test stores a request and reads it
 * back from the queue. A retry then moves its send date so the queue skips it while the row still
 * exists, and finally the row is removed.
 */
package com.drarotor.pasaj.data.websocket.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.data.websocket.entities.WsMessage;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WsMessagesDaoTest {

    @Before
    public void setUp() { TestDatabase.signIn(); TestDatabase.open(); }

    @After
    public void tearDown() { TestDatabase.tearDown(); }

    @Test
    public void queuedRequestIsSentRetriedLaterAndRemoved() throws Exception {
        WsMessagesDao dao = DB.getInstance().wsMessagesDao();
        // The action and parameter only make the payload non-empty; the payload must come back
        // unchanged.
        WebSocketRequest request = WebSocketRequest.Builder.create().setAction("Messaging", "SendText").addParameter("text", "hi").build();
        request.setInitialTimeout(8000);

        // addRequest stores from the database thread; a read queued after it sees the row.
        dao.addRequest(request, false);
        // A short pause before queuing the read, since addRequest does its write on the database
        // thread.
        Thread.sleep(5);
        List<WsMessage> queue = TestDatabase.onDbThread(handler -> dao.getMessagesQueue());
        assertEquals(1, queue.size());
        WsMessage queued = queue.get(0);
        // The row is keyed by the request's own id, which is used for the later lookups.
        assertEquals(request.getId(), queued.getRequestId());
        assertEquals(request.getPayload(), queued.getPayload());

        // A retry moves the send date past now, so the row leaves the queue until then.
        TestDatabase.onDbThread(handler -> { dao.updateSendDateToRetry(queued); return null; });
        assertTrue(TestDatabase.onDbThread(handler -> dao.getMessagesQueue()).isEmpty());
        // The row's stored send date equals the one on queued, so the retry also updates the
        // object it was given.
        assertEquals(queued.getSendDate(), (long) TestDatabase.onDbThread(handler -> dao.getMessage(request.getId()).getSendDate()));

        TestDatabase.onDbThread(handler -> { dao.remove(queued); return null; });
        // getMessage returns null once the row is gone.
        assertNull(TestDatabase.onDbThread(handler -> dao.getMessage(request.getId())));
    }
}
