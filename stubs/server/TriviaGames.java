// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Backend.Fail;
import server.State.User;

/**
 * Stand-in for the backend (see Backend): trivia games on the Trivia hub, played in turns between two
 * players. A game starts from a random search (two searchers are paired) or from a request one player
 * sends another and that one accepts. In each round one player picks a subject, the hub deals the
 * round's questions (those users wrote for the subject first, then its own few), both players answer
 * them in turn, and each right answer is a point. Each side hears the other's moves as game updates.
 */
final class TriviaGames {
    private TriviaGames() {}

    static final int ROUNDS = 6, ROUND_QUESTIONS = 3, ROUND_SECONDS = 20, WIN_REPUTATION = 10;
    /** Game states as the app reads them (TriviaGameState); the other side's are these plus 64. */
    static final int PICK = 0, PLAY = 1, WON = 2, SURRENDERED = 3, TIE = 5, ASKED = 6, CANCELLED = 63, OTHER = 64;

    static final List<JsonObject> SUBJECTS = List.of(
            J.o("i", 1, "n", "Science", "ic", "", "c", 0xFF3F51B5),
            J.o("i", 2, "n", "History", "ic", "", "c", 0xFF9C27B0),
            J.o("i", 3, "n", "Sports", "ic", "", "c", 0xFF4CAF50));
    /** The subjects a change of subjects (changeGameSubjects) offers in place of the first ones, and back. */
    static final List<JsonObject> OTHER_SUBJECTS = List.of(
            J.o("i", 4, "n", "Geography", "ic", "", "c", 0xFF795548),
            J.o("i", 5, "n", "Art", "ic", "", "c", 0xFFE91E63),
            J.o("i", 6, "n", "Music", "ic", "", "c", 0xFF009688));
    /** The hub's own questions: subject, question, the right answer, then the others. */
    static final String[][] QUESTIONS = {
            {"1", "What gas do plants take in to make their food?", "Carbon dioxide", "Oxygen", "Nitrogen", "Helium"},
            {"1", "How many legs does a spider have?", "Eight", "Six", "Ten", "Four"},
            {"1", "What is the boiling point of water at sea level, in Celsius?", "100", "90", "80", "120"},
            {"2", "Which city was the capital of the Achaemenid kings?", "Persepolis", "Babylon", "Athens", "Carthage"},
            {"2", "In which century did the printing press come to Europe?", "15th", "12th", "17th", "19th"},
            {"2", "Which wonder of the ancient world stood in Giza?", "The Great Pyramid", "The Colossus", "The Lighthouse", "The Hanging Gardens"},
            {"3", "How many players does a football team have on the pitch?", "Eleven", "Nine", "Ten", "Twelve"},
            {"3", "How many rings are on the Olympic flag?", "Five", "Four", "Six", "Seven"},
            {"3", "In which sport is a shuttlecock used?", "Badminton", "Tennis", "Squash", "Volleyball"},
            {"4", "What is the longest river in the world?", "The Nile", "The Amazon", "The Danube", "The Volga"},
            {"4", "Which is the largest ocean?", "The Pacific", "The Atlantic", "The Indian", "The Arctic"},
            {"4", "On which continent is the Sahara?", "Africa", "Asia", "Australia", "South America"},
            {"5", "Who painted the Mona Lisa?", "Leonardo da Vinci", "Michelangelo", "Raphael", "Rembrandt"},
            {"5", "Which colours mix to make green?", "Blue and yellow", "Red and blue", "Red and yellow", "Black and white"},
            {"5", "In which city is the Louvre?", "Paris", "Rome", "London", "Madrid"},
            {"6", "How many lines does a musical staff have?", "Five", "Four", "Six", "Seven"},
            {"6", "Which instrument has 88 keys?", "The piano", "The organ", "The harp", "The accordion"},
            {"6", "How many strings does a violin have?", "Four", "Five", "Six", "Three"},
    };

    /** One dealt question: its id, text, the right answer and the choices in the order sent. */
    static final class Question {
        final long id;
        final String text, right;
        final List<String> choices = new ArrayList<>();

        Question(long id, String text, String... answers) {
            this.id = id;
            this.text = text;
            this.right = answers[0];
            for (String a : answers) choices.add(a);
            // the right answer's place moves from question to question
            java.util.Collections.rotate(choices, (int) (id % answers.length));
        }
    }

