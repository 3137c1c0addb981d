// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

import server.Backend.Fail;
import server.Games.Game;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): the bingo and snakes boards on the game hubs. A bingo game
 * deals each player a card (five numbers of each column's fifteen, the free centre 0) and an order in
 * which the numbers are called, and keeps each player's marks as the player sends them; a snakes game
 * seats five tokens at home (token i at -i), keeps a board of snakes and ladders, rolls the dice of the
 * seat to play, and moves the token of a chosen die by that die and then the other, up ladders and down
 * snakes, sending a token it lands on home. Each change goes to every player as the game's updateGame.
 * A bingo game ends when a player's marks (the app marks only called numbers) fill a line of the card (a
 * row, a column or a diagonal, the centre free); a snakes game when a token reaches the last spot, 100. The
 * player who did it wins, and the hub ends the game as a surrender does (Kind.handleEndedGame).
 */
final class Boards {
    private Boards() {}

    private static final Random RANDOM = new Random();
    /** The board's state by game: the payload the clients read. */
    private static final Map<Game, JsonObject> BOARDS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final int[][] LADDERS = {{4, 14}, {9, 31}, {20, 38}, {28, 84}, {40, 59}, {51, 67}, {63, 81}, {71, 91}};
    private static final int[][] SNAKES = {{17, 7}, {54, 34}, {62, 19}, {64, 60}, {87, 24}, {93, 73}, {95, 75}, {99, 78}};
    /** Milliseconds between two called bingo numbers. */
    static final int TIME_PER_CALL = 3000;
    /** The content path of the snakes chat pack's icon (the one plain placeholder picture). */
    private static final String PACK_ICON = "/GM/snakes/phrases.png";

    static void register(Hub h, State st) {
        st.files.put(PACK_ICON, new State.Raw("image/png", Extras.STICKER));
        h.on("Bingo.setMarking", w -> {
            Game g = game(st, "Bingo", w);
            JsonObject p = BOARDS.get(g);
            p.getAsJsonArray("m").set(g.players.indexOf(w.user.id), w.p.getAsJsonArray("m"));
            send(h, st, g, w, false);
            if (bingo(p.getAsJsonArray("m").get(g.players.indexOf(w.user.id)).getAsJsonArray())) over(h, st, g, w.user.id);
        });
        h.on("Bingo.getState", w -> w.reply("updateGame", update(st, game(st, "Bingo", w), false)));
        h.on("Snakes.getState", w -> w.reply("updateGame", update(st, game(st, "Snakes", w), false)));
        h.on("Snakes.chooseDice", w -> {
            Game g = game(st, "Snakes", w);
            int seat = seat(g, w);
            int chosen = (int) J.num(w.p, "cd", 0);
            JsonObject p = BOARDS.get(g);
            JsonArray tokens = p.getAsJsonArray("tl"), dice = p.getAsJsonArray("d").get(seat).getAsJsonArray();
            if (chosen != 0 && chosen != 1) throw Fail.bad("NoSuchDice", "There is no such dice.");
            int at = tokens.get(seat).getAsInt();
            for (int i = 0; i < 2; i++) {
                int to = Math.max(at, 0) + dice.get(i == 0 ? chosen : 1 - chosen).getAsInt();
                if (to > 100) {
                    if (i == 0) throw Fail.bad("CantMove", "This dice takes the token past the last spot.");
                    break;
                }
                if (at <= 0) knock(tokens, seat, 1); // out of home onto the first spot
                knock(tokens, seat, to);
                for (int[] leap : leaps())
                    if (leap[0] == to) {
                        to = leap[1];
                        knock(tokens, seat, to);
                    }
                at = to;
            }
            tokens.set(seat, J.el(at));
            p.getAsJsonArray("lcd").set(seat, J.el(chosen));
            pass(g, p);
            send(h, st, g, w, true);
            if (at == 100) over(h, st, g, w.user.id);
        });
        h.on("Snakes.rerollDice", w -> {
            Game g = game(st, "Snakes", w);
            JsonObject p = BOARDS.get(g);
            p.getAsJsonArray("d").set(seat(g, w), roll());
            p.addProperty("luh", System.currentTimeMillis());
            send(h, st, g, w, false);
        });
    }

    /** Starts a bingo or snakes game: each player hears Kind.startGame with the board and its players, under the player's own request. */
    static void begin(Hub h, State st, Game g) {
        List<JsonObject> players = new ArrayList<>();
        for (int id : g.players) players.add(J.o("si", id, "n", st.users.get(id).fullName, "p", st.users.get(id).picture));
        if (g.kind.equals("Snakes")) while (players.size() < 5) players.add(J.o("si", 0)); // the empty seats too: the table reads a player for each token
        JsonObject p = g.kind.equals("Bingo") ? bingo(g) : snakes(g);
        BOARDS.put(g, p);
        JsonObject info = J.o("i", g.id, "p", p, "s", Games.sign(st, p.toString()), "pl", players, "t", 30, "cc", List.of());
        if (g.kind.equals("Bingo")) {
            info.addProperty("tp", 0);
            info.addProperty("tpc", TIME_PER_CALL);
        } else {
            info.add("c", Games.gameClass().get("c")); // the table's colour
            List<List<Integer>> snakes = new ArrayList<>(), ladders = new ArrayList<>();
            for (int[] s : SNAKES) snakes.add(List.of(s[0], s[1]));
            for (int[] l : LADDERS) ladders.add(List.of(l[0], l[1]));
            info.add("sn", J.el(snakes));
            info.add("la", J.el(ladders));
            // one pack of chat phrases, which the game screen shows (it reads the list as never empty)
            info.add("cc", J.el(List.of(J.o("i", 1, "t", "Phrases", "ic", PACK_ICON, "ph", List.of(J.o("i", 1, "t", "Hello"), J.o("i", 2, "t", "Good luck"), J.o("i", 3, "t", "Well played"))))));
        }
        for (int id : g.players) h.live(st.users.get(id), g.kind + ".startGame", g.requests.get(id), info);
    }

