package com.drarotor.pasaj.messaging.chat.group.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import server.Backend;
import server.Client;
import server.WsClient;

/**
 * The group admin's invitation link page: without a link it offers to make one; once the stand-in
 * has made it (Group.createLink, as the Group model builds it) the page shows the link and copies
 * it. The answers go to the page as its presenter hands them on: the app's WebSocket client and the
 * Group model's handlers go through the database, whose key the absent licence library holds.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupInvitationLinkFragmentTest {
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
        backend.stop();
    }

    public static class Host extends AppCompatActivity implements GroupInvitationLinkFragment.Listener {
        @Override public void selectObjectShareCandidates(Object object) { }
    }

    private static JsonObject ask(WsClient socket, String payload, String answer) throws InterruptedException {
        socket.sendDeflated(payload.getBytes(StandardCharsets.UTF_8));
        return socket.next(answer).getAsJsonObject("p");
    }

    @Test
    public void showsAndCopiesTheLinkTheBackendMakes() throws Exception {
        Client ali = new Client(backend);
        ali.signUp("0911", "ali");
        WsClient socket = new WsClient(backend, ali.token);
        long group = ask(socket, Group.create(0, "Hikers", null, new JSONArray()).getPayload(), "Conversation.handleNew")
                .getAsJsonObject("c").get("i").getAsLong();
        GroupInfo info = new Gson().fromJson(ask(socket, Group.getInfo(group, null, null, null).getPayload(), "Group.loadInfo").toString(), GroupInfo.class);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        GroupInvitationLinkFragment fragment = GroupInvitationLinkFragment.newInstance("link", info);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.invoke_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.copy_to_clipboard_container).getVisibility());

        JsonObject update = ask(socket, Group.createLink(group).getPayload(), "Group.updateInfo");
        socket.close();
        fragment.updateGroupInfo(new GsonBuilder().registerTypeAdapter(GroupInfo.class, new GroupInfo()).create()
                .fromJson(update.toString(), GroupInfo.class)).run();
        String token = update.get("it").getAsString();
        String link = ((TextView) page.findViewById(R.id.invitation_text)).getText().toString();
        assertTrue(link, link.contains(token));
        assertEquals(View.GONE, page.findViewById(R.id.invoke_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.revoke_container).getVisibility());

        page.findViewById(R.id.copy_to_clipboard_container).performClick();
        AppRun.idle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
