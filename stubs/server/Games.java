// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.drarotor.pasaj.games.wrongway.engine.WrongWayGameEngine;
import com.drarotor.pasaj.model.games.ludo.LudoGamePayload;
import com.drarotor.pasaj.model.games.ludo.LudoGameTurns;
import com.drarotor.pasaj.model.games.wrongway.WrongWayBoardSize;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig;
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState;
import com.drarotor.pasaj.model.games.wrongway.WrongWayMoveResult;
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayer;
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayerMode;
import com.drarotor.pasaj.model.games.wrongway.WrongWayTeam;
import com.drarotor.pasaj.model.games.wrongway.WrongWayWall;
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation;

import server.Backend.Fail;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): the game hubs on the WebSocket (Snakes, Bingo, Ludo,
 * Battleship, Quoridor). Each hub keeps its players' scores, game requests and matchmaking (random
 * opponents in a class, or invited ones), starts games for both sides, relays chat, takes moves in
 * turn and ends games on surrender, answering profiles and leaderboards
 * from the scores. Game state travels as a payload signed by the hub, as the clients expect; the
 * hub checks the signature and the turn, and records the moves; the rules it plays are ludo's (with
 * the app's model), wrong way's (with the app's engine, WrongWayGameEngine) and bingo's and snakes' (in Boards, which
 * also end those games by their rules).
 */
final class Games {
    private Games() {}

    static final String[] KINDS = {"Snakes", "Bingo", "Ludo", "Battleship", "Quoridor"};
    /** The actions that are moves, by game. */
    static final Map<String, String[]> MOVES = Map.of(
            "Snakes", new String[]{"chooseDice", "rerollDice"},
            "Bingo", new String[]{"setMarking", "chooseDice", "rerollDice"},
            "Ludo", new String[]{"rollDice", "moveToken"},
            "Battleship", new String[]{"submitAction"},
            "Quoridor", new String[]{"movePawn", "placeWall", "useItem"});

    static final class Game {
        final long id;
        final String kind;
        final int classId;
        final List<Integer> players = new ArrayList<>();
        int turn, version;
        boolean over;
        final List<JsonObject> moves = new ArrayList<>();
        /** Battleship: the fleet each side handed in on arranging, by player. */
        final Map<Integer, JsonObject> fleets = new HashMap<>();
        /** Each player's request that asked for the game: the game starts under it, on each side. */
        final Map<Integer, Long> requests = new HashMap<>();
        /** Wrong way: the board as the app's own model holds it (WrongWayGameState), played by the app's engine. */
        WrongWayGameState wrongWay;

        Game(long id, String kind, int classId) {
            this.id = id;
            this.kind = kind;
            this.classId = classId;
        }
    }

    /** A user's waiting start: a random-opponent search in a class, or an invitation to others. */
    static final class Wait {
        final long id;
        final int user, classId;
        final List<Integer> invited;

        Wait(long id, int user, int classId, List<Integer> invited) {
            this.id = id;
            this.user = user;
            this.classId = classId;
            this.invited = invited;
        }
    }

    static final class Hall {
        final Map<Integer, Integer> scores = new HashMap<>(), wins = new HashMap<>(), played = new HashMap<>();
        final Map<Long, Wait> waits = new LinkedHashMap<>();
        final Map<Long, Game> games = new HashMap<>();
    }

    static void register(Hub h, State st) {
        for (String kind : KINDS) hall(h, st, kind);
        wrongWayMoves(h, st);
    }