    static final class Round {
        final int number;
        final JsonObject subject;
        final List<Question> questions = new ArrayList<>();
        /** Each player's answers (1-based choice, 0 unanswered), null until played. */
        final int[][] answers = new int[2][];

        Round(int number, JsonObject subject) {
            this.number = number;
            this.subject = subject;
        }
    }

    static final class Game {
        final long id;
        final int[] players = new int[2];
        final int[] scores = new int[2];
        final List<Round> rounds = new ArrayList<>();
        /** The seat to move, whether it picks a subject (or plays the round), and each seat's end state once over (-1 while on). */
        int turn;
        boolean picking = true, requested;
        /** The subjects offered to pick from. */
        List<JsonObject> offered = SUBJECTS;
        final long date = System.currentTimeMillis() / 1000;
        final int[] end = {-1, -1};

        Game(long id, int first, int second) {
            this.id = id;
            players[0] = first;
            players[1] = second;
        }

        int seat(int user) {
            return players[0] == user ? 0 : 1;
        }
    }

    /** A random search waiting for a second searcher: its user and the request the app waits on. */
    static final class Search {
        final long interimId, requestId;
        final int user;

        Search(long interimId, long requestId, int user) {
            this.interimId = interimId;
            this.requestId = requestId;
            this.user = user;
        }
    }

    static final class Table {
        final Map<Long, Game> games = new LinkedHashMap<>();
        final Map<Long, Search> searches = new LinkedHashMap<>();
    }

