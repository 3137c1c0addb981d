package com.drarotor.pasaj.messaging.chat.group.info;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;

import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.WsClient;

/**
 * Handling a group's members from its info page: the creator makes one member an admin and removes
 * another, who is told the group is gone for them. The answers go to the page's presenter as the
 * Group model's handlers read them (the handlers themselves go through the database, whose key the
 * absent licence library holds).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static List<GroupMember> members(GroupInfoFragment page) throws Exception {
        return ((GroupInfo) field(page, "mGroupInfo")).getMembers();
    }

    @Test
    public void makesAnAdminAndRemovesAMember() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara"), reza = run.user("0913", "reza");
        long group = ask(ali, Group.create(0, "Hikers", null, new JSONArray().put(run.id("sara")).put(run.id("reza"))), "Conversation.handleNew")
                .getAsJsonObject("c").get("i").getAsLong();
        GroupInfo info = new Gson().fromJson(ask(ali, Group.getInfo(group, null, null, null), "Group.loadInfo"), GroupInfo.class);

        GroupInfoFragmentTest.Host host = Robolectric.buildActivity(GroupInfoFragmentTest.Host.class).setup().get();
        GroupInfoFragment page = GroupInfoFragment.newInstance("group", new Conversation(info), null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        GroupInfoPresenter presenter = (GroupInfoPresenter) field(page, "mPresenter");
        page.loadGroupInfo(info).run();
        assertEquals(3, members(page).size());

        // Sara becomes an admin.
        presenter.setGroupAdminsStatus(run.id("sara"), true);
        ali.sendDeflated(Group.setAdmins(group, run.id("sara"), true).getPayload().getBytes(StandardCharsets.UTF_8));
        WebSocketRequest role = WebSocketRequest.Builder.from(ali.next("Group.setRole").toString()).build();
        presenter.setGroupRole(role.getId(), group, new GsonBuilder().registerTypeAdapter(ClubMember.class, new ClubMember()).create()
                .fromJson(role.getParameters().toString(), GroupMember.class)); // as Group.setRole reads it
        assertEquals(1, members(page).get(1).getRole());

        // Reza is removed: he is told the group is gone, and the page drops him.
        presenter.removeGroupMembers(List.of(members(page).get(2)), false);
        ali.sendDeflated(Group.removeMembers(group, new JSONArray().put(run.id("reza")), null, false).getPayload().getBytes(StandardCharsets.UTF_8));
        assertEquals(group, reza.next("Conversation.handleDeletion").getAsJsonObject("p").get("i").getAsLong());
        WebSocketRequest removed = WebSocketRequest.Builder.from(ali.next("Group.updateMembers").toString()).build();
        presenter.updateGroupMembers(new Gson().fromJson(removed.getParameters().toString(), UpdateGroupMembers.class)); // as Group.updateMembers reads it
        assertEquals(2, members(page).size());
        assertEquals("sara", members(page).get(1).getUsername());
    }
}
