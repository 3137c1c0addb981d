/*
 * Tests MessagesDao and LoadedBatchesDao on a database opened per test. Writes and direct reads
 * run on the database thread through TestDatabase.onDbThread. Calls that answer a presenter are
 * awaited through a recording proxy and TestDatabase.await. The tests cover a sent text's life
 * from creation to removal, and how a server acknowledgement re-keys a forwarded photo. They also
 * check how deleting old messages trims the loaded batch ranges of a conversation.
 */
package com.drarotor.pasaj.data.messaging.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.data.messaging.entities.Conversation;
import com.drarotor.pasaj.data.common.daos.LoadedBatchesDao;
import com.drarotor.pasaj.data.common.entities.LoadedBatch;
import com.drarotor.pasaj.messaging.chat.ConversationContract;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.SentMessage;
import com.google.gson.Gson;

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
public class MessagesDaoTest {

    @Before
    public void setUp() { TestDatabase.signIn(); TestDatabase.open(); }

    @After
    public void tearDown() { TestDatabase.tearDown(); }

    @Test
    public void sentTextIsStoredEditedListedAndRemoved() throws Exception {
        MessagesDao dao = DB.getInstance().messagesDao();
        // Conversation 100 is stored without a last message so that creating message 900 can
        // become its last one.
        TestDatabase.onDbThread(handler -> {
            Conversation conversation = new Conversation();
            conversation.setId(100);
            conversation.setUserSId(7);
            DB.getInstance().conversationsDao().insertWithoutLastMessage(conversation);
            return null;
        });

        List<Object[]> sent = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch handedOn = new CountDownLatch(1);
        // The new message has id 900 in conversation 100; the DAO stores it and then hands it to
        // the presenter's sendTextMessage from another thread.
        dao.createTextMessage(TestDatabase.recorder(MessagesDao.ComposeTextMessagePresenter.class, sent, handedOn), 900, (byte) 0, 100L, null, "hello", 0);
        assertTrue(TestDatabase.await(handedOn));
        assertEquals("sendTextMessage", sent.get(0)[0]);

        Message created = TestDatabase.onDbThread(handler -> dao.getCreatedMessage(900));
        assertEquals("hello", created.getText());
        // The author is taken from the signed-in sid 42 that signIn stored, not passed in.
        assertEquals(TestDatabase.USER_SID, created.getUserSId());
        // Creating the message also moves the conversation's last message id to 900.
        assertEquals(900, TestDatabase.onDbThread(handler -> DB.getInstance().conversationsDao().getEntity(100)).getLastMessageId());

        TestDatabase.onDbThread(handler -> { dao.edit(900, "hello again"); return null; });
        // getLastMessage reads the stored row, so it shows the edited text.
        assertEquals("hello again", TestDatabase.onDbThread(handler -> dao.getLastMessage(100)).getText());

        // Nothing of this conversation was loaded from the server yet, so the page is asked there.
        List<Object[]> listed = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch answered = new CountDownLatch(1);
        dao.getList(TestDatabase.recorder(ConversationContract.Presenter.class, listed, answered), 3, 100, (byte) 0, 0, 0, false);
        assertTrue(TestDatabase.await(answered));
        assertEquals("getMessagesListFromServer", listed.get(0)[0]);

        // remove takes a collection of Long ids, hence 900L.
        TestDatabase.onDbThread(handler -> { dao.remove(Collections.singleton(900L)); return null; });
        // has reports whether a row with that id is stored.
        assertFalse(TestDatabase.onDbThread(handler -> dao.has(900)));
    }
    @Test
    public void forwardedPhotoAcknowledgedByTheServerIsStoredAsSent() {
        MessagesDao dao = DB.getInstance().messagesDao();
        // Before the server answers, a forwarded message is stored under an id derived from the
        // request id and the original message id (900 and 5).
        long requestId = 900, original = 5, sendingId = Message.getForwardedMessageSendingId(requestId, original);
        TestDatabase.onDbThread(handler -> {
            Conversation conversation = new Conversation();
            conversation.setId(100);
            conversation.setUserSId(7);
            DB.getInstance().conversationsDao().insertWithoutLastMessage(conversation);
            // The entity class is written out in full because the model Message is imported under
            // the same simple name.
            com.drarotor.pasaj.data.messaging.entities.Message row = new com.drarotor.pasaj.data.messaging.entities.Message();
            row.setId(sendingId);
            row.setType(MessageType.PHOTO);
            row.setConversationId(100);
            row.setUserSId(TestDatabase.USER_SID);
            row.setAttachment("https://cdn.example/a.jpg");
            row.setState((byte) -1);
            // The row waits under sendingId until the server's answer arrives.
            dao.create(row);
            return null;
        });
        // The server's answer is parsed with its short keys as it arrives; its id 1000 is where
        // the row must be found afterwards.
        SentMessage sent = new Gson().fromJson("{\"i\":1000,\"d\":1700000000000,\"c\":100,\"a\":\"https://cdn.example/a.jpg\",\"ar\":1.5,\"f\":5,\"fsi\":7}", SentMessage.class);

        // Matching by request id, the DAO moves the row from sendingId to the server's id 1000.
        TestDatabase.onDbThread(handler -> dao.updateSentMessages(requestId, Collections.singletonList(sent)));

        assertTrue(TestDatabase.onDbThread(handler -> dao.has(1000)));
        assertFalse(TestDatabase.onDbThread(handler -> dao.has(sendingId)));
    }

    @Test
    public void deletingOldMessagesKeepsTheBatchesOfTheKeptOnes() {
        // Batch ids are keyed by conversation as "CM:" plus its id, so conversation 100 uses
        // "CM:100".
        LoadedBatchesDao batches = DB.getInstance().loadedBatchesDao();
        TestDatabase.onDbThread(handler -> {
            // Ranges 10–20, 25–50 and 60–80 sit wholly below, across and wholly above the deletion
            // point of 30.
            batches.insert(new LoadedBatch("CM:100", 10, 20));
            batches.insert(new LoadedBatch("CM:100", 25, 50));
            batches.insert(new LoadedBatch("CM:100", 60, 80));
            // Messages below 30 are deleted.
            batches.updateUponOldMessagesDeletion(100, 30);
            return null;
        });

        // 10–20 lies wholly below 30 and is gone, 25–50 is cut to 30–50, and 60–80 stays as it
        // was.
        assertNull(TestDatabase.onDbThread(handler -> batches.getLoadedBatchFromFirst("CM:100", 10)));
        assertNotNull(TestDatabase.onDbThread(handler -> batches.getLoadedBatch("CM:100", 30, 50)));
        assertNotNull(TestDatabase.onDbThread(handler -> batches.getLoadedBatch("CM:100", 60, 80)));
    }
}
