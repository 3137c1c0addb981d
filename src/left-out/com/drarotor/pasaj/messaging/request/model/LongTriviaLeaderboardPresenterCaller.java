/*
 * Sends a long id with a TriviaLeaderboard to one of six game callbacks picked by caseIndex. Every
 * branch receives the leaderboard under its declared type with no cast; only the presenter is
 * cast, and a presenter of another Presenter type makes run throw ClassCastException.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;

/**
 * Passes a stored id and leaderboard to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class LongTriviaLeaderboardPresenterCaller implements Model.Caller {
    public final int caseIndex;
    public final long id;
    // Kept by reference, so the callback gets this same instance.
    public final TriviaLeaderboard leaderboard;

    public LongTriviaLeaderboardPresenterCaller(long id, TriviaLeaderboard leaderboard, int caseIndex) {
        this.caseIndex = caseIndex;
        this.id = id;
        this.leaderboard = leaderboard;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Battleship.u(id, leaderboard, (Battleship.Presenter) presenter);
                break;
            case 1:
                Bingo.m(id, leaderboard, (Bingo.Presenter) presenter);
                break;
            case 2:
                Ludo.t(id, leaderboard, (Ludo.Presenter) presenter);
                break;
            case 3:
                Quoridor.b(id, leaderboard, (Quoridor.Presenter) presenter);
                break;
            case 4:
                Snakes.f(id, leaderboard, (Snakes.Presenter) presenter);
                break;
            // Index 5 and any value outside 0 to 4 reach Trivia.e.
            default:
                Trivia.e(id, leaderboard, (Trivia.Presenter) presenter);
                break;
        }
    }
}
