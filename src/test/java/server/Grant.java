package server;

/** Gives a stand-in user coins, as buying or winning them would (the stand-in takes no store purchase as paid). */
public final class Grant {
    private Grant() {}

    public static void coins(Backend backend, String username, int coins) {
        synchronized (backend.state) {
            backend.state.byName(username).coins = coins;
        }
    }
}
