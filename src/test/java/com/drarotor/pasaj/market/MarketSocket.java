package com.drarotor.pasaj.market;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.user.SocialStandIn;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import server.Client;
import server.Grant;
import server.WsClient;

/**
 * The market screens' setting: the backend stand-in (the app pointed at it) and a signed-up user's socket. The app's WebSocket client
 * queues each request in the database, whose key the absent licence library holds, so the test's socket sends the
 * request the Market model builds, and the stand-in's answer, read as the Market model's handler reads it (the
 * handler itself clears the request's entry in that database), goes to the screen's presenter as the handler hands
 * it on.
 */
public final class MarketSocket {
    private final SocialStandIn standIn;
    private final WsClient socket;

    public MarketSocket() throws Exception {
        standIn = SocialStandIn.start();
        // Signed out in the app (the preferences singleton keeps what earlier tests in this JVM set), so the app's
        // client drops its own requests instead of queueing them in the database.
        SharedPreference.Default.getInstance().setLoggedIn(false).commit();
        Client user = new Client(standIn.backend);
        user.signUp("0914", "mina");
        socket = new WsClient(standIn.backend, user.token);
    }

    /** Sends the request and returns the parameters of the stand-in's answer (action "Market." + answer, or "Hub.answer"). */
    public JSONObject ask(WebSocketRequest request, String answer) throws Exception {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return next(answer);
    }

    /** The parameters of the stand-in's next answer with this action (a request's further answers). */
    public JSONObject next(String answer) throws Exception {
        return new JSONObject(socket.next(answer.contains(".") ? answer : "Market." + answer).getAsJsonObject("p").toString());
    }

    /** Gives the signed-up user coins on the stand-in, as winning them would. */
    public void grantCoins(int coins) {
        Grant.coins(standIn.backend, "mina", coins);
    }

    /** A private field of a screen's part (its presenter, the id of the request it waits on). */
    public static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    public void stop() {
        socket.close();
        standIn.stop();
    }
}
