package server;

/** Gives a stand-in user coins or castle soldiers, as buying or winning them would (the stand-in takes no store purchase as paid). */
public final class Grant {
    private Grant() {}

    public static void coins(Backend backend, String username, int coins) {
        synchronized (backend.state) {
            State.User u = backend.state.byName(username);
            backend.state.coins(u, coins - u.coins); // the new balance goes to the app, as after a purchase
        }
    }

    public static void soldiers(Backend backend, String username, int soldiers) {
        synchronized (backend.state) {
            Castles.of(backend.state, backend.state.byName(username).id).soldiers = soldiers;
        }
    }
}
