// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Backend.Fail;
import server.State.Conv;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): the remaining WebSocket hubs -- Club (clubs are
 * conversations of type 2), Market (coins between users; store purchases are never taken as paid),
 * Inspector (profile views, unfollows and blockers seen by the stand-in), Trivia (questions users
 * wrote, scores), App and Mining (the user's own balances; the castle is in Castles).
 */
final class Extras {
    private Extras() {}

    static final int CLUB_PRICE = 100, INSPECTOR_PRICE = 100, INSPECTOR_DAYS = 30;
    /** Coins (from the club's own) per promotion unit, the views one unit brings, and the units one order may have. */
    static final int PROMOTION_UNIT_PRICE = 10, PROMOTION_UNIT_VIEWS = 100, PROMOTION_MAX_UNITS = 10;
    /** The club widgets ("wi": prevent stickers, prevent links, auto join, no event messages, VIP), their price and their period (the app reads "ep" in days, "sr" in seconds). */
    static final String[] WIDGETS = {"ps", "pl", "aj", "nem", "vip"};
    static final int WIDGET_PRICE = 50, WIDGET_DAYS = 30, WIDGET_PERIOD = WIDGET_DAYS * 86400;
    /** The market's sticker packs (StickerPackDetails): their icons and stickers are files under "rp", which the stand-in serves (STICKER). */
    static final List<JsonObject> STICKER_PACKS = List.of(
            J.o("i", 1, "ic", "/stickers/1/icon.png", "t", "Cats", "d", "Cats at play", "c", 20, "ml", 0, "rp", "/stickers/1/", "cl", 4, "r", 1,
                    "it", List.of("1.png", "2.png", "3.png", "4.png", "5.png"), "ty", 0),
            J.o("i", 2, "ic", "/stickers/2/icon.png", "t", "Hello", "d", "Greetings", "c", 0, "ml", 0, "rp", "/stickers/2/", "cl", 3, "r", 1,
                    "it", List.of("1.png", "2.png", "3.png"), "ty", 0));
    /** The chat suspension lengths offered, in seconds (-1: until lifted). */
    static final int[] SUSPENSIONS = {3600, 86400, -1};

    static void hub(Hub h, State st) {
        // ---- Club ----
        h.on("Club.getCreationPrice", w -> w.reply("loadCreationPrice", J.o("a", true, "p", CLUB_PRICE, "c", w.user.coins)));
        h.on("Club.validateUsername", w -> {
            String problem = clubNameProblem(st, J.str(w.p, "u"));
            if (problem != null) throw Fail.bad("InvalidUsername", problem);
            w.reply("validateUsername", J.o("u", J.str(w.p, "u")));
        });
        h.on("Club.create", w -> {
            String problem = clubNameProblem(st, J.str(w.p, "u"));
            if (problem != null) throw Fail.bad("InvalidUsername", problem);
            if (w.user.coins < CLUB_PRICE) throw Fail.bad("NotEnoughCoins", "Creating a club costs " + CLUB_PRICE + " coins.");
            st.coins(w.user, -CLUB_PRICE);
            Conv cv = new Conv(++st.convSeq, (byte) 2);
            cv.title = J.str(w.p, "n");
            cv.link = J.str(w.p, "u");
            cv.description = J.str(w.p, "d");
            cv.creator = w.user.id;
            cv.members.add(w.user.id);
            cv.admins.add(w.user.id);
            st.convs.put(cv.id, cv);
            Messaging.picture(st, cv, J.str(w.p, "p"));
            w.reply("Conversation.handleNew", Messaging.summary(st, cv, w.user));
            // the club's first message, its creation event (a conversation event: "%2%" in its text names its sender); the list shows a conversation by its last message
            Messaging.post(st, h, cv, w.user, 4, "%2% created the club", null, m -> m.ratio = 2);
        });
        h.on("Club.getInfo", w -> w.reply(J.str(w.p, "st") != null ? "loadMembersList" : "loadInfo", clubInfo(st, club(st, w.p), w.user, J.str(w.p, "st"))));
        h.on("Club.join", w -> {
            Conv cv = club(st, w.p);
            int members = cv.members.size();
            if (cv.banned.contains(w.user.id)) throw Fail.bad("Blocked", "You can't join this club.");
            long minLevel = J.num(clubSettings(st, cv), "ml", 0); // the join rules (Club.setDorvaLix)
            if (!J.bool(w.p, "ic") && minLevel > w.user.level) throw Fail.bad("MinLevelJoinRule", "This club takes members from level " + minLevel + ".");
            JsonObject autoJoin = widgets(st, cv).getAsJsonObject("aj");
            if (J.bool(w.p, "ic")) { // takes back a join request
                if (cv.requests.remove(w.user.id)) toAdmins(st, h, cv, "Club.updateJoinRequests", J.o("g", J.o("i", cv.id), "dr", List.of(w.user.id)));
            } else if (J.bool(autoJoin, "ie")) cv.members.add(w.user.id);
            else if (!cv.members.contains(w.user.id) && cv.requests.add(w.user.id)) // the admins decide (Club.handleJoinRequest)
                toAdmins(st, h, cv, "Club.updateJoinRequests", J.o("g", J.o("i", cv.id), "ar", List.of(joinRequest(w.user))));
            w.reply("updateInfo", clubUpdate(st, cv, w.user, cv.members.size() - members));
            if (cv.members.size() > members) {
                Messaging.welcome(st, h, cv, w.user);
                joined(st, h, cv, w.user);
            }
        });
        h.on("Club.handleJoinRequest", w -> {
            Conv cv = clubAdmin(st, w);
            User u = st.users.get((int) J.num(w.p, "si", 0));
            if (u == null || !cv.requests.remove(u.id)) throw Fail.bad("NoRequest", "No such join request.");
            if (J.bool(w.p, "a")) {
                cv.members.add(u.id);
                joined(st, h, cv, u);
                Messaging.welcome(st, h, cv, u);
                h.push(u, "Club.updateInfo", clubUpdate(st, cv, u, 1)); // the requester's page: a member now
            } else if (J.bool(w.p, "b")) cv.banned.add(u.id);
            JsonObject update = J.o("g", J.o("i", cv.id), "dr", List.of(u.id));
            w.reply("updateJoinRequests", update);
            for (int id : cv.admins) if (id != w.user.id) h.push(st.users.get(id), "Club.updateJoinRequests", update);
        });
        h.on("Club.setInfo", w -> {
            Conv cv = clubAdmin(st, w);
            if (J.str(w.p, "n") != null) cv.title = J.str(w.p, "n");
            if (J.str(w.p, "d") != null) cv.description = J.str(w.p, "d");
            Messaging.picture(st, cv, J.str(w.p, "p"));
            for (int id : cv.members) h.push(st.users.get(id), "Club.updateInfo", clubUpdate(st, cv, st.users.get(id), 0));
        });
        h.on("Club.setRole", w -> {
            Conv cv = clubAdmin(st, w);
            User u = st.user(J.str(w.p, "u"));
            if (u == null || !cv.members.contains(u.id)) throw Fail.bad("NoMember", "No such member.");
            if (J.bool(w.p, "a")) cv.admins.add(u.id);
            else if (u.id != cv.creator) cv.admins.remove(u.id);
            w.reply("setRole", J.o("c", cv.id, "i", u.sid(), "n", u.fullName, "p", u.picture, "r", Messaging.role(cv, u), "t", J.str(w.p, "t")));
        });
        h.on("Club.removeMembers", w -> {
            Conv cv = clubAdmin(st, w);
            List<String> removed = new ArrayList<>();
            List<Integer> sids = new ArrayList<>();
            for (JsonElement e : J.arr(w.p, "msi")) sids.add(e.getAsInt());
            for (JsonElement e : J.arr(w.p, "m")) {
                User u = st.user(e.getAsString());
                if (u != null) sids.add(u.id);
            }
            for (int id : sids)
                if (id != cv.creator && cv.members.remove(id)) {
                    cv.admins.remove(id);
                    if (J.bool(w.p, "b")) cv.banned.add(id);
                    removed.add(String.valueOf(id));
                }
            w.reply("updateMembers", J.o("c", cv.id, "rm", removed, "am", List.of()));
        });
        h.on("Club.inviteMembers", w -> {
            Conv cv = club(st, w.p);
            for (JsonElement e : J.arr(w.p, "u")) {
                User u = st.user(e.getAsString());
                if (u != null && !cv.members.contains(u.id))
                    h.push(u, "Club.handleMemberInvitation", J.o("c", cv.id, "n", cv.title, "p", cv.picture, "si", w.user.id, "in", w.user.fullName));
            }
            w.reply("handleMemberInvitation", J.o("c", cv.id)); // the inviter's handler tells it the invitations went out
        });
        h.on("Club.getBlockedUsers", w -> {
            Conv cv = clubAdmin(st, w);
            List<JsonObject> list = new ArrayList<>();
            for (int id : cv.banned) if (st.users.containsKey(id)) list.add(V.item(st, w.user, st.users.get(id)));
            w.reply("loadBlockedUsers", J.o("c", cv.id, "u", list));
        });
        h.on("Club.unblockUser", w -> {
            Conv cv = clubAdmin(st, w);
            User u = st.user(J.str(w.p, "u"));
            if (u != null) cv.banned.remove(u.id);
            w.reply("updateBlockedUsers", J.o("c", cv.id, "ru", u == null ? List.of() : List.of(u.sid()))); // the ids let back in
        });
        h.on("Club.delete", w -> {
            Conv cv = club(st, w.p);
            if (cv.creator != w.user.id) throw Fail.bad("NotCreator", "Only the creator can delete the club.");
            if (J.num(w.p, "cc", 0) == 0) { // no code yet: one goes by SMS, and the app opens its code screen on this error (Club.deleteFailed)
                st.sendCode(w.user.phone, "SMS");
                throw Fail.bad("RequiresOTP", "A confirmation code was sent to your phone.");
            }
            if (!st.checkCode(w.user.phone, String.valueOf(J.num(w.p, "cc", -1)))) throw Fail.bad("InvalidCode", "The confirmation code is not correct.");
            for (int id : cv.members) if (id != w.user.id) h.push(st.users.get(id), "Conversation.handleDeletion", J.o("i", cv.id, "uc", 0));
            w.replyCounted("Conversation.handleDeletion", J.o("i", cv.id, "uc", 0)); // the requester's, with its request id
            st.convs.remove(cv.id);
        });
        h.on("Club.contribute", w -> {
            Conv cv = st.convs.get(J.num(w.p, "i", 0));
            int coins = (int) J.num(w.p, "co", 0);
            if (cv == null || cv.type != 2) throw Fail.bad("NoClub", "No such club.");
            if (coins <= 0 || w.user.coins < coins) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
            st.coins(w.user, -coins);
            st.clubCoins.merge(cv.id, coins, Integer::sum);
            w.reply("updateInfo", clubUpdate(st, cv, w.user, 0));
        });
        h.on("Club.grantCoinBonus", w -> { // coins to the club's lottery ("bc"): the club's own first for one who may spend them (ClubPermissions.PURCHASE_CONSUMABLES), the rest hers
            Conv cv = club(st, w.p);
            int coins = (int) J.num(w.p, "a", 0), fromClub = (clubPermissions(cv, w.user) & 1 << 5) != 0 ? Math.min(coins, st.clubCoins.getOrDefault(cv.id, 0)) : 0;
            if (coins <= 0 || w.user.coins < coins - fromClub) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
            st.clubCoins.merge(cv.id, -fromClub, Integer::sum);
            if (coins > fromClub) st.coins(w.user, fromClub - coins);
            clubSettings(st, cv).addProperty("bc", J.num(clubSettings(st, cv), "bc", 0) + coins);
            w.reply("updateInfo", clubUpdate(st, cv, w.user, 0));
        });
        h.on("Club.collectBonus", w -> { // a member's reward: a draw from the club's lottery coins ("bc"), once a day as the jackpot's free spin; the app opens the answer as a jackpot (JackpotResult), so it carries hers
            Conv cv = club(st, w.p);
            if (!cv.members.contains(w.user.id)) throw Fail.bad("NotMember", "Join the club to collect its reward.");
            if (st.clubBonusReady.getOrDefault(cv.id + ":" + w.user.id, 0L) > System.currentTimeMillis()) throw Fail.bad("NotReady", "The club's reward is not ready yet.");
            st.clubBonusReady.put(cv.id + ":" + w.user.id, System.currentTimeMillis() + 24 * 3600_000L);
            int pool = (int) J.num(clubSettings(st, cv), "bc", 0), prize = pool > 0 ? 1 + st.random.nextInt(pool) : 0;
            clubSettings(st, cv).addProperty("bc", pool - prize);
            if (prize > 0) st.coins(w.user, prize);
            JsonObject won = Profile.jackpot(st, w.user);
            won.addProperty("pd", prize + " coins");
            won.addProperty("wp", String.valueOf(prize));
            w.reply("handleBonus", won);
            for (int id : cv.members) h.push(st.users.get(id), "Club.updateInfo", clubUpdate(st, cv, st.users.get(id), 0)); // the lottery's coins left, and her countdown
        });
        h.on("Club.getCategories", w -> w.reply("loadCategories", J.o("c", List.of(J.o("i", 1, "n", "Clubs", "c", Explore.clubs(st).size())))));
        h.on("Club.getCategoryItems", w -> {
            List<JsonObject> list = new ArrayList<>();
            int rank = 0;
            for (Conv cv : Explore.clubs(st)) list.add(Explore.club(cv, ++rank));
            w.reply("loadCategoryItems", J.o("i", J.num(w.p, "i", 1), "c", list));
        });
        h.on("Club.getJoinRequests", w -> {
            Conv cv = clubAdmin(st, w);
            List<JsonObject> list = new ArrayList<>();
            for (int id : cv.requests) if (st.users.containsKey(id)) list.add(joinRequest(st.users.get(id)));
            w.reply("loadJoinRequests", J.o("i", cv.id, "c", list.size(), "r", list));
        });
        h.on("Club.getDorvaLix", w -> {
            JsonObject rules = clubSettings(st, club(st, w.p));
            w.reply("loadDorvaLix", J.o("c", J.num(w.p, "c", 0), "vm", J.bool(rules, "vm"), "ml", J.num(rules, "ml", 0), "lc", 100));
        });
        h.on("Club.setDorvaLix", w -> {
            JsonObject rules = clubSettings(st, clubAdmin(st, w));
            rules.addProperty("vm", J.bool(w.p, "vm"));
            rules.addProperty("ml", J.num(w.p, "ml", 0));
            w.reply("setDorvaLix", J.o("c", J.num(w.p, "c", 0), "vm", J.bool(w.p, "vm"), "ml", J.num(w.p, "ml", 0)));
        });
        h.on("Club.getSettings", w -> {
            Conv cv = clubAdmin(st, w);
            JsonObject set = clubSettings(st, cv);
            List<JsonObject> options = new ArrayList<>();
            for (int s : SUSPENSIONS) options.add(J.o("s", s, "t", s < 0 ? "Until lifted" : s / 3600 + " h"));
            w.reply("loadSettings", J.o("c", cv.id, "p", clubPermissions(cv, w.user),
                    "cs", Math.max(0, J.num(set, "cse", 0) - System.currentTimeMillis() / 1000), "cso", options, "wi", widgets(st, cv)));
        });
        h.on("Club.setWidgetSettings", w -> {
            Conv cv = clubAdmin(st, w);
            JsonObject widgets = widgets(st, cv), changed = J.o("ep", WIDGET_DAYS);
            for (String key : WIDGETS) {
                JsonObject set = J.obj(w.p, key);
                if (set == null) continue;
                if (J.num(widgets.getAsJsonObject(key), "sr", 0) <= 0) throw Fail.bad("NotPurchased", "This widget has not been bought for the club.");
                for (String field : set.keySet()) widgets.getAsJsonObject(key).add(field, set.get(field));
                changed.add(key, widgets.getAsJsonObject(key));
            }
            for (int id : cv.admins) h.push(st.users.get(id), "Club.applySettings", J.o("c", cv.id, "mw", changed));
        });
        h.on("Club.suspendChat", w -> {
            Conv cv = clubAdmin(st, w);
            long f = J.num(w.p, "f", 0), now = System.currentTimeMillis() / 1000; // 0 lifts it, -1 (the "Until lifted" option) keeps it ten years, past the year the app tells apart
            long end = f == 0 ? 0 : now + (f < 0 ? 10 * 365 * 86400L : f);
            clubSettings(st, cv).addProperty("cse", end);
            for (int id : cv.members) h.push(st.users.get(id), "Club.applySettings", J.o("c", cv.id, "cse", end));
        });
        h.on("Club.extendWidget", w -> { // buys the widget's period with the admin's coins; it is switched on
            Conv cv = clubAdmin(st, w);
            int index = (int) J.num(w.p, "w", -1);
            if (index < 0 || index >= WIDGETS.length) throw Fail.bad("NoWidget", "No such widget.");
            if (w.user.coins < WIDGET_PRICE) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
            st.coins(w.user, -WIDGET_PRICE);
            JsonObject widget = widgets(st, cv).getAsJsonObject(WIDGETS[index]);
            widget.addProperty("sr", J.num(widget, "sr", 0) + WIDGET_PERIOD);
            widget.addProperty("ie", true);
            JsonObject update = J.o("c", cv.id, "mw", J.o("ep", WIDGET_DAYS, WIDGETS[index], widget));
            w.reply("applySettings", update);
            for (int id : cv.admins) if (id != w.user.id) h.push(st.users.get(id), "Club.applySettings", update);
        });
        h.on("Club.getPromotionInfo", w -> w.reply("loadPromotionInfo", promotion(st, clubAdmin(st, w))));
        h.on("Club.promote", w -> {
            Conv cv = clubAdmin(st, w);
            int units = (int) J.num(w.p, "uo", 0), coins = st.clubCoins.getOrDefault(cv.id, 0);
            if (units <= 0 || units * PROMOTION_UNIT_PRICE > coins) throw Fail.bad("NotEnoughCoins", "The club doesn't have enough coins.");
            st.clubCoins.put(cv.id, coins - units * PROMOTION_UNIT_PRICE);
            clubSettings(st, cv).addProperty("po", J.num(clubSettings(st, cv), "po", 0) + units);
            w.reply("updateInfo", clubUpdate(st, cv, w.user, 0));
        });
        h.on("Club.setTheme", w -> {
            Conv cv = clubAdmin(st, w);
            clubSettings(st, cv).addProperty("t", J.str(w.p, "t"));
            for (int id : cv.members) h.push(st.users.get(id), "Club.updateInfo", J.o("c", cv.id, "t", J.str(w.p, "t")));
        });

        // ---- Market ----
        h.on("Market.giftCoins", w -> {
            User to = st.users.get((int) J.num(w.p, "usi", 0));
            int coins = (int) J.num(w.p, "c", J.num(w.p, "co", 0));
            if (to == null || to.id == w.user.id) throw Fail.bad("NoUser", "No such user.");
            if (coins <= 0 || w.user.coins < coins) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
            st.coins(w.user, -coins);
            st.coins(to, coins);
            long now = System.currentTimeMillis() / 1000;
            w.user.transactions.add(0, J.o("t", "Gift to " + to.username, "d", now, "c", -coins, "a", 0));
            to.transactions.add(0, J.o("t", "Gift from " + w.user.username, "d", now, "c", coins, "a", 0));
            w.reply("setCoins", J.o("cb", w.user.coins));
        });
        // The store's catalogue: fixed coin packs (sold for cash), VIP plans and sticker packs (sold for coins).
        h.on("Market.getCoinPacks", w -> w.reply("loadCoinPacks", J.o("p", List.of(J.o("i", "11", "c", 100, "p", 15000, "op", 20000),
                J.o("i", "12", "c", 500, "p", 60000, "op", 90000)), "cb", w.user.coins)));
        // The user's VIP membership (kept in the user's "Membership" settings: "e" its end, "m" its multiplier's id): its end
        // ("me", 0 for none; Market.loadMembershipPlans reads VipMembershipStatus as it comes, which compares it with the
        // clock) and the multiplier.
        h.on("Market.getMembershipPlans", w -> {
            JsonObject vip = Social.settings(st, w.user, "Membership");
            w.reply("loadMembershipPlans", J.o("me", J.num(vip, "e", 0), "rm", J.num(vip, "m", 1), "mp", vipPlans()));
        });
        // Buying VIP with coins (VIPBSDialog): a period "p" and a multiplier "m" (a new membership), a period alone (more
        // time) or a multiplier alone (a higher one for the time left), at the price VipMembershipStatus.getSelectedPlansPrice
        // shows; answered with the seconds left and the multiplier (Market.updateMembership) and the balance.
        h.on("Market.setMembership", w -> {
            JsonObject vip = Social.settings(st, w.user, "Membership"), period = null, multiplier = null;
            for (JsonElement e : vipPlans().getAsJsonArray("p")) if (J.num(e.getAsJsonObject(), "i", 0) == J.num(w.p, "p", 0)) period = e.getAsJsonObject();
            for (JsonElement e : vipPlans().getAsJsonArray("m")) if (J.num(e.getAsJsonObject(), "i", 0) == J.num(w.p, "m", 0)) multiplier = e.getAsJsonObject();
            long now = System.currentTimeMillis() / 1000, end = Math.max(now, J.num(vip, "e", 0));
            if (period == null && (multiplier == null || end == now)) throw Fail.bad("NoPlan", "No such membership plan.");
            int cost = (int) Math.ceil((multiplier == null ? 1 : J.num(multiplier, "v", 1)) * (period == null ? 1 : J.num(period, "sv", 0)));
            if (w.user.coins < cost) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
            st.coins(w.user, -cost);
            w.user.transactions.add(0, J.o("t", "VIP membership", "d", now, "c", -cost, "a", 0));
            if (period != null) vip.addProperty("e", end + J.num(period, "i", 0) * 30 * 86400L); // "i": the period's months
            if (multiplier != null) vip.addProperty("m", J.num(multiplier, "i", 1));
            w.reply("updateMembership", J.o("me", J.num(vip, "e", now) - now, "m", J.num(vip, "m", 1)));
            w.reply("setCoins", J.o("cb", w.user.coins));
        });
        h.on("Market.getStickerPacks", w -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject pack : STICKER_PACKS) list.add(J.o("i", pack.get("i"), "ic", pack.get("ic"), "t", pack.get("t"), "c", pack.get("c"), "ml", 0, "ty", 0));
            w.reply("loadStickerPacks", J.o("s", list));
        });
        h.on("Market.getStickerPackDetails", w -> {
            for (JsonObject pack : STICKER_PACKS)
                if (pack.get("i").getAsLong() == J.num(w.p, "i", 0)) {
                    JsonObject details = pack.deepCopy();
                    details.addProperty("cb", w.user.coins);
                    details.addProperty("o", Social.settings(st, w.user, "Stickers").has(pack.get("i").getAsString()) ? 3 : 1); // 1: can be owned for its coins, 3: owned
                    w.reply("loadStickerPackDetails", details);
                    return;
                }
            throw Fail.bad("NoStickerPack", "No such sticker pack.");
        });
        h.on("Market.getShowcase", w -> w.reply("loadShowcase", J.o("i", List.of(), "c", w.user.coins)));
        h.on("Market.validateCoupon", w -> {
            throw Fail.bad("InvalidCoupon", "This coupon is not valid.");
        });
        h.on("Market.handleInAppPurchase", w -> {
            throw Fail.bad("PaymentNotVerified", "The purchase could not be verified, so nothing was added.");
        });
        h.on("Market.purchaseCoins", w -> {
            throw Fail.bad("PaymentNotVerified", "The purchase could not be verified, so nothing was added.");
        });

        // ---- Inspector: what the stand-in saw happen to the user ----
        h.on("Inspector.getOverview", w -> w.reply("loadOverview", inspector(st, w.user)));
        h.on("Inspector.getSubscriptionStatus", w -> w.reply("loadSubscriptionStatus", inspector(st, w.user)));
        h.on("Inspector.getUnseenCount", w -> w.reply("setUnseenCount", J.o("uc", newViews(st, w.user))));
        h.on("Inspector.purchaseSubscription", w -> {
            if (w.user.coins < INSPECTOR_PRICE) throw Fail.bad("NotEnoughCoins", "The inspector costs " + INSPECTOR_PRICE + " coins.");
            st.coins(w.user, -INSPECTOR_PRICE);
            long now = System.currentTimeMillis() / 1000;
            st.inspectorExpiry.merge(w.user.id, now + INSPECTOR_DAYS * 86400L, (a, b) -> Math.max(a, now) + INSPECTOR_DAYS * 86400L);
            w.reply("updateSubscription", inspector(st, w.user));
        });
        h.on("Inspector.getProfileViews", w -> {
            inspectorPaid(st, w.user);
            List<JsonObject> list = new ArrayList<>();
            for (State.Event e : st.events) if (e.to == w.user.id && e.kind == 'v') list.add(0, inspectorUser(st, e));
            st.viewsSeen.put(w.user.id, System.currentTimeMillis() / 1000);
            w.reply("loadProfileViews", J.o("u", list));
        });
        h.on("Inspector.getUnfollowEvents", w -> {
            inspectorPaid(st, w.user);
            List<JsonObject> list = new ArrayList<>();
            for (State.Event e : st.events) if (e.to == w.user.id && e.kind == 'u') list.add(0, inspectorUser(st, e));
            w.reply("loadUnfollowEvents", J.o("u", list));
        });
        h.on("Inspector.getBlockers", w -> {
            inspectorPaid(st, w.user);
            List<JsonObject> list = new ArrayList<>();
            for (User u : st.users.values()) if (u.blocked.contains(w.user.id)) list.add(J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture));
            w.reply("loadBlockers", J.o("u", list));
        });
        h.on("Inspector.getCelebrities", w -> {
            inspectorPaid(st, w.user);
            List<User> list = new ArrayList<>();
            for (int id : w.user.followers) if (st.users.containsKey(id)) list.add(st.users.get(id));
            list.sort(Comparator.comparingInt((User u) -> u.followers.size()).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (User u : list) out.add(J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture, "ip", u.isPrivate));
            w.reply("loadCelebrities", J.o("u", out));
        });

        // ---- Trivia: the questions users wrote, and their scores ----
        // The subjects a question can be written for (the hub's own), and the coins a question earns: none, the stand-in grants none for them.
        h.on("Trivia.getNewQuestionSubjects", w -> w.reply("loadNewQuestionSubjects", J.o("cr", 0, "s", TriviaGames.SUBJECTS)));
        h.on("Trivia.createQuestion", w -> {
            JsonObject q = w.p.deepCopy();
            q.addProperty("i", st.newId());
            q.addProperty("u", w.user.id);
            st.questions.add(q);
            w.reply("handleQuestionCreation", J.o("i", J.num(q, "i", 0)));
        });
        h.on("Trivia.getProfile", w -> {
            int score = st.triviaScores.getOrDefault(w.user.id, 0); // one score is kept: it stands for the day's, week's and total
            w.reply("loadProfile", J.o("si", w.user.id, "n", w.user.fullName, "u", w.user.username, "p", w.user.picture,
                    "ds", score, "ws", score, "ts", score, "rc", TriviaGames.ROUNDS, "wr", TriviaGames.WIN_REPUTATION, "ccq", true, "q", questionsOf(st, w.user), "gr", TriviaGames.digests(st, w.user, 0), "og", TriviaGames.digests(st, w.user, 1), "fg", TriviaGames.digests(st, w.user, 2)));
        });
        h.on("Trivia.getLeaderboards", w -> w.reply("loadLeaderboards", J.o("l", List.of(J.o("i", 1, "t", "Trivia", "h", "", "ic", "", "c", "#FF3F51B5",
                "sr", 7 * 24 * 3600, "pr", -1)))));
        h.on("Trivia.getLeaderboard", w -> {
            List<Integer> ids = new ArrayList<>(st.triviaScores.keySet());
            ids.sort(Comparator.comparingInt((Integer id) -> st.triviaScores.get(id)).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                User u = st.users.get(ids.get(i));
                if (u != null) items.add(J.o("si", u.id, "n", u.fullName, "u", u.username, "p", u.picture, "s", st.triviaScores.get(u.id), "r", i + 1, "pr", 0));
            }
            w.reply("loadLeaderboard", J.o("i", J.num(w.p, "i", 1), "t", "Trivia", "sr", 7 * 24 * 3600, "c", "#FF3F51B5", "cl", items));
        });
        h.on("Trivia.getSimilarQuestions", w -> {
            String text = String.valueOf(J.str(w.p, "q")).toLowerCase();
            List<String> similar = new ArrayList<>();
            for (JsonObject q : st.questions) {
                String other = String.valueOf(J.str(q, "q"));
                for (String word : text.split("\\W+")) if (word.length() > 3 && other.toLowerCase().contains(word) && !similar.contains(other)) similar.add(other);
            }
            w.reply("loadSimilarQuestions", J.o("q", similar));
        });
        h.on("Trivia.clearHistory", w -> {
            st.triviaScores.remove(w.user.id);
            w.reply("clearHistory", J.o());
        });
        h.on("Trivia.getCandidOpponents", w -> {
            List<JsonObject> list = new ArrayList<>();
            for (User u : Social.friends(st, w.user)) list.add(J.o("si", u.id, "n", u.fullName, "u", u.username, "p", u.picture));
            w.reply("loadCandidOpponents", J.o("fu", list, "ro", List.of()));
        });

        // ---- App, Mining: the user's own records ----
        // The apps list: a few web games in one page (no "ng", so no further page is asked for).
        h.on("App.getShowcase", w -> {
            List<JsonObject> games = new ArrayList<>();
            for (int i = 1; i <= APPS.length; i++) games.add(J.o("i", i, "t", APPS[i - 1], "ic", "/apps/" + i + "/icon.png", "c", "/apps/" + i + "/cover.png"));
            w.reply("loadShowcase", J.o("g", games));
        });
        h.on("App.getGame", w -> w.reply("loadGame", app(st, w.user, (int) J.num(w.p, "i", 0))));
        // A game's profile: the game, its description, the caller's score and the top scores.
        h.on("App.getGameProfile", w -> {
            int id = (int) J.num(w.p, "i", 0);
            JsonObject profile = app(st, w.user, id);
            List<User> ranked = new ArrayList<>();
            for (User u : st.users.values()) if (score(st, u, id) != null) ranked.add(u);
            ranked.sort((a, b) -> Long.compare(score(st, b, id), score(st, a, id)));
            List<JsonObject> top = new ArrayList<>();
            for (User u : ranked) top.add(playerScore(st, u, id, top.size() + 1));
            profile.addProperty("d", "Play " + APPS[id - 1] + " and beat the top scores.");
            profile.add("tp", J.a(top));
            if (score(st, w.user, id) != null) profile.add("cp", playerScore(st, w.user, id, ranked.indexOf(w.user) + 1));
            w.reply("loadGameProfile", profile);
        });
        // The app reads the game's id ("i") and the caller's new standing ("cp").
        h.on("App.submitGameScore", w -> {
            int id = (int) J.num(w.p, "i", 0);
            Long best = score(st, w.user, id);
            if (best == null || J.num(w.p, "s", 0) > best)
                st.appScores.computeIfAbsent(w.user.id, k -> new JsonObject()).addProperty(String.valueOf(id), J.num(w.p, "s", 0));
            int rank = 1;
            for (User u : st.users.values()) if (u != w.user && score(st, u, id) != null && score(st, u, id) > score(st, w.user, id)) rank++;
            w.reply("setGameScore", J.o("i", id, "cp", playerScore(st, w.user, id, rank)));
        });
        // No miners owned (the market's purchases are never paid); packs of 1, 5 and 10 miners on offer, bought through the
        // client's own market ("pp" -1), and what one miner earns a day and a month ("epm"), which the forecast multiplies.
        // The header animation is a content path, where the stand-in keeps a plain placeholder composition.
        st.files.put(MINER_HEADER, new State.Raw("application/json", State.utf8(MINER_COMPOSITION)));
        for (JsonObject pack : STICKER_PACKS) { // the sticker packs' icons and stickers: the one plain placeholder picture
            st.files.put(J.str(pack, "ic"), new State.Raw("image/png", STICKER));
            for (JsonElement file : pack.getAsJsonArray("it")) st.files.put(J.str(pack, "rp") + file.getAsString(), new State.Raw("image/png", STICKER));
        }
        h.on("Mining.getInfo", w -> w.reply("loadInfo", J.o("h", MINER_HEADER, "m", 0, "vb", 0, "pt", 100, "pd", "Miners", "pp", "-1",
                "mp", List.of(J.o("i", "miner-1", "c", 1, "p", 10), J.o("i", "miner-5", "c", 5, "p", 40), J.o("i", "miner-10", "c", 10, "p", 70)),
                "ef", List.of(J.o("t", "daily", "epm", 2), J.o("t", "monthly", "epm", 60)))));
        h.on("Mining.withdrawBalance", w -> {
            throw Fail.bad("NoBalance", "There is nothing to withdraw.");
        });
        // Owning a market sticker pack: its price comes off the user's coins once, and the pack goes to the user's
        // stickers (kept in the user's "Stickers" settings), answered in the Sticker hub's list shape and with the balance.
        h.on("Market.addStickerPack", w -> {
            JsonObject pack = stickerPack(J.num(w.p, "i", 0)), owned = Social.settings(st, w.user, "Stickers");
            String id = pack.get("i").getAsString();
            if (!owned.has(id)) {
                int cost = pack.get("c").getAsInt();
                if (w.user.coins < cost) throw Fail.bad("NotEnoughCoins", "You don't have enough coins.");
                st.coins(w.user, -cost);
                owned.addProperty(id, true);
                if (cost > 0) w.user.transactions.add(0, J.o("t", "Sticker pack " + J.str(pack, "t"), "d", System.currentTimeMillis() / 1000, "c", -cost, "a", 0));
            }
            w.reply("Sticker.addPack", stickerList(List.of(pack), owned.size()));
            w.reply("setCoins", J.o("cb", w.user.coins));
        });
        // The user's own sticker packs (those the user got from the market), in the Sticker hub's list shape.
        h.on("Sticker.getList", w -> {
            List<JsonObject> owned = new ArrayList<>();
            for (JsonObject pack : STICKER_PACKS)
                if (Social.settings(st, w.user, "Stickers").has(pack.get("i").getAsString())) owned.add(pack);
            w.reply("loadList", stickerList(owned, 1));
        });
        h.on("Market.removeStickerPack", w -> {
            JsonObject pack = stickerPack(J.num(w.p, "i", 0));
            Social.settings(st, w.user, "Stickers").remove(pack.get("i").getAsString());
            w.reply("Sticker.removePack", J.o("i", pack.get("i")));
        });
    }

    /** Packs and their stickers as the Sticker hub sends them ("sp" the packs, "ro" the first one's row; "s" the stickers). */
    private static JsonObject stickerList(List<JsonObject> packs, int row) {
        List<JsonObject> list = new ArrayList<>(), stickers = new ArrayList<>();
        for (JsonObject pack : packs) {
            list.add(J.o("id", pack.get("i"), "ro", row++, "c", pack.get("cl"), "r", pack.get("r"), "ic", pack.get("ic"), "t", pack.get("t"), "rp", pack.get("rp")));
            for (JsonElement file : pack.getAsJsonArray("it")) stickers.add(J.o("p", pack.get("i"), "fp", file.getAsString(), "em", ""));
        }
        return J.o("sp", list, "s", stickers);
    }

    private static JsonObject stickerPack(long id) {
        for (JsonObject pack : STICKER_PACKS) if (pack.get("i").getAsLong() == id) return pack;
        throw Fail.bad("NoStickerPack", "No such sticker pack.");
    }

    /** The web games of the apps list, by id (1-based). */
    private static final String[] APPS = {"Tower Builder", "Color Blocks", "Desert Runner"};

    /** The miner's header animation: a Lottie composition of one solid square, a second long (30 frames at 30 a second). */
    private static final String MINER_HEADER = "/mining/header.json", MINER_COMPOSITION = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,"
            + "\"w\":100,\"h\":100,\"nm\":\"miner\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"square\","
            + "\"sr\":1,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},\"a\":{\"a\":0,\"k\":[50,50,0]},"
            + "\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,\"sw\":100,\"sh\":100,\"sc\":\"#f5a623\",\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}";

    /** A sticker pack's icon and stickers: a PNG of one orange square, 64 pixels wide, that the stand-in draws. */
    static final byte[] STICKER = square();

    private static byte[] square() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0xf5a623);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static JsonObject app(State st, User me, int id) {
        if (id < 1 || id > APPS.length) throw Fail.bad("NoGame", "No such game.");
        Long score = score(st, me, id);
        return J.o("i", id, "t", APPS[id - 1], "u", "/apps/" + id + "/index.html", "ic", "/apps/" + id + "/icon.png",
                "ci", "/apps/" + id + "/cover.png", "o", 0, "s", score == null ? 0 : score, "l", false);
    }

    private static Long score(State st, User u, int id) {
        JsonObject scores = st.appScores.get(u.id);
        return scores == null || !scores.has(String.valueOf(id)) ? null : scores.get(String.valueOf(id)).getAsLong();
    }

    private static JsonObject playerScore(State st, User u, int id, int rank) {
        return J.o("i", u.sid(), "r", rank, "s", score(st, u, id), "p", u.picture, "n", u.fullName, "u", u.username);
    }

    private static JsonObject clubSettings(State st, Conv cv) {
        return st.clubSettings.computeIfAbsent(cv.id, k -> new JsonObject());
    }

    /** The club's widgets as the settings carry them ("wi"); off, not bought, at first. */
    private static JsonObject widgets(State st, Conv cv) {
        JsonObject set = clubSettings(st, cv);
        if (!set.has("wi")) {
            JsonObject wi = J.o("ep", WIDGET_DAYS);
            for (String key : WIDGETS) wi.add(key, J.o("ie", false, "p", WIDGET_PRICE, "sr", 0));
            wi.getAsJsonObject("nem").add("pe", J.a(List.of())); // the event types it still lets into the chat ("pe"): none at first; setWidgetSettings keeps the app's
            set.add("wi", wi);
        }
        return set.getAsJsonObject("wi");
    }

    /** The club permission bits (ClubPermissions) of a member: all for the creator, all but deleting the club for admins. */
    static int clubPermissions(Conv cv, User u) {
        if (!cv.members.contains(u.id)) return 0;
        return cv.creator == u.id ? 8191 : cv.admins.contains(u.id) ? 8191 & ~(1 << 9) : 0;
    }

    /** The members' pages: the new member's row and count (and the online count she adds); the others' a member more in the reputation. */
    private static void joined(State st, Hub h, Conv cv, User u) {
        for (int id : cv.members) {
            h.push(st.users.get(id), "Club.updateMembers", J.o("c", cv.id, "am", List.of(J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture, "r", 0)),
                    "rm", List.of(), "och", h.isOnline(u) ? 1 : 0));
            if (id != u.id) h.push(st.users.get(id), "Club.updateInfo", clubUpdate(st, cv, st.users.get(id), 1));
        }
    }

    static JsonObject joinRequest(User u) {
        return J.o("si", u.id, "n", u.fullName, "pv", u.pictureVersion, "r", 0, "f", 0);
    }

    private static void toAdmins(State st, Hub h, Conv cv, String action, JsonObject p) {
        for (int id : cv.admins) h.push(st.users.get(id), action, p);
    }

    private static JsonObject promotion(State st, Conv cv) {
        int coins = st.clubCoins.getOrDefault(cv.id, 0);
        long ordered = J.num(clubSettings(st, cv), "po", 0);
        return J.o("cc", coins, "a", J.o("mu", Math.min(PROMOTION_MAX_UNITS, coins / PROMOTION_UNIT_PRICE), "uv", PROMOTION_UNIT_VIEWS,
                "up", PROMOTION_UNIT_PRICE), "c", ordered == 0 ? null : J.o("o", ordered * PROMOTION_UNIT_VIEWS, "d", 0));
    }

    private static String clubNameProblem(State st, String name) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_.]{2,29}")) return "A club username has 3 to 30 letters, digits, '_' or '.'.";
        for (Conv cv : st.convs.values()) if (name.equalsIgnoreCase(cv.link)) return "This username is taken.";
        return st.byName(name) != null ? "This username is taken." : null;
    }

    private static Conv club(State st, JsonObject p) {
        Conv cv = st.convs.get(J.num(p, "c", 0));
        if (cv == null && J.str(p, "u") != null) for (Conv x : st.convs.values()) if (J.str(p, "u").equalsIgnoreCase(x.link)) cv = x;
        if (cv == null || cv.type != 2) throw Fail.bad("NoClub", "No such club.");
        return cv;
    }

    private static Conv clubAdmin(State st, Hub.Ws w) {
        Conv cv = club(st, w.p);
        if (!cv.admins.contains(w.user.id)) throw Fail.bad("NotAdmin", "Only the club's admins can do this.");
        return cv;
    }

    static JsonObject clubInfo(State st, Conv cv, User viewer, String term) {
        JsonObject o = Messaging.groupInfo(st, cv, viewer, term);
        o.addProperty("u", cv.link);
        o.addProperty("d", cv.description == null ? "" : cv.description);
        o.addProperty("co", st.clubCoins.getOrDefault(cv.id, 0));
        o.addProperty("r", (long) cv.members.size());
        o.addProperty("js", cv.members.contains(viewer.id) ? 1 : cv.requests.contains(viewer.id) ? 3 : 2);
        o.addProperty("pe", clubPermissions(cv, viewer));
        o.addProperty("br", Math.max(0, (st.clubBonusReady.getOrDefault(cv.id + ":" + viewer.id, 0L) - System.currentTimeMillis()) / 1000)); // the viewer's next reward (Club.collectBonus): seconds left
        o.addProperty("bc", J.num(clubSettings(st, cv), "bc", 0)); // its lottery's coins (Club.grantCoinBonus)
        return o;
    }

    /** A club's info as an update: its "r" is the change in reputation (the members), which the app adds to what it holds. */
    static JsonObject clubUpdate(State st, Conv cv, User viewer, int reputationChange) {
        JsonObject o = clubInfo(st, cv, viewer, null);
        o.addProperty("r", reputationChange);
        return o;
    }

    private static JsonObject inspector(State st, User u) {
        int views = 0, unfollows = 0, blockers = 0;
        for (State.Event e : st.events) if (e.to == u.id) {
            if (e.kind == 'v') views++;
            else if (e.kind == 'u') unfollows++;
        }
        for (User o : st.users.values()) if (o.blocked.contains(u.id)) blockers++;
        // Inspector reads "e" as the seconds left (negative once lapsed) and its plans as InspectorSubscriptionPlan.
        return J.o("e", st.inspectorExpiry.getOrDefault(u.id, 0L) - System.currentTimeMillis() / 1000, "pe", INSPECTOR_DAYS,
                "p", List.of(J.o("i", 1, "t", INSPECTOR_DAYS + " days", "op", INSPECTOR_PRICE, "sp", INSPECTOR_PRICE)),
                "ls", st.viewsSeen.getOrDefault(u.id, 0L), "npv", newViews(st, u), "tpv", views, "b", blockers, "u", unfollows, "c", u.followers.size());
    }

    private static int newViews(State st, User u) {
        long seen = st.viewsSeen.getOrDefault(u.id, 0L);
        int n = 0;
        for (State.Event e : st.events) if (e.to == u.id && e.kind == 'v' && e.date > seen) n++;
        return n;
    }

    /** The inspector's lists are for subscribers only. */
    private static void inspectorPaid(State st, User u) {
        if (st.inspectorExpiry.getOrDefault(u.id, 0L) < System.currentTimeMillis() / 1000)
            throw Fail.bad("NotSubscribed", "This needs an inspector subscription.");
    }

    private static JsonObject inspectorUser(State st, State.Event e) {
        User u = st.users.get(e.from);
        return J.o("i", u == null ? "0" : u.sid(), "n", u == null ? "" : u.fullName, "p", u == null ? null : u.picture,
                "u", u == null ? null : u.username, "ip", u != null && u.isPrivate, "d", e.date);
    }

    private static int questionsOf(State st, User u) {
        int n = 0;
        for (JsonObject q : st.questions) if (J.num(q, "u", 0) == u.id) n++;
        return n;
    }

    /** The VIP plans on sale (periods and multipliers), as the store answers them and a login's config carries them ("mp"). */
    static JsonObject vipPlans() {
        return J.o("p", List.of(J.o("i", 1, "t", "1 month", "ov", 300, "sv", 250), J.o("i", 3, "t", "3 months", "ov", 900, "sv", 600)), "sp", 1,
                "m", List.of(J.o("i", 1, "t", "x1", "v", 1), J.o("i", 2, "t", "x2", "v", 2)), "sm", 1);
    }
}
