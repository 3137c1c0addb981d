// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Backend.Fail;
import server.State.Note;
import server.State.Post;
import server.State.User;

/** Stand-in for the backend (see Backend): the profile segment (own profile, timelines, notifications, follow requests, invites). */
final class Profile {
    /** The coins a user earns her inviter by registering with the inviter's code. */
    static final int INVITE_AWARD = 10;

    private Profile() {}

    static void register(Backend b) {
        State st = b.state;
        b.route("/api/profile/info", true, c -> c.is("PUT") || c.is("POST") ? edit(st, c) : V.profile(st, c.me(), c.me(), "/api/profile/info"));
        b.route("/api/profile/digest", true, c -> V.profile(st, c.me(), c.me(), null));
        b.route("/api/profile/postsTimeline", true, c -> timeline(st, c, V.postsOf(st, c.me()), "/api/profile/postsTimeline"));
        b.route("/api/profile/followingsTimeline", true, c -> {
            User me = c.me();
            List<Post> posts = new ArrayList<>();
            for (Post p : st.posts.descendingMap().values())
                if (p.owner == me.id || me.followings.contains(p.owner) && st.canSee(me, st.users.get(p.owner))) posts.add(p);
            JsonObject o = timeline(st, c, posts, "/api/profile/followingsTimeline");
            if (c.l("last", 0) == 0) o.add("s", J.a(storyDigests(st, me)));
            return o;
        });
        b.route("/api/profile/followingsStories", true, c -> {
            User me = c.me();
            List<JsonObject> sets = new ArrayList<>();
            boolean started = c.s("firstStory") == null;
            for (User u : storyOwners(st, me)) {
                if (!started && (c.s("firstStory").equals(u.sid()) || c.s("firstStory").equals(String.valueOf(V.lastStory(st, u))))) started = true;
                if (started) sets.add(V.storySet(st, me, u));
            }
            return J.o("s", sets);
        });
        b.route("/api/profile/notifications", true, c -> J.o("n", notes(st, c.me(), 0), "fr", requests(st, c.me(), 0)));
        b.route("/api/profile/userNotifications", true, c -> J.o("n", notes(st, c.me(), c.l("last", 0))));
        b.route("/api/profile/followRequests", true, c -> J.o("fr", requests(st, c.me(), c.l("last", 0))));
        b.route("/api/profile/followRequestStatus", true, c -> {
            User me = c.me(), other = st.user(c.s("id"));
            if (other == null || !me.requests.remove(other.id)) throw Fail.bad("NoRequest", "There is no such follow request.");
            if (c.b("isAccepted")) {
                Users.follow(st, other, me);
                st.note(other, me, 3, 0, me.sid(), "%s accepted your follow request.", null);
            }
            return J.o("fs", V.followingStatus(st, me, other));
        });
        b.route("/api/profile/removeFollower", true, c -> {
            User me = c.me(), other = st.user(c.s("id"));
            if (other != null) {
                me.followers.remove(other.id);
                other.followings.remove(me.id);
            }
            return J.o("fs", V.followingStatus(st, me, other));
        });
        b.route("/api/profile/blockedUsers", true, c -> {
            String term = c.s("searchTerm", "").toLowerCase();
            List<User> list = new ArrayList<>();
            for (int id : c.me().blocked) {
                User u = st.users.get(id);
                if (u != null && (u.username + " " + u.fullName).toLowerCase().contains(term)) list.add(u);
            }
            list.sort(Comparator.comparingInt((User u) -> u.id).reversed());
            JsonObject o = new JsonObject();
            V.page(o, "u", "nu", list, c.l("last", 0), "/api/profile/blockedUsers?searchTerm=" + term, u -> V.item(st, c.me(), u));
            if (!o.has("nu")) o.add("nu", JsonNull.INSTANCE);
            return o;
        });
        b.route("/api/profile/followSuggestions", true, c -> J.o("s", suggestions(st, c.me()), "ns", JsonNull.INSTANCE));
        b.route("/api/profile/hideFollowSuggestion", true, c -> {
            User u = st.user(c.s("id"));
            if (u != null) c.me().hiddenSuggestions.add(u.id);
            return J.o();
        });
        b.route("/api/profile/reportViolation", true, c -> {
            User me = c.me();
            st.reports.computeIfAbsent(c.s("type", "0") + ":" + c.s("id"), k -> new java.util.LinkedHashSet<>()).add(me.id);
            if (c.b("block") && "0".equals(c.s("type", "0"))) {
                User u = st.user(c.s("id"));
                if (u != null) Users.block(st, me, u);
            }
            return J.o("message", "Thank you; the report was received.");
        });
        b.route("/api/profile/contactsToInvite", true, c -> {
            List<String> uninvited = new ArrayList<>();
            for (String contact : c.all("contactNumbers"))
                if (st.byPhone(contact.split(",")[0].trim()) == null) uninvited.add(contact);
            return J.o("il", uninvited, "t", "Join me: my invitation code is " + c.me().username, "ca", INVITE_AWARD);
        });
        b.route("/api/profile/referredUsers", true, c -> {
            User me = c.me();
            List<User> list = new ArrayList<>();
            for (int id : me.referred) if (st.users.containsKey(id)) list.add(st.users.get(id));
            list.sort(Comparator.comparingInt((User u) -> u.id).reversed());
            JsonObject o = J.o("il", st.backend.url() + "/invite/" + me.username, "st", "Join me: my invitation code is " + me.username,
                    "rc", me.referred.size(), "m", new ArrayList<>(), "ca", INVITE_AWARD, "fpa", -1); // no award for a first purchase
            V.page(o, "u", "nu", list, c.l("last", 0), "/api/profile/referredUsers", u -> J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture, "rc", INVITE_AWARD));
            return o;
        });
        b.route("/api/profile/messagingWallpaper", true, c -> {
            List<JsonObject> pictures = new ArrayList<>();
            if (c.me().wallpaper != null) pictures.add(J.o("i", c.me().wallpaper, "t", c.me().wallpaper));
            return J.o("p", pictures, "c", new ArrayList<>(), "pa", new ArrayList<>());
        });
        b.route("/api/profile/achievements", true, c -> J.o("ach", achievements(st, c.me())));
        b.route("/api/profile/challenges", true, c -> J.o("c", challenges(st, c.me()), "j", jackpot(st, c.me())));
        b.route("/api/profile/competition", true, c -> {
            User me = c.me();
            return J.o("c", me.coins, "r", reputation(st, me), "l", me.level, "gr", rank(st, me), "j", jackpot(st, me), "so", specialOffers(st, me));
        });
        b.route("/api/profile/spinJackpot", true, c -> {
            User me = c.me();
            boolean paid = c.b("paid"), tenSpins = c.i("mode", 0) == 1;
            // ten spins (mode 1) cost 100 at their first; each next one comes with the payload ("p") the last one answered
            Integer left = c.s("payload") == null ? null : st.jackpotRuns.remove(me.id + ":" + c.s("payload"));
            if (tenSpins && c.s("payload") != null && left == null) throw Fail.bad("NoRun", "These spins are over.");
            int cost = paid ? (tenSpins ? (left == null ? 100 : 0) : 10) : 0;
            if (!paid && st.jackpotReady.getOrDefault(me.id, 0L) > System.currentTimeMillis())
                throw Fail.bad("NotReady", "The free spin is not ready yet.");
            if (me.coins < cost) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
            if (!paid) st.jackpotReady.put(me.id, System.currentTimeMillis() + 24 * 3600_000L);
            int prize = 1 + st.random.nextInt(paid ? 20 : 10); // a paid spin costs 10 (a tenth of ten spins)
            st.coins(me, prize - cost);
            me.transactions.add(0, J.o("t", "Jackpot", "d", System.currentTimeMillis() / 1000, "c", prize - cost, "a", 0));
            String payload = null;
            if (tenSpins && (left == null ? 9 : left - 1) > 0) st.jackpotRuns.put(me.id + ":" + (payload = st.secret()), left == null ? 9 : left - 1);
            return J.o("pd", prize + " coins", "wp", String.valueOf(prize), "p", payload, "j", jackpot(st, me), "r", reputation(st, me), "l", me.level, "gr", rank(st, me)); // the app reads the player's values from it too (Competition)
        });
        // The market's special offers for the user (SpecialOffer, under "o"): the inspector subscription while the user has none.
        b.route("/api/profile/specialOffers", true, c -> J.o("o", specialOffers(st, c.me())));
        b.route("/api/profile/promote", true, c -> {
            User me = c.me();
            if (c.is("POST")) {
                int units = c.i("unitsOrdered", 0), price = 10;
                if (units <= 0) throw Fail.bad("InvalidUnits", "Order at least one unit.");
                if (me.coins < units * price) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
                st.coins(me, -units * price);
                st.promotions.merge(me.id, units, Integer::sum);
            }
            // PromotionInfo: the offers on sale ("a") and the promotion running ("c", units ordered and done).
            int ordered = st.promotions.getOrDefault(me.id, 0);
            return J.o("cc", me.coins, "a", J.o("mu", 100, "uv", 100, "up", 10), "c", ordered == 0 ? null : J.o("o", ordered, "d", 0));
        });
        b.route("/api/profile/imageToShare", true, c -> {
            User me = c.me();
            if (me.picture == null || !st.files.containsKey(me.picture)) throw new Fail(404, J.o("message", "No picture to share."));
            return st.content(me.picture);
        });
        b.route("/api/profile/transactions", true, Misc::transactions);
        b.route("/api/profile/deviceNotifications", true, c -> {
            long since = c.l("lastTimestamp", 0);
            List<JsonObject> list = new ArrayList<>();
            for (Note n : st.notes)
                if (n.to == c.me().id && n.created / 1000 > since) list.add(J.o("i", n.id, "t", String.format(n.title, st.users.containsKey(n.from) ? st.users.get(n.from).username : ""), "b", n.text, "d", n.created / 1000));
            return J.o("n", list, "ts", System.currentTimeMillis() / 1000);
        });
    }

    private static Object edit(State st, Call c) {
        User me = c.me();
        String name = c.s("userName");
        if (name != null && !name.equalsIgnoreCase(me.username)) {
            String e = Account.usernameProblem(st, name, me);
            if (e != null) throw Fail.bad("InvalidUsername", e);
            me.username = name;
        }
        if (c.s("fullName") != null) me.fullName = c.s("fullName");
        if (c.s("biography") != null) me.bio = c.s("biography");
        if (c.s("birthDate") != null) me.birthDate = c.l("birthDate", 0);
        if (c.s("gender") != null) me.gender = c.i("gender", 0);
        Call.Part picture = c.files.get("pictureFile");
        if (picture != null) {
            me.picture = State.userPicture(me);
            st.files.put(me.picture, new State.Raw(picture.type, picture.data));
            me.pictureVersion++;
        } else if ("".equals(c.s("pictureUrl"))) me.picture = null;
        Call.Part cover = c.files.get("coverImageFile");
        if (cover != null) me.cover = st.store(cover, "covers");
        else if ("".equals(c.s("coverImageUrl"))) me.cover = null;
        return V.profile(st, me, me, null);
    }

    /** A Timeline page: {p: posts, np: next page}; firstId starts the list at that post. */
    static JsonObject timeline(State st, Call c, List<Post> posts, String path) {
        long first = c.l("firstId", c.l("firstPost", 0));
        List<Post> list = new ArrayList<>();
        for (Post p : posts) if (first == 0 || p.id <= first) list.add(p);
        JsonObject o = new JsonObject();
        String next = path + (c.s("id") != null ? "?id=" + c.s("id") : "");
        V.page(o, "p", "np", list, c.l("last", 0), next, p -> V.post(st, c.user, p));
        return o;
    }

    /** Users whose live stories a viewer sees in the followings timeline: themself first, then followings. */
    static List<User> storyOwners(State st, User me) {
        List<User> out = new ArrayList<>();
        if (V.lastStory(st, me) != 0) out.add(me);
        for (int id : me.followings) {
            User u = st.users.get(id);
            if (u != null && st.canSee(me, u) && V.lastStory(st, u) != 0) out.add(u);
        }
        return out;
    }

    static List<JsonObject> storyDigests(State st, User me) {
        List<JsonObject> out = new ArrayList<>();
        for (User u : storyOwners(st, me)) out.add(V.storyDigest(st, me, u));
        return out;
    }

    private static List<JsonObject> notes(State st, User me, long last) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.notes.size() - 1; i >= 0 && out.size() < V.PAGE; i--) {
            Note n = st.notes.get(i);
            if (n.to != me.id || last != 0 && n.id >= last) continue;
            User from = st.users.get(n.from);
            out.add(J.o("i", n.id, "a", n.action, "si", from == null ? null : from.sid(), "sp", V.picture(from),
                    "sn", from == null ? null : from.username, "lot", n.lot, "loi", n.target, "ad", actionData(st, me, n), "t", n.title, "b", n.text, "d", n.created / 1000));
        }
        return out;
    }

    /** A comment notification's (action 2) "commentId:vote": the comment to reply to or vote on and the reader's vote on it. */
    private static String actionData(State st, User me, Note n) {
        if (n.action != 2) return null;
        long id = Long.parseLong(n.target.substring(n.target.indexOf(',') + 1));
        State.Comment x = st.comments.get(id);
        return id + ":" + (x == null ? 0 : x.votes.getOrDefault(me.id, 0));
    }

    private static List<JsonObject> requests(State st, User me, long last) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : me.requests) {
            User u = st.users.get(id);
            if (u != null && (last == 0 || u.id < last))
                out.add(J.o("i", u.sid(), "u", u.username, "n", u.fullName, "p", u.picture, "c", u.cover, "d", System.currentTimeMillis() / 1000));
        }
        return out;
    }

    /** Users the viewer doesn't follow yet, most followed first, with their latest posts. */
    static List<JsonObject> suggestions(State st, User me) {
        List<User> list = new ArrayList<>();
        for (User u : st.users.values())
            if (u.id != me.id && !me.followings.contains(u.id) && !me.hiddenSuggestions.contains(u.id) && !me.blocked.contains(u.id)
                    && !u.blocked.contains(me.id) && u.username != null) list.add(u);
        list.sort(Comparator.comparingInt((User u) -> u.followers.size()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (User u : list.subList(0, Math.min(list.size(), V.PAGE))) {
            JsonObject o = V.item(st, me, u);
            List<JsonObject> latest = new ArrayList<>();
            if (st.canSee(me, u)) for (Post p : V.postsOf(st, u)) if (latest.size() < 3) latest.add(V.digest(p));
            o.add("lp", J.a(latest));
            out.add(o);
        }
        return out;
    }

    /** Likes received and followers: what the app calls reputation here. */
    static long reputation(State st, User u) {
        long r = u.followers.size() * 10L;
        for (Post p : V.postsOf(st, u)) r += p.likes.size();
        return r;
    }

    /** The special offers for the user: on the market ("o") and on the compete page ("so"). */
    static List<JsonObject> specialOffers(State st, User me) {
        List<JsonObject> offers = new ArrayList<>();
        if (st.inspectorExpiry.getOrDefault(me.id, 0L) < System.currentTimeMillis() / 1000)
            offers.add(J.o("ty", 2, "t", "Inspector", "ot", Extras.INSPECTOR_DAYS + " days of the inspector", "op", Extras.INSPECTOR_PRICE,
                    "sp", Extras.INSPECTOR_PRICE, "p", Extras.INSPECTOR_DAYS, "o", "inspector"));
        return offers;
    }

    /** ProfileAchievements' (and a profile's) achieved ones, "ach": here the global rank (achievement 1) the competition shows. */
    static List<JsonObject> achievements(State st, User u) {
        return List.of(J.o("i", 1, "v", rank(st, u)));
    }

    static int rank(State st, User u) {
        int rank = 1;
        long mine = reputation(st, u);
        for (User o : st.users.values()) if (reputation(st, o) > mine) rank++;
        return rank;
    }

    /**
     * Challenges (model.Challenge): each counts what the user has done so far ("rc") toward a target ("tc"), with the
     * reputation it awards ("ar"), the next step's award ("nar", 0 on the last step) and the in-app link to go and do it.
     */
    private static List<JsonObject> challenges(State st, User me) {
        int posts = V.postsOf(st, me).size();
        boolean first = posts < 3;
        return List.of(
                J.o("i", 1, "t", "Share posts", "h", "Posts with a picture count.", "c", "#4CAF50", "l", "/profile/createPost",
                        "rc", posts, "tc", first ? 3 : 10, "ar", first ? 20 : 50, "nar", first ? 50 : 0),
                J.o("i", 2, "t", "Follow people", "c", "#2196F3", "l", "/profile/followSuggestions",
                        "rc", me.followings.size(), "tc", 5, "ar", 30, "nar", 0));
    }

    /** The user's jackpot (Challenges.Jackpot): seconds until its free spin, a respin's cost and ten spins'. */
    static JsonObject jackpot(State st, User me) {
        long ready = st.jackpotReady.getOrDefault(me.id, 0L);
        return J.o("sr", Math.max(0, (ready - System.currentTimeMillis()) / 1000), "c", 10, "c10", 100);
    }
}
