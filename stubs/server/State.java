// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in for the backend (see Backend): everything earlier requests made -- accounts, sessions,
 * codes sent, follows, posts, stories, comments, notifications, conversations and content files.
 * Kept in memory for the life of the process; callers hold its lock.
 */
public final class State {
    static final long TOKEN_SECONDS = 24 * 3600;

    final Backend backend;
    final SecureRandom random = new SecureRandom();
    private long lastId = System.currentTimeMillis();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Access> tokens = new HashMap<>();
    /** Codes "sent" by SMS or call, by phone number (printed to the console, as a phone would show them). */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Raw> files = new HashMap<>();
    final TreeMap<Long, Post> posts = new TreeMap<>();
    final TreeMap<Long, Story> stories = new TreeMap<>();
    final Map<Long, Comment> comments = new HashMap<>();
    final List<Note> notes = new ArrayList<>();
    final TreeMap<Long, Conv> convs = new TreeMap<>();
    final TreeMap<Long, Msg> msgs = new TreeMap<>();
    /** Small sequential ids for conversations and messages (the app takes ids above 10^12 for its own unsent ones). */
    long convSeq, msgSeq;
    final List<CallRecord> calls = new ArrayList<>();
    final Map<String, Games.Hall> halls = new HashMap<>();
    final Castles castles = new Castles();
    final List<Event> events = new ArrayList<>();
    final Map<Long, Integer> clubCoins = new HashMap<>();
    final Map<Long, JsonObject> clubSettings = new HashMap<>();
    final Map<Integer, Long> inspectorExpiry = new HashMap<>(), viewsSeen = new HashMap<>();
    final List<JsonObject> questions = new ArrayList<>();
    final Map<Integer, Integer> triviaScores = new HashMap<>();
    final TriviaGames.Table trivia = new TriviaGames.Table();
    final Map<Integer, JsonObject> appScores = new HashMap<>();
    /** Signs the game payloads the hubs hand out. */
    final String gameKey = secret();
    final Map<String, Integer> redirects = new HashMap<>();
    final List<JsonObject> assetPacks = new ArrayList<>();
    final Map<Integer, Set<Integer>> radarLikes = new HashMap<>();
    final Map<Integer, Set<String>> phoneBooks = new HashMap<>();
    /** Settings the app stores on the server (Preferences actions), by user and name. */
    final Map<Integer, JsonObject> settings = new HashMap<>();
    final Map<String, Set<Integer>> reports = new HashMap<>();
    final Map<Integer, Long> jackpotReady = new HashMap<>();
    /** The spins left of each run of ten jackpot spins, by "user:payload" (the payload its last spin answered). */
    final Map<String, Integer> jackpotRuns = new HashMap<>();
    /** When each member may next collect a club's bonus, by "club:user" (Club.collectBonus). */
    final Map<String, Long> clubBonusReady = new HashMap<>();
    final Map<Integer, Integer> promotions = new HashMap<>();
    /** Each user's running batch like bounty (BatchLikeBounty's "c"). */
    final Map<Integer, JsonObject> bounties = new HashMap<>();
    /** Users who may use the admin segment (Backend.admin). */
    final Set<Integer> admins = new LinkedHashSet<>();
    /** The newest client version seen in a request (X-Client-Version); nothing older is called unsupported. */
    int latestVersion, supportedVersion;
    private User support;

    State(Backend backend) {
        this.backend = backend;
    }

    static final class Raw {
        final String type;
        final byte[] data;

        Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    static final class Access {
        final User user;
        final long expires;
        final Session session;

        Access(User user, long expires, Session session) {
            this.user = user;
            this.expires = expires;
            this.session = session;
        }
    }

    static final class Session {
        String clientId, refreshToken, device, version, mdi;
        long online;
    }

