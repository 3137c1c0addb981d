// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.Backend.Fail;
import server.State.Conv;
import server.State.Msg;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): the messaging segment (attachments, calls, club requests)
 * and the chat actions of the WebSocket: Conversation, Message, User, Group, Contact, Preferences,
 * Sticker, Common, Profile and N (views, acks).
 */
final class Messaging {
    private Messaging() {}

    static final int MESSAGES_PAGE = 30;

    static void register(Backend b) {
        State st = b.state;
        b.route("/api/messaging/attachment", true, c -> {
            String a = st.store(c.files.get("f"), "attachments");
            if (a == null) throw Fail.bad("NoFile", "No file was sent.");
            return J.o("a", a, "at", st.store(c.files.get("th"), "attachments"), "w", c.i("w", 0), "h", c.i("h", 0), "s", c.i("d", 0));
        });
        b.route("/api/messaging/checkCallCompatibility", true, c -> J.o("s", 1));
        b.route("/api/messaging/call", true, c -> {
            User me = c.me();
            State.CallRecord call = null;
            for (State.CallRecord x : st.calls) if (x.id.equals(c.s("id"))) call = x;
            if (c.s("recipientSId") != null) { // the caller opens the call page
                User to = st.users.get(c.i("recipientSId", 0));
                if (to == null) throw new Fail(404, J.o("message", "No such user."));
                if (call == null) {
                    st.calls.add(call = new State.CallRecord(c.s("id", String.valueOf(st.newId())), me.id, to.id));
                    for (User u : List.of(me, to)) // the call goes into both users' histories (Call.saveHistory), with the other user
                        b.hub.push(u, "Call.saveHistory", J.o("c", List.of(Social.call(call, u)), "u", List.of(light(u == me ? to : me))));
                }
                b.hub.push(to, "Call.handleIncoming", J.o("i", call.id, "u", J.o("si", me.id, "i", me.sid(), "n", me.fullName, "p", me.picture), "o", J.o()));
            } else if (call != null && call.to == me.id) call.answered = true; // the callee answers with its offer
            else throw new Fail(404, J.o("message", "No such call."));
            User other = st.users.get(call.from == me.id ? call.to : call.from);
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Call</title></head><body style=\"background:"
                    + ("1".equals(c.s("theme")) ? "#121212;color:#eeeeee" : "#ffffff;color:#222222") + "\"><p>"
                    + (call.answered ? "In call with " : "Calling ") + (other == null ? "" : other.fullName) + "</p></body></html>";
            return new Backend.Raw(200, "text/html; charset=utf-8", State.utf8(html));
        });
        b.route("/api/messaging/gameScoreShot", true, c -> {
            User u = st.users.get(c.i("i", 0));
            if (u == null || u.picture == null) throw new Fail(404, J.o("message", "No picture."));
            return st.content(u.picture);
        });
        b.route("/api/messaging/requestCreatorChange", true, c -> {
            Conv cv = st.convs.get(c.l("ConversationId", c.l("conversationId", 0)));
            if (cv == null || cv.creator != c.me().id) throw Fail.bad("NotCreator", "Only the creator can hand the club over.");
            boolean call = c.i("Type", 0) == 1; // 0: by SMS, which the member picker reads sent from an empty answer; 1: the code screen's phone call, whose message it shows
            st.sendCode(c.me().phone, call ? "Voice call" : "SMS");
            return call ? J.o("message", "You will get a call with the code shortly.") : J.o();
        });
        b.route("/api/messaging/requestClubDeletion", true, c -> {
            Conv cv = st.convs.get(c.l("ConversationId", 0));
            if (cv == null || cv.creator != c.me().id) throw Fail.bad("NotCreator", "Only the creator can delete the club.");
            st.sendCode(c.me().phone, "Voice call"); // the code screen's phone call
            return J.o("message", "A confirmation code was sent to your phone.");
        });
    }

    // ---- renderings (data.messaging.entities and im models) ----

    static JsonObject light(User u) {
        return J.o("si", u.id, "n", u.fullName, "pv", u.pictureVersion, "f", 0, "c", 0);
    }

    /** The Group entity as one member sees it, with the member's permissions ("pe") as the info answers have them. */
    static JsonObject group(Conv cv, User viewer) {
        return J.o("i", cv.id, "t", cv.title, "pv", cv.pictureVersion, "pm", cv.pinned,
                "pe", cv.type == 2 ? Extras.clubPermissions(cv, viewer) : permissions(cv, viewer));
    }

