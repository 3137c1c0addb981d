package server;

/** Stand-in for the backend (see Backend): the game hubs on the WebSocket. */
final class Games {
    private Games() {}

    static void register(Hub h, State st) {
    }
}
