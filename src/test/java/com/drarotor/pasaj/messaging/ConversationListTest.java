package com.drarotor.pasaj.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.main.MainActivity;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.chat.pv.ChatFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Message;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.Client;
import server.Grant;
import server.WsClient;

/**
 * The conversation list: another account's message reaches the signed-in one through the socket and
 * the database; the messaging tab's badge counts it, the tab lists the conversation with its last
 * message and unseen count, and the conversation opens its chat; a club that another user promotes shows above the
 * conversations.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationListTest {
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
    public void listsAlisMessage_withTheBadge_andOpensTheChat() throws Exception {
        // sara's earlier device wrote to four others (the list shows adverts from five conversations on)
        WsClient device = new WsClient(chat.run.backend, chat.sara.token);
        for (int i = 1; i <= 4; i++) {
            Client friend = new Client(chat.run.backend);
            friend.signUp("0912000010" + i, "friend" + i);
            ClubRun.ask(device, Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, ChatRun.id(friend), "hi", 0), "Message.markAsSent");
        }
        device.close();
        // ali makes a club and promotes it with its coins
        Grant.coins(chat.run.backend, "ali", 110);
        long club = chat.ali(Club.create(0, "Hikers", null, null, "hikers", "Walks on weekends"), "Conversation.handleNew").getAsJsonObject("c").get("i").getAsLong();
        chat.ali(Club.contribute(club, 10), "Club.updateInfo");
        chat.ali(Club.promote(club, 1), "Club.updateInfo");
        chat.ali(Message.sendTextMessage(WebSocketRequest.generateRequestId(), (byte) 1, ChatRun.id(chat.sara), "salam from ali", 0), "Message.markAsSent");
        chat.signIn();
        TabLayout.Tab tab = chat.tab(MainActivity.TAB_MESSAGING);
        AppRun.await(() -> tab.getBadge() != null && tab.getBadge().getNumber() == 1, 20000);

        RecyclerView list = chat.screen(MessagingFragment.class).requireView().findViewById(R.id.recycler_view);
        View row = ChatRun.rowShowing(list, 2, "salam from ali");
        assertTrue(ChatRun.texts(row).toString(), ChatRun.texts(row).containsAll(java.util.List.of("ALI", "۱"))); // the unseen count in the app's (Persian) digits
        AppRun.screenshot(chat.main, new File("target/messaging.png"));
        TextView unseen = row.findViewById(R.id.unseen_text);
        Rect avatar = new Rect(), name = new Rect(), badge = new Rect();
        row.findViewById(R.id.image_view).getGlobalVisibleRect(avatar);
        row.findViewById(R.id.title_text).getGlobalVisibleRect(name);
        unseen.getGlobalVisibleRect(badge);
        assertTrue(name.left >= avatar.right && !Rect.intersects(name, badge) && !Rect.intersects(avatar, badge));
        assertTrue(unseen.getWidth() >= unseen.getHeight());

        // ali's promoted club shows on its row above the conversations
        ChatRun.rowShowing(list, 1, "Hikers");

        AppRun.tap(ChatRun.rowShowing(list, 2, "salam from ali"));
        chat.shows("salam from ali");
        assertTrue(chat.screen(ChatFragment.class).isVisible());
    }
}