    static JsonObject message(Msg m) {
        return J.o("t", m.type, "i", m.id, "ci", m.conv, "usi", m.from, "fsi", m.forwardedFrom, "te", m.text, "a", m.attachment, "at", m.thumb,
                "ae", m.expiry, "ar", m.ratio, "r", m.replyTo, "e", m.edited, "d", m.date);
    }

    static List<Msg> messages(State st, Conv cv, User viewer) {
        List<Msg> out = new ArrayList<>();
        long cleared = cv.clearedUpTo.getOrDefault(viewer.id, 0L);
        for (Msg m : st.msgs.values()) if (m.conv == cv.id && m.id > cleared && !m.hiddenFor.contains(viewer.id)) out.add(m);
        return out;
    }

    static int unseen(State st, Conv cv, User viewer) {
        long seen = cv.seen.getOrDefault(viewer.id, 0L);
        int n = 0;
        for (Msg m : messages(st, cv, viewer)) if (m.id > seen && m.from != viewer.id) n++;
        return n;
    }

    /** The Conversation entity as one member sees it. */
    static JsonObject conversation(State st, Conv cv, User viewer) {
        List<Msg> list = messages(st, cv, viewer);
        Msg last = list.isEmpty() ? null : list.get(list.size() - 1);
        long others = 0;
        for (int id : cv.members) if (id != viewer.id) others = Math.max(others, cv.seen.getOrDefault(id, 0L));
        User other = other(st, cv, viewer);
        return J.o("i", cv.id, "t", cv.type, "usi", cv.type == 0 && other != null ? other.id : 0, "lmi", last == null ? 0 : last.id,
                "lmd", last == null ? 0 : last.date, "lm", last == null ? null : message(last), "ssi", cv.seen.getOrDefault(viewer.id, 0L),
                "osi", others, "uc", unseen(st, cv, viewer), "im", cv.muted.contains(viewer.id), "it", cv.trusted.contains(viewer.id));
    }

    static User other(State st, Conv cv, User me) {
        for (int id : cv.members) if (id != me.id) return st.users.get(id);
        return null;
    }

    /** Conversation entity, its users and group, as the load/handleNew handlers read them. */
    static JsonObject summary(State st, Conv cv, User viewer) {
        JsonObject o = J.o("c", conversation(st, cv, viewer));
        User other = cv.type == 0 ? other(st, cv, viewer) : null;
        if (other != null) o.add("u", light(other));
        if (cv.type != 0) o.add("g", group(cv, viewer));
        return o;
    }

    static List<Conv> conversationsOf(State st, User u) {
        List<Conv> out = new ArrayList<>();
        for (Conv cv : st.convs.values()) if (cv.members.contains(u.id)) out.add(cv);
        return out;
    }

    private static Conv privateConv(State st, User a, User b) {
        for (Conv cv : st.convs.values())
            if (cv.type == 0 && cv.members.contains(a.id) && cv.members.contains(b.id) && (a.id != b.id || cv.members.size() == 1)) return cv;
        Conv cv = new Conv(++st.convSeq, (byte) 0);
        cv.trusted.add(a.id); // the spam bar is for the one written to, not for the one who starts the chat
        cv.members.add(a.id);
        cv.members.add(b.id);
        st.convs.put(cv.id, cv);
        return cv;
    }

    /** The conversation a request names: {"c": id}, {"usi": user sid} or {"n": phone number}. */
    static Conv resolve(State st, User me, JsonObject r) {
        if (r == null) throw Fail.bad("NoRecipient", "No recipient.");
        if (r.has("c")) {
            Conv cv = st.convs.get(J.num(r, "c", 0));
            if (cv == null || !cv.members.contains(me.id)) throw Fail.bad("NoConversation", "No such conversation.");
            return cv;
        }
        User other = r.has("usi") ? st.users.get((int) J.num(r, "usi", 0)) : st.byPhone(J.str(r, "n"));
        if (other == null) throw Fail.bad("NoUser", "This user is not registered.");
        if (other.blocked.contains(me.id)) throw Fail.bad("Blocked", "You can't message this user.");
        return privateConv(st, me, other);
    }

