package com.drarotor.pasaj.messaging.chat.group.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.data.TestDatabase;
import com.drarotor.pasaj.messaging.ChatRun;
import com.drarotor.pasaj.messaging.chat.dialog.KickConfirmDialog;
import com.drarotor.pasaj.messaging.chat.group.GroupFragment;
import com.drarotor.pasaj.messaging.chat.group.GroupRun;
import com.drarotor.pasaj.messaging.chat.group.info.dialog.GroupMemberActionsDialog;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.user.UserPageTest;

import org.json.JSONObject;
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
import java.util.concurrent.CountDownLatch;

import server.Client;
import server.WsClient;

/**
 * A group's members handled from its info page, opened from the group's chat: the page lists the
 * group's name and members; the creator makes ali an admin and removes reza, who is told the group
 * is gone for him, through the member's actions on the page and the app's own socket.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupMembersTest {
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

    /** The position of the member's row on the page, or -1. */
    private static int row(RecyclerView page, String member) {
        for (int i = 2; i < page.getAdapter().getItemCount() - 1; i++)
            if (ChatRun.texts(ChatRun.row(page, i)).contains(member)) return i;
        return -1;
    }

    /** Taps the member's row and the action with the title in the actions it opens. */
    private void act(RecyclerView page, int position, int action) {
        AppRun.tap(ChatRun.row(page, position));
        UserPageTest.tap(chat.screen(GroupMemberActionsDialog.class).getDialog().getWindow().getDecorView(), chat.main.getString(action));
    }

    @Test
    public void listsTheMembers_makesAnAdmin_andRemovesAMember() throws Exception {
        Client reza = new Client(chat.run.backend);
        rezaSocket = chat.account(reza, "09120000003", "reza");
        GroupRun.follow(chat, chat.ali);
        GroupRun.follow(chat, reza);
        chat.signIn();
        GroupFragment group = GroupRun.make(chat, "Hikers", "ali", "reza");
        RecyclerView page = GroupRun.info(chat, group);
        ChatRun.rowShowing(page, 4, "Member"); // the members, with the info the stand-in sends
        assertEquals(List.of("Creator", "SARA"), ChatRun.texts(ChatRun.row(page, 2)).subList(1, 3));
        assertTrue(ChatRun.texts(ChatRun.row(page, row(page, "ALI"))).contains("Member"));
        assertTrue(ChatRun.texts(ChatRun.row(page, row(page, "REZA"))).contains("Member"));

        act(page, row(page, "ALI"), R.string.set_as_admin);
        AppRun.await(() -> ChatRun.texts(ChatRun.row(page, row(page, "ALI"))).contains(chat.main.getString(R.string.admin)), 20000);
        GroupRun.screenshot(page, new File("target/group-members.png"));

        act(page, row(page, "REZA"), R.string.kick_from_group);
        AppRun.tap(chat.screen(KickConfirmDialog.class).getDialog().findViewById(R.id.ok_text));
        rezaSocket.next("Conversation.handleDeletion");
        AppRun.await(() -> page.getAdapter().getItemCount() == 5, 20000);
        assertEquals(-1, row(page, "REZA"));
    }

    @Test
    public void aRoleReplyWithoutTheRoleKeepsTheMembersRole() throws Exception {
        chat.signIn();
        List<Object[]> calls = new ArrayList<>();
        JSONObject reply = new JSONObject("{\"c\":5,\"i\":\"9\",\"n\":\"Ali\"}");
        // Read off the main thread, as the socket reads it.
        TestDatabase.onDbThread(handler -> new Group().setRole(7, reply, 0, false))
                .run(TestDatabase.recorder(Group.Presenter.class, calls, new CountDownLatch(1)));
        GroupMember ali = new GroupMember();
        ali.setRole(GroupMember.ROLE_ADMIN);
        ali.updateValues((GroupMember) calls.get(0)[3]); // as the info page applies the reply to its row
        assertEquals("Ali", ali.getName());
        assertEquals(GroupMember.ROLE_ADMIN, ali.getRole());
    }
}
