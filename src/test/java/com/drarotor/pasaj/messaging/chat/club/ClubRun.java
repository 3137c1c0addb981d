package com.drarotor.pasaj.messaging.chat.club;


import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.messaging.chat.group.edit.EditGroupFragment;
import com.drarotor.pasaj.messaging.contacts.selector.ContactSelectorFragment;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import server.Backend;
import server.Client;
import server.WsClient;

/**
 * The backend stand-in with users on their own sockets that send the requests the app's models build
 * (ask), and a host for the group screens that some tests
 * still open on their own. The club jobs run from the main screen (ClubMain).
 */
public final class ClubRun {
    public final Backend backend;
    private final List<WsClient> sockets = new ArrayList<>();
    private final java.util.Map<String, Client> clients = new java.util.HashMap<>();

    private ClubRun(Backend backend) {
        this.backend = backend;
    }

    public static ClubRun start() throws Exception {
        FakeAndroidKeyStore.install();
        // The app is signed out (the preferences singleton keeps what earlier tests in this JVM set).
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        return new ClubRun(Backend.start(0));
    }

    /** Registers a user and opens its socket. */
    public WsClient user(String phone, String username) throws Exception {
        Client client = new Client(backend);
        client.signUp(phone, username);
        clients.put(username, client);
        WsClient socket = new WsClient(backend, client.token);
        sockets.add(socket);
        return socket;
    }

    /** The user's id as the app's contacts carry it. */
    public String id(String username) throws Exception {
        return clients.get(username).get("/api/profile/digest").get("i").getAsString();
    }

    public static JsonObject ask(WsClient socket, WebSocketRequest request, String answer) throws InterruptedException {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return socket.next(answer).getAsJsonObject("p");
    }

    public void stop() {
        for (WsClient socket : sockets) socket.close();
        backend.stop();
    }

    /** The host the group screens are opened in (the club screens open from the main screen: ClubMain). */
    public static class Host extends AppCompatActivity implements BaseFragment.AuthorizeListener, EditGroupFragment.Listener,
            ContactSelectorFragment.Listener, HasAndroidInjector {
        public final List<String> calls = new ArrayList<>();
        public Conversation opened;

        @Override
        public AndroidInjector<Object> androidInjector() {
            return fragment -> { };
        }

        @Override public void showUnauthorized() { }
        @Override public void onMediaPickerClicked(ContentType contentType) { calls.add("picker"); }
        @Override public void onConversationClicked(Conversation conversation) { opened = conversation; }
        @Override public void onGroupParticipantsSelected(ArrayList<Friend> participants) { calls.add("participants"); }
    }
}