    /** The conversation a message request names; a private one its first message makes is told to the sender first (Conversation.handleNew), which moves its open chat from the user to the conversation. */
    static Conv resolveAndTell(State st, Hub h, Hub.Ws w) {
        long made = st.convSeq;
        Conv cv = resolve(st, w.user, J.obj(w.p, "re"));
        if (st.convSeq != made) {
            JsonObject o = summary(st, cv, w.user);
            o.addProperty("n", J.str(J.obj(w.p, "re"), "n"));
            h.push(w.user, "Conversation.handleNew", o);
        }
        return cv;
    }

    static Conv member(State st, User me, long id) {
        Conv cv = st.convs.get(id);
        if (cv == null || !cv.members.contains(me.id)) throw Fail.bad("NoConversation", "No such conversation.");
        return cv;
    }

    /** Stores a message and delivers it as handleNew (tracked) to the other members, and an event (type 4) to its sender too; the caller answers the sender of any other (markAsSent). */
    static Msg post(State st, Hub h, Conv cv, User from, int type, String text, String attachment, java.util.function.Consumer<Msg> fill) {
        Msg m = new Msg(++st.msgSeq, cv.id, from.id);
        m.type = type;
        m.text = text;
        m.attachment = attachment;
        if (fill != null) fill.accept(m);
        st.msgs.put(m.id, m);
        cv.seen.put(from.id, m.id);
        for (int id : cv.members) {
            User to = st.users.get(id);
            if (to == null || to.id == from.id && type != 4) continue;
            JsonObject o = J.o("c", conversation(st, cv, to), "m", List.of(message(m)), "u", List.of(light(from)));
            if (cv.type != 0) o.add("g", group(cv, to));
            h.push(to, "Message.handleNew", o);
        }
        return m;
    }

    /**
     * Tells a club's new member of it: Conversation.handleNew, which resets the conversation's last message, then its
     * messages as Message.handleNew, which set the last message and add each to the unseen count (so the first carries none).
     */
    static void welcome(State st, Hub h, Conv cv, User u) {
        JsonObject o = summary(st, cv, u);
        o.getAsJsonObject("c").addProperty("uc", 0);
        h.push(u, "Conversation.handleNew", o);
        List<JsonObject> list = new ArrayList<>();
        Set<Integer> users = new LinkedHashSet<>();
        for (Msg m : messages(st, cv, u)) {
            list.add(message(m));
            users.add(m.from);
        }
        if (!list.isEmpty()) h.push(u, "Message.handleNew", J.o("c", conversation(st, cv, u), "m", list, "u", lights(st, users), "g", group(cv, u)));
    }

    /** One who answers a private chat trusts it: the spam bar goes (told after the answer is marked sent, so the chat's reload finds it sent). */
    private static void trust(Hub h, Conv cv, User u) {
        if (cv.type == 0 && cv.trusted.add(u.id)) h.push(u, "Conversation.setTrusted", J.o("c", cv.id, "it", true));
    }

    static JsonObject sent(Msg m) {
        return J.o("i", m.id, "d", m.date, "c", m.conv, "a", m.attachment, "ae", m.expiry, "ar", m.ratio, "fsi", m.forwardedFrom);
    }

    private static void toMembers(State st, Hub h, Conv cv, String action, JsonObject p) {
        for (int id : cv.members) {
            User u = st.users.get(id);
            if (u != null) h.push(u, action, p);
        }
    }

