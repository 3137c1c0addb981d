// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import server.State.Comment;
import server.State.Post;
import server.State.Story;
import server.State.User;

/** Stand-in for the backend (see Backend): the state rendered in the shapes the app's models read (their @SerializedName keys). */
final class V {
    private V() {}

    static final int PAGE = 12;

    /** FollowingStatus of target as seen by viewer. */
    static int followingStatus(State st, User viewer, User target) {
        if (viewer == null || target == null || viewer.id == target.id) return -1;
        if (viewer.blocked.contains(target.id)) return 4;
        if (target.blocked.contains(viewer.id)) return 3;
        if (viewer.followings.contains(target.id)) return 2;
        if (target.requests.contains(viewer.id)) return 1;
        if (target.followings.contains(viewer.id)) return 5;
        return 0;
    }

    static String picture(User u) {
        return u == null || u.picture == null ? null : u.picture;
    }

    /** UsersListItem / SuggestedUser / FollowRequest / StoryViewer shape: i, n, u, p (+ fs, ip). */
    static JsonObject item(State st, User viewer, User u) {
        return J.o("i", u.sid(), "si", u.id, "n", u.fullName, "u", u.username, "p", picture(u), "pv", u.pictureVersion, "c", u.cover,
                "ip", u.isPrivate, "fs", followingStatus(st, viewer, u), "f", 0);
    }

    static List<Post> postsOf(State st, User owner) {
        List<Post> out = new ArrayList<>();
        for (Post p : st.posts.descendingMap().values()) if (p.owner == owner.id) out.add(p);
        return out;
    }

    static int storyStatus(State st, User viewer, User owner) {
        int s = 0;
        boolean seen = true;
        for (Story x : st.stories.values()) if (x.owner == owner.id && live(x) && (viewer == null || !x.viewers.containsKey(viewer.id))) seen = false;
        if (seen) s |= 1;
        if (viewer != null && viewer.mutedStories.contains(owner.id)) s |= 2;
        return s;
    }

    static boolean live(Story s) {
        return State.secondsAgo(s.created) < 24 * 3600;
    }

    static long lastStory(State st, User owner) {
        long last = 0;
        for (Story s : st.stories.values()) if (s.owner == owner.id && live(s)) last = s.id;
        return last;
    }

    /** UserProfile (and Profile / UserInfo) fields; posts digest with its next-page link. */
    static JsonObject profile(State st, User viewer, User u, String postsPath) {
        List<Post> posts = postsOf(st, u);
        JsonObject o = J.o("i", u.sid(), "si", u.id, "u", u.username, "n", u.fullName, "p", picture(u), "pv", u.pictureVersion, "ci", u.cover,
                "b", u.bio, "bml", 150, "fg", u.followings.size(), "fr", u.followers.size(), "pc", posts.size(), "l", u.level,
                "ip", u.isPrivate, "f", 0, "ls", lastStory(st, u), "ss", storyStatus(st, viewer, u),
                "fs", followingStatus(st, viewer, u), "co", u.coins, "cb", u.coins, "rd", u.registered / 1000, "bd", u.birthDate,
                "g", u.gender, "vs", u.verification, "gr", Profile.rank(st, u), "ach", Profile.achievements(st, u), "cp", viewer != null && u.blocked.contains(viewer.id) ? 0 : 3, // contact permissions: 1 message, 2 call
                "ca", Castles.digest(st, viewer, u), // the castle, as Castle.getInfo has it
                "pm", J.num(Social.settings(st, u, "Membership"), "e", 0) > System.currentTimeMillis() / 1000, // VIP, as Market.setMembership keeps it
                "dld", Explore.designation(st, u));
        if (st.canSee(viewer, u)) page(o, "po", "np", posts, 0, postsPath, p -> digest(p));
        else o.add("po", J.a(List.of())); // a hidden account's page: no posts (UserAdapter's footer reads the list as present)
        return o;
    }

    static JsonObject digest(Post p) {
        return J.o("t", p.type, "i", p.id, "p", p.thumb != null ? p.thumb : p.picture, "f", p.flags);
    }

    /** A timeline Post. */
    static JsonObject post(State st, User viewer, Post p) {
        User owner = st.users.get(p.owner);
        int comments = 0;
        for (Comment c : st.comments.values()) if (c.postId == p.id) comments++;
        return J.o("t", p.type, "i", p.id, "sa", State.secondsAgo(p.created), "u", owner == null ? null : owner.sid(),
                "up", picture(owner), "un", owner == null ? null : owner.username, "p", p.picture, "th", p.thumb, "v", p.video, "r", p.ratio,
                "ip", owner != null && owner.isPrivate, "latitude", p.lat, "longitude", p.lng, "linkName", p.location,
                "f", p.flags | (viewer != null && p.likes.contains(viewer.id) ? 16 : 0), "lc", p.likes.size(),
                "hl", viewer != null && p.likes.contains(viewer.id), "cc", comments, "te", p.text, "bc", viewer != null && viewer.id == p.owner ? 0 : p.bountyPerLike); // the bounty a like may win: none for the owner
    }

