// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.Backend.Fail;
import server.State.Comment;
import server.State.Post;
import server.State.Story;
import server.State.User;

/** Stand-in for the backend (see Backend): the post, story and comment segments. */
final class Content {
    private Content() {}

    static final int UNIT_PRICE = 10, UNIT_VIEWS = 100, UNIT_LIKES = 1; // a unit's bounty pays its first like ("mub", the likes a unit pays for)
    static final int BOOSTER_FACTOR = 2; // a batch like bounty's booster doubles its price ("bpf")

    static void register(Backend b) {
        State st = b.state;
        // ---- posts ----
        b.route("/api/post/create", true, c -> {
            User me = c.me();
            Post p = new Post(st.newId(), me.id);
            p.type = c.i("type", 0);
            p.picture = st.store(c.files.get("picture"), "posts");
            p.thumb = st.store(c.files.get("pictureThumb"), "posts");
            p.video = st.store(c.files.get("video"), "posts");
            if (p.picture == null && p.video == null) throw Fail.bad("NoMedia", "A post needs a picture or a video.");
            p.text = c.s("text");
            p.flags = c.i("flags", 0) & ~16;
            p.location = c.s("locationName");
            p.lat = Double.parseDouble(c.s("latitude", "0"));
            p.lng = Double.parseDouble(c.s("longitude", "0"));
            int units = c.i("sponsoringUnits", 0);
            if (units > 0) { sponsor(st, me, units, c.i("bountyPerLike", 0)); p.flags |= 4; }
            p.sponsoredUnits = units;
            p.bountyPerLike = c.i("bountyPerLike", 0);
            st.posts.put(p.id, p);
            // the first step of the posts challenge (Profile.challenges) is done: the reputation is there to get (NotificationAction.CHALLENGES)
            if (V.postsOf(st, me).size() == 3) st.note(me, null, 7, 0, 1, "You shared 3 posts: get your reputation.", null);
            return V.details(st, me, p);
        });
        b.route("/api/post/edit", true, c -> {
            Post p = own(st, c, c.l("postId", 0));
            if (c.s("text") != null) p.text = c.s("text");
            if (c.s("flags") != null) p.flags = c.i("flags", 0) & ~16;
            return V.details(st, c.me(), p);
        });
        b.route("/api/post/details", true, c -> J.o("p", List.of(V.post(st, c.me(), visible(st, c, c.l("id", 0))))));
        b.route("/api/post/like", true, c -> {
            User me = c.me();
            Post p = visible(st, c, c.l("postId", 0));
            boolean like = !c.params.containsKey("like") && c.s("like") == null || c.b("like");
            int won = 0;
            if (like && p.likes.add(me.id)) {
                st.note(st.users.get(p.owner), me, 0, 1, p.id, "%s liked your post.", null);
                // the sponsorship pays its bounty to the first likes, one a unit ordered, once a user
                if (p.owner != me.id && p.rewarded.size() < p.sponsoredUnits * UNIT_LIKES && p.rewarded.add(me.id)) st.coins(me, won = p.bountyPerLike);
            }
            if (!like) p.likes.remove(me.id);
            return J.o("hl", p.likes.contains(me.id), "lc", p.likes.size(), "wb", won);
        });
        b.route("/api/post/likes", true, c -> {
            Post p = visible(st, c, c.l("id", 0));
            String term = c.s("searchTerm", "").toLowerCase();
            List<User> users = new ArrayList<>();
            for (int id : p.likes) {
                User u = st.users.get(id);
                if (u != null && (u.username + " " + u.fullName).toLowerCase().contains(term)) users.add(u);
            }
            users.sort(Comparator.comparingInt((User u) -> u.id).reversed());
            JsonObject o = J.o("da", 0);
            V.page(o, "u", "nu", users, c.l("last", 0), "/api/post/likes?id=" + p.id, u -> V.item(st, c.me(), u));
            return o;
        });
        b.route("/api/post/delete", true, c -> {
            for (String id : c.all("id")) {
                Post p = st.posts.get(Long.parseLong(id.trim()));
                if (p != null && (p.owner == c.me().id || st.admins.contains(c.me().id))) {
                    st.posts.remove(p.id);
                    st.comments.values().removeIf(x -> x.postId == p.id);
                }
            }
            return J.o();
        });
        b.route("/api/post/sponsor", true, c -> {
            User me = c.me();
            Post p = c.l("postId", c.l("id", 0)) == 0 ? null : own(st, c, c.l("postId", c.l("id", 0)));
            if (c.is("POST")) {
                if (p == null) throw Fail.bad("NoPost", "No such post.");
                int units = c.i("unitsOrdered", 0);
                sponsor(st, me, units, c.i("bountyPerLike", 0));
                p.sponsoredUnits += units;
                p.bountyPerLike = c.i("bountyPerLike", p.bountyPerLike);
                p.flags |= 4;
            }
            // SponsorshipInfo: the offers "a" and the post's current order "c".
            return J.o("a", J.o("mu", Math.max(1, me.coins / UNIT_PRICE), "uv", UNIT_VIEWS, "up", UNIT_PRICE, "mub", UNIT_LIKES),
                    "c", J.o("o", p == null ? 0 : p.sponsoredUnits * UNIT_VIEWS, "d", p == null ? 0 : Math.min(p.viewers.size(), p.sponsoredUnits * UNIT_VIEWS),
                            "bpl", p == null ? 0 : p.bountyPerLike));
        });
        b.route("/api/post/batchLikeBounty", true, c -> {
            User me = c.me();
            JsonObject order = st.bounties.get(me.id);
            if (c.is("POST")) {
                // what the screen prices (BatchLikeBounty.OrderingCount.price): users x bounty, times the booster's factor when on
                int users = c.i("orderCount", 0), bounty = c.i("bounty", 0), cost = users * bounty * (c.b("boosterEnabled") ? BOOSTER_FACTOR : 1);
                if (cost <= 0) throw Fail.bad("InvalidOrder", "Order at least one like.");
                if (me.coins < cost) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
                st.coins(me, -cost);
                st.bounties.put(me.id, order = J.o("p", c.i("posts", 1), "b", bounty, "oc", users + (order == null ? 0 : order.get("oc").getAsInt()),
                        "od", order == null ? 0 : order.get("od").getAsInt(), "be", c.b("boosterEnabled")));
            }
            // BatchLikeBounty: the offers "a", and the running order "c" while there is one.
            return J.o("a", J.o("bp", 1, "ip", 1, "mp", Math.max(1, V.postsOf(st, me).size()), "mb", 1, "boc", 1, "moc", Math.max(1, me.coins), "bpf", BOOSTER_FACTOR),
                    "c", order);
        });
        b.route("/api/post/locationSuggestions", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (Post p : st.posts.descendingMap().values())
                if (p.location != null && p.location.toLowerCase().contains(c.s("term", "").toLowerCase()))
                    out.add(J.o("n", p.location, "la", p.lat, "lo", p.lng));
            return J.o("l", out);
        });

