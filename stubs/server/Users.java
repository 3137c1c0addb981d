package server;

/** Stand-in for the backend (see Backend): the user segment. */
final class Users {
    private Users() {}

    static void register(Backend b) {
    }
}