    /** PostDetails: the post with its first comments. */
    static JsonObject details(State st, User viewer, Post p) {
        JsonObject o = post(st, viewer, p);
        List<JsonObject> cs = new ArrayList<>();
        for (Comment c : st.comments.values()) if (c.postId == p.id && c.inReplyTo == 0) cs.add(comment(st, viewer, c));
        o.add("c", J.a(cs));
        o.addProperty("canModify", viewer != null && viewer.id == p.owner);
        return o;
    }

    static JsonObject comment(State st, User viewer, Comment c) {
        User u = st.users.get(c.owner);
        Comment to = st.comments.get(c.inReplyTo);
        User toUser = to == null ? null : st.users.get(to.owner);
        int up = 0, down = 0;
        for (int v : c.votes.values()) if (v > 0) up++; else if (v < 0) down++;
        Post post = st.posts.get(c.postId);
        List<JsonObject> replies = new ArrayList<>();
        for (Comment r : st.comments.values()) if (r.inReplyTo == c.id) replies.add(comment(st, viewer, r));
        return J.o("i", c.id, "ri", c.inReplyTo, "rn", toUser == null ? null : toUser.fullName, "u", u == null ? "0" : u.sid(),
                "un", u == null ? "" : u.fullName, "up", picture(u), "uu", u == null ? "" : u.username, "ul", u == null ? 0 : u.level,
                "cd", viewer != null && (viewer.id == c.owner || post != null && post.owner == viewer.id), "sa", State.secondsAgo(c.created),
                "t", c.text, "uv", up, "dv", down, "v", viewer == null ? 0 : c.votes.getOrDefault(viewer.id, 0), "r", replies.isEmpty() ? null : replies);
    }

    /** A StorySet: one owner's live stories. */
    static JsonObject storySet(State st, User viewer, User owner) {
        List<JsonObject> list = new ArrayList<>();
        for (Story s : st.stories.values())
            if (s.owner == owner.id && live(s)) list.add(story(viewer, s));
        return J.o("i", owner.sid(), "ssi", owner.id, "n", owner.fullName, "p", picture(owner), "f", 0, "s", list);
    }

    static JsonObject story(User viewer, Story s) {
        boolean seen = viewer != null && (s.viewers.containsKey(viewer.id) || viewer.id == s.owner);
        return J.o("i", s.id, "t", s.type, "f", s.type == 1 ? s.video : s.picture, "fl", 0, "s", seen ? 1 : 0,
                "r", viewer == null ? 0 : s.reactions.getOrDefault(viewer.id, 0), "sa", State.secondsAgo(s.created), "v", s.viewers.size());
    }

    /** A StoryDigest for a timeline's story strip. */
    static JsonObject storyDigest(State st, User viewer, User owner) {
        Story last = null;
        for (Story s : st.stories.values()) if (s.owner == owner.id && live(s)) last = s;
        if (last == null) return null;
        return J.o("t", last.thumb != null ? last.thumb : last.picture, "si", owner.sid(), "ssi", owner.id, "sp", picture(owner),
                "s", storyStatus(st, viewer, owner), "li", last.id);
    }

    /**
     * One page of items after the "last" id of the request (ids descend), under listKey, and the
     * link to the next page under nextKey (null at the end).
     */
    static <T> void page(JsonObject out, String listKey, String nextKey, List<T> items, long last, String path, Function<T, Object> render) {
        List<Object> page = new ArrayList<>();
        long lastId = 0;
        boolean more = false;
        for (T item : items) {
            long id = idOf(item);
            if (last != 0 && id >= last) continue;
            if (page.size() == PAGE) {
                more = true;
                break;
            }
            Object r = render.apply(item);
            if (r != null) page.add(r);
            lastId = id;
        }
        out.add(listKey, J.a(page));
        if (more && path != null) out.addProperty(nextKey, path + (path.contains("?") ? "&" : "?") + "last=" + lastId);
    }

    private static long idOf(Object o) {
        if (o instanceof Post) return ((Post) o).id;
        if (o instanceof Story) return ((Story) o).id;
        if (o instanceof Comment) return ((Comment) o).id;
        if (o instanceof User) return ((User) o).id;
        if (o instanceof State.Note) return ((State.Note) o).id;
        if (o instanceof Number) return ((Number) o).longValue();
        return 0;
    }
}
