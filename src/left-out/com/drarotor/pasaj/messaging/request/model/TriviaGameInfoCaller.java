/*
 * Holds a request id and a TriviaGameInfo and, when run, delivers them to Trivia with the
 * presenter cast to Trivia.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;

public final class TriviaGameInfoCaller implements Model.Caller {
    public final long requestId;
    public final TriviaGameInfo info;
    public final int caseIndex;

    public TriviaGameInfoCaller(long requestId, TriviaGameInfo info, int caseIndex) {
        this.caseIndex = caseIndex;
        this.requestId = requestId;
        this.info = info;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter _presenter) {
        // Case 0 delivers the info as a new game through deliverNewGame. Any other number, such as
        // 1, delivers it through deliverGame.
        switch (caseIndex) {
            default:
                Trivia.deliverGame(this.requestId, this.info, (Trivia.Presenter) _presenter);
                break;
            case 0:
                Trivia.deliverNewGame(this.requestId, this.info, (Trivia.Presenter) _presenter);
                break;
        }
    }
}
