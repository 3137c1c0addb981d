/*
 * Routes a single long id to one of nine static callbacks, chosen by caseIndex, and casts the
 * presenter to the Presenter type of the class being called. Both fields are set once in the
 * constructor.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

/**
 * Passes a stored id to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class LongPresenterCaller implements Model.Caller {
    public final int caseIndex;
    public final long id;

    // caseIndex is not range-checked; values outside 0 to 7 still resolve, through the default
    // branch.
    public LongPresenterCaller(long id, int caseIndex) {
        this.caseIndex = caseIndex;
        this.id = id;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Battleship.j(id, (Battleship.Presenter) presenter);
                break;
            case 1:
                Club.a(id, (Club.Presenter) presenter);
                break;
            case 2:
                Club.r(id, (Club.Presenter) presenter);
                break;
            case 3:
                Conversation.v(id, (Conversation.Presenter) presenter);
                break;
            case 4:
                Conversation.c(id, (Conversation.Presenter) presenter);
                break;
            case 5:
                Ludo.A(id, (Ludo.Presenter) presenter);
                break;
            case 6:
                Market.A(id, (Market.Presenter) presenter);
                break;
            case 7:
                Quoridor.q(id, (Quoridor.Presenter) presenter);
                break;
            // Reached for 8 and for any unlisted index, for example 12 or -3; as the last branch
            // it needs no break.
            default :
                Trivia.b(id, (Trivia.Presenter) presenter);
        }
    }
}
