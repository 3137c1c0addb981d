/*
 * Holds a long id, one Parcelable result and a kind code, and on run forwards them to a Snakes or
 * Trivia static handler chosen by kind. The kind decides both which handler runs and which
 * concrete class the payload and presenter are cast to. The creator must therefore pair each kind
 * with the matching payload type and with a presenter that implements the right interface. All
 * state is final and set once in the constructor.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.os.Parcelable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.snakes.SnakesClasses;
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.snakes.SnakesLeaderboards;
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult;
import com.drarotor.pasaj.model.games.snakes.SnakesProfile;
import com.drarotor.pasaj.model.games.snakes.SnakesUpdatedGame;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaLoadedGameSubjects;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult;
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile;

public final class GameParcelableCaller implements Model.Caller {

    /**
     * Passed unchanged as the first argument to every handler, whatever the kind.
     */
    public final long id;
    /**
     * Stored as Parcelable and narrowed per kind; a null payload passes the cast and reaches the
     * handler as null.
     */
    public final Parcelable payload;
    /**
     * Codes 0-5 go to Snakes and 6-14 to Trivia; every other value, including negatives, goes to
     * Trivia.deliverGameSubjects.
     */
    public final int kind;

    public GameParcelableCaller(long id, Parcelable payload, int kind) {
        this.kind = kind;
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Each branch's cast is checked at run time: for example, kind 2 with a
        // TriviaNewGameResult payload throws ClassCastException before Snakes.notifyNewGameResult
        // is entered.
        switch (kind) {
            case 0:
                Snakes.notifyProfileLoaded(id, (SnakesProfile)payload, (Snakes.Presenter)presenter);
                break;
            case 1:
                Snakes.notifyMoreCandidOpponents(id, (SnakesFriendlyGameMoreUsers)payload, (Snakes.Presenter)presenter);
                break;
            case 2:
                Snakes.notifyNewGameResult(id, (SnakesNewGameResult)payload, (Snakes.Presenter)presenter);
                break;
            case 3:
                Snakes.notifyGameUpdated(id, (SnakesUpdatedGame)payload, (Snakes.Presenter)presenter);
                break;
            case 4:
                Snakes.notifyLeaderboards(id, (SnakesLeaderboards)payload, (Snakes.Presenter)presenter);
                break;
            case 5:
                Snakes.notifyGameClasses(id, (SnakesClasses)payload, (Snakes.Presenter)presenter);
                break;
            // From here on the presenter must be a Trivia.Presenter; a presenter that only
            // implements Snakes.Presenter fails the cast for kind 6 or above.
            case 6:
                Trivia.deliverNewGameResult(id, (TriviaNewGameResult) payload, (Trivia.Presenter) presenter);
                break;
            case 7:
                Trivia.deliverNewQuestionSubjects(id, (TriviaNewQuestionSubjects) payload, (Trivia.Presenter) presenter);
                break;
            case 8:
                Trivia.deliverMoreCandidOpponents(id, (TriviaFriendlyGameMoreUsers) payload, (Trivia.Presenter) presenter);
                break;
            case 9:
                Trivia.deliverRecordQuestions(id, (TriviaRecord) payload, (Trivia.Presenter) presenter);
                break;
            case 10:
                Trivia.deliverRecordUpdate(id, (UpdatedTriviaRecordProfile) payload, (Trivia.Presenter) presenter);
                break;
            case 11:
                Trivia.deliverGameUpdate(id, (TriviaUpdatedGame) payload, (Trivia.Presenter) presenter);
                break;
            case 12:
                Trivia.deliverRecordProfile(id, (TriviaRecordProfile) payload, (Trivia.Presenter) presenter);
                break;
            case 13:
                Trivia.deliverCandidOpponents(id, (TriviaFriendlyGameUsers) payload, (Trivia.Presenter) presenter);
                break;
            case 14:
                Trivia.deliverRecordResult(id, (TriviaRecordResult) payload, (Trivia.Presenter) presenter);
                break;
            // Catch-all for kind 15 and any unlisted value, e.g. 42 or -1, which must carry a
            // TriviaLoadedGameSubjects. An unknown kind therefore surfaces as a ClassCastException
            // unless the payload happens to be that type.
            default:
                Trivia.deliverGameSubjects(id, (TriviaLoadedGameSubjects) payload, (Trivia.Presenter) presenter);
                break;
        }
    }
}
