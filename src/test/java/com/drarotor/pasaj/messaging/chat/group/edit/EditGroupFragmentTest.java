package com.drarotor.pasaj.messaging.chat.group.edit;

import static com.drarotor.pasaj.messaging.chat.club.ClubRun.ask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.messaging.chat.club.ClubRun;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import server.WsClient;

/**
 * Making a group with the picked contacts and renaming it on the group form: the stand-in makes the
 * group with its members (each told of it) and the form closes once it is made; a rename reaches
 * every member. The test's socket sends the requests the form's presenter builds (the app's own
 * client goes through the database), under the presenter's request ids.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGroupFragmentTest {
    private ClubRun run;

    @Before
    public void start() throws Exception {
        run = ClubRun.start();
    }

    @After
    public void stop() {
        run.stop();
    }

    private static long requestId(EditGroupFragment fragment) throws Exception {
        Field presenter = EditGroupFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        Field id = EditGroupPresenter.class.getDeclaredField("mRequestId");
        id.setAccessible(true);
        return (long) id.get(presenter.get(fragment));
    }

    private static EditGroupFragment open(GroupInfo group, ArrayList<Friend> contacts) {
        ClubRun.Host host = Robolectric.buildActivity(ClubRun.Host.class).setup().get();
        EditGroupFragment fragment = EditGroupFragment.newInstance("group", group, contacts);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void makesAGroupWithThePickedContactsAndRenamesIt() throws Exception {
        WsClient ali = run.user("0911", "ali"), sara = run.user("0912", "sara");
        ArrayList<Friend> picked = new ArrayList<>();
        picked.add(new Gson().fromJson("{\"i\":\"" + run.id("sara") + "\",\"n\":\"sara\",\"u\":\"sara\"}", Friend.class));
        EditGroupFragment fragment = open(null, picked);
        assertEquals(fragment.getResources().getQuantityString(R.plurals.member_count, 2, 2),
                ((TextView) fragment.requireView().findViewById(R.id.member_count_text)).getText().toString());

        ((EditText) fragment.requireView().findViewById(R.id.group_name_edit)).setText("Hikers");
        fragment.requireView().findViewById(R.id.confirm_layout).performClick();
        long create = requestId(fragment);
        JSONArray members = new JSONArray().put(new JSONObject().put("i", run.id("sara")).put("a", false));
        JsonObject made = ask(ali, Group.create(create, "Hikers", null, members), "Conversation.handleNew");
        long group = made.getAsJsonObject("c").get("i").getAsLong();
        assertEquals(group, sara.next("Conversation.handleNew").getAsJsonObject("p").getAsJsonObject("c").get("i").getAsLong());
        Conversation conversation = new Conversation(new Gson().fromJson(made.get("c"), com.drarotor.pasaj.data.messaging.entities.Conversation.class));
        ((EditGroupPresenter) presenterOf(fragment)).onNewConversationCreated(create, conversation, null, 0);
        assertTrue(fragment.requireActivity().isFinishing()); // the form leaves once the group is made

        // Renaming: the form starts from the group's info, sends the name and leaves at once.
        GroupInfo info = new Gson().fromJson(ask(ali, Group.getInfo(group, null, null, null), "Group.loadInfo"), GroupInfo.class);
        EditGroupFragment edit = open(info, null);
        assertEquals("Hikers", ((EditText) edit.requireView().findViewById(R.id.group_name_edit)).getText().toString());
        ((EditText) edit.requireView().findViewById(R.id.group_name_edit)).setText("Mountain hikers");
        edit.requireView().findViewById(R.id.confirm_layout).performClick();
        assertTrue(edit.requireActivity().isFinishing());
        ali.sendDeflated(Group.setInfo(requestId(edit), group, "Mountain hikers", null).getPayload().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals("Mountain hikers", sara.next("Group.updateInfo").getAsJsonObject("p").get("n").getAsString());
    }

    private static Object presenterOf(EditGroupFragment fragment) throws Exception {
        Field presenter = EditGroupFragment.class.getDeclaredField("mPresenter");
        presenter.setAccessible(true);
        return presenter.get(fragment);
    }
}
