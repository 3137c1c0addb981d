package server;

import com.google.gson.JsonParser;

import java.util.concurrent.CountDownLatch;

/**
 * What the server pushes to a user of its own accord (a personalized offer, an on-demand ad): the stand-in has no
 * rule for when, so a test says it. Tracked as the stand-in's other pushes: an app that connects later gets it then.
 */
public final class Push {
    private Push() {}

    public static void to(Backend backend, String username, String action, String json) {
        synchronized (backend.state) {
            backend.hub.push(backend.state.byName(username), action, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /**
     * Answers the app's connection acks (N.a with "oc", which bring it the pushes it has not acked) only once answer counts
     * down, as a slow server would: pushes made meanwhile reach the open socket before them.
     */
    public static void answerConnectingAfter(Backend backend, CountDownLatch answer) {
        Hub.Action ack = backend.hub.actions.get("N.a");
        backend.hub.on("N.a", w -> {
            if (!J.bool(w.p, "oc")) ack.handle(w);
            else new Thread(() -> {
                try {
                    answer.await();
                    synchronized (backend.state) {
                        ack.handle(w);
                    }
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }).start();
        });
    }

    /** Whether the user has acked every push. */
    public static boolean acked(Backend backend, String username) {
        synchronized (backend.state) {
            return backend.hub.pending.getOrDefault(backend.state.byName(username).id, new java.util.LinkedHashMap<>()).isEmpty();
        }
    }
}
