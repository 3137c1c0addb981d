// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Backend.Fail;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): the castle game on the hub (Castle.*). Each user has a castle (its id is the
 * user's id) with soldiers at home; the store sells soldiers through the client's market, whose purchases the stand-in
 * never takes as paid. A player attacks another's castle with soldiers from home: the battle is fought at once, the
 * attackers against those who hold the castle (its invader's soldiers, or else its owner's at home), and the side with
 * more soldiers wins, losing as many as the other had; attackers who win hold the castle as its invader, until they
 * withdraw or its owner takes it back with more soldiers than they have. Each battle is kept for both sides' lists.
 */
final class Castles {
    static final class Castle {
        int soldiers;
        /** The invader holding the castle (a user's id, 0: none) and the invader's soldiers there. */
        int invader, invaders;
    }

    /** The castles by owner, and the battles fought (AttackItem as the app reads it), newest first. */
    final Map<Integer, Castle> castles = new HashMap<>();
    final List<JsonObject> battles = new ArrayList<>();

    static Castle of(State st, int user) {
        return st.castles.castles.computeIfAbsent(user, k -> new Castle());
    }

    static void register(Hub h, State st) {
        // The castle holds its soldiers and maybe an invader; packs of soldiers on sale go through the client's own
        // market ("pp" -1).
        h.on("Castle.getInfo", w -> {
            Castle c = of(st, w.user.id);
            w.reply("loadInfo", J.o("s", c.soldiers, "sa", abroad(st, w.user.id), "ac", 0, "ic", invasions(st, w.user.id).size(),
                    "i", c.invader == 0 ? null : player(st, c.invader, c.invaders), "pp", "-1", "sp", List.of(J.o("i", "soldiers-10", "c", 10, "p", 40))));
        });
        h.on("Castle.getInvasions", w -> w.reply("loadInvasions", J.o("i", invasions(st, (int) J.num(w.p, "u", w.user.id)))));
        // Battles are fought at once: none goes on; those fought by or against the user are its history (each at least a
        // second ago: the app takes "sa" 0 as a battle still going on).
        h.on("Castle.getAttacks", w -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject b : st.castles.battles)
                if (b.getAsJsonObject("a").get("si").getAsInt() == w.user.id || b.getAsJsonObject("d").get("si").getAsInt() == w.user.id) {
                    JsonObject item = b.deepCopy();
                    item.addProperty("sa", Math.max(1, State.secondsAgo(b.get("_at").getAsLong())));
                    item.remove("_at");
                    mine.add(item);
                }
            w.reply("loadAttacks", J.o("o", List.of(), "h", mine));
        });
        h.on("Castle.attack", w -> {
            User defender = st.users.get((int) J.num(w.p, "ci", 0));
            int sent = (int) J.num(w.p, "sc", 0);
            Castle mine = of(st, w.user.id), target = defender == null ? null : of(st, defender.id);
            if (target == null || defender.id == w.user.id) throw Fail.bad("NoCastle", "There is no such castle.");
            if (sent <= 0 || sent > mine.soldiers) throw Fail.bad("NotEnoughSoldiers", "You don't have that many soldiers.");
            mine.soldiers -= sent;
            if (target.invader == w.user.id) target.invaders += sent; // more of the invader's soldiers to the castle
            else battle(st, w.user, defender.id, target, sent, 0);
            answer(h, st, w, defender);
        });
        // Soldiers of an invader come home from the castle they hold.
        h.on("Castle.withdraw", w -> {
            User owner = st.users.get((int) J.num(w.p, "ci", 0));
            int back = (int) J.num(w.p, "sc", 0);
            Castle held = owner == null ? null : of(st, owner.id);
            if (held == null || held.invader != w.user.id) throw Fail.bad("NoInvasion", "You don't hold this castle.");
            if (back <= 0 || back > held.invaders) throw Fail.bad("NotEnoughSoldiers", "You don't have that many soldiers there.");
            held.invaders -= back;
            of(st, w.user.id).soldiers += back;
            if (held.invaders == 0) held.invader = 0;
            answer(h, st, w, owner);
        });
        // The owner takes the castle back: its soldiers at home fight the invader's (none there: it is the owner's already).
        h.on("Castle.takeBack", w -> {
            Castle mine = of(st, w.user.id);
            if (mine.invader != 0) {
                if (mine.soldiers <= mine.invaders) throw Fail.bad("NotEnoughSoldiers", "You need more soldiers than the invader has.");
                battle(st, w.user, w.user.id, mine, mine.soldiers, 2);
            }
            answer(h, st, w, w.user);
        });
    }

    /**
     * A battle of "sent" soldiers against those holding the owner's castle (its invader's, or else the owner's at home); type 0
     * an attack, 2 a take back (the owner's soldiers at home against the invader's). The winner loses as many soldiers as the
     * other side had; attackers who win hold the castle.
     */
    private static void battle(State st, User attacker, int owner, Castle castle, int sent, int type) {
        JsonObject holder = castle.invader == 0 ? null : player(st, castle.invader, castle.invaders);
        int holding = castle.invader != 0 ? castle.invaders : castle.soldiers, defender = castle.invader != 0 ? castle.invader : owner;
        boolean won = sent > holding;
        if (type == 2) {
            castle.soldiers = won ? sent - holding : 0;
            if (won) castle.invader = castle.invaders = 0;
            else castle.invaders -= sent;
        } else if (won) { // the attackers hold the castle; its holders are lost
            if (castle.invader == 0) castle.soldiers = 0;
            castle.invader = attacker.id;
            castle.invaders = sent - holding;
        } else if (castle.invader != 0) castle.invaders -= sent;
        else castle.soldiers -= sent;
        st.castles.battles.add(0, J.o("i", st.newId(), "t", type, "a", player(st, attacker.id, sent), "d", player(st, owner, null),
                "w", won ? attacker.id : defender, "di", holder, "_at", System.currentTimeMillis()));
    }

    /**
     * The answer: the caller's soldiers, and the castle's new holder, which its owner hears on each connection (the castle
     * screen takes it from there); a caller at another's castle hears it as the answer too.
     */
    private static void answer(Hub h, State st, Hub.Ws w, User owner) {
        Castle castle = of(st, owner.id);
        JsonObject invader = J.o("ci", owner.id, "s", castle.soldiers, "i", castle.invader == 0 ? null : player(st, castle.invader, castle.invaders), "ia", false, "fe", 0);
        if (owner.id != w.user.id) w.reply("updateInvader", invader);
        w.reply("updateSoldiers", J.o("ci", w.user.id, "s", of(st, w.user.id).soldiers, "sac", 0));
        h.live(owner, "Castle.updateInvader", 0, invader);
    }

    /** The castles the user holds as their invader (InvasionsItem). */
    private static List<JsonObject> invasions(State st, int user) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Castle> e : st.castles.castles.entrySet())
            if (e.getValue().invader == user) list.add(J.o("cp", player(st, e.getKey(), null), "ia", false, "is", e.getValue().invaders, "fe", 0));
        return list;
    }

    private static int abroad(State st, int user) {
        int n = 0;
        for (Castle c : st.castles.castles.values()) if (c.invader == user) n += c.invaders;
        return n;
    }

    /** A user's castle as the castle digest on their page reads it: the viewer's soldiers at hand ("af") and who holds it. */
    static JsonObject digest(State st, User viewer, User owner) {
        Castle c = of(st, owner.id);
        return J.o("af", viewer == null ? 0 : of(st, viewer.id).soldiers, "ia", false, "ic", invasions(st, owner.id).size(),
                "i", c.invader == 0 ? null : player(st, c.invader, c.invaders), "fe", 0);
    }

    private static JsonObject player(State st, int id, Integer soldiers) {
        User u = st.users.get(id);
        return J.o("si", id, "n", u == null ? "" : u.fullName, "p", u == null ? "" : u.picture, "s", soldiers);
    }
}
