package server;

/** Stand-in for the backend (see Backend): the profile segment. */
final class Profile {
    private Profile() {}

    static void register(Backend b) {
    }
}
