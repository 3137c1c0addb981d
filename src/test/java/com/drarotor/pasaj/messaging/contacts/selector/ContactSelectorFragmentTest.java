package com.drarotor.pasaj.messaging.contacts.selector;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.group.GroupFragment;
import com.drarotor.pasaj.messaging.chat.group.GroupRun;
import com.drarotor.pasaj.messaging.chat.group.info.GroupInfoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import server.Client;
import server.WsClient;

/**
 * Adding a member to a group from its info page (opened from the group's chat): the page's add-member
 * button opens the contact selector, which lists only the friends not yet in the group; the one picked
 * is added through the app's own socket, told of the group, and the info page lists them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactSelectorFragmentTest {
    private ChatRun chat;
    private WsClient rezaSocket;

    @Before
    public void start() throws Exception {
        chat = ChatRun.start();
    }

    @After
    public void stop() {
        if (rezaSocket != null) rezaSocket.close();
        chat.stop();
    }

    @Test
    public void addsAFriendNotYetInTheGroup_fromItsInfoPage() throws Exception {
        Client reza = new Client(chat.run.backend);
        rezaSocket = chat.account(reza, "09120000003", "reza");
        GroupRun.follow(chat, chat.ali);
        GroupRun.follow(chat, reza);
        chat.signIn();
        GroupFragment group = GroupRun.make(chat, "Hikers", "ali");
        RecyclerView info = GroupRun.info(chat, group);
        ChatRun.rowShowing(info, 3, "ALI");

        AppRun.tap(chat.screen(GroupInfoFragment.class).requireView().findViewById(R.id.add_member_layout));
        ContactSelectorFragment selector = chat.screen(ContactSelectorFragment.class);
        RecyclerView contacts = selector.requireView().findViewById(R.id.recycler_view);
        ChatRun.rowShowing(contacts, 0, "REZA");
        assertEquals(2, contacts.getAdapter().getItemCount()); // reza and the list's footer: ali is in the group already
        AppRun.tap(ChatRun.row(contacts, 0));
        AppRun.tap(selector.requireView().findViewById(R.id.confirm_layout));

        assertEquals(group.getConversation().getId(), rezaSocket.next("Conversation.handleNew").getAsJsonObject("p").getAsJsonObject("c").get("i").getAsLong());
        AppRun.await(() -> chat.screen(GroupInfoFragment.class).isVisible(), 20000); // the selector has left
        info = chat.screen(GroupInfoFragment.class).requireView().findViewById(R.id.recycler_view); // the page's view made anew
        ChatRun.rowShowing(info, 4, "REZA");
        GroupRun.screenshot(info, new File("target/group-member-added.png"));
    }
}
