package com.drarotor.pasaj.messaging.contacts.friends;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.im.contacts.friends.Friends;
import com.google.gson.Gson;
import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import server.Backend;
import server.Client;
import server.WsClient;

/**
 * The friends page lists the contacts of the phone book that the stand-in finds registered. The
 * app's WebSocket client and the Contact model's answer handler go through the database (request
 * queue, error handler removal), whose key the absent licence library holds; so the test's socket
 * sends the requests the Contact model builds, and the answer, read as the handler reads it, goes
 * to the page's presenter.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        FakeAndroidKeyStore.install(); // the secure preferences' key store in the host
        // The app is signed out (the preferences singleton keeps what earlier tests in this JVM set).
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        backend = Backend.start(0);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void showsThePhoneBookContactsTheBackendFindsRegistered() throws Exception {
        Client ali = new Client(backend), sara = new Client(backend);
        ali.signUp("0911", "ali");
        sara.signUp("0912", "sara");
        WsClient socket = new WsClient(backend, ali.token);
        socket.sendDeflated(Contact.sendPhoneBook(new JSONArray().put("0912").put("0999")).getPayload().getBytes(StandardCharsets.UTF_8));
        WebSocketRequest ask = Contact.getRegisteredList(null);
        socket.sendDeflated(ask.getPayload().getBytes(StandardCharsets.UTF_8));
        WebSocketRequest answer = WebSocketRequest.Builder.from(socket.next("Contact.loadRegisteredList").toString()).build();
        socket.close();

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendsFragment fragment = FriendsFragment.newInstance("friends");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Field field = FriendsFragment.class.getDeclaredField("presenter");
        field.setAccessible(true);
        FriendsPresenter presenter = (FriendsPresenter) field.get(fragment);

        presenter.loadRegisteredContacts(answer.getId(), new Gson().fromJson(answer.getParameters().toString(), Friends.class));
        RecyclerView list = fragment.requireView().findViewById(R.id.users);
        assertEquals(4, list.getAdapter().getItemCount()); // header, letter, sara, footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        AppRun.idle();

        TextView title = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title);
        assertEquals("SARA", title.getText().toString());
        TextView detail = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.detail);
        assertEquals("\u200E@sara", detail.getText().toString());
    }
}
