package com.drarotor.pasaj.games;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.component.activity.splash.AppRun;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.util.prefs.FakeAndroidKeyStore;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.Backend;
import server.Client;
import server.WsClient;

/**
 * The game screens' setting: the backend stand-in with its game hubs, and players signed up on it
 * with their sockets. The app's own socket client keeps what it sends in the database, and the
 * models' answer handlers go through it too (error handler removal), whose key the absent licence
 * library holds; so what the screens send is taken from the app's client (Outbox) and sent by the
 * player's socket, and the hub's answer, read as the model's handler reads it, goes to the screen's
 * presenter.
 */
public final class GameHubs {
    public final Backend backend;
    public final Outbox outbox;
    private final WebSocketChatClient appClient;
    private final List<WsClient> sockets = new ArrayList<>();

    private GameHubs(Backend backend, Outbox outbox, WebSocketChatClient appClient) {
        this.backend = backend;
        this.outbox = outbox;
        this.appClient = appClient;
    }

    /** The app's socket client, but what it is given to send is kept here for the test. */
    public static final class Outbox extends WebSocketChatClient {
        private final List<WebSocketRequest> sent = new ArrayList<>();

        Outbox() throws Exception {
        }

        @Override
        public synchronized void send(WebSocketRequest request) {
            sent.add(request);
        }

        /** The last request with this action ("Class.action") that the app sent (waiting for it a while). */
        public WebSocketRequest last(String action) {
            long end = System.currentTimeMillis() + 5000;
            while (true) {
                synchronized (this) {
                    for (int i = sent.size() - 1; i >= 0; i--) if (action.equals(sent.get(i).getAction())) return sent.get(i);
                    if (System.currentTimeMillis() > end) throw new AssertionError("the app sent no " + action + ": " + sent);
                }
                AppRun.idle(); // requests sent from coroutines go out once the main looper runs them
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    public static GameHubs start() throws Exception {
        FakeAndroidKeyStore.install();
        // The app is signed out (the preferences singleton keeps what earlier tests in this JVM set).
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        Field client = WebSocketBaseRequest.class.getDeclaredField("sWebSocketInstance");
        client.setAccessible(true);
        if (client.get(null) == null) WebSocketBaseRequest.createInstance();
        WebSocketChatClient appClient = (WebSocketChatClient) client.get(null);
        Outbox outbox = new Outbox();
        client.set(null, outbox);
        return new GameHubs(Backend.start(0), outbox, appClient);
    }

    /** A player signed up on the stand-in (full name: the username in capitals), connected to the hubs. */
    public Player player(String phone, String username) throws Exception {
        Client client = new Client(backend);
        com.google.gson.JsonObject session = client.signUp(phone, username);
        WsClient socket = new WsClient(backend, client.token);
        sockets.add(socket);
        return new Player(session.get("userSId").getAsInt(), session.get("userId").getAsString(), client, socket);
    }

    public static final class Player {
        public final int sId;
        private final String userId;
        private final Client client;
        private final WsClient socket;

        Player(int sId, String userId, Client client, WsClient socket) {
            this.sId = sId;
            this.userId = userId;
            this.client = client;
            this.socket = socket;
        }

        /** Follows the other player, as the user screen's follow button asks the backend. */
        public void follow(Player other) throws Exception {
            client.json("POST", "/api/user/follow", "userId", other.userId, "follow", true);
        }

        /** Sends the request the app sent last with this action, and returns the hub's answer with the given action. */
        public WebSocketRequest forward(Outbox outbox, String action, String answer) throws Exception {
            return ask(outbox.last(action), answer);
        }

        /** Calls the hub as another player's app would (action "Class.name", params as key, value, ...), and returns its answer. */
        public WebSocketRequest call(String action, String answer, Object... params) throws Exception {
            socket.call(action, System.nanoTime(), params);
            return next(answer);
        }

        /** Sends a request the app's model built. */
        public void send(WebSocketRequest request) {
            socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        }

        /** Sends the request and returns the hub's answer with that action, as the app's socket reads it. */
        public WebSocketRequest ask(WebSocketRequest request, String answer) throws Exception {
            send(request);
            return next(answer);
        }

        public WebSocketRequest next(String action) throws Exception {
            return WebSocketRequest.Builder.from(socket.next(action).toString()).build();
        }
    }

    /** Opens the fragment in a plain activity, as the main screen adds it. */
    public static <F extends Fragment> F open(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.idle();
        return fragment;
    }

    /** Lays the list out at a phone's size, so its rows are bound. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** A row of the list as its own adapter makes and binds it (its buttons act as on the screen). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of every row of the list, each row made and bound by the list's own adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> listTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return texts;
        for (int i = 0; i < adapter.getItemCount(); i++) collect(row(list, i), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** Waits until the fragment's list (by id) shows the text in one of its rows, and returns the rows' texts. */
    public static List<String> awaitText(Fragment fragment, int listId, String text) {
        List<List<String>> last = new ArrayList<>();
        try {
            AppRun.await(() -> {
                last.clear();
                last.add(listTexts(fragment.requireView().findViewById(listId)));
                return last.get(0).contains(text);
            }, 5000);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + last, e);
        }
        return last.get(0);
    }

    /** The same for the fragment's main list (R.id.recycler). */
    public static List<String> awaitText(Fragment fragment, String text) {
        return awaitText(fragment, com.drarotor.pasaj.R.id.recycler, text);
    }

    /** Stores the player as the app's login stores its user (id, name, username), without starting its socket. */
    public static void signInAs(Player player, String username) {
        com.drarotor.pasaj.component.app.MainApplication.setUserSId(player.sId);
        SharedPreference.Default prefs = SharedPreference.Default.getInstance();
        prefs.setUserFullName(username.toUpperCase()).commit();
        prefs.setUsername(username).commit();
    }

    public static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        throw new NoSuchFieldException(name);
    }

    public void stop() throws Exception {
        Field client = WebSocketBaseRequest.class.getDeclaredField("sWebSocketInstance");
        client.setAccessible(true);
        client.set(null, appClient);
        for (WsClient socket : sockets) socket.close();
        backend.stop();
    }
}