    static JsonObject groupInfo(State st, Conv cv, User viewer, String term) {
        List<JsonObject> members = new ArrayList<>();
        for (int id : cv.members) {
            User u = st.users.get(id);
            if (u != null && (term == null || (u.username + " " + u.fullName).toLowerCase().contains(term.toLowerCase())))
                members.add(J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture, "a", cv.admins.contains(u.id), "r", role(cv, u), "f", 0));
        }
        int online = 0;
        return J.o("c", cv.id, "n", cv.title, "p", cv.picture, "pv", cv.pictureVersion, "mc", cv.members.size(), "oc", online, "m", members,
                "it", cv.admins.contains(viewer.id) ? cv.link : null, "sr", role(cv, viewer), "pe", permissions(cv, viewer));
    }

    /** The viewer's group permission bits as the app reads them ("pe"): -1 outside the group, all for the creator. */
    static int permissions(Conv cv, User u) {
        if (!cv.members.contains(u.id)) return -1;
        return cv.creator == u.id ? 255 : cv.admins.contains(u.id) ? 255 & ~32 : 0;
    }

    static int role(Conv cv, User u) {
        return cv.creator == u.id ? 2 : cv.admins.contains(u.id) ? 1 : 0;
    }

    private static List<Integer> sids(State st, JsonArray ids) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : ids) {
            User u = st.user(e.isJsonPrimitive() ? e.getAsString() : J.str(e.getAsJsonObject(), "i"));
            if (u != null) out.add(u.id);
        }
        return out;
    }

    // ---- WebSocket actions ----

    static void hub(Hub h, State st) {
        h.on("Message.send", w -> {
            Conv cv = resolveAndTell(st, h, w);
            Msg m = post(st, h, cv, w.user, (int) J.num(w.p, "t", 0), J.str(w.p, "te"), J.str(w.p, "a"), x -> {
                x.replyTo = J.num(w.p, "ri", 0);
                x.expiry = J.num(w.p, "ae", 0);
            });
            w.reply("markAsSent", J.o("m", List.of(sent(m))));
            trust(h, cv, w.user);
        });
        h.on("Message.sendScore", w -> {
            Conv cv = resolveAndTell(st, h, w);
            Msg m = post(st, h, cv, w.user, 5, String.valueOf(J.num(w.p, "g", 0)), String.valueOf(J.num(w.p, "s", 0)), null);
            w.reply("markAsSent", J.o("m", List.of(sent(m))));
            trust(h, cv, w.user);
        });
        h.on("Message.forward", w -> {
            Conv cv = resolveAndTell(st, h, w);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : J.arr(w.p, "m")) {
                Msg src = st.msgs.get(e.getAsLong());
                if (src == null || !st.convs.get(src.conv).members.contains(w.user.id)) continue;
                Msg m = post(st, h, cv, w.user, src.type, J.bool(w.p, "rc") ? null : src.text, src.attachment, x -> {
                    x.forwardedFrom = J.bool(w.p, "a") ? 0 : src.from;
                    x.thumb = src.thumb;
                    x.replyTo = J.num(w.p, "ri", 0);
                });
                JsonObject o = sent(m);
                o.addProperty("f", src.id);
                out.add(o);
            }
            w.reply("markAsSent", J.o("m", out));
            trust(h, cv, w.user);
        });
        h.on("Message.get", w -> {
            List<JsonObject> list = new ArrayList<>();
            Set<Integer> users = new LinkedHashSet<>();
            long conv = 0;
            for (JsonElement e : J.arr(w.p, "i")) {
                Msg m = st.msgs.get(e.getAsLong());
                if (m == null || !st.convs.get(m.conv).members.contains(w.user.id) || m.hiddenFor.contains(w.user.id)) continue;
                list.add(message(m));
                users.add(m.from);
                conv = m.conv;
            }
            w.reply("load", J.o("c", conv, "m", list, "u", lights(st, users)));
        });
        h.on("Message.getList", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            long before = J.num(w.p, "b", Long.MAX_VALUE), after = J.num(w.p, "a", 0);
            List<Msg> all = messages(st, cv, w.user), page = new ArrayList<>();
            if (w.p.has("a") && !w.p.has("b")) {
                for (Msg m : all) if (m.id > after && page.size() < MESSAGES_PAGE) page.add(m);
            } else {
                for (int i = all.size() - 1; i >= 0 && page.size() < MESSAGES_PAGE; i--) if (all.get(i).id < before && all.get(i).id > after) page.add(0, all.get(i));
            }
            Set<Integer> users = new LinkedHashSet<>();
            List<JsonObject> list = new ArrayList<>();
            for (Msg m : page) {
                list.add(message(m));
                users.add(m.from);
            }
            JsonObject o = J.o("c", cv.id, "f", J.num(w.p, "f", 0), "m", list, "u", lights(st, users));
            if (w.p.has("b")) o.addProperty("b", before);
            if (w.p.has("a")) o.addProperty("a", after);
            w.reply("loadList", o);
        });
        h.on("Message.edit", w -> {
            Msg m = st.msgs.get(J.num(w.p, "i", 0));
            if (m == null || m.from != w.user.id) throw Fail.bad("NoMessage", "No such message of yours.");
            m.text = J.str(w.p, "te");
            m.edited = true;
            JsonObject o = J.o("c", m.conv, "e", List.of(J.o("i", m.id, "te", m.text)));
            w.reply("edit", o);
            for (int id : st.convs.get(m.conv).members) if (id != w.user.id) h.push(st.users.get(id), "Message.edit", o);
        });
        h.on("Message.delete", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            boolean everyone = J.bool(w.p, "fe");
            List<Long> ids = new ArrayList<>();
            for (JsonElement e : J.arr(w.p, "i")) {
                Msg m = st.msgs.get(e.getAsLong());
                if (m == null || m.conv != cv.id) continue;
                if (everyone && (m.from == w.user.id || cv.admins.contains(w.user.id))) st.msgs.remove(m.id);
                else m.hiddenFor.add(w.user.id);
                ids.add(m.id);
            }
            w.replyCounted("handleDeletion", J.o("c", cv.id, "i", ids, "im", cv.muted.contains(w.user.id), "uc", unseen(st, cv, w.user)));
            if (everyone) for (int id : cv.members)
                if (id != w.user.id) {
                    User u = st.users.get(id);
                    h.push(u, "Message.handleDeletion", J.o("c", cv.id, "i", ids, "im", cv.muted.contains(id), "uc", unseen(st, cv, u)));
                }
        });
        h.on("Message._discardFailedMessage", w -> {
        });

        h.on("Conversation.get", w -> {
            JsonObject o;
            if (w.p.has("c")) o = summary(st, member(st, w.user, J.num(w.p, "c", 0)), w.user);
            else {
                User other = w.p.has("usi") ? st.users.get((int) J.num(w.p, "usi", 0)) : st.byPhone(J.str(w.p, "n"));
                Conv existing = null;
                if (other != null)
                    for (Conv cv : conversationsOf(st, w.user)) if (cv.type == 0 && cv.members.contains(other.id)) existing = cv;
                o = existing != null ? summary(st, existing, w.user) : J.o("u", other == null ? J.o("si", 0) : light(other), "n", J.str(w.p, "n"));
            }
            w.replyCounted("load", o);
        });
        h.on("Conversation.getUnseenCount", w -> {
            int notifying = 0, muted = 0;
            for (Conv cv : conversationsOf(st, w.user)) {
                if (cv.muted.contains(w.user.id)) muted += unseen(st, cv, w.user);
                else notifying += unseen(st, cv, w.user);
            }
            w.replyCounted("setUnseenCount", J.o("nuc", notifying, "muc", muted));
        });
        h.on("Conversation.getList", w -> {
            long cursor = J.num(w.p, "lmi", 0);
            List<Conv> list = conversationsOf(st, w.user);
            list.sort((a, b2) -> Long.compare(lastId(st, b2, w.user), lastId(st, a, w.user)));
            List<JsonObject> convs = new ArrayList<>(), groups = new ArrayList<>();
            Set<Integer> users = new LinkedHashSet<>();
            for (Conv cv : list) {
                long last = lastId(st, cv, w.user);
                if (cursor != 0 && last >= cursor || convs.size() == MESSAGES_PAGE) continue;
                convs.add(conversation(st, cv, w.user));
                if (cv.type == 0 && other(st, cv, w.user) != null) users.add(other(st, cv, w.user).id);
                else if (cv.type != 0) groups.add(group(cv, w.user));
                for (Msg m : messages(st, cv, w.user)) users.add(m.from);
            }
            w.replyCounted(cursor == 0 ? "loadList" : "appendToList", J.o("c", convs, "u", lights(st, users), "g", groups));
        });
        h.on("Conversation.getLastMessage", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            List<Msg> list = messages(st, cv, w.user);
            Msg last = list.isEmpty() ? null : list.get(list.size() - 1);
            if (last == null) throw Fail.bad("NoMessages", "This conversation has no messages.");
            w.replyCounted("loadLastMessage", J.o("c", cv.id, "lm", message(last), "u", lights(st, Set.of(last.from))));
        });
        h.on("Conversation.getSummary", w -> w.replyCounted("loadSummary", summary(st, member(st, w.user, J.num(w.p, "c", 0)), w.user)));
        h.on("Conversation.setAsSeen", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            long last = J.num(w.p, "l", 0);
            int before = unseen(st, cv, w.user);
            cv.seen.merge(w.user.id, last, Math::max);
            w.replyCounted("markAsSeen", J.o("c", cv.id, "l", last, "is", true, "im", cv.muted.contains(w.user.id), "sc", before - unseen(st, cv, w.user)));
            for (int id : cv.members)
                if (id != w.user.id) h.push(st.users.get(id), "Conversation.markAsSeen", J.o("c", cv.id, "l", last, "is", false));
        });
        h.on("Conversation.delete", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "i", 0));
            List<Msg> list = messages(st, cv, w.user);
            if (!list.isEmpty()) cv.clearedUpTo.put(w.user.id, list.get(list.size() - 1).id);
            if (cv.type != 0) {
                cv.members.remove(w.user.id);
                cv.admins.remove(w.user.id);
            }
            w.replyCounted("handleDeletion", J.o("i", cv.id, "im", cv.muted.contains(w.user.id), "uc", 0));
        });
        h.on("Conversation.mute", w -> {
            List<JsonObject> out = new ArrayList<>();
            boolean mute = J.bool(w.p, "im");
            { // the app mutes one conversation, named under "i" (Conversation.mute); the answer lists it under "c"
                Conv cv = member(st, w.user, J.num(w.p, "i", 0));
                if (mute) cv.muted.add(w.user.id);
                else cv.muted.remove(w.user.id);
                out.add(J.o("i", cv.id, "im", mute, "uc", unseen(st, cv, w.user)));
            }
            w.replyCounted("mute", J.o("c", out));
        });
        h.on("Conversation.pinMessage", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (cv.type != 0 && !cv.admins.contains(w.user.id)) throw Fail.bad("NotAdmin", "Only admins can pin messages.");
            cv.pinned = J.num(w.p, "m", 0);
            toMembers(st, h, cv, "Conversation.pinMessage", J.o("c", cv.id, "m", cv.pinned));
        });
        h.on("Conversation.getOnlineCount", w -> {
            Conv cv = st.convs.get(J.num(w.p, "c", 0)); // a club's page shows its counts to a visitor too
            if (cv == null || cv.type != 2) cv = member(st, w.user, J.num(w.p, "c", 0));
            int online = 0;
            for (User u : h.online()) if (cv.members.contains(u.id)) online++;
            w.reply("setOnlineCount", J.o("c", cv.id, "oc", online, "mc", cv.members.size()));
        });
        h.on("Conversation.setTrusted", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (J.bool(w.p, "it")) cv.trusted.add(w.user.id);
            else cv.trusted.remove(w.user.id);
            w.reply("setTrusted", J.o("c", cv.id, "it", cv.trusted.contains(w.user.id)));
            // Not trusting a private chat is the app's "block and delete" (its options and its spam bar ask to block it):
            // the other user is blocked and the conversation deleted for the user, as Conversation.delete does.
            User other = cv.type == 0 && !J.bool(w.p, "it") ? other(st, cv, w.user) : null;
            if (other != null) {
                Users.block(st, w.user, other);
                List<Msg> list = messages(st, cv, w.user);
                if (!list.isEmpty()) cv.clearedUpTo.put(w.user.id, list.get(list.size() - 1).id);
                w.replyCounted("handleDeletion", J.o("i", cv.id, "im", cv.muted.contains(w.user.id), "uc", 0));
            }
        });
        h.on("Conversation.sendStatus", w -> {
            for (JsonElement e : J.arr(w.p, "cl")) {
                Conv cv = st.convs.get(e.getAsLong());
                if (cv == null || !cv.members.contains(w.user.id)) continue;
                for (int id : cv.members)
                    if (id != w.user.id) h.live(st.users.get(id), "Conversation.setStatus", 0,
                            J.o("cl", List.of(cv.id), "n", w.user.fullName, "p", w.user.picture, "si", w.user.id, "s", J.num(w.p, "s", 0)));
            }
        });
        h.on("Conversation.changeCreator", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            User to = st.user(J.str(w.p, "u"));
            if (cv.creator != w.user.id || to == null || !cv.members.contains(to.id)) throw Fail.bad("NotCreator", "Only the creator can hand over.");
            if (!st.checkCode(w.user.phone, String.valueOf(J.num(w.p, "cc", -1)))) throw Fail.bad("InvalidCode", "The confirmation code is not correct.");
            cv.creator = to.id;
            cv.admins.add(to.id);
            if (cv.type == 2) for (int id : cv.members) h.push(st.users.get(id), "Club.updateInfo", Extras.clubUpdate(st, cv, st.users.get(id), 0)); // the roles, and each one's permissions
            else toMembers(st, h, cv, "Group.updateInfo", J.o("c", cv.id, "n", cv.title, "pv", cv.pictureVersion));
            w.reply(cv.type == 2 ? "Club.setRole" : "Group.setRole", // the new creator's role, with the request's id, as the code screen waits for it
                    J.o("c", cv.id, "i", to.sid(), "n", to.fullName, "p", to.picture, "u", to.username, "a", true, "r", role(cv, to)));
        });

        h.on("User.getOnlineStatus", w -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : J.arr(w.p, "si")) {
                User u = st.users.get(e.getAsInt());
                if (u != null) out.add(J.o("si", u.id, "s", h.isOnline(u) ? System.currentTimeMillis() / 1000 : lastSeen(u)));
            }
            w.reply("setOnlineStatus", J.o("s", out));
        });

        h.on("Group.create", w -> {
            Conv cv = new Conv(++st.convSeq, (byte) 1);
            cv.title = J.str(w.p, "n");
            cv.creator = w.user.id;
            cv.members.add(w.user.id);
            cv.admins.add(w.user.id);
            cv.trusted.add(w.user.id); // the spam bar is for those added by others, not for the one who made the group
            cv.members.addAll(sids(st, J.arr(w.p, "m")));
            st.convs.put(cv.id, cv);
            picture(st, cv, J.str(w.p, "p"));
            for (int id : cv.members) {
                User u = st.users.get(id);
                if (u.id == w.user.id) w.reply("Conversation.handleNew", summary(st, cv, u));
                else h.push(u, "Conversation.handleNew", summary(st, cv, u));
            }
            post(st, h, cv, w.user, 4, "%2% created the group", null, m -> m.ratio = 2); // its first message: the list shows a conversation by its last one
        });
        h.on("Group.getInfo", w -> {
            Conv cv = null;
            if (w.p.has("it")) for (Conv x : st.convs.values()) if (J.str(w.p, "it").equals(x.link)) cv = x;
            if (cv == null) cv = st.convs.get(J.num(w.p, "c", 0));
            if (cv == null || cv.type == 0 || !cv.members.contains(w.user.id) && !w.p.has("it")) throw Fail.bad("NoGroup", "No such group.");
            w.reply(w.p.has("st") && J.str(w.p, "st") != null ? "loadMembersList" : "loadInfo", groupInfo(st, cv, w.user, J.str(w.p, "st")));
        });
        h.on("Group.setInfo", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (!cv.admins.contains(w.user.id)) throw Fail.bad("NotAdmin", "Only admins can change the group.");
            if (J.str(w.p, "n") != null) cv.title = J.str(w.p, "n");
            picture(st, cv, J.str(w.p, "p"));
            toMembers(st, h, cv, "Group.updateInfo", J.o("c", cv.id, "n", cv.title, "p", cv.picture, "pv", cv.pictureVersion));
        });
        h.on("Group.setAdmins", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            User u = st.user(J.str(w.p, "u"));
            if (cv.creator != w.user.id || u == null || !cv.members.contains(u.id)) throw Fail.bad("NotCreator", "Only the creator can choose admins.");
            if (J.bool(w.p, "a")) cv.admins.add(u.id);
            else cv.admins.remove(u.id);
            w.reply("setRole", J.o("c", cv.id, "i", u.sid(), "n", u.fullName, "u", u.username, "a", cv.admins.contains(u.id), "r", role(cv, u)));
        });
        h.on("Group.delete", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (cv.creator != w.user.id) throw Fail.bad("NotCreator", "Only the creator can delete the group.");
            for (int id : cv.members) h.push(st.users.get(id), "Conversation.handleDeletion", J.o("i", cv.id, "uc", 0));
            st.convs.remove(cv.id);
            st.msgs.values().removeIf(m -> m.conv == cv.id);
        });
        h.on("Group.removeMembers", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (!cv.admins.contains(w.user.id)) throw Fail.bad("NotAdmin", "Only admins can remove members.");
            List<Integer> ids = w.p.has("msi") ? new ArrayList<>() : sids(st, J.arr(w.p, "m"));
            for (JsonElement e : J.arr(w.p, "msi")) ids.add(e.getAsInt());
            List<String> removed = new ArrayList<>();
            for (int id : ids) {
                if (id == cv.creator || !cv.members.remove(id)) continue;
                cv.admins.remove(id);
                if (J.bool(w.p, "b")) cv.banned.add(id);
                removed.add(String.valueOf(id));
                h.push(st.users.get(id), "Conversation.handleDeletion", J.o("i", cv.id, "uc", 0));
            }
            toMembers(st, h, cv, "Group.updateMembers", J.o("c", cv.id, "rm", removed, "am", new ArrayList<>()));
        });
        h.on("Group.addMembers", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            List<JsonObject> added = new ArrayList<>();
            for (int id : sids(st, J.arr(w.p, "m"))) {
                User u = st.users.get(id);
                if (cv.banned.contains(id) || !cv.members.add(id)) continue;
                added.add(J.o("i", u.sid(), "n", u.fullName, "u", u.username, "p", u.picture, "r", 0));
                h.push(u, "Conversation.handleNew", summary(st, cv, u));
            }
            toMembers(st, h, cv, "Group.updateMembers", J.o("c", cv.id, "am", added, "rm", new ArrayList<>()));
        });
        h.on("Group.join", w -> {
            Conv cv = null;
            for (Conv x : st.convs.values()) if (x.link != null && x.link.equals(J.str(w.p, "it"))) cv = x;
            if (cv == null || cv.banned.contains(w.user.id)) throw Fail.bad("InvalidLink", "This invitation link is not valid.");
            cv.members.add(w.user.id);
            w.reply("Conversation.handleNew", summary(st, cv, w.user));
            toMembers(st, h, cv, "Group.updateMembers", J.o("c", cv.id, "am", List.of(J.o("i", w.user.sid(), "n", w.user.fullName, "u", w.user.username, "p", w.user.picture, "r", 0)),
                    "rm", new ArrayList<>()));
        });
        h.on("Group.createLink", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (!cv.admins.contains(w.user.id)) throw Fail.bad("NotAdmin", "Only admins can make a link.");
            cv.link = st.secret().substring(0, 16);
            w.reply("updateInfo", J.o("c", cv.id, "n", cv.title, "pv", cv.pictureVersion, "it", cv.link));
        });
        h.on("Group.revokeLink", w -> {
            Conv cv = member(st, w.user, J.num(w.p, "c", 0));
            if (!cv.admins.contains(w.user.id)) throw Fail.bad("NotAdmin", "Only admins can revoke the link.");
            cv.link = null;
            JsonObject o = J.o("c", cv.id, "n", cv.title, "pv", cv.pictureVersion);
            o.add("it", JsonNull.INSTANCE); // an explicit null: the app drops the link it holds (GroupInfo's deserializer), a missing "it" keeps it
            w.reply("updateInfo", o);
        });

        // views and acks (N.a is the Hub's own)
        h.on("N.pV", w -> {
            State.Post p = st.posts.get(J.num(w.p, "i", 0));
            if (p != null && p.owner != w.user.id) p.viewers.add(w.user.id); // as a story's: the owner's own views are not the sponsored views
        });
        h.on("N.sV", w -> {
            State.Story s = st.stories.get(J.num(w.p, "i", 0));
            if (s != null && s.owner != w.user.id) s.viewers.putIfAbsent(w.user.id, System.currentTimeMillis() / 1000);
        });
        h.on("N.cV", w -> {
        });
        h.on("N.pPV", w -> {
        });
        Social.hub(h, st);
    }

    /** Sets a group's picture from an uploaded file, also served at the path the app builds (Endpoints.groupPicture). */
    static void picture(State st, Conv cv, String path) {
        if (path == null) return;
        cv.picture = path;
        cv.pictureVersion++;
        State.Raw file = st.files.get(path.replaceFirst("^https?://[^/]+", ""));
        if (file != null) st.files.put("/G/" + (cv.id % 1000) + "/P" + cv.id + ".jpg", file);
    }

    private static long lastId(State st, Conv cv, User u) {
        List<Msg> list = messages(st, cv, u);
        return list.isEmpty() ? cv.id : list.get(list.size() - 1).id;
    }

    private static long lastSeen(User u) {
        long last = 0;
        for (State.Session s : u.sessions) last = Math.max(last, s.online / 1000);
        return last;
    }

    static List<JsonObject> lights(State st, Set<Integer> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) if (st.users.containsKey(id)) out.add(light(st.users.get(id)));
        return out;
    }
}
