package com.drarotor.pasaj.messaging.chat.group.info;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import server.Backend;
import server.Client;
import server.WsClient;

/**
 * A group made with the Group model's requests opens from its invitation link: the info screen
 * shows its name and members and offers to join; a revoked link refuses the join. The app's WebSocket client and the Group model's
 * answer handler go through the database (whose key the absent licence library holds), so the
 * test's socket sends the requests the Group model builds and the answer, read as the handler
 * reads it, goes to the screen as the presenter hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoFragmentTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        FakeAndroidKeyStore.install();
        // The app is signed out (the preferences singleton keeps what earlier tests in this JVM set).
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        backend = Backend.start(0);
    }

    @After
    public void stop() {
        aliSocket.close();
        rezaSocket.close();
        backend.stop();
    }

    public static class Host extends AppCompatActivity implements GroupInfoFragment.Listener {
        @Override public void onUserClicked(String id, String username, String fullName, String avatar) { }
        @Override public void showViolationReportConfirmationDialog(com.drarotor.pasaj.model.UsernameTypes t, String id, com.drarotor.pasaj.model.violation.ViolationReason r, com.drarotor.pasaj.model.violation.ViolationExtras e) { }
        @Override public void onAddGroupMemberClicked(com.drarotor.pasaj.model.im.Conversation conversation) { }
        @Override public void onManageGroupInvitationLinkClicked(GroupInfo groupInfo) { }
        @Override public void onEditGroupPropertiesClicked(GroupInfo groupInfo) { }
        @Override public void onChangeCreatorClicked(com.drarotor.pasaj.model.im.Conversation conversation) { }
        @Override public void onConversationClicked(com.drarotor.pasaj.model.im.Conversation conversation) { }
    }

    private static JsonObject ask(WsClient socket, WebSocketRequest request, String answer) throws InterruptedException {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return socket.next(answer).getAsJsonObject("p");
    }

    private WsClient aliSocket, rezaSocket;
    private long group;
    private String link;
    private GroupInfoFragment fragment;

    /** Ali makes a group with Sara and a link to it; Reza opens the link: the info screen gets the group's info. */
    private RecyclerView openFromLink() throws Exception {
        Client ali = new Client(backend), sara = new Client(backend), reza = new Client(backend);
        ali.signUp("0911", "ali");
        sara.signUp("0912", "sara");
        reza.signUp("0913", "reza");
        aliSocket = new WsClient(backend, ali.token);
        rezaSocket = new WsClient(backend, reza.token);
        String saraId = sara.get("/api/profile/digest").get("i").getAsString();
        group = ask(aliSocket, Group.create(0, "Hikers", null, new JSONArray().put(saraId)), "Conversation.handleNew")
                .getAsJsonObject("c").get("i").getAsLong();
        link = ask(aliSocket, Group.createLink(group), "Group.updateInfo").get("it").getAsString();
        JsonObject info = ask(rezaSocket, Group.getInfo(0, link, null, null), "Group.loadInfo");

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = GroupInfoFragment.newInstance("group", null, link);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadGroupInfo(new Gson().fromJson(info.toString(), GroupInfo.class)).run();
        AppRun.idle();
        // laid out at a phone's size after the window's own pass, which gives the list only the room the test's window has
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void opensAGroupFromItsInvitationLink() throws Exception {
        RecyclerView list = openFromLink();

        assertEquals(5, list.getAdapter().getItemCount()); // header, members title, ali, sara, footer
        assertEquals("Hikers", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals("ALI", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("SARA", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.join_layout).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.add_member_layout).getVisibility());
    }

    /** The stand-in's refusal goes through the Group model's failure handler and the client's dispatch to the screen's presenter. */
    @Test
    public void joiningThroughARevokedLinkShowsTheRefusal() throws Exception {
        openFromLink();
        ask(aliSocket, Group.revokeLink(group), "Group.updateInfo");
        rezaSocket.sendDeflated(Group.join(link).getPayload().getBytes(StandardCharsets.UTF_8));
        WebSocketRequest refusal = WebSocketRequest.Builder.from(rezaSocket.next("Group.joinFailed").toString()).build();

        Field field = GroupInfoFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        ((GroupInfoPresenter) field.get(fragment)).getRequest().runOnPresenters(Group.class,
                new Group().joinFailed(refusal.getId(), refusal.getParameters(), refusal.getErrorResponse()));
        AppRun.await(() -> ShadowToast.getLatestToast() != null, 10_000);
        assertEquals("This invitation link is not valid.",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString());
    }
}
