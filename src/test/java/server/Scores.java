package server;

/** Gives a stand-in user a league score in a game ("Trivia", or a hall: "Ludo", "Bingo", ...), as games won would. */
public final class Scores {
    private Scores() {}

    public static void add(Backend backend, String game, String username, int score) {
        synchronized (backend.state) {
            int id = backend.state.byName(username).id;
            (game.equals("Trivia") ? backend.state.triviaScores : backend.state.halls.get(game).scores).merge(id, score, Integer::sum);
        }
    }
}
