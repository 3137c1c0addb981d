package server;

/** Stand-in for the backend (see Backend): the static and admin segments and the rest. */
final class Misc {
    private Misc() {}

    static void register(Backend b) {
    }

    static Object transactions(Call c) {
        return J.o("t", c.me().transactions);
    }
}
