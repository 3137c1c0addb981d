// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.Backend.Fail;
import server.State.Conv;
import server.State.Post;
import server.State.User;

/** Stand-in for the backend (see Backend): the explore segment (suggestions, search, tags, tops, clubs). */
final class Explore {
    private Explore() {}

    private static final Pattern TAG = Pattern.compile("#([\\p{L}\\p{N}_]+)");

    static void register(Backend b) {
        State st = b.state;
        b.route("/api/explore/suggestions", true, c -> {
            User me = c.me();
            JsonObject o = new JsonObject();
            V.page(o, "p", "np", suggested(st, me), c.l("last", 0), "/api/explore/suggestions", V::digest);
            if (c.l("last", 0) == 0) {
                List<JsonObject> stories = new ArrayList<>();
                for (User u : st.users.values())
                    if (u.id != me.id && !me.followings.contains(u.id) && !me.mutedStories.contains(u.id) && st.canSee(me, u) && V.lastStory(st, u) != 0)
                        stories.add(V.storyDigest(st, me, u));
                o.add("s", J.a(stories));
                User top = top(st);
                if (top != null) o.add("tu", J.o("i", top.sid(), "p", top.picture, "n", top.fullName, "r", Profile.reputation(st, top), "ra", 1));
                o.addProperty("sc", !clubs(st).isEmpty());
                // fp: the pictures of the followings' latest posts (ExploreSuggestions.followingsPosts, which the app reads as a list).
                List<String> fp = new ArrayList<>();
                for (Post p : st.posts.descendingMap().values())
                    if (me.followings.contains(p.owner) && fp.size() < 8) fp.add(p.thumb != null ? p.thumb : p.picture);
                o.add("fp", J.a(fp));
            }
            return o;
        });
        b.route("/api/explore/suggestionsTimeline", true, c -> Profile.timeline(st, c, suggested(st, c.me()), "/api/explore/suggestionsTimeline"));
        b.route("/api/explore/verifiedStories", true, c -> {
            User me = c.me();
            List<JsonObject> sets = new ArrayList<>();
            boolean started = c.s("firstSet") == null;
            for (User u : st.users.values()) {
                if (u.id == me.id || !st.canSee(me, u) || V.lastStory(st, u) == 0) continue;
                if (!started && c.s("firstSet").equals(u.sid())) started = true;
                if (started) sets.add(V.storySet(st, me, u));
            }
            return J.o("s", sets);
        });
        b.route("/api/explore/searchAll", true, c -> search(st, c, "/api/explore/searchAll", true, true));
        b.route("/api/explore/searchUsers", true, c -> search(st, c, "/api/explore/searchUsers", true, false));
        b.route("/api/explore/searchTags", true, c -> search(st, c, "/api/explore/searchTags", false, true));
        b.route("/api/explore/tag", true, c -> {
            String tag = c.s("title", "").replace("#", "").toLowerCase();
            List<Post> posts = new ArrayList<>();
            for (Post p : st.posts.descendingMap().values())
                if (tagsOf(p).contains(tag) && st.canSee(c.me(), st.users.get(p.owner))) posts.add(p);
            JsonObject page = new JsonObject();
            V.page(page, "posts", "nextPosts", posts, c.l("last", 0), "/api/explore/tag?title=" + enc(tag), V::digest);
            JsonObject o = J.o("title", tag, "postsCount", posts.size(), "posts", page.get("posts"),
                    "meta", J.o("nextPosts", page.has("nextPosts") ? page.get("nextPosts") : JsonNull.INSTANCE));
            return o;
        });
        b.route("/api/explore/topUsers", true, c -> {
            List<User> users = new ArrayList<>(st.users.values());
            users.removeIf(u -> u.username == null);
            users.sort(Comparator.comparingLong((User u) -> Profile.reputation(st, u)).reversed());
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < users.size() && i < 50; i++) {
                User u = users.get(i);
                list.add(J.o("i", u.sid(), "p", u.picture, "n", u.fullName, "r", Profile.reputation(st, u), "ra", i + 1));
            }
            return J.o("p", c.i("time", 0), "cl", c.me().level, "u", list);
        });
        b.route("/api/explore/topClubs", true, c -> {
            List<JsonObject> all = new ArrayList<>(), joined = new ArrayList<>();
            int rank = 0;
            for (Conv cv : clubs(st)) {
                JsonObject o = club(cv, ++rank);
                all.add(o);
                if (cv.members.contains(c.me().id)) joined.add(o);
            }
            return J.o("p", c.i("type", 0), "c", all, "j", joined);
        });
        b.route("/api/explore/clubsShowcase", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            int rank = 0;
            for (Conv cv : clubs(st)) list.add(club(cv, ++rank));
            return J.o("l", List.of(J.o("n", "Clubs", "t", 1, "i", list)));
        });
        b.route("/api/explore/postsWithBounty", true, c -> {
            List<Post> posts = new ArrayList<>();
            for (Post p : st.posts.descendingMap().values())
                if (p.bountyPerLike > 0 && !p.likes.contains(c.me().id) && st.canSee(c.me(), st.users.get(p.owner))) posts.add(p);
            return Profile.timeline(st, c, posts, "/api/explore/postsWithBounty");
        });
        b.route("/api/explore/batchLikeBountyOffers", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (Post p : st.posts.descendingMap().values()) {
                User u = st.users.get(p.owner);
                if (p.bountyPerLike > 0 && u != null && u.id != c.me().id && list.size() < V.PAGE) list.add(V.item(st, c.me(), u));
            }
            return J.o("s", list);
        });
        b.route("/api/explore/dailyleagues", true, c -> {
            List<JsonObject> participants = new ArrayList<>();
            // A league {i, t, h: hint, c: colour "#RRGGBB", cp: the first three's coin prizes, p: participants}; a participant
            // {r: rank, si: user id, n, p, er: earned reputation}.
            for (User u : league(st)) participants.add(J.o("r", participants.size() + 1, "si", u.id, "n", u.fullName, "p", u.picture, "er", Profile.reputation(st, u)));
            long day = 24 * 3600;
            return J.o("sr", day - System.currentTimeMillis() / 1000 % day, "l", List.of(J.o("i", 1, "t", LEAGUE, "h", LEAGUE_HINT, "c", LEAGUE_COLOUR, "cp", LEAGUE_PRIZES, "p", participants)));
        });
    }

    static final String LEAGUE = "Daily", LEAGUE_HINT = "The top three win coins.", LEAGUE_COLOUR = "#3F51B5";
    static final List<Integer> LEAGUE_PRIZES = List.of(30, 20, 10);

    /** The daily league's users, most reputation first: its ranks. */
    static List<User> league(State st) {
        List<User> users = new ArrayList<>();
        for (User u : st.users.values()) if (u.username != null) users.add(u);
        users.sort(Comparator.comparingLong((User u) -> Profile.reputation(st, u)).reversed());
        return users;
    }

    /** A user's place in the daily league, a profile's "dld" (UserDailyLeagueDesignation); the top three are its medalists. */
    static JsonObject designation(State st, User u) {
        int r = league(st).indexOf(u) + 1;
        return r == 0 ? null : J.o("d", r <= 3 ? "Medalist" : "Player", "di", "", "lic", "", "li", "", "lc", LEAGUE_COLOUR, "r", r,
                "l", LEAGUE, "lcp", LEAGUE_PRIZES, "h", LEAGUE_HINT);
    }

    /** Posts of public users the viewer doesn't follow, most liked first. */
    static List<Post> suggested(State st, User me) {
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts.descendingMap().values()) {
            User u = st.users.get(p.owner);
            if (u != null && u.id != me.id && !u.isPrivate && !me.followings.contains(u.id) && st.canSee(me, u)) out.add(p);
        }
        out.sort(Comparator.comparingInt((Post p) -> p.likes.size()).reversed().thenComparing(Comparator.comparingLong((Post p) -> p.id).reversed()));
        return out;
    }

    static List<String> tagsOf(Post p) {
        List<String> tags = new ArrayList<>();
        if (p.text != null) for (Matcher m = TAG.matcher(p.text); m.find(); ) tags.add(m.group(1).toLowerCase());
        return tags;
    }

    /** Results {t: UsernameTypes, i, u, p, n} (a tag's i is "#" and the tag, its u the count of its posts) with {meta: {nextResults}} ("null" at the end). */
    private static JsonObject search(State st, Call c, String path, boolean users, boolean tags) {
        String term = c.s("term", "").trim().toLowerCase().replaceFirst("^[@#]", "");
        List<JsonObject> results = new ArrayList<>();
        if (users) for (User u : st.users.values())
            if (u.username != null && !u.blocked.contains(c.me().id) && (u.username + " " + u.fullName).toLowerCase().contains(term))
                results.add(J.o("t", 0, "i", u.sid(), "u", u.username, "p", u.picture, "n", u.fullName, "f", 0));
        if (tags) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Post p : st.posts.values()) for (String t : tagsOf(p)) if (t.contains(term)) counts.merge(t, 1, Integer::sum);
            for (Map.Entry<String, Integer> e : counts.entrySet())
                results.add(J.o("t", 5, "i", "#" + e.getKey(), "u", String.valueOf(e.getValue()), "n", "#" + e.getKey() + " (" + e.getValue() + ")"));
        }
        int from = c.i("from", 0), to = Math.min(results.size(), from + 20);
        JsonObject o = J.o("results", results.subList(Math.min(from, to), to));
        o.add("meta", J.o("nextResults", to < results.size() ? J.el(path + "?term=" + enc(term) + "&from=" + to) : JsonNull.INSTANCE));
        return o;
    }

    static List<Conv> clubs(State st) {
        List<Conv> out = new ArrayList<>();
        for (Conv cv : st.convs.values()) if (cv.type == 2) out.add(cv);
        out.sort(Comparator.comparingInt((Conv cv) -> cv.members.size()).reversed());
        return out;
    }

    static JsonObject club(Conv cv, int rank) {
        return J.o("i", cv.id, "n", cv.title, "p", cv.picture, "ra", rank, "r", cv.members.size());
    }

    private static User top(State st) {
        User top = null;
        for (User u : st.users.values())
            if (u.username != null && (top == null || Profile.reputation(st, u) > Profile.reputation(st, top))) top = u;
        return top;
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Fail notFound(String what) {
        return new Fail(404, J.o("message", what));
    }
}