    static void register(Hub h, State st) {
        Table t = st.trivia;
        h.on("Trivia.startNewGame", w -> {
            User me = w.user;
            int o = (int) J.num(w.p, "o", 0);
            if (o == 0) { // a random opponent: the searcher waiting longest, else wait for one
                t.searches.values().removeIf(s -> s.user == me.id);
                Search waiting = t.searches.values().stream().findFirst().orElse(null);
                long interim = waiting == null ? st.newId() : waiting.interimId;
                w.reply("handleNewGameResult", result(interim, 0, 0)); // SEARCHING_FOR_OPPONENT
                if (waiting == null) {
                    t.searches.put(interim, new Search(interim, w.id, me.id));
                    return;
                }
                t.searches.remove(interim);
                Game g = new Game(st.newId(), waiting.user, me.id);
                t.games.put(g.id, g);
                h.live(st.users.get(waiting.user), "Trivia.handleNewGame", waiting.requestId, info(st, g, 0));
                w.reply("handleNewGame", info(st, g, 1));
                return;
            }
            if (!st.users.containsKey(o) || o == me.id) throw Fail.bad("NoUser", "This player can't be asked.");
            for (Game g : t.games.values())
                if (g.requested && g.players[0] == o && g.players[1] == me.id) { // accepting the other's request: the accepter picks first
                    g.requested = false;
                    g.turn = 1;
                    w.reply("handleNewGame", info(st, g, 1));
                    h.live(st.users.get(o), "Trivia.updateGame", 0, update(st, g, 0));
                    return;
                }
            Game g = new Game(st.newId(), me.id, o);
            g.requested = true;
            t.games.put(g.id, g);
            w.reply("handleNewGame", info(st, g, 0));
            h.push(st.users.get(o), "Trivia.handleNewGame", info(st, g, 1));
        });
        h.on("Trivia.cancelNewGame", w -> {
            if (t.searches.remove(J.num(w.p, "ii", 0)) == null) throw Fail.bad("NoSearch", "This search is over.");
            JsonObject r = result(J.num(w.p, "ii", 0), w.id, 2); // CANCELLED
            w.reply("handleNewGameResult", r);
        });
        h.on("Trivia.rejectRequest", w -> {
            int o = (int) J.num(w.p, "o", 0);
            Game g = t.games.values().stream().filter(x -> x.requested && x.players[0] == o && x.players[1] == w.user.id).findFirst()
                    .orElseThrow(() -> Fail.bad("NoRequest", "This game request is gone."));
            t.games.remove(g.id);
            w.reply("updateGame", J.o("i", g.id, "s", CANCELLED));
            h.live(st.users.get(o), "Trivia.updateGame", 0, J.o("i", g.id, "s", CANCELLED + OTHER));
        });
        h.on("Trivia.getGame", w -> {
            Game g = game(t, w, "i");
            w.reply("loadGame", info(st, g, g.seat(w.user.id)));
        });
        // The round's questions: the real backend sends them ("q") in the form the app's native library
        // (Native.dtq) reads; that library and its cipher are not to be had, so they go as plain JSON.
        h.on("Trivia.startRound", w -> {
            Game g = game(t, w, "g");
            int seat = g.seat(w.user.id);
            if (g.requested || g.end[0] >= 0 || g.turn != seat) throw Fail.bad("NotYourTurn", "It is not your turn.");
            if (g.picking) {
                JsonObject subject = g.offered.stream().filter(s -> J.num(s, "i", 0) == J.num(w.p, "s", 0)).findFirst()
                        .orElseThrow(() -> Fail.bad("NoSubject", "This subject is not offered."));
                Round r = new Round(g.rounds.size() + 1, subject);
                deal(st, g, r);
                g.rounds.add(r);
                g.picking = false;
            }
            Round r = g.rounds.get(g.rounds.size() - 1);
            List<JsonObject> questions = new ArrayList<>();
            for (int i = 0; i < r.questions.size(); i++) {
                Question q = r.questions.get(i);
                int[] other = r.answers[1 - seat];
                questions.add(J.o("i", q.id, "q", q.text, "c", q.choices, "ca", q.choices.indexOf(q.right) + 1, "oa", other == null ? -1 : other[i], "pa", -1, "ua", List.of()));
            }
            w.reply("startRound", J.o("g", g.id, "rn", r.number, "t", ROUND_SECONDS, "te", 10, "tep", 10, "dcp", 10, "uap", 10, "ncp", 10,
                    "nrs", SUBJECTS, "nscp", 0, "q", J.a(questions).toString()));
        });
        // The answers come as the chosen choices' texts (null: unanswered), one a question of the round.
        h.on("Trivia.answerRound", w -> {
            Game g = game(t, w, "g");
            int seat = g.seat(w.user.id);
            Round r = g.rounds.isEmpty() ? null : g.rounds.get(g.rounds.size() - 1);
            if (r == null || g.picking || g.turn != seat || r.number != J.num(w.p, "rn", 0) || r.answers[seat] != null)
                throw Fail.bad("NotYourTurn", "This round is not yours to answer.");
            JsonArray given = w.p.getAsJsonArray("a");
            int[] answers = new int[r.questions.size()];
            for (int i = 0; i < answers.length; i++) {
                JsonElement a = given != null && i < given.size() ? given.get(i) : null;
                Question q = r.questions.get(i);
                answers[i] = a == null || a.isJsonNull() ? 0 : q.choices.indexOf(a.getAsString()) + 1;
                if (a != null && !a.isJsonNull() && q.right.equals(a.getAsString())) g.scores[seat]++;
            }
            r.answers[seat] = answers;
            if (r.answers[1 - seat] == null) g.turn = 1 - seat; // the other plays the same round
            else if (g.rounds.size() == ROUNDS) { // the game is over
                int diff = g.scores[seat] - g.scores[1 - seat];
                g.end[seat] = diff > 0 ? WON : diff < 0 ? WON + OTHER : TIE;
                g.end[1 - seat] = diff > 0 ? WON + OTHER : diff < 0 ? WON : TIE + OTHER;
                for (int i = 0; i < 2; i++) st.triviaScores.merge(g.players[i], g.scores[i], Integer::sum);
            } else g.picking = true; // who answered last picks the next subject
            h.live(st.users.get(g.players[1 - seat]), "Trivia.updateGame", 0, update(st, g, 1 - seat));
        });
        // The other subjects in place of those offered, for the player to pick; free ("cp" 0) as the game's "scp" says.
        h.on("Trivia.changeGameSubjects", w -> {
            Game g = game(t, w, "i");
            if (state(g, g.seat(w.user.id)) != PICK) throw Fail.bad("NotYourTurn", "It is not your turn to pick.");
            g.offered = g.offered == SUBJECTS ? OTHER_SUBJECTS : SUBJECTS;
            w.reply("loadGameSubjects", J.o("cp", 0, "s", g.offered));
        });
        h.on("Trivia.surrender", w -> {
            Game g = game(t, w, "i");
            int seat = g.seat(w.user.id);
            g.end[seat] = SURRENDERED;
            g.end[1 - seat] = SURRENDERED + OTHER;
            w.reply("updateGame", update(st, g, seat));
            h.live(st.users.get(g.players[1 - seat]), "Trivia.updateGame", 0, update(st, g, 1 - seat));
        });
    }

