// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import server.Backend.Fail;
import server.State.User;

/** Stand-in for the backend (see Backend): the user segment (other users' profiles, follows, blocks, lists, stories). */
final class Users {
    private Users() {}

    static void register(Backend b) {
        State st = b.state;
        b.route("/api/user/info", true, c -> {
            User u = c.s("sId") != null ? st.users.get(c.i("sId", 0)) : c.s("id") != null ? st.user(c.s("id")) : st.byName(c.s("username"));
            if (u == null) throw new Fail(404, J.o("message", "No such user."));
            JsonObject o = V.profile(st, c.me(), u, "/api/user/info?id=" + u.sid());
            if (c.l("last", 0) == 0 && u.id != c.me().id) st.events.add(new State.Event('v', c.me().id, u.id));
            if (c.l("last", 0) != 0) { // a next page of posts only
                JsonObject page = new JsonObject();
                if (st.canSee(c.me(), u)) V.page(page, "po", "np", V.postsOf(st, u), c.l("last", 0), "/api/user/info?id=" + u.sid(), V::digest);
                return page;
            }
            return o;
        });
        b.route("/api/user/followers", true, c -> list(st, c, "/api/user/followers", u -> u.followers));
        b.route("/api/user/followings", true, c -> list(st, c, "/api/user/followings", u -> u.followings));
        b.route("/api/user/follow", true, c -> {
            User me = c.me(), u = target(st, c);
            if (c.b("follow")) {
                if (u.blocked.contains(me.id) || me.blocked.contains(u.id)) throw Fail.bad("Blocked", "You can't follow this user.");
                if (u.isPrivate && !me.followings.contains(u.id)) {
                    u.requests.add(me.id);
                } else if (follow(st, me, u)) st.note(u, me, 3, 0, me.sid(), "%s started following you.", null);
            } else {
                if (me.followings.contains(u.id)) st.events.add(new State.Event('u', me.id, u.id));
                me.followings.remove(u.id);
                u.followers.remove(me.id);
                u.requests.remove(me.id);
            }
            return V.profile(st, me, u, null);
        });
        b.route("/api/user/block", true, c -> {
            User me = c.me(), u = target(st, c);
            if (c.b("block")) block(st, me, u);
            else me.blocked.remove(u.id);
            JsonObject o = V.profile(st, me, u, null);
            o.addProperty("followingStatus", V.followingStatus(st, me, u));
            return o;
        });
        b.route("/api/user/muteStories", true, c -> {
            User me = c.me(), u = st.user(c.s("id"));
            if (u == null) throw new Fail(404, J.o("message", "No such user."));
            if (c.b("mute")) me.mutedStories.add(u.id);
            else me.mutedStories.remove(u.id);
            return J.o("ss", V.storyStatus(st, me, u));
        });
        b.route("/api/user/stories", true, c -> {
            User u = st.user(c.s("id"));
            if (u == null || !st.canSee(c.me(), u)) throw new Fail(404, J.o("message", "No stories to show."));
            return V.storySet(st, c.me(), u);
        });
        b.route("/api/user/postsTimeline", true, c -> {
            User u = st.user(c.s("id"));
            if (u == null || !st.canSee(c.me(), u)) throw new Fail(404, J.o("message", "No posts to show."));
            return Profile.timeline(st, c, V.postsOf(st, u), "/api/user/postsTimeline");
        });
    }

    private static User target(State st, Call c) {
        User u = st.user(c.s("userId"));
        if (u == null || u.id == c.me().id) throw new Fail(404, J.o("message", "No such user."));
        return u;
    }

    /** Makes a follow a follow b; false if it already did. */
    static boolean follow(State st, User a, User b) {
        b.requests.remove(a.id);
        b.followers.add(a.id);
        return a.followings.add(b.id);
    }

    static void block(State st, User me, User u) {
        me.blocked.add(u.id);
        me.followings.remove(u.id);
        me.followers.remove(u.id);
        u.followings.remove(me.id);
        u.followers.remove(me.id);
        me.requests.remove(u.id);
        u.requests.remove(me.id);
    }

    private static JsonObject list(State st, Call c, String path, java.util.function.Function<User, Set<Integer>> of) {
        User u = st.user(c.s("id"));
        if (u == null) throw new Fail(404, J.o("message", "No such user."));
        if (!st.canSee(c.me(), u)) throw new Fail(403, J.o("message", "This account is private."));
        String term = c.s("searchTerm", "").toLowerCase();
        List<User> users = new ArrayList<>();
        for (int id : of.apply(u)) {
            User x = st.users.get(id);
            if (x != null && (x.username + " " + x.fullName).toLowerCase().contains(term)) users.add(x);
        }
        users.sort(Comparator.comparingInt((User x) -> x.id).reversed());
        JsonObject o = J.o("da", 0);
        V.page(o, "u", "nu", users, c.l("last", 0), path + "?id=" + u.sid() + "&searchTerm=" + term, x -> V.item(st, c.me(), x));
        return o;
    }
}
