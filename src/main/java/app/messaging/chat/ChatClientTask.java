/*
 * Runnable that holds a chat client and an int code, so it can be handed off and later run one of
 * three static client operations. Code 0 ends the connection, 1 sends a keep-alive, and any other
 * code runs the queue loop.
 */
package app.messaging.chat;

import com.drarotor.pasaj.messaging.request.WebSocketChatClient;

public final class ChatClientTask implements Runnable {
    public final int action;
    public final WebSocketChatClient client;

    public ChatClientTask(final WebSocketChatClient client, final int action) {
        this.action = action;

        this.client = client;
    }

    @Override public final void run() {
        switch (action) {
            case 0: WebSocketChatClient.terminateConnectionOf(client); break;
            case 1: WebSocketChatClient.dispatchKeepAlive(client); break;
            default: WebSocketChatClient.dispatchQueueLoop(client); break;
        }
    }
}