        // ---- stories ----
        b.route("/api/story/create", true, c -> {
            User me = c.me();
            Story s = new Story(st.newId(), me.id);
            s.type = c.i("type", 0);
            s.picture = st.store(c.files.get("picture"), "stories");
            s.thumb = st.store(c.files.get("pictureThumb"), "stories");
            s.video = st.store(c.files.get("video"), "stories");
            if (s.picture == null && s.video == null) throw Fail.bad("NoMedia", "A story needs a picture or a video.");
            st.stories.put(s.id, s);
            return J.o("sd", V.storyDigest(st, me, me), "ss", V.storySet(st, me, me));
        });
        b.route("/api/story/details", true, c -> {
            Story s = st.stories.get(c.l("id", 0));
            User owner = s == null ? null : st.users.get(s.owner);
            if (owner == null || !V.live(s) || !st.canSee(c.me(), owner)) throw new Fail(404, J.o("message", "This story is no longer available."));
            return V.storySet(st, c.me(), owner);
        });
        b.route("/api/story/reaction", true, c -> {
            Story s = st.stories.get(c.l("id", 0));
            if (s == null) throw new Fail(404, J.o("message", "This story is no longer available."));
            User me = c.me();
            int r = c.i("reaction", 0);
            if (r == 0) s.reactions.remove(me.id);
            else s.reactions.put(me.id, r);
            if (r != 0) st.note(st.users.get(s.owner), me, 0, 8, s.id, "%s reacted to your story.", null);
            return J.o("r", r);
        });
        b.route("/api/story/delete", true, c -> {
            Story s = st.stories.get(c.l("id", 0));
            if (s == null || s.owner != c.me().id) throw new Fail(404, J.o("message", "No such story."));
            st.stories.remove(s.id);
            return J.o();
        });
        b.route("/api/story/views", true, c -> {
            Story s = st.stories.get(c.l("id", 0));
            if (s == null || s.owner != c.me().id) throw new Fail(404, J.o("message", "No such story."));
            List<User> viewers = new ArrayList<>();
            for (int id : s.viewers.keySet()) if (st.users.containsKey(id)) viewers.add(st.users.get(id));
            viewers.sort(Comparator.comparingInt((User u) -> u.id).reversed());
            List<String> reactions = new ArrayList<>();
            for (int r : s.reactions.values()) reactions.add(String.valueOf(r));
            JsonObject o = J.o("vc", s.viewers.size(), "r", reactions);
            V.page(o, "v", "nv", viewers, c.l("last", 0), "/api/story/views?id=" + s.id,
                    u -> J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture, "r", s.reactions.getOrDefault(u.id, 0)));
            return o;
        });
        b.route("/api/story/sponsor", true, c -> {
            User me = c.me();
            Story s = st.stories.get(c.l("id", 0));
            if (s != null && s.owner != me.id) s = null;
            if (c.is("POST")) {
                if (s == null) throw Fail.bad("NoStory", "No such story.");
                int units = c.i("unitsOrdered", 0);
                sponsor(st, me, units, 0);
                s.sponsoredUnits += units;
            }
            // The story's SponsorshipInfo: the offers "a" and the story's current order "c".
            return J.o("a", J.o("mu", Math.max(1, me.coins / UNIT_PRICE), "uv", UNIT_VIEWS, "up", UNIT_PRICE),
                    "c", J.o("o", s == null ? 0 : s.sponsoredUnits * UNIT_VIEWS, "d", s == null ? 0 : Math.min(s.viewers.size(), s.sponsoredUnits * UNIT_VIEWS)));
        });

        // ---- comments ----
        b.route("/api/comment/list", true, c -> {
            long parent = c.l("parent", 0);
            Post p = visible(st, c, parent != 0 && st.comments.containsKey(parent) ? st.comments.get(parent).postId : c.l("postId", 0));
            List<Comment> list = new ArrayList<>();
            for (Comment x : st.comments.values()) if (x.postId == p.id && x.inReplyTo == parent) list.add(x);
            list.sort(Comparator.comparingLong((Comment x) -> x.id).reversed());
            JsonObject o = new JsonObject();
            V.page(o, "c", "nc", list, c.l("last", 0), "/api/comment/list?postId=" + p.id + "&parent=" + parent, x -> V.comment(st, c.me(), x));
            return o;
        });
        b.route("/api/comment/post", true, c -> {
            User me = c.me();
            long replyTo = c.l("inReplyTo", 0);
            Comment parent = st.comments.get(replyTo);
            long postId = c.l("postId", parent == null ? 0 : parent.postId);
            Post p = visible(st, c, postId);
            if ((p.flags & 1) != 0 && p.owner != me.id) throw Fail.bad("CommentsDisabled", "Comments are turned off for this post.");
            String text = c.s("text", "").trim();
            if (text.isEmpty()) throw Fail.bad("EmptyText", "Write something first.");
            Comment x = new Comment(st.newId(), p.id, me.id, parent == null ? 0 : parent.id);
            x.text = text;
            st.comments.put(x.id, x);
            st.note(st.users.get(p.owner), me, 2, 6, p.id + "," + x.id, "%s commented on your post.", text);
            if (parent != null && parent.owner != p.owner) st.note(st.users.get(parent.owner), me, 2, 6, p.id + "," + x.id, "%s replied to your comment.", text);
            JsonObject o = V.comment(st, me, x);
            o.addProperty("requestId", c.l("requestId", 0));
            return o;
        });
        b.route("/api/comment/vote", true, c -> {
            Comment x = st.comments.get(c.l("commentId", 0));
            if (x == null) throw new Fail(404, J.o("message", "This comment was deleted."));
            int v = Integer.signum(c.i("vote", 0));
            if (v == 0) x.votes.remove(c.me().id);
            else x.votes.put(c.me().id, v);
            int up = 0, down = 0;
            for (int y : x.votes.values()) if (y > 0) up++; else down++;
            return J.o("upvotes", up, "downvotes", down, "vote", v);
        });
        b.route("/api/comment/edit", true, c -> {
            Comment x = st.comments.get(c.l("id", 0));
            if (x == null || x.owner != c.me().id) throw new Fail(404, J.o("message", "No such comment."));
            x.text = c.s("text", x.text);
            return J.o("text", x.text);
        });
        b.route("/api/comment/delete", true, c -> {
            Comment x = st.comments.get(c.l("id", 0));
            Post p = x == null ? null : st.posts.get(x.postId);
            if (x == null || x.owner != c.me().id && (p == null || p.owner != c.me().id)) throw new Fail(404, J.o("message", "No such comment."));
            for (Map.Entry<Long, Comment> e : new ArrayList<>(st.comments.entrySet()))
                if (e.getKey() == x.id || e.getValue().inReplyTo == x.id) st.comments.remove(e.getKey());
            // Its replies go with it, so nothing stays to show it as deleted.
            return J.o("showAsDeleted", false);
        });
    }

    /** Charges an order as PostSponsorshipFragment prices it (getTotalPrice): its units, and the bounty for UNIT_LIKES likes a unit. */
    private static void sponsor(State st, User me, int units, int bountyPerLike) {
        if (units <= 0) throw Fail.bad("InvalidUnits", "Order at least one unit.");
        int cost = units * UNIT_PRICE + units * bountyPerLike * UNIT_LIKES;
        if (me.coins < cost) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
        st.coins(me, -cost);
        me.transactions.add(0, J.o("t", "Sponsoring", "d", System.currentTimeMillis() / 1000, "c", -cost, "a", 0));
    }

    /** A post the caller may see, else 404. */
    static Post visible(State st, Call c, long id) {
        Post p = st.posts.get(id);
        if (p == null || !st.canSee(c.me(), st.users.get(p.owner))) throw new Fail(404, J.o("message", "This post is no longer available."));
        return p;
    }

    private static Post own(State st, Call c, long id) {
        Post p = st.posts.get(id);
        if (p == null || p.owner != c.me().id) throw new Fail(404, J.o("message", "No such post of yours."));
        return p;
    }
}
