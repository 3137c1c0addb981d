/*
 * Tests ConversationsDao on a database opened for each test. Rows are written on the database
 * thread through TestDatabase.onDbThread. The list is read through a recording
 * ConversationListLoadPresenter whose first answer loadList waits for. The listed conversation
 * must join its user row for the name and its message row for the last message text. After that,
 * mute and unseen count round-trip, and removal empties both the list and the entity lookup.
 */
package com.drarotor.pasaj.data.messaging.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.data.messaging.entities.Conversation;
import com.drarotor.pasaj.data.messaging.entities.Message;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.model.user.UserFlags;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ConversationsDaoTest {

    @Before
    public void setUp() { TestDatabase.signIn(); TestDatabase.open(); }

    @After
    public void tearDown() { TestDatabase.tearDown(); }

    /**
     * Only the first presenter call is kept; await keeps idling the main looper so that an answer
     * posted to the UI thread is delivered.
     */
    private static Object[] loadList(ConversationsDao dao) throws InterruptedException {
        List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch answered = new CountDownLatch(1);
        dao.getList(TestDatabase.recorder(ConversationListLoadPresenter.class, calls, answered), 9);
        assertTrue(TestDatabase.await(answered));
        return calls.get(0);
    }

    @Test
    public void storedConversationsAreListedUpdatedAndRemoved() throws Exception {
        ConversationsDao dao = DB.getInstance().conversationsDao();
        // User 7 supplies the name "Other", and message 500 supplies the last message text. The
        // conversation points at that message by id and copies its date.
        TestDatabase.onDbThread(handler -> {
            DB.getInstance().usersDao().insertOrReplace(new User(7, "Other", 1, UserFlags.NONE, 0));
            Message last = Message.createTextMessage(500, 100, "see you", 0);
            last.setUserSId(7);
            last.setState((byte) 0);
            DB.getInstance().messagesDao().insertAll(Collections.singletonList(last));
            Conversation conversation = new Conversation();
            conversation.setId(100);
            conversation.setUserSId(7);
            conversation.setLastMessageId(500);
            conversation.setLastMessageDate(last.getDate());
            // insertAll is given a mutable list here, as in the other DAO tests.
            dao.insertAll(new ArrayList<>(Collections.singletonList(conversation)));
            return null;
        });

        Object[] shown = loadList(dao);
        assertEquals("showConversationsData", shown[0]);
        // The presenter gets model conversations that are built from the joined rows, so their
        // name and last message are not stored on the conversation itself.
        com.drarotor.pasaj.model.im.Conversation listed = ((List<com.drarotor.pasaj.model.im.Conversation>) shown[1]).get(0);
        assertEquals(100, listed.getId());
        assertEquals("Other", listed.getName());
        assertEquals("see you", listed.getLastMessage().getText());

        TestDatabase.onDbThread(handler -> { dao.setIsMuted(100, true); dao.updateUnseenCount(100, 2); return null; });
        // Each read is its own database-thread call, so both values are read back from the stored
        // row.
        assertTrue(TestDatabase.onDbThread(handler -> dao.isConversationMuted(100)));
        assertEquals(2, (int) TestDatabase.onDbThread(handler -> dao.getSavedUnseenCount(100)));

        TestDatabase.onDbThread(handler -> { dao.remove(100); return null; });
        // An empty table makes the DAO ask for the list from the server.
        Object[] empty = loadList(dao);
        assertEquals("getConversationsFromServer", empty[0]);
        assertFalse(TestDatabase.onDbThread(handler -> dao.getEntity(100) != null));
    }
}
