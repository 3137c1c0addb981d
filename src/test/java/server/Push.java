package server;

import com.google.gson.JsonParser;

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
}
