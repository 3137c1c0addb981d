package com.drarotor.pasaj.messaging.chat.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.MessagingFragment;
import com.drarotor.pasaj.messaging.chat.dialog.MessageActionsDialog;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A group made the way a user makes one: the messaging tab's new-group action, the contact selector
 * picking ali, the group form naming it. The group shows in her conversation list before anyone writes, and in its chat (no spam bar for her) a
 * message sara sends shows as sent and reaches ali's socket, and ali's message comes back into it, where
 * her sheet, the creator's, offers to pin it, kick ali and delete it for everyone.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupChatTest {
    private ChatRun chat;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
    }

    @After
    public void stop() {
        chat.stop();
    }

    @Test
    public void makesAGroupFromTheMessagingTab_sendsAndReceives() throws Exception {
        GroupRun.follow(chat, chat.ali);
        chat.signIn();
        GroupRun.make(chat, "Hikers", "ali");
        long conversation = chat.aliSocket.next("Conversation.handleNew").getAsJsonObject("p").getAsJsonObject("c").get("i").getAsLong();
        chat.aliSocket.next("Message.handleNew"); // the group's creation event
        chat.main.onBackPressed(); // her Chat tab lists the group she made before anyone writes in it; tapped, it opens
        AppRun.tap(ChatRun.rowWith(chat.screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view), "Hikers"));
        GroupFragment group = chat.screen(GroupFragment.class);

        ChatRun.send(group, "salam bachcheha");
        AppRun.await(() -> ChatRun.message(group, "salam bachcheha").isSent(), 20000);
        assertFalse(AppRun.visibleTexts(chat.main).contains(chat.main.getString(R.string.group_chat_spam_warning_text))); // no spam bar for its creator
        JsonObject relayed = chat.aliSocket.next("Message.handleNew").getAsJsonObject("p");
        assertEquals(conversation, relayed.getAsJsonObject("c").get("i").getAsLong());
        assertEquals("salam bachcheha", relayed.getAsJsonArray("m").get(0).getAsJsonObject().get("te").getAsString());

        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 0, conversation, "salam sara", 0), "Message.markAsSent");
        assertFalse(ChatRun.message(group, "salam sara").isOwn(false));
        ChatRun.tap(group, "salam sara");
        MessageActionsDialog sheet = chat.screen(MessageActionsDialog.class);
        RecyclerView rows = sheet.requireDialog().findViewById(R.id.recycler);
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) actions.addAll(ChatRun.texts(ChatRun.row(rows, i)));
        for (int action : new int[]{R.string.pin_message, R.string.kick_from_group, R.string.delete})
            assertTrue(actions.toString(), actions.contains(chat.main.getString(action)));
        AppRun.screenshot(chat.main, new File("target/group-chat.png"));
        sheet.dismiss();
        AppRun.idle();

        chat.main.onBackPressed(); // to the messaging tab, where the group is listed with ali's message
        AppRun.idle();
        RecyclerView list = chat.screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view);
        assertTrue(ChatRun.texts(ChatRun.rowShowing(list, 2, "Hikers")).contains("ALI: salam sara"));
        GroupRun.screenshot(list, new File("target/group-list.png"));
    }
}
