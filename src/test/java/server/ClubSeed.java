package server;

import server.State.Conv;

/**
 * Puts a club in the stand-in's state as Club.create makes it (creator as member and admin, its creation event), with the
 * given members: creating one costs coins, and the stand-in takes no store purchase as paid.
 */
public final class ClubSeed {
    private ClubSeed() {}

    /** Returns the club's id. */
    public static long club(Backend backend, String title, String creator, String... members) {
        synchronized (backend.state) {
            State st = backend.state;
            Conv cv = new Conv(++st.convSeq, (byte) 2);
            cv.title = title;
            cv.link = title.toLowerCase();
            cv.creator = st.byName(creator).id;
            cv.members.add(cv.creator);
            cv.admins.add(cv.creator);
            Messaging.post(st, backend.hub, cv, st.users.get(cv.creator), 4, "%2% created the club", null, m -> m.ratio = 2); // its creation event
            for (String m : members) cv.members.add(st.byName(m).id);
            st.convs.put(cv.id, cv);
            return cv.id;
        }
    }

    /** The username of the club's creator. */
    public static String creator(Backend backend, long club) {
        synchronized (backend.state) {
            return backend.state.users.get(backend.state.convs.get(club).creator).username;
        }
    }

    /** Whether the club keeps the user out (a removal for good). */
    public static boolean banned(Backend backend, long club, String username) {
        synchronized (backend.state) {
            return backend.state.convs.get(club).banned.contains(backend.state.byName(username).id);
        }
    }
}
