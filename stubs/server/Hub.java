// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import server.State.User;

/**
 * Stand-in for the backend (see Backend): the messaging WebSocket (/api/messaging/connect) and the
 * game hubs on it. Frames are {"a": "Class.action", "i": request id, "t": tracking code, "p": params};
 * the client sends raw-deflated binary frames when it asked for deflate, and gets them back so.
 * Pushes carry a tracking code and wait for the user (and their ack, action N.a) while offline.
 */
final class Hub extends WebSocketServer {
    interface Action {
        void handle(Ws w) throws Exception;
    }

    /** One request from a client, and the ways to answer it. */
    final class Ws {
        final WebSocket conn;
        final User user;
        final long id;
        final String action;
        final JsonObject p;

        Ws(WebSocket conn, User user, long id, String action, JsonObject p) {
            this.conn = conn;
            this.user = user;
            this.id = id;
            this.action = action;
            this.p = p;
        }

        /** Answers this request with the client's handler "name" of the same class (or "Class.name"). */
        void reply(String name, JsonObject params) {
            send(conn, frame(qualify(name), id, 0, params, null));
        }

        /** The same, with a transaction code ("t"): the app applies the unseen counts an answer carries only when its code is newer than the last one it applied. */
        void replyCounted(String name, JsonObject params) {
            send(conn, frame(qualify(name), id, backend.state.newId(), params, null));
        }

        /**
         * Refuses the request with Common.handleError and the error: the app then drops the queued request and runs its
         * "...Failed" handler with the params it sent. A request without an id, which the app keeps no copy of, gets its
         * "...Failed" handler straight, with its params and the error.
         */
        void fail(String message) {
            fail(message, null);
        }

        /** The same, with the error's code ("error"), which some failure handlers read (Club.joinFailed's join rules). */
        void fail(String message, String error) {
            JsonObject er = J.o("errorCode", 400, "message", message, "error", error);
            send(conn, id == 0 ? frame(action + "Failed", 0, 0, p, er) : frame("Common.handleError", id, 0, er, null));
        }

        String qualify(String name) {
            return name.contains(".") ? name : action.substring(0, action.indexOf('.') + 1) + name;
        }
    }

    private final Backend backend;
    final Map<String, Action> actions = new HashMap<>();
    private final Map<WebSocket, User> users = new ConcurrentHashMap<>();
    private final Set<WebSocket> deflating = ConcurrentHashMap.newKeySet();
    /** Pushes not yet acked, by user: tracking code to frame. */
    final Map<Integer, LinkedHashMap<Long, String>> pending = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    Hub(Backend backend, InetSocketAddress address) {
        super(address);
        this.backend = backend;
        setReuseAddr(true);
        setDaemon(true);
        Messaging.hub(this, backend.state);
        Games.register(this, backend.state);
        Boards.register(this, backend.state);
        Castles.register(this, backend.state);
        Extras.hub(this, backend.state);
        TriviaGames.register(this, backend.state);
        Games.ludoMoves(this, backend.state);
        on("N.a", w -> {
            LinkedHashMap<Long, String> mine = pending.get(w.user.id);
            for (JsonElement code : J.arr(w.p, "tc")) if (mine != null) mine.remove(code.getAsLong());
            if (J.bool(w.p, "oc")) {
                send(w.conn, frame(w.qualify("oC"), w.id, backend.state.newId(), J.o("ri", J.str(w.p, "ri")), null));
                if (mine != null) for (String f : new ArrayList<>(mine.values())) send(w.conn, f);
                send(w.conn, frame("Common.showAdverts", 0, 0, Social.adverts(backend.state, w.user), null)); // the adverts on connecting: the app asks for them again on the timer the first starts
                send(w.conn, frame(w.qualify("s"), 0, 0, J.o("s", 1), null)); // UPDATE_FINISHED
            }
        });
    }

    void startAndWait() {
        start();
        try {
            started.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    void on(String action, Action a) {
        actions.put(action, a);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        User u;
        synchronized (backend.state) {
            u = backend.state.userOfToken(hs.getFieldValue("Authorization"));
        }
        if (u == null) {
            conn.close(4001, "Unauthorized");
            return;
        }
        users.put(conn, u);
        if (hs.getFieldValue("Accept-Encoding").toLowerCase().contains("deflate")) deflating.add(conn);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        users.remove(conn);
        deflating.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        receive(conn, message);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        byte[] in = new byte[bytes.remaining()];
        bytes.get(in);
        Inflater inflater = new Inflater(true);
        inflater.setInput(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            out.reset();
            out.write(in, 0, in.length); // not deflated after all
        } finally {
            inflater.end();
        }
        receive(conn, out.toString(StandardCharsets.UTF_8));
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    private void receive(WebSocket conn, String message) {
        User u = users.get(conn);
        if (u == null) return;
        JsonObject f;
        try {
            f = J.parse(message).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String action = J.str(f, "a");
        if (action == null) return;
        JsonObject p = J.obj(f, "p");
        Ws w = new Ws(conn, u, J.num(f, "i", 0), action, p == null ? new JsonObject() : p);
        // the app names class N also NotificationRequests; answers go back under the name it used
        Action a = actions.get(action.startsWith("NotificationRequests.") ? "N." + action.substring(21) : action);
        synchronized (backend.state) {
            try {
                if (a == null) w.fail("Unknown action " + action);
                else a.handle(w);
            } catch (Backend.Fail e) {
                w.fail(String.valueOf(J.str((JsonObject) J.el(e.body), "message")), J.str((JsonObject) J.el(e.body), "error"));
            } catch (Exception e) {
                e.printStackTrace();
                w.fail(String.valueOf(e));
            }
        }
    }

    // ---- sending ----

    static String frame(String action, long id, long tracking, JsonObject p, JsonObject er) {
        return J.o("a", action, "i", id == 0 ? null : id, "t", tracking == 0 ? null : tracking, "p", p, "er", er).toString();
    }

    private void send(WebSocket conn, String frame) {
        if (!conn.isOpen()) return;
        byte[] data = frame.getBytes(StandardCharsets.UTF_8);
        if (!deflating.contains(conn)) {
            conn.send(frame);
            return;
        }
        Deflater d = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        d.setInput(data);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) out.write(buf, 0, d.deflate(buf));
        d.end();
        conn.send(out.toByteArray());
    }

    /** Sends to each open connection of a user, untracked (answers and live game events). */
    void live(User to, String action, long id, JsonObject p) {
        String f = frame(action, id, 0, p, null);
        for (Map.Entry<WebSocket, User> e : users.entrySet()) if (e.getValue().id == to.id) send(e.getKey(), f);
    }

    /** A tracked push: delivered now to each open connection of the user, and again on connect until acked. */
    long push(User to, String action, JsonObject p) {
        long code = backend.state.newId();
        String f = frame(action, 0, code, p, null);
        LinkedHashMap<Long, String> mine = pending.computeIfAbsent(to.id, k -> new LinkedHashMap<>());
        // a balance replaces one not yet acked, which sent again on connect would come after it and stand
        if (action.equals("Market.setCoins")) mine.values().removeIf(o -> o.startsWith("{\"a\":\"Market.setCoins\""));
        mine.put(code, f);
        for (Map.Entry<WebSocket, User> e : users.entrySet()) if (e.getValue().id == to.id) send(e.getKey(), f);
        return code;
    }

    boolean isOnline(User u) {
        return users.containsValue(u);
    }

    /** Users connected now. */
    List<User> online() {
        return new ArrayList<>(new java.util.LinkedHashSet<>(users.values()));
    }
}
