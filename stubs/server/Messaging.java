package server;

/** Stand-in for the backend (see Backend): the messaging segment and the chat actions of the WebSocket. */
final class Messaging {
    private Messaging() {}

    static void register(Backend b) {
    }

    static void hub(Hub h, State st) {
    }
}
