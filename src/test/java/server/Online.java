package server;

/** Whether a stand-in user has a socket open on the hubs now (live game events reach only open sockets). */
public final class Online {
    private Online() {}

    public static boolean is(Backend backend, String username) {
        synchronized (backend.state) {
            return backend.hub.isOnline(backend.state.byName(username));
        }
    }
}
