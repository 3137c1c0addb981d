// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import server.Backend.Fail;
import server.State.Post;
import server.State.User;

/** Stand-in for the backend (see Backend): the static and admin segments, asset packs and transactions. */
final class Misc {
    private Misc() {}

    static void register(Backend b) {
        State st = b.state;
        b.route("/static/redirect", false, c -> {
            String link = c.s("link");
            if (link == null || !link.matches("(?i)https?://.+")) throw Fail.bad("InvalidLink", "No link to follow.");
            st.redirects.merge(link, 1, Integer::sum);
            Backend.Raw r = new Backend.Raw(302, "text/plain", State.utf8(link));
            c.redirect = link;
            return r;
        });
        b.route("/api/admin/endorseUserPosts", true, c -> {
            admin(st, c);
            User u = st.user(c.s("userId"));
            if (u == null) throw new Fail(404, J.o("message", "No such user."));
            for (Post p : V.postsOf(st, u)) p.endorsed = true;
            return J.o();
        });
        b.route("/api/admin/deletePosts", true, c -> {
            admin(st, c);
            List<Long> deleted = new ArrayList<>();
            for (String id : c.all("posts")) {
                Post p = st.posts.remove(Long.parseLong(id.trim()));
                if (p != null) {
                    deleted.add(p.id);
                    st.note(st.users.get(p.owner), null, 6, 1, p.id, "A post of yours was removed.", c.s("assessment", "It broke the rules."));
                }
            }
            return J.o("d", deleted);
        });
        b.route("/api/assetpacks/catalog", false, c -> J.o("packs", st.assetPacks));
    }

    static Object transactions(Call c) {
        JsonObject o = new JsonObject();
        List<JsonObject> list = c.me().transactions;
        int from = c.i("from", 0), to = Math.min(list.size(), from + 20);
        o.add("t", J.a(list.subList(Math.min(from, to), to)));
        if (to < list.size()) o.addProperty("nl", "profile/transactions?from=" + to);
        return o;
    }

    private static void admin(State st, Call c) {
        if (!st.admins.contains(c.me().id)) throw new Fail(403, J.o("message", "Only admins can do this."));
    }

    /** Serves an asset pack (a zip) and lists it in the catalog. */
    static void addAssetPack(State st, String id, int version, byte[] zip) throws Exception {
        String path = "/packs/" + id + "-" + version + ".zip";
        st.files.put(path, new State.Raw("application/zip", zip));
        StringBuilder sha = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(zip)) sha.append(String.format("%02x", x));
        st.assetPacks.removeIf(p -> id.equals(J.str(p, "id")));
        st.assetPacks.add(J.o("id", id, "version", version, "url", st.backend.url() + path, "sha256", sha.toString(), "size", zip.length));
    }
}