    /** The round's questions: the subject's that users wrote (oldest first, the right answer first), then the hub's own, none twice in a game. */
    private static void deal(State st, Game g, Round r) {
        List<Long> used = new ArrayList<>();
        for (Round x : g.rounds) for (Question q : x.questions) used.add(q.id);
        String subject = String.valueOf(J.num(r.subject, "i", 0));
        List<Question> pool = new ArrayList<>();
        for (JsonObject q : st.questions)
            if (subject.equals(String.valueOf(J.num(q, "s", 0))))
                pool.add(new Question(J.num(q, "i", 0), J.str(q, "q"), J.str(q, "a1"), J.str(q, "a2"), J.str(q, "a3"), J.str(q, "a4")));
        for (int i = 0; i < QUESTIONS.length; i++)
            if (QUESTIONS[i][0].equals(subject))
                pool.add(new Question(i + 1, QUESTIONS[i][1], QUESTIONS[i][2], QUESTIONS[i][3], QUESTIONS[i][4], QUESTIONS[i][5]));
        for (Question q : pool) if (r.questions.size() < ROUND_QUESTIONS && !used.contains(q.id)) r.questions.add(q);
    }

    /** The user's games as the profile lists them: 0 the requests others sent them, 1 the games going on, 2 those over. */
    static List<JsonObject> digests(State st, User u, int kind) {
        List<JsonObject> list = new ArrayList<>();
        for (Game g : st.trivia.games.values()) {
            if (g.players[0] != u.id && g.players[1] != u.id) continue;
            int seat = g.seat(u.id);
            if ((g.requested && seat == 1 ? 0 : g.end[seat] >= 0 ? 2 : 1) != kind) continue;
            User other = st.users.get(g.players[1 - seat]);
            list.add(J.o("i", g.id, "s", state(g, seat), "o", other.id, "n", other.fullName, "p", other.picture, "d", g.date, "rc", 0));
        }
        return list;
    }

    private static Game game(Table t, Hub.Ws w, String key) {
        Game g = t.games.get(J.num(w.p, key, 0));
        if (g == null || (g.players[0] != w.user.id && g.players[1] != w.user.id)) throw Fail.bad("NoGame", "This game is over.");
        return g;
    }

    private static JsonObject result(long interimId, long cancelRequestId, int result) {
        return J.o("ii", interimId, "cri", cancelRequestId, "r", result, "ugp", 0, "ugt", 0, "ugd", 0, "sgp", 0);
    }

    /** The game's state as the seat's player sees it. */
    private static int state(Game g, int seat) {
        if (g.requested) return seat == 0 ? ASKED + OTHER : ASKED;
        if (g.end[seat] >= 0) return g.end[seat];
        return (g.picking ? PICK : PLAY) + (g.turn == seat ? 0 : OTHER);
    }

    /** The rounds as the seat's player sees them: their answers and the other's, right or wrong. */
    private static List<JsonObject> digests(Game g, int seat) {
        List<JsonObject> list = new ArrayList<>();
        for (Round r : g.rounds)
            list.add(J.o("rn", r.number, "s", r.subject, "pa", marks(r, r.answers[seat]), "oa", marks(r, r.answers[1 - seat])));
        return list;
    }

    private static List<JsonObject> marks(Round r, int[] answers) {
        List<JsonObject> list = new ArrayList<>();
        if (answers != null)
            for (int i = 0; i < answers.length; i++) list.add(J.o("ic", answers[i] == r.questions.get(i).choices.indexOf(r.questions.get(i).right) + 1));
        return list;
    }

    private static JsonObject info(State st, Game g, int seat) {
        User other = st.users.get(g.players[1 - seat]);
        int s = state(g, seat);
        return J.o("i", g.id, "osi", other.id, "on", other.fullName, "op", other.picture, "ps", g.scores[seat], "os", g.scores[1 - seat],
                "s", s, "rc", ROUNDS, "tr", 0, "dr", 5, "wr", WIN_REPUTATION, "sc", 0, "rvr", 0, "nrs", s == PICK ? g.offered : null, "scp", 0,
                "r", digests(g, seat));
    }

    private static JsonObject update(State st, Game g, int seat) {
        JsonObject u = info(st, g, seat);
        u.add("cr", u.remove("r"));
        u.remove("rc"); // an update's "rc" is the reputation change
        return u;
    }
}
