package server;

/** Stand-in for the backend (see Backend): the post, story and comment segments. */
final class Content {
    private Content() {}

    static void register(Backend b) {
    }
}
