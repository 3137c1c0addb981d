package com.drarotor.pasaj.messaging.contacts.selector;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import server.Backend;
import server.Client;
import server.WsClient;

/**
 * Picking the members of a new group: the selector lists the friends the stand-in finds, a tap
 * selects a contact, and confirming hands the selection on. The app's WebSocket client and the
 * Contact model's answer handler go through the database (whose key the absent licence library
 * holds), so the test's socket sends the request the Contact model builds and the answer, read as
 * the handler reads it, goes to the screen as the presenter hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectorFragmentTest {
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

    public static class Host extends AppCompatActivity implements ContactSelectorFragment.Listener {
        final ArrayList<Friend> picked = new ArrayList<>();

        @Override public void onConversationClicked(Conversation conversation) { }
        @Override public void onGroupParticipantsSelected(ArrayList<Friend> participants) { picked.addAll(participants); }
    }

    @Test
    public void picksTheFriendsTheBackendListsForANewGroup() throws Exception {
        Client ali = new Client(backend), sara = new Client(backend), reza = new Client(backend);
        ali.signUp("0911", "ali");
        sara.signUp("0912", "sara");
        reza.signUp("0913", "reza");
        ali.json("PUT", "/api/user/follow", "userId", sara.get("/api/profile/digest").get("i").getAsString(), "follow", true);
        reza.json("PUT", "/api/user/follow", "userId", ali.get("/api/profile/digest").get("i").getAsString(), "follow", true);
        WsClient socket = new WsClient(backend, ali.token);
        socket.sendDeflated(Contact.getList(null, null, (byte) 0, 0).getPayload().getBytes(StandardCharsets.UTF_8));
        WebSocketRequest answer = WebSocketRequest.Builder.from(socket.next("Contact.loadList").toString()).build();
        socket.close();
        ArrayList<Friend> friends = new Gson().fromJson(answer.getParameters().getJSONArray("f").toString(),
                new TypeToken<ArrayList<Friend>>() {}.getType());

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ContactSelectorFragment fragment = ContactSelectorFragment.newInstance("selector", true, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.loadContacts(friends, null).run();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppRun.idle();

        assertEquals(3, list.getAdapter().getItemCount()); // sara, reza, footer
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("REZA", ((TextView) row.findViewById(R.id.title_text)).getText().toString());
        View bottom = fragment.requireView().findViewById(R.id.bottom_layout);
        assertEquals(View.GONE, bottom.getVisibility());

        row.performClick();
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(host.getResources().getQuantityString(R.plurals.new_group_with_count, 2, 2),
                ((TextView) fragment.requireView().findViewById(R.id.confirm_text)).getText().toString());
        list.getChildAt(0).performClick(); // a second tap drops sara again

        fragment.requireView().findViewById(R.id.confirm_layout).performClick();
        assertEquals(1, host.picked.size());
        assertEquals("reza", host.picked.get(0).getUsername());
    }
}
