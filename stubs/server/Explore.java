package server;

/** Stand-in for the backend (see Backend): the explore segment. */
final class Explore {
    private Explore() {}

    static void register(Backend b) {
    }
}