    public static final class User {
        final int id;
        String phone, password, username, fullName, bio, picture, cover, googleId, fcm, wallpaper, location;
        int pictureVersion, coins, gender, verification, level = 1;
        long birthDate, registered = System.currentTimeMillis(), lastStory;
        boolean isPrivate, deletionRequested;
        double lat, lng;
        final Set<Integer> followers = new LinkedHashSet<>(), followings = new LinkedHashSet<>(), blocked = new LinkedHashSet<>(),
                requests = new LinkedHashSet<>(), mutedStories = new LinkedHashSet<>(), hiddenSuggestions = new LinkedHashSet<>(),
                referred = new LinkedHashSet<>(), callRequests = new LinkedHashSet<>();
        final List<Session> sessions = new ArrayList<>();
        final List<JsonObject> transactions = new ArrayList<>();

        User(int id) {
            this.id = id;
        }

        String sid() {
            return String.valueOf(id);
        }
    }

    static final class Post {
        final long id;
        final int owner;
        int type, flags, bountyPerLike, sponsoredUnits;
        String picture, thumb, video, text, location;
        float ratio = 1f;
        double lat, lng;
        final long created = System.currentTimeMillis();
        final Set<Integer> likes = new LinkedHashSet<>(), viewers = new LinkedHashSet<>(), rewarded = new LinkedHashSet<>();
        boolean endorsed;

        Post(long id, int owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    static final class Story {
        final long id;
        final int owner;
        int type;
        String picture, thumb, video;
        int sponsoredUnits;
        final long created = System.currentTimeMillis();
        final Map<Integer, Long> viewers = new LinkedHashMap<>();
        final Map<Integer, Integer> reactions = new LinkedHashMap<>();

        Story(long id, int owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    static final class Comment {
        final long id, postId, inReplyTo;
        final int owner;
        String text;
        final long created = System.currentTimeMillis();
        final Map<Integer, Integer> votes = new HashMap<>();

        Comment(long id, long postId, int owner, long inReplyTo) {
            this.id = id;
            this.postId = postId;
            this.owner = owner;
            this.inReplyTo = inReplyTo;
        }
    }

    /** A conversation: private (type 0, two members), group (1) or club (2). */
    static final class Conv {
        final long id;
        final byte type;
        final Set<Integer> members = new LinkedHashSet<>(), admins = new LinkedHashSet<>(), muted = new HashSet<>(), trusted = new HashSet<>(),
                banned = new HashSet<>();
        /** A club's pending join requests (user ids), in the order they came. */
        final Set<Integer> requests = new LinkedHashSet<>();
        final Map<Integer, Long> seen = new HashMap<>();
        final Map<Integer, Long> clearedUpTo = new HashMap<>();
        String title, picture, link, description;
        int pictureVersion, creator;
        long pinned;
        final long created = System.currentTimeMillis();

        Conv(long id, byte type) {
            this.id = id;
            this.type = type;
        }
    }

    static final class Msg {
        final long id, conv;
        final int from;
        int type, forwardedFrom;
        String text, attachment, thumb;
        long expiry, replyTo;
        float ratio;
        boolean edited;
        final long date = System.currentTimeMillis() / 1000;
        final Set<Integer> hiddenFor = new HashSet<>();

        Msg(long id, long conv, int from) {
            this.id = id;
            this.conv = conv;
            this.from = from;
        }
    }

    /** A call between two users; "from" called "to". */
    static final class CallRecord {
        final String id;
        final int from, to;
        boolean answered, ended;
        final long date = System.currentTimeMillis() / 1000;
        final Set<Integer> hiddenFor = new HashSet<>();

        CallRecord(String id, int from, int to) {
            this.id = id;
            this.from = from;
            this.to = to;
        }
    }

    /** Something done to a user that the inspector shows: 'v' a profile view, 'u' an unfollow. */
    static final class Event {
        final char kind;
        final int from, to;
        final long date = System.currentTimeMillis() / 1000;

        Event(char kind, int from, int to) {
            this.kind = kind;
            this.from = from;
            this.to = to;
        }
    }

    /** A notification: "to" was told that "from" did action (NotificationAction) to an object of type lot (UsernameTypes) and id target. */
    static final class Note {
        final long id;
        final int to, from, action, lot;
        final String target, title, text;
        final long created = System.currentTimeMillis();

        Note(long id, int to, int from, int action, int lot, String target, String title, String text) {
            this.id = id;
            this.to = to;
            this.from = from;
            this.action = action;
            this.lot = lot;
            this.target = target;
            this.title = title;
            this.text = text;
        }
    }

    // ---- ids, time ----

    /** Unique, increasing ids (millisecond-based, like the app's own request ids). */
    synchronized long newId() {
        return lastId = Math.max(lastId + 1, System.currentTimeMillis());
    }

    static long secondsAgo(long millis) {
        return Math.max(0, (System.currentTimeMillis() - millis) / 1000);
    }

    String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- users, tokens ----

    User newUser() {
        User u = new User(1000 + users.size() + 1);
        users.put(u.id, u);
        return u;
    }

    /** The support account the app's config names, made on first use. */
    User support() {
        if (support == null || !users.containsKey(support.id)) {
            support = newUser();
            support.username = "support";
            support.fullName = "Support";
        }
        return support;
    }

    User user(String id) {
        if (id == null) return null;
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return byName(id);
        }
    }

    User byPhone(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) if (phone.equals(u.phone) || phone.equalsIgnoreCase(u.username)) return u;
        return null;
    }

    User byName(String name) {
        if (name == null) return null;
        String n = name.startsWith("@") ? name.substring(1) : name;
        for (User u : users.values()) if (n.equalsIgnoreCase(u.username)) return u;
        return null;
    }

    User userOfToken(String header) {
        if (header == null) return null;
        String t = header.startsWith("Bearer ") || header.startsWith("bearer ") ? header.substring(7).trim() : header.trim();
        Access a = tokens.get(t);
        if (a == null || a.expires < System.currentTimeMillis() || !users.containsKey(a.user.id)) return null;
        if (a.session != null) a.session.online = System.currentTimeMillis();
        return a.user;
    }

    /** Text code "sent" to a phone: kept for the verify step and printed like an SMS. */
    String sendCode(String phone, String how) {
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(phone, code);
        System.out.println("[backend] " + how + " to " + phone + ": verification code " + code);
        return code;
    }

    boolean checkCode(String phone, String code) {
        return code != null && phone != null && code.equals(codes.get(phone));
    }

    /** The last code sent to a phone (what its owner would read from the SMS). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The user's call that is not over yet (the newest). */
    CallRecord activeCall(User u) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            CallRecord c = calls.get(i);
            if (!c.ended && (c.from == u.id || c.to == u.id)) return c;
        }
        return null;
    }