    private static JsonObject bingo(Game g) {
        List<Integer> called = new ArrayList<>();
        for (int i = 1; i <= 75; i++) called.add(i);
        Collections.shuffle(called, RANDOM);
        List<List<Integer>> cards = new ArrayList<>();
        List<List<Boolean>> marks = new ArrayList<>();
        for (int ignored : g.players) {
            List<List<Integer>> columns = new ArrayList<>();
            for (int c = 0; c < 5; c++) {
                List<Integer> column = new ArrayList<>();
                for (int n = c * 15 + 1; n <= c * 15 + 15; n++) column.add(n);
                Collections.shuffle(column, RANDOM);
                columns.add(column);
            }
            List<Integer> card = new ArrayList<>();
            for (int i = 0; i < 25; i++) card.add(i == 12 ? 0 : columns.get(i % 5).get(i / 5)); // row by row, the centre free
            cards.add(card);
            marks.add(new ArrayList<>(Collections.nCopies(25, false)));
        }
        return J.o("i", g.id, "p", g.players, "pc", cards, "m", marks, "cn", called);
    }

    /** Whether a card's marks fill a row, a column or a diagonal (the centre free). */
    private static boolean bingo(JsonArray marks) {
        int[][] lines = new int[12][5];
        for (int i = 0; i < 5; i++)
            for (int j = 0; j < 5; j++) {
                lines[i][j] = 5 * i + j; // rows
                lines[5 + i][j] = 5 * j + i; // columns
            }
        for (int j = 0; j < 5; j++) {
            lines[10][j] = 6 * j;
            lines[11][j] = 4 * j + 4;
        }
        for (int[] line : lines) {
            boolean full = true;
            for (int cell : line)
                full &= cell == 12 || marks.get(cell).getAsBoolean();
            if (full) return true;
        }
        return false;
    }

    /** The player wins: the hub ends the game and its board goes. */
    private static void over(Hub h, State st, Game g, int winner) {
        BOARDS.remove(g);
        Games.end(h, st, st.halls.get(g.kind), g, winner);
    }

    private static JsonObject snakes(Game g) {
        List<Integer> tokens = new ArrayList<>(), sIds = new ArrayList<>(), lives = new ArrayList<>(), chosen = new ArrayList<>();
        JsonArray dice = new JsonArray();
        for (int i = 0; i < 5; i++) {
            boolean seated = i < g.players.size();
            tokens.add(-i);
            sIds.add(seated ? g.players.get(i) : 0);
            lives.add(seated ? 3 : 0);
            chosen.add(0);
            dice.add(i == 0 ? roll() : J.el(List.of(1, 1)));
        }
        return J.o("i", g.id, "tl", tokens, "ct", 0, "d", dice, "l", lives, "ml", lives, "p", sIds, "lcd", chosen);
    }

    private static JsonElement roll() {
        return J.el(List.of(1 + RANDOM.nextInt(6), 1 + RANDOM.nextInt(6)));
    }

    private static List<int[]> leaps() {
        List<int[]> leaps = new ArrayList<>(List.of(SNAKES));
        leaps.addAll(List.of(LADDERS));
        return leaps;
    }

    /** Sends home (token i to -i) another token standing on the spot. */
    private static void knock(JsonArray tokens, int seat, int spot) {
        for (int i = 0; i < tokens.size(); i++) if (i != seat && tokens.get(i).getAsInt() == spot) tokens.set(i, J.el(-i));
    }

    /** The turn passes to the next seated player, whose dice are rolled. */
    private static void pass(Game g, JsonObject p) {
        g.turn = (g.turn + 1) % g.players.size();
        p.addProperty("ct", g.turn);
        p.getAsJsonArray("d").set(g.turn, roll());
        p.remove("luh");
    }

    private static int seat(Game g, Hub.Ws w) {
        if (g.players.get(g.turn) != w.user.id) throw Fail.bad("NotYourTurn", "It is not your turn.");
        return g.turn;
    }

    /** The caller's game of this kind that the sent payload names ("i"). */
    private static Game game(State st, String kind, Hub.Ws w) {
        JsonElement sent = w.p.get("p");
        JsonObject payload = sent == null ? null : sent.isJsonObject() ? sent.getAsJsonObject() : J.parse(sent.getAsString()).getAsJsonObject();
        Game g = st.halls.get(kind).games.get(J.num(payload, "i", 0));
        if (g == null || !g.players.contains(w.user.id) || !BOARDS.containsKey(g)) throw Fail.bad("NoGame", "This game is over.");
        return g;
    }

    private static JsonObject update(State st, Game g, boolean turned) {
        JsonObject p = BOARDS.get(g);
        return J.o("p", p, "s", Games.sign(st, p.toString()), "rt", turned);
    }

    /** The game's new state to each player (the mover hears it as the answer to its request). */
    private static void send(Hub h, State st, Game g, Hub.Ws w, boolean turned) {
        g.version++;
        JsonObject u = update(st, g, turned);
        for (int id : g.players) {
            User user = st.users.get(id);
            h.live(user, g.kind + ".updateGame", id == w.user.id ? w.id : 0, u);
        }
    }
}
