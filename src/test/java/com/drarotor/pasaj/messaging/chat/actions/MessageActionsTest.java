/*
 * Drives the chat screen under Robolectric against the backend that ChatRun starts, watching ali's
 * and reza's sockets for what the app sends. Each test has the other accounts write to sara first,
 * then signs her in and opens ali's chat from the list, so the conversation exists before the
 * screen loads. Every action is reached the same way: a tap on the message, then a pick in
 * MessageActionsDialog. Results are checked both on sara's screen and in the frames that reach the
 * other sockets. reza's socket opens in setup and is closed before the run stops.
 */
package com.drarotor.pasaj.messaging.chat.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.dialog.MessageActionsDialog;
import com.drarotor.pasaj.messaging.chat.dialog.MessageDeleteConfirmDialog;
import com.drarotor.pasaj.messaging.chat.dialog.share.conversations.ShareInConversationBSDialog;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.WsClient;

/**
 * A sent message's actions in a private chat opened from the messaging tab (a tap on a message opens them):
 * replying to ali's message sends the answer as a reply to it, an edit reaches ali, forwarding sends the
 * message to reza's conversation, and deleting it takes it off the chat and off ali's.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageActionsTest {
    private ChatRun chat;
    /**
     * A second account opened for every test; in the first test his message gives sara a second
     * conversation to forward into.
     */
    private WsClient reza;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
        reza = chat.account("09120000003", "reza");
    }

    @After
    public void stop() {
        reza.close();
        chat.stop();
    }

    @Test
    public void repliesEditsForwardsAndDeletes() throws Exception {
        int sara = ChatRun.id(chat.sara);
        // reza writes first so that his conversation is already in sara's list when the forward
        // dialog looks for REZA.
        ClubRun.ask(reza, Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, sara, "salam from reza", 0), "Message.markAsSent");
        // The id of ali's message comes from the first entry of the markAsSent reply, so the reply
        // check below can compare the "r" field with it.
        long alis = chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, sara, "salam from ali", 0), "Message.markAsSent")
                .getAsJsonArray("m").get(0).getAsJsonObject().get("i").getAsLong();
        chat.signIn();
        ChatFragment screen = chat.chatFromList("ALI");

        ChatRun.tap(screen, "salam from ali");
        chat.pick(MessageActionsDialog.class, R.string.reply);
        ChatRun.send(screen, "salam ali");
        AppRun.await(() -> ChatRun.message(screen, "salam ali").isSent(), 20000);
        // The reply reaches ali as a new message whose "r" field holds the id of the message it
        // answers.
        JsonObject reply = ChatRun.next(chat.aliSocket, "Message.handleNew").getAsJsonObject("p").getAsJsonArray("m").get(0).getAsJsonObject();
        assertEquals("salam ali", reply.get("te").getAsString());
        assertEquals(alis, reply.get("r").getAsLong());

        ChatRun.tap(screen, "salam ali");
        chat.pick(MessageActionsDialog.class, R.string.edit);
        // In edit mode the same send path sends an edit, not a new message: ali gets a
        // Message.edit frame whose "e" list carries the new text.
        ChatRun.send(screen, "salam ali jan");
        JsonObject edit = ChatRun.next(chat.aliSocket, "Message.edit").getAsJsonObject("p").getAsJsonArray("e").get(0).getAsJsonObject();
        assertEquals("salam ali jan", edit.get("te").getAsString());
        // The chat's own model must now hold the edited text as well.
        ChatRun.message(screen, "salam ali jan");

        ChatRun.tap(screen, "salam ali jan");
        chat.pick(MessageActionsDialog.class, R.string.forward);
        ShareInConversationBSDialog share = chat.screen(ShareInConversationBSDialog.class);
        RecyclerView conversations = share.requireDialog().findViewById(R.id.share_recycler);
        AppRun.tap(ChatRun.rowWith(conversations, "REZA"));
        TextView send = share.requireDialog().findViewById(R.id.confirm_text);
        assertTrue(send.getHeight() >= send.getLineHeight()); // the Send bar has room for its words
        AppRun.tap(share.requireDialog().findViewById(R.id.confirm_layout));
        JsonObject forwarded = ChatRun.next(reza, "Message.handleNew").getAsJsonObject("p").getAsJsonArray("m").get(0).getAsJsonObject();
        assertEquals("salam ali jan", forwarded.get("te").getAsString());
        // The forwarded copy reaches reza carrying sara's id in "fsi".
        assertEquals(sara, forwarded.get("fsi").getAsInt());

        ChatRun.tap(screen, "salam ali jan");
        chat.pick(MessageActionsDialog.class, R.string.delete);
        AppRun.tap(chat.screen(MessageDeleteConfirmDialog.class).requireDialog().findViewById(R.id.ok_text));
        // Wait until ali is told of the deletion before checking sara's side.
        ChatRun.next(chat.aliSocket, "Message.handleDeletion");
        AppRun.await(() -> screen.getMessages().stream().noneMatch(m -> "salam ali jan".equals(m.getText())), 20000);
        RecyclerView list = screen.requireView().findViewById(R.id.recycler);
        // ali's message still showing proves the list has been redrawn; then every row is checked,
        // so the deleted text is gone from the screen as well as from the model.
        ChatRun.rowWith(list, "salam from ali");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) assertFalse(ChatRun.texts(ChatRun.row(list, i)).contains("salam ali jan"));
        AppRun.screenshot(chat.main, new File("target/message-actions.png"));
    }

    @Test
    public void aCancelledEditGivesTheDraftBackEachTime() throws Exception {
        int sara = ChatRun.id(chat.sara);
        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, sara, "salam from ali", 0), "Message.markAsSent");
        chat.signIn();
        ChatFragment screen = chat.chatFromList("ALI");
        ChatRun.send(screen, "salam ali");
        AppRun.await(() -> ChatRun.message(screen, "salam ali").isSent(), 20000);

        EditText compose = screen.requireView().findViewById(R.id.message_edit);
        compose.setText("a draft");
        // Two rounds, because the draft must come back after every cancel, not only the first:
        // entering edit swaps the message's text into the compose box, and the cancel button must
        // put "a draft" back.
        for (int i = 0; i < 2; i++) {
            ChatRun.tap(screen, "salam ali");
            chat.pick(MessageActionsDialog.class, R.string.edit);
            AppRun.await(() -> "salam ali".equals(compose.getText().toString()), 20000);
            AppRun.tap(screen.requireView().findViewById(R.id.cancel_interacting_message_button));
            // Let the cancel's posted work run before the box is read.
            AppRun.idle();
            assertEquals("a draft", compose.getText().toString());
        }
    }

    @Test
    public void theForwardListComesBackAfterASearch() throws Exception {
        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, ChatRun.id(chat.sara), "salam from ali", 0), "Message.markAsSent");
        chat.signIn();
        ChatFragment screen = chat.chatFromList("ALI");
        ChatRun.tap(screen, "salam from ali");
        chat.pick(MessageActionsDialog.class, R.string.forward);
        ShareInConversationBSDialog share = chat.screen(ShareInConversationBSDialog.class);
        RecyclerView conversations = share.requireDialog().findViewById(R.id.share_recycler);
        // The dialog first lists ali's conversation before any search is typed.
        ChatRun.rowWith(conversations, "ALI");
        EditText search = share.requireDialog().findViewById(R.id.search_edit);
        // A search followed by clearing it; the empty query must bring the whole list back.
        search.setText("ali");
        search.setText("");
        ChatRun.rowWith(conversations, "ALI"); // the list is shown again, not left blank
    }
}