    boolean follows(User a, User b) {
        return a != null && b != null && a.followings.contains(b.id);
    }

    /** Whether viewer may see owner's posts and stories. */
    boolean canSee(User viewer, User owner) {
        if (owner == null) return false;
        if (viewer != null && (owner.blocked.contains(viewer.id) || viewer.blocked.contains(owner.id))) return false;
        return !owner.isPrivate || viewer != null && (viewer.id == owner.id || follows(viewer, owner));
    }

    /** Changes a user's coins and pushes the new balance, which the app shows (Market.setCoins). */
    void coins(User u, int change) {
        u.coins += change;
        backend.hub.push(u, "Market.setCoins", J.o("cb", u.coins));
    }

    /** The title's "%s" is where the app shows the sender's name; the text, if any, is the notification's body. */
    void note(User to, User from, int action, int lot, Object target, String title, String text) {
        if (to == null || from != null && to.id == from.id) return;
        notes.add(new Note(newId(), to.id, from == null ? 0 : from.id, action, lot, String.valueOf(target), title, text));
    }

    // ---- content files ----

    /** Stores an uploaded file under a new content path and returns that path. */
    String store(Call.Part part, String prefix) {
        if (part == null) return null;
        String name = part.fileName == null ? "" : part.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : part.type.startsWith("video") ? ".mp4" : ".jpg";
        String path = "/" + prefix + "/" + newId() + ext;
        files.put(path, new Raw(part.type, part.data));
        return path;
    }

    Object content(String path) {
        Raw r = files.get(path);
        if (r == null) throw new Backend.Fail(404, J.o("message", "No such content: " + path));
        return new Backend.Raw(200, r.type, r.data);
    }

    /** The fixed picture path the app builds for a user (Endpoints.userPicture). */
    static String userPicture(User u) {
        return "/U/" + (u.id % 1000) + "/P" + u.id + ".jpg";
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