    private static void hall(Hub h, State st, String kind) {
        Hall hall = st.halls.computeIfAbsent(kind, k -> new Hall());
        h.on(kind + ".getProfile", w -> {
            JsonObject profile = profile(st, hall, w.user);
            // The wrong way profile offers its table as a game mode (one against one, on the classic board), and as its free game.
            if (kind.equals("Quoridor")) profile.add("gm", J.el(List.of(J.o("id", 1, "pm", 0, "bs", 0, "tp", 0, "t", "Friendly"), J.o("id", 1, "pm", 0, "bs", 0, "tp", 0, "t", "Friendly", "fg", true))));
            w.reply("loadProfile", profile);
        });
        h.on(kind + ".getGameClasses", w -> w.reply("loadGameClasses", J.o("c", List.of(gameClass()), "sc", 1)));
        // One weekly board as the clients read it: hint, icon, colour, the seconds to its reset ("sr") and the caller's rank on it ("pr", -1: not ranked).
        h.on(kind + ".getLeaderboards", w -> {
            Integer score = hall.scores.get(w.user.id);
            int rank = -1;
            if (score != null) {
                rank = 1;
                for (int s : hall.scores.values()) if (s > score) rank++;
            }
            long week = 7 * 24 * 3600L;
            w.reply("loadLeaderboards", J.o("l", List.of(J.o("i", 1, "t", kind, "h", "", "ic", "", "c", "#FF3F51B5", "sr", week - System.currentTimeMillis() / 1000 % week, "pr", rank))));
        });
        h.on(kind + ".getLeaderboard", w -> {
            List<Integer> ranked = new ArrayList<>(hall.scores.keySet());
            ranked.sort(Comparator.comparingInt((Integer id) -> hall.scores.get(id)).reversed());
            List<JsonObject> items = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                User u = st.users.get(ranked.get(i));
                if (u != null) items.add(J.o("si", u.id, "n", u.fullName, "u", u.username, "p", u.picture, "s", hall.scores.get(u.id), "r", i + 1, "pr", 0)); // no prizes
            }
            // "sr": seconds left of the league (a week from now), "c": its colour; the clients read both.
            w.reply("loadLeaderboard", J.o("i", J.num(w.p, "i", 1), "t", kind, "sr", 7 * 24 * 3600, "c", "#FF3F51B5", "cl", items));
        });
        h.on(kind + ".getCandidOpponents", w -> {
            String term = J.str(w.p, "st") == null ? "" : J.str(w.p, "st").toLowerCase();
            List<JsonObject> recent = new ArrayList<>(), following = new ArrayList<>(), searched = new ArrayList<>();
            for (Game g : hall.games.values())
                if (g.players.contains(w.user.id)) for (int id : g.players) if (id != w.user.id && recent.size() < 10) recent.add(opponent(st.users.get(id)));
            for (User u : Social.friends(st, w.user)) following.add(opponent(u));
            if (!term.isEmpty()) for (User u : st.users.values())
                if (u.id != w.user.id && u.username != null && (u.username + " " + u.fullName).toLowerCase().contains(term)) searched.add(opponent(u));
            w.reply("loadCandidOpponents", J.o("ro", recent, "fu", following, "sr", term.isEmpty() ? null : searched));
        });
        // Both sides arrange their fleets at once: the hub keeps each fleet handed in, and tells each side whether the other is done;
        // once both are in, the game starts.
        if (kind.equals("Battleship"))
            h.on(kind + ".submitArrangement", w -> {
                Game g = game(hall, w);
                JsonObject fleet = w.p.deepCopy();
                g.fleets.put(w.user.id, fleet);
                for (int id : g.players)
                    if (id != w.user.id) h.live(st.users.get(id), kind + ".updateArrangement", 0, J.o("ap", J.str(fleet, "ap"), "od", true));
                    else w.reply("updateArrangement", J.o("ap", J.str(fleet, "ap"), "od", g.fleets.size() == g.players.size()));
                if (g.fleets.size() == g.players.size()) battleship(h, st, g);
            });
        h.on(kind + ".startGame", w -> start(h, st, hall, kind, w));
        h.on(kind + ".startLobby", w -> start(h, st, hall, kind, w));
        h.on(kind + ".rematch", w -> start(h, st, hall, kind, w));
        h.on(kind + ".cancelNewGame", w -> cancel(h, st, hall, w));
        h.on(kind + ".cancelLobby", w -> cancel(h, st, hall, w));
        h.on(kind + ".rejectRequest", w -> {
            Wait wait = hall.waits.get(J.num(w.p, "r", 0));
            if (wait == null || !wait.invited.remove((Integer) w.user.id)) throw Fail.bad("NoRequest", "This game request is gone.");
            w.reply("removeRequest", J.o("r", wait.id));
            if (wait.invited.isEmpty()) {
                hall.waits.remove(wait.id);
                h.live(st.users.get(wait.user), kind + ".handleNewGameResult", wait.id, J.o("r", 2, "gm", 1)); // CANCELLED
            }
        });
        h.on(kind + ".chat", w -> {
            Game g = game(hall, w);
            for (int id : g.players)
                h.live(st.users.get(id), kind + ".handleChat", 0, J.o("g", g.id, "ph", J.num(w.p, "ph", 0), "u", w.user.id, "t", J.str(w.p, "t")));
        });
        h.on(kind + ".getState", w -> {
            Game g = game(hall, w);
            w.reply("updateGame", update(st, g, false));
        });
        h.on(kind + ".surrender", w -> {
            Game g = game(hall, w);
            int winner = 0;
            for (int id : g.players) if (id != w.user.id) winner = id;
            end(h, st, hall, g, winner);
        });
        for (String move : MOVES.get(kind))
            h.on(kind + "." + move, w -> {
                Game g = game(hall, w);
                if (g.players.get(g.turn) != w.user.id) throw Fail.bad("NotYourTurn", "It is not your turn.");
                JsonObject m = w.p.deepCopy();
                m.remove("p");
                m.remove("s");
                m.addProperty("a", move);
                m.addProperty("u", w.user.id);
                g.moves.add(m);
                g.version++;
                g.turn = (g.turn + 1) % g.players.size();
                JsonObject u = update(st, g, true);
                for (int id : g.players) h.live(st.users.get(id), kind + ".updateGame", id == w.user.id ? w.id : 0, u);
            });
    }

    private static void start(Hub h, State st, Hall hall, String kind, Hub.Ws w) {
        User me = w.user;
        int classId = (int) J.num(w.p, "c", 1);
        Wait invitation = hall.waits.get(J.num(w.p, "r", 0));
        if (invitation != null) { // accepting a request
            if (!invitation.invited.contains(me.id)) throw Fail.bad("NoRequest", "This game request is gone.");
            hall.waits.remove(invitation.id);
            begin(h, st, hall, kind, invitation.classId, List.of(invitation.user, me.id), List.of(invitation.id, w.id));
            return;
        }
        List<Integer> invited = new ArrayList<>();
        JsonElement o = w.p.get(kind.equals("Quoridor") ? "io" : "o"); // the wrong way lobby sends its invited opponents as "io" (its allies, "iw", only in team games, which the stand-in doesn't seat)
        if (o != null && o.isJsonArray()) for (JsonElement e : o.getAsJsonArray()) invited.add(e.getAsInt());
        else if (o != null && o.isJsonPrimitive()) invited.add(o.getAsInt());
        invited.removeIf(id -> id == me.id || !st.users.containsKey(id));
        hall.waits.values().removeIf(x -> x.user == me.id);
        if (invited.isEmpty()) { // random opponent: take one waiting in the same class
            for (Wait x : hall.waits.values())
                if (x.invited.isEmpty() && x.classId == classId) {
                    hall.waits.remove(x.id);
                    if (kind.equals("Quoridor")) { // the wrong way lobby: both players are ready
                        JsonObject ready = J.o("s", 1, "ps", List.of(player(st.users.get(x.user)), player(me)), "mp", 2, "gm", 0);
                        h.live(st.users.get(x.user), kind + ".handleLobbyUpdate", x.id, ready);
                        w.reply("handleLobbyUpdate", ready);
                    } else w.reply("handleNewGameResult", J.o("r", 0, "gm", 0, "u", List.of(player(st.users.get(x.user)))));
                    begin(h, st, hall, kind, classId, List.of(x.user, me.id), List.of(x.id, w.id));
                    return;
                }
        }
        Wait wait = new Wait(w.id, me.id, classId, invited);
        hall.waits.put(wait.id, wait);
        // Searching: the players at the table so far (the clients show them, and read the list as always there);
        // the wrong way lobby hears it as a lobby update.
        if (kind.equals("Quoridor"))
            w.reply("handleLobbyUpdate", J.o("s", 0, "ps", List.of(player(me)), "mp", 2, "rt", 60, "gm", invited.isEmpty() ? 0 : 1));
        else
            w.reply("handleNewGameResult", J.o("r", 0, "gm", invited.isEmpty() ? 0 : 1, "t", 60, "u", List.of(player(me))));
        for (int id : invited)
            h.push(st.users.get(id), kind + ".handleNewRequest", J.o("i", wait.id, "si", me.id, "n", me.fullName, "p", me.picture, "gc", gameClass()));
    }

    private static void cancel(Hub h, State st, Hall hall, Hub.Ws w) {
        List<Wait> mine = new ArrayList<>();
        for (Wait x : hall.waits.values()) if (x.user == w.user.id) mine.add(x);
        for (Wait x : mine) {
            hall.waits.remove(x.id);
            for (int id : x.invited) h.live(st.users.get(id), w.action.substring(0, w.action.indexOf('.')) + ".removeRequest", 0, J.o("r", x.id));
        }
        if (w.action.startsWith("Quoridor.")) w.reply("handleLobbyUpdate", J.o("s", 4, "ps", List.of(), "mp", 2, "gm", 0)); // the wrong way lobby hears its cancel as a lobby update: CANCELLED
        else w.reply("handleNewGameResult", J.o("r", 2));
    }

    /** Starts a game for the players, each hearing its start under the request of its own that asked for it (requestIds, in the players' order). */
    private static void begin(Hub h, State st, Hall hall, String kind, int classId, List<Integer> players, List<Long> requestIds) {
        Game g = new Game(st.newId(), kind, classId);
        g.players.addAll(players);
        for (int i = 0; i < players.size(); i++) g.requests.put(players.get(i), requestIds.get(i));
        hall.games.put(g.id, g);
        if (kind.equals("Bingo") || kind.equals("Snakes")) { // their boards are dealt and played in Boards
            Boards.begin(h, st, g);
            return;
        }
        List<JsonObject> list = new ArrayList<>();
        for (int id : players) list.add(player(st.users.get(id)));
        JsonObject payload = payload(g);
        if (kind.equals("Battleship")) { // a battleship game opens with each side arranging its fleet, facing the other
            for (int id : players) {
                User other = st.users.get(players.get(players.get(0) == id ? 1 : 0));
                h.live(st.users.get(id), kind + ".startArrangement", g.requests.get(id), J.o("o", J.o("n", other.fullName, "t", "", "p", other.picture),
                        "pt", "", "s", List.of(), "t", 60, "ap", payload.toString()));
            }
            return;
        }
        if (kind.equals("Quoridor")) { // the wrong way board: the first player (blue) at the bottom moves first, facing the second (red)
            List<WrongWayPlayer> seats = new ArrayList<>();
            for (int id : players) {
                User u = st.users.get(id);
                seats.add(new WrongWayPlayer(u.id, u.fullName, u.picture, null, seats.isEmpty() ? WrongWayTeam.BLUE : WrongWayTeam.RED, 0, false, false, false));
            }
            WrongWayGameConfig config = new WrongWayGameConfig(classId, WrongWayPlayerMode.ONE_VS_ONE, WrongWayBoardSize.CLASSIC, new int[0], new int[0], false, null);
            g.wrongWay = WrongWayGameEngine.INSTANCE.createInitialState(String.valueOf(g.id), config, seats);
            for (int id : players) h.live(st.users.get(id), "Quoridor.startGame", g.requests.get(id), wrongWay(st, g));
            return;
        }
        if (kind.equals("Ludo")) {
            payload = ludo(st, g);
            while (list.size() < 4) list.add(J.o("si", 0)); // the empty seats too: the table reads a player for each four tokens
        }
        for (int id : players) {
            Object p = kind.equals("Ludo") ? payload : payload.toString(); // the ludo client reads its payload as an object
            JsonObject info = J.o("i", g.id, "p", p, "s", sign(st, payload.toString()), "pl", list, "t", 30, "cc", List.of(),
                    "sn", List.of(), "la", List.of());
            h.live(st.users.get(id), kind + ".startGame", g.requests.get(id), info);
        }
    }

    /**
     * A battleship game's start, as BattleshipGameInfo reads it: the payload (each side's sea from the fleet it handed in,
     * "sp", a cell holding its entity's index in BattleshipEntity.ENTITIES plus one, the mine first; each ship's quarter
     * turns, "sr", by that index; no shots yet; the first player to fire), the game's key ("k"), the opponent, the turn's
     * seconds, and each helper's limit and price. The app unseals the seas and the key with its native library (dbsp, dtq):
     * the stand-in has no sealing of its own, so they go as plain text.
     */
    private static void battleship(Hub h, State st, Game g) {
        List<String> seas = new ArrayList<>();
        List<List<Integer>> rotations = new ArrayList<>(), shots = new ArrayList<>(), used = new ArrayList<>();
        for (int id : g.players) {
            JsonObject fleet = g.fleets.get(id);
            List<List<Integer>> sea = new ArrayList<>();
            for (JsonElement row : J.arr(fleet, "sp")) {
                List<Integer> cells = new ArrayList<>();
                for (JsonElement cell : row.getAsJsonArray()) cells.add(cell.getAsInt() == 0 ? 0 : cell.getAsInt() == 7 ? 1 : cell.getAsInt() + 1); // the mine (7) is ENTITIES' first
                sea.add(cells);
            }
            seas.add(J.el(sea).toString());
            List<Integer> turns = new ArrayList<>(List.of(0)); // the mine doesn't turn
            for (JsonElement r : J.arr(fleet, "sr")) turns.add(r.getAsInt());
            rotations.add(turns);
            used.add(List.of(0, 0, 0, 0));
        }
        List<List<Integer>> blank = new ArrayList<>();
        for (int r = 0; r < 10; r++) blank.add(java.util.Collections.nCopies(10, 0));
        JsonObject payload = J.o("i", g.id, "ct", g.turn, "m", seas, "sr", rotations, "s", List.of(blank, blank), "ta", List.of(), "uh", used,
                "l", List.of(3, 3), "ml", List.of(3, 3), "p", g.players);
        String key = st.secret();
        for (int id : g.players) {
            User other = st.users.get(g.players.get(g.players.get(0) == id ? 1 : 0));
            h.live(st.users.get(id), "Battleship.startGame", g.requests.get(id), J.o("p", payload, "s", sign(st, payload.toString()), "k", key,
                    "o", J.o("n", other.fullName, "p", other.picture), "t", 30, "mh", List.of(1, 1, 1, 1), "hc", List.of(10, 10, 10, 10)));
        }
    }

    /**
     * A wrong way game's state as WrongWayGameState reads it (gi, cf, ps, pw, ws, ct, wl, t and tr in milliseconds, ...), with the
     * hub's signed payload ("p", naming the game and its version; "s") that each move hands back.
     */
    private static JsonObject wrongWay(State st, Game g) {
        JsonObject state = new com.google.gson.Gson().toJsonTree(g.wrongWay).getAsJsonObject();
        state.remove("_payloadJson");
        state.remove("_signature");
        JsonObject payload = J.o("g", g.id, "v", g.version);
        state.add("p", payload);
        state.addProperty("s", sign(st, payload.toString()));
        return state;
    }

    /**
     * Wrong way's moves and state: the player whose turn it is sends the signed payload of the hub's last state with a pawn's
     * move ("r", "c"), a wall ("o", "r", "c") or an item ("it"); the hub plays it on its board with the app's own engine
     * (WrongWayGameEngine: a move it refuses is refused) and sends the new state to every player (the mover under its request).
     * A move that reaches the goal wins the game.
     */
    private static void wrongWayMoves(Hub h, State st) {
        Hall hall = st.halls.get("Quoridor");
        WrongWayGameEngine rules = WrongWayGameEngine.INSTANCE;
        h.on("Quoridor.getState", w -> {
            Game g = game(hall, w);
            if (g.wrongWay == null) throw Fail.bad("NoGame", "This game is over.");
            w.reply("updateGame", wrongWay(st, g));
        });
        for (String move : MOVES.get("Quoridor"))
            h.on("Quoridor." + move, w -> {
                JsonObject signed = J.obj(w.p, "p");
                if (signed == null || !sign(st, signed.toString()).equals(J.str(w.p, "s"))) throw Fail.bad("BadPayload", "This game state is not the hub's.");
                Game g = hall.games.get(J.num(signed, "g", 0));
                if (g == null || g.wrongWay == null || !g.players.contains(w.user.id)) throw Fail.bad("NoGame", "This game is over.");
                if (J.num(signed, "v", -1) != g.version) throw Fail.bad("OldState", "The game has moved on.");
                WrongWayGameState board = g.wrongWay;
                if (board.getPlayers().get(board.getCurrentTurnIndex()).getSId() != w.user.id) throw Fail.bad("NotYourTurn", "It is not your turn.");
                int row = (int) J.num(w.p, "r", -1), col = (int) J.num(w.p, "c", -1);
                WrongWayWallOrientation orientation = J.num(w.p, "o", 0) == 1 ? WrongWayWallOrientation.VERTICAL : WrongWayWallOrientation.HORIZONTAL;
                WrongWayMoveResult result = switch (move) {
                    case "movePawn" -> rules.movePawn(board, row, col);
                    case "placeWall" -> rules.placeWall(board, orientation, row, col);
                    default -> switch ((int) J.num(w.p, "it", 0)) {
                        case 1 -> rules.applyExplodeWall(board, new WrongWayWall(orientation, row, col, -1));
                        case 2 -> rules.applyJumpWall(board);
                        case 3 -> rules.applyExtraWall(board);
                        default -> null;
                    };
                };
                if (result == null || !result.getSuccess() || result.getState() == null) throw Fail.bad("BadMove", "This move is against the rules.");
                g.wrongWay = result.getState();
                g.moves.add(J.o("a", move, "u", w.user.id, "r", row, "c", col));
                g.version++;
                JsonObject state = wrongWay(st, g);
                for (int id : g.players) h.live(st.users.get(id), "Quoridor.updateGame", id == w.user.id ? w.id : 0, state);
                if (g.wrongWay.getWinnerTeam() != null) end(h, st, hall, g, w.user.id);
            });
    }

    private static JsonObject payload(Game g) {
        return J.o("g", g.id, "t", g.players.get(g.turn), "v", g.version, "m", g.moves);
    }

    /** A ludo game's opening as its clients read it: the seats' players, every token at its home (token i at -i), the first seat to roll, with its dice dealt; three lives a seat. */
    private static JsonObject ludo(State st, Game g) {
        List<Integer> homes = new ArrayList<>(), lives = new ArrayList<>();
        List<List<Integer>> dice = new ArrayList<>();
        for (int i = 0; i < 16; i++) homes.add(-i);
        for (int id : g.players) {
            dice.add(dice.size() == g.turn ? ludoDice(st) : List.of());
            lives.add(3);
        }
        return J.o("i", g.id, "tl", homes, "ct", 2 * g.turn, "d", dice, "rc", 0, "mt", List.of(), "l", lives, "ml", lives, "p", g.players);
    }

    /** A seat's dice for its turn, as the hub deals them: a six earns another die, three at most. */
    private static List<Integer> ludoDice(State st) {
        List<Integer> dice = new ArrayList<>();
        do dice.add(1 + st.random.nextInt(6)); while (dice.get(dice.size() - 1) == 6 && dice.size() < 3);
        return dice;
    }

    /**
     * Ludo's moves: the player whose turn it is sends the signed payload the hub last gave ("p", "s"), the dice
     * rolled so far in the turn ("rc") and the tokens moved ("t"). The hub plays them on that payload with the
     * app's own game model (LudoGamePayload: the rules stay the app's, and a move it refuses is refused) and
     * passes the new state on to the other players; the action that ends the turn hands it to the next seat,
     * with its dice dealt, and goes back to the mover too (under its request's id).
     */
    static void ludoMoves(Hub h, State st) {
        Hall hall = st.halls.get("Ludo");
        LudoGameTurns[] rolls = {LudoGameTurns.P1_TURN_TO_ROLL, LudoGameTurns.P2_TURN_TO_ROLL, LudoGameTurns.P3_TURN_TO_ROLL, LudoGameTurns.P4_TURN_TO_ROLL};
        for (String move : MOVES.get("Ludo"))
            h.on("Ludo." + move, w -> {
                JsonObject signed = w.p.get("p") != null && w.p.get("p").isJsonObject() ? w.p.getAsJsonObject("p") : null;
                if (signed == null || !sign(st, signed.toString()).equals(J.str(w.p, "s"))) throw Fail.bad("BadPayload", "This game state is not the hub's.");
                Game g = hall.games.get(J.num(signed, "i", 0));
                if (g == null || !g.players.contains(w.user.id)) throw Fail.bad("NoGame", "This game is over.");
                LudoGamePayload p = new com.google.gson.Gson().fromJson(signed, LudoGamePayload.class);
                if (p.getPlayerSIds().get(p.getCurrentTurnIndex()) != w.user.id) throw Fail.bad("NotYourTurn", "It is not your turn.");
                // A roll names no tokens: those moved before it in the turn are the turn's last move's.
                JsonElement moved = w.p.get("t");
                if (moved == null || !moved.isJsonArray())
                    for (JsonObject m : g.moves) if (J.str(w.p, "s").equals(J.str(m, "s"))) moved = m.get("t");
                List<Integer> tokens = new ArrayList<>();
                if (moved != null) for (JsonElement t : moved.getAsJsonArray()) tokens.add(t.getAsInt());
                int rolled = (int) J.num(w.p, "rc", 0), next = p.getMovedTokens().size();
                while (!p.getWaitingForTurnChange()) {
                    if (!p.isTurnToRoll() && next < tokens.size()) {
                        int token = tokens.get(next++);
                        if (token / 4 != p.getCurrentTurnIndex() || !p.canMove(token)) throw Fail.bad("BadMove", "This token can't move.");
                        p.onTokenMoved(token);
                    } else if (p.isTurnToRoll() && p.getRolledCount() < rolled) p.onDiceRolled();
                    else break;
                }
                if (next < tokens.size() || p.getRolledCount() < rolled) throw Fail.bad("BadMove", "This move doesn't follow the dice.");
                g.moves.add(J.o("a", move, "u", w.user.id, "s", J.str(w.p, "s"), "t", tokens, "rc", rolled));
                boolean ends = p.getWaitingForTurnChange();
                if (ends) { // the next seat with a player rolls
                    int seat = p.getCurrentTurnIndex();
                    do seat = (seat + 1) % p.getPlayerSIds().size(); while (p.getPlayerSIds().get(seat) <= 0);
                    p.setCurrentTurn(rolls[seat]);
                    p.setRolledCount(0);
                    p.getMovedTokens().clear();
                    p.setWaitingForTurnChange(false);
                    p.getDice().set(seat, new ArrayList<>(ludoDice(st)));
                }
                JsonObject payload = new com.google.gson.Gson().toJsonTree(p).getAsJsonObject();
                payload.remove("_waitingForTurnChange");
                payload.remove("_movedTokenPrevLocations");
                JsonObject u = J.o("p", payload, "s", sign(st, payload.toString()), "rt", ends);
                for (int id : g.players)
                    if (id != w.user.id) h.live(st.users.get(id), "Ludo.updateGame", 0, u);
                    else if (ends) w.reply("updateGame", u);
            });
    }

    private static JsonObject update(State st, Game g, boolean moved) {
        JsonObject p = payload(g);
        return J.o("p", p, "s", sign(st, p.toString()), "rt", moved);
    }

    static void end(Hub h, State st, Hall hall, Game g, int winner) {
        g.over = true;
        hall.games.remove(g.id);
        List<JsonObject> players = new ArrayList<>();
        for (int id : g.players) {
            hall.played.merge(id, 1, Integer::sum);
            int award = id == winner ? 10 : 0;
            hall.scores.merge(id, award, Integer::sum);
            if (id == winner) hall.wins.merge(id, 1, Integer::sum);
            JsonObject p = player(st.users.get(id));
            p.addProperty("ar", award);
            players.add(p);
        }
        JsonObject result = J.o("i", g.id, "w", winner, "p", players, "cc", gameClass(), "hc", gameClass());
        for (int id : g.players) {
            User u = st.users.get(id);
            h.push(u, g.kind + ".handleEndedGame", result);
            h.live(u, g.kind + ".updateProfile", 0, profile(st, hall, u));
        }
    }

    /** The game a move names by its signed payload (or "g"), which must be the caller's and current. */
    private static Game game(Hall hall, Hub.Ws w) {
        long id = J.num(w.p, "g", 0);
        String payload = J.str(w.p, "p");
        if (payload != null) {
            try {
                id = J.num(J.parse(payload).getAsJsonObject(), "g", id);
            } catch (RuntimeException ignored) {
            }
        }
        Game g = hall.games.get(id);
        if (g == null) for (Game x : hall.games.values()) if (x.players.contains(w.user.id)) g = x;
        if (g == null || !g.players.contains(w.user.id)) throw Fail.bad("NoGame", "This game is over.");
        return g;
    }

    static String sign(State st, String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(st.gameKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject profile(State st, Hall hall, User u) {
        List<JsonObject> requests = new ArrayList<>();
        for (Wait x : hall.waits.values())
            if (x.invited.contains(u.id)) {
                User from = st.users.get(x.user);
                requests.add(J.o("i", x.id, "si", from.id, "n", from.fullName, "p", from.picture, "gc", gameClass()));
            }
        int rank = 1, score = hall.scores.getOrDefault(u.id, 0);
        for (int s : hall.scores.values()) if (s > score) rank++;
        return J.o("si", u.id, "n", u.fullName, "p", u.picture, "s", score, "w", hall.wins.getOrDefault(u.id, 0),
                "g", hall.played.getOrDefault(u.id, 0), "wr", rank, "fga", true, "gr", requests);
    }

    /** The one table every hub offers: free to enter, no prizes; its colour tints the game's screens. */
    static JsonObject gameClass() {
        return J.o("i", 1, "t", "Friendly", "c", "#FF3F51B5", "tp", 0, "wp", 0, "ws", 10, "ti", 60);
    }

    private static JsonObject player(User u) {
        return J.o("si", u.id, "n", u.fullName, "p", u.picture);
    }

    private static JsonObject opponent(User u) {
        return J.o("si", u.id, "n", u.fullName, "u", u.username, "p", u.picture);
    }
}
