package com.drarotor.pasaj.messaging.chat.club;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import server.WsClient;

/** Users on their own sockets send the requests the app's models build (ask). The club jobs run from the main screen (ClubMain). */
public final class ClubRun {
    private ClubRun() {
    }

    public static JsonObject ask(WsClient socket, WebSocketRequest request, String answer) throws InterruptedException {
        socket.sendDeflated(request.getPayload().getBytes(StandardCharsets.UTF_8));
        return socket.next(answer).getAsJsonObject("p");
    }
}
