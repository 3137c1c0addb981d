package com.drarotor.pasaj.messaging.chat.club;

import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.util.ContentType;
import com.drarotor.pasaj.component.di.module.FragmentPresenterBindersModule;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment;
import com.drarotor.pasaj.messaging.chat.club.blocked.BlockedClubUsersFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment_MembersInjector;
import com.drarotor.pasaj.messaging.chat.club.join.requests.JoinRequestsFragment;
import com.drarotor.pasaj.messaging.chat.club.join.rules.ClubDorvaLixFragment;
import com.drarotor.pasaj.messaging.chat.group.edit.EditGroupFragment;
import com.drarotor.pasaj.messaging.contacts.selector.ContactSelectorFragment;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.messaging.chat.club.promotion.ClubPromotionFragment;
import com.drarotor.pasaj.messaging.chat.club.settings.ClubSettingsFragment;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.EditClub;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import server.Backend;
import server.Client;
import server.Grant;
import server.WsClient;

/**
 * The club jobs' setting: the backend stand-in, users on it with their own sockets, and a club made
 * with the Club model's requests. The app's WebSocket client and the Club model's answer handlers
 * go through the database (whose key the absent licence library holds), so a test's socket sends
 * the requests the Club model builds and hands the answers, read as the handlers read them, to the
 * screens as their presenters do.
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

    /** The user's HTTP client on the stand-in. */
    public Client client(String username) {
        return clients.get(username);
    }

    /** The user's id as the app's contacts carry it. */
    public String id(String username) throws Exception {
        return clients.get(username).get("/api/profile/digest").get("i").getAsString();
    }

    public static JsonObject ask(WsClient socket, WebSocketRequest request, String answer) throws InterruptedException {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return socket.next(answer).getAsJsonObject("p");
    }

    /** The owner (given the coins a club costs) makes a club; returns its id. */
    public long club(WsClient owner, String ownerName, String username) throws Exception {
        Grant.coins(backend, ownerName, 100);
        return ask(owner, Club.create(0, "Hikers", null, null, username, "Walks on weekends"), "Conversation.handleNew")
                .getAsJsonObject("c").get("i").getAsLong();
    }

    /** The club's info as the user sees it, read as Club.loadInfo reads it. */
    public static ClubInfo info(WsClient socket, long club) throws Exception {
        return new Gson().fromJson(ask(socket, Club.getInfo(club, null, null), "Club.loadInfo").toString(), ClubInfo.class);
    }

    public void stop() {
        for (WsClient socket : sockets) socket.close();
        backend.stop();
    }

    /** The host the club screens are opened in; it answers their listeners. */
    public static class Host extends AppCompatActivity implements BaseFragment.AuthorizeListener, JoinRequestsFragment.Listener,
            ClubSettingsFragment.Listener, ClubPromotionFragment.Listener, EditClubFragment.Listener, EditGroupFragment.Listener,
            ContactSelectorFragment.Listener, BlockedClubUsersFragment.Listener, ClubDorvaLixFragment.Listener, HasAndroidInjector {
        public final List<String> calls = new ArrayList<>();

        /** Injects the club form and the blocked users page as the app's component does (presenters from FragmentPresenterBindersModule). */
        @Override
        public AndroidInjector<Object> androidInjector() {
            FragmentPresenterBindersModule module = new FragmentPresenterBindersModule();
            return fragment -> {
                if (fragment instanceof EditClubFragment)
                    EditClubFragment_MembersInjector.injectMPresenter((EditClubFragment) fragment, module.editClubPresenter((EditClubFragment) fragment));
                else if (fragment instanceof BlockedClubUsersFragment)
                    BlockedClubUsersFragment_MembersInjector.injectMPresenter((BlockedClubUsersFragment) fragment,
                            module.blockedClubUsersPresenter((BlockedClubUsersFragment) fragment));
            };
        }
        public Conversation opened;

        @Override public void showUnauthorized() { }
        @Override public void onUserClicked(int id, String publicId, String name, String avatar) { calls.add("user " + id); }
        @Override public void onCoinExchangeClicked(int bundleId, int coins, Parcelable data) { calls.add("coins " + coins); }
        @Override public void onEditClubDorvaLixClicked(ClubInfo clubInfo) { calls.add("rules"); }
        @Override public void onEditClubPropertiesClicked(EditClub club) { calls.add("edit"); }
        @Override public void onEditClubThemeClicked(ClubInfo clubInfo) { calls.add("theme"); }
        @Override public void onMediaPickerClicked(ContentType contentType) { calls.add("picker"); }
        @Override public void onConversationClicked(Conversation conversation) { opened = conversation; }
        @Override public void onUserClicked(String userId, String username, String imageTid, String conversationId) { calls.add("user " + username); }
        @Override public void onGroupParticipantsSelected(ArrayList<Friend> participants) { calls.add("participants"); }
    }
}
