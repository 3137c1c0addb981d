// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Backend.Fail;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): the account-side WebSocket actions -- Preferences (the
 * settings the app keeps on the server), Profile (notifications, ranks), Contact (friends and
 * phone book), Sticker, Common and Call (call requests, history and the relay of call messages).
 */
final class Social {
    private Social() {}

    static void hub(Hub h, State st) {
        // ---- Preferences: each setting of a kind, as the user set it or at its default ----
        for (String kind : new String[]{"Security", "Privacy", "Notification"}) {
            h.on("Preferences.get" + kind + "Settings", w -> {
                JsonObject mine = new JsonObject();
                for (long[] d : DEFAULTS.get(kind)) mine.addProperty(String.valueOf(d[0]), d[1]);
                for (Map.Entry<String, JsonElement> e : settings(st, w.user, kind).entrySet()) mine.add(e.getKey(), e.getValue());
                List<JsonObject> list = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : mine.entrySet()) list.add(J.o("s", Long.parseLong(e.getKey()), "v", e.getValue()));
                // NotificationSettings reads "s" as a list too, and "apa" (advanced privacy: an inspector subscription).
                if (kind.equals("Notification"))
                    w.reply("load" + kind + "Settings", J.o("s", list, "apa", st.inspectorExpiry.getOrDefault(w.user.id, 0L) >= System.currentTimeMillis() / 1000));
                else
                    w.reply("load" + kind + "Settings", J.o("s", list));
            });
            h.on("Preferences.set" + kind + "Setting", w -> {
                long type = J.num(w.p, "s", -1);
                if (type < 0) throw Fail.bad("InvalidSetting", "No setting named.");
                settings(st, w.user, kind).add(String.valueOf(type), w.p.get("v"));
                if (kind.equals("Privacy") && type == 4) w.user.isPrivate = J.num(w.p, "v", 0) != 0; // PrivacySetting.TYPE_PRIVATE_ACCOUNT
                w.reply("set" + kind + "Setting", J.o("s", type, "v", w.p.get("v")));
            });
        }
        h.on("Preferences.setLanguage", w -> settings(st, w.user, "Language").addProperty("l", J.str(w.p, "l")));
        h.on("Preferences.getNameColor", w -> w.reply("loadNameColor", J.o("cc", 0, "c", J.num(settings(st, w.user, "Name"), "c", 0), "si", w.user.id)));
        h.on("Preferences.setNameColor", w -> {
            settings(st, w.user, "Name").addProperty("c", J.num(w.p, "c", 0));
            w.reply("setNameColor", J.o("si", w.user.id, "c", J.num(w.p, "c", 0)));
        });
        h.on("Preferences.getCoinSettings", w -> {
            List<JsonObject> list = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : settings(st, w.user, "Coin").entrySet()) list.add(J.o("s", Long.parseLong(e.getKey()), "v", e.getValue()));
            w.reply("loadCoinSettings", J.o("s", list));
        });
        h.on("Preferences.setCoinSetting", w -> {
            settings(st, w.user, "Coin").add(String.valueOf(J.num(w.p, "s", 0)), w.p.get("v"));
            w.reply("setCoinSetting", w.p);
        });

        // ---- Profile ----
        h.on("Profile.deleteNotification", w -> {
            long id = J.num(w.p, "i", 0);
            st.notes.removeIf(n -> n.to == w.user.id && (id == 0 || n.id == id));
            w.reply("deleteNotification", J.o("i", id));
        });
        h.on("Profile._clearRadarLikes", w -> st.radarLikes.remove(w.user.id));
        h.on("Profile.getDailyRank", w -> w.reply("loadDailyRank", J.o("r", Profile.rank(st, w.user), "up", List.of())));
        h.on("Profile.getVerificationStatus", w -> w.reply("loadVerificationStatus", J.o("s", w.user.verification)));
        h.on("Profile.getLotteryInfo", w -> w.reply("loadLotteryInfo", lottery(w.user)));
        h.on("Profile.getRankPerks", w -> w.reply("loadRankPerks", rankPerks(st, w.user)));
        h.on("Profile.configureRankPerk", w -> {
            configurePerk(st, w.user, (int) J.num(w.p, "i", 0), J.num(w.p, "v", -1));
            w.reply("configureRankPerk", w.p);
        });
        h.on("Profile.validateRewardedVideo", w -> {
            throw Fail.bad("NoAdvert", "There was no rewarded video to validate.");
        });

        // ---- Contact ----
        h.on("Contact.getList", w -> {
            String term = J.str(w.p, "st") == null ? "" : J.str(w.p, "st").toLowerCase();
            List<JsonObject> friends = new ArrayList<>();
            // Invitation lists leave out who is already in the club or group ("ec"/"eg").
            State.Conv except = st.convs.get(J.num(w.p, "ec", J.num(w.p, "eg", 0)));
            for (User u : friends(st, w.user))
                if ((u.username + " " + u.fullName).toLowerCase().contains(term) && (except == null || !except.members.contains(u.id)))
                    friends.add(J.o("n", u.fullName, "i", u.sid(), "p", u.picture, "u", u.username, "ls", 0));
            w.reply("loadList", J.o("f", friends));
        });
        h.on("Contact.sendPhoneBook", w -> {
            Set<String> book = st.phoneBooks.computeIfAbsent(w.user.id, k -> new LinkedHashSet<>());
            for (JsonElement e : J.arr(w.p, "pn")) book.add(e.getAsString());
        });
        h.on("Contact.getRegisteredList", w -> {
            List<JsonObject> list = new ArrayList<>();
            for (String n : st.phoneBooks.getOrDefault(w.user.id, Set.of())) {
                User u = st.byPhone(n);
                if (u != null && u.id != w.user.id) list.add(V.item(st, w.user, u));
            }
            w.reply("loadRegisteredList", J.o("pr", !st.phoneBooks.containsKey(w.user.id), "u", list));
        });
        h.on("Contact.getUninvitedList", w -> {
            List<Long> numbers = new ArrayList<>();
            for (String n : st.phoneBooks.getOrDefault(w.user.id, Set.of()))
                if (st.byPhone(n) == null && n.matches("\\d{1,18}")) numbers.add(Long.parseLong(n));
            w.reply("loadUninvitedList", J.o("n", numbers));
        });

        h.on("Common.getAdverts", w -> w.reply("showAdverts", adverts(st, w.user)));
        h.on("Common.invalidateCache", w -> w.reply("invalidateCache", J.o()));

        // ---- Call: requests, history, and the relay between the two parties ----
        h.on("Call.sendRequest", w -> {
            User to = st.user(J.str(w.p, "u"));
            if (to == null) throw Fail.bad("NoUser", "No such user.");
            to.callRequests.add(w.user.id);
            h.push(to, "Call.handleNewRequest", J.o("nr", List.of(callRequest(w.user))));
        });
        h.on("Call.setRequestStatus", w -> {
            User from = st.user(J.str(w.p, "i"));
            if (from == null || !w.user.callRequests.remove(from.id)) throw Fail.bad("NoRequest", "No such call request.");
            h.push(from, "Call.handleRequestResult", J.o("u", w.user.sid(), "a", J.bool(w.p, "a")));
            w.reply("removeRequest", J.o("rr", List.of(from.sid())));
        });
        h.on("Call.getRequests", w -> {
            List<JsonObject> list = new ArrayList<>();
            for (int id : w.user.callRequests) if (st.users.containsKey(id)) list.add(callRequest(st.users.get(id)));
            w.reply("appendToRequests", J.o("r", list));
        });
        h.on("Call.getHistory", w -> {
            List<JsonObject> calls = new ArrayList<>(), requests = new ArrayList<>();
            Set<Integer> users = new LinkedHashSet<>();
            for (State.CallRecord c : st.calls)
                if ((c.from == w.user.id || c.to == w.user.id) && !c.hiddenFor.contains(w.user.id)) {
                    calls.add(call(c, w.user));
                    users.add(c.from == w.user.id ? c.to : c.from);
                }
            for (int id : w.user.callRequests) if (st.users.containsKey(id)) requests.add(callRequest(st.users.get(id)));
            w.reply("loadHistory", J.o("c", calls, "r", requests, "u", Messaging.lights(st, users)));
        });
        h.on("Call.deleteHistory", w -> {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : J.arr(w.p, "dc")) ids.add(e.getAsString());
            for (State.CallRecord c : st.calls) if (J.bool(w.p, "da") || ids.contains(c.id)) c.hiddenFor.add(w.user.id);
            w.reply("deleteHistory", J.o("da", J.bool(w.p, "da"), "dc", ids));
        });
        h.on("Call.setCompatibility", w -> settings(st, w.user, "Call").add("s", w.p.get("s")));
        h.on("Call.handleMessage", w -> {
            State.CallRecord c = st.activeCall(w.user);
            if (c == null) throw Fail.bad("NoCall", "There is no call going on.");
            User other = st.users.get(c.from == w.user.id ? c.to : c.from);
            h.live(other, "Call.handleMessage", 0, J.o("i", c.id, "m", w.p.get("m")));
        });
    }

    /**
     * Each setting's type and value for an account that never set it: two-factor off (SecuritySetting); privacy
     * (PrivacySetting) showing the user (online status, to nearby users, to who has the number, coins, clubs, patron
     * badge), everyone (1|2|4|8, the "all" of PrivacyPreferencesAdapter) may invite, message and call, and the
     * account public, with the hiding settings and those needing a subscription off; likes grouped (NotificationSettings,
     * whose phone-kept settings are on unless they need a subscription).
     */
    private static final Map<String, long[][]> DEFAULTS = Map.of(
            "Security", new long[][]{{1, 0}},
            "Privacy", new long[][]{{1, 1}, {2, 15}, {3, 1}, {4, 0}, {5, 15}, {6, 0}, {7, 0}, {8, 15}, {9, 1}, {10, 1}, {11, 1}, {12, 1},
                    {13, 0}, {14, 0}, {15, 0}},
            "Notification", new long[][]{{1, 1}});

    /** A call in the user's history (data.calls.entities.Call): answered or not, whether the user started it, the other user. */
    static JsonObject call(State.CallRecord c, User u) {
        return J.o("i", c.id, "t", 0, "s", c.answered ? 1 : 0, "si", c.from == u.id, "usi", c.from == u.id ? c.to : c.from, "d", c.date);
    }

    private static JsonObject callRequest(User u) {
        return J.o("i", u.sid(), "u", u.username, "n", u.fullName, "c", u.cover, "p", u.picture, "d", System.currentTimeMillis() / 1000);
    }

    static JsonObject settings(State st, User u, String kind) {
        JsonObject all = st.settings.computeIfAbsent(u.id, k -> new JsonObject());
        if (!all.has(kind)) all.add(kind, new JsonObject());
        return all.getAsJsonObject(kind);
    }

    /** Contacts: users the user follows or is followed by. */
    static List<User> friends(State st, User me) {
        Set<Integer> ids = new LinkedHashSet<>(me.followings);
        ids.addAll(me.followers);
        List<User> out = new ArrayList<>();
        for (int id : ids) if (st.users.containsKey(id)) out.add(st.users.get(id));
        return out;
    }

    /** The rank perk groups: a title, the rank (or better) that unlocks them, and their perks: id, title, config type (0 none, 1 toggle). */
    private static final Object[][] PERK_GROUPS = {
            {"Top players", 100, new Object[][]{{1, "Custom app icon", 1}, {2, "Rank badge", 0}}},
            {"Elite players", 10, new Object[][]{{3, "Golden name", 1}}},
    };

    /** RankPerks: the user's global rank and each perk group, active when the rank unlocks it, with the values the user set. */
    static JsonObject rankPerks(State st, User u) {
        int rank = Profile.rank(st, u);
        JsonObject values = settings(st, u, "RankPerk");
        List<JsonObject> groups = new ArrayList<>();
        for (Object[] g : PERK_GROUPS) {
            List<JsonObject> perks = new ArrayList<>();
            for (Object[] p : (Object[][]) g[2])
                perks.add(J.o("i", p[0], "t", p[1], "ct", p[2], "v", J.num(values, String.valueOf(p[0]), 0)));
            groups.add(J.o("t", g[0], "ia", rank <= (int) g[1], "p", perks));
        }
        return J.o("gr", rank, "pg", groups);
    }

    /** A toggle perk of a group the user's rank unlocks takes 0 or 1; anything else is refused. */
    private static void configurePerk(State st, User u, int id, long value) {
        int rank = Profile.rank(st, u);
        for (Object[] g : PERK_GROUPS)
            for (Object[] p : (Object[][]) g[2])
                if ((int) p[0] == id) {
                    if ((int) p[2] != 1 || value < 0 || value > 1) throw Fail.bad("InvalidValue", "This perk can't take that value.");
                    if (rank > (int) g[1]) throw Fail.bad("PerkLocked", "Your rank doesn't unlock this perk yet.");
                    settings(st, u, "RankPerk").addProperty(String.valueOf(id), value);
                    return;
                }
        throw Fail.bad("NoPerk", "No such perk.");
    }

    /** The weekly lottery's prizes: title and hint. */
    static final String[][] LOTTERY_PRIZES = {{"Phone", "One winner"}, {"Coin chest", "Ten winners"}, {"VIP month", "Twenty winners"}};

    /** Lottery: the prizes, the time to the week's draw, and a chance for each coin transaction of the user (up to 10). */
    static JsonObject lottery(User u) {
        List<JsonObject> prizes = new ArrayList<>();
        for (int i = 0; i < LOTTERY_PRIZES.length; i++) prizes.add(J.o("ic", "/lottery/" + (i + 1) + ".png", "t", LOTTERY_PRIZES[i][0], "h", LOTTERY_PRIZES[i][1]));
        long week = 7 * 24 * 3600, now = System.currentTimeMillis() / 1000;
        int chances = Math.min(10, u.transactions.size());
        return J.o("sr", week - now % week, "cp", chances, "p", prizes, "pp", chances / 10f, "pd", "A chance for each coin transaction, up to ten a week");
    }

    /**
     * The adverts the user is shown (Adverts: each location's advert, "l", by its provider, "p"; "ihh" the happy hour,
     * which the stand-in never holds): on the home another user's running profile promotion whom the user doesn't
     * follow ("pp"), in the conversation list a club promoted with its coins that the user is not in ("pc"); else
     * Tapsell, whose stand-in shows a blank ad.
     */
    static JsonObject adverts(State st, User me) {
        JsonObject home = J.o("l", 3, "p", 1), conversations = J.o("l", 1, "p", 1);
        for (Map.Entry<Integer, Integer> e : st.promotions.entrySet()) {
            User u = st.users.get(e.getKey());
            if (e.getValue() > 0 && u != null && u.id != me.id && !st.follows(me, u)) {
                home = J.o("l", 3, "p", 6, "pp", J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", V.picture(u), "c", u.cover));
                break;
            }
        }
        for (State.Conv cv : st.convs.values())
            if (cv.type == 2 && !cv.members.contains(me.id) && J.num(st.clubSettings.get(cv.id), "po", 0) > 0) {
                conversations = J.o("l", 1, "p", 5, "pc", J.o("i", cv.id, "n", cv.title, "p", cv.picture, "mc", cv.members.size()));
                break;
            }
        return J.o("a", List.of(home, conversations), "ihh", false);
    }
}
