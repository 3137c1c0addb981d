/*
 * Holds an int and an object and, when run is given a presenter, forwards both to one of four
 * static callbacks picked by caseIndex, casting the presenter to the Presenter type that
 * callback's class declares. All three fields are final, so each call of run repeats the same
 * dispatch with the same arguments.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

/**
 * Passes a stored number and payload to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class IntObjectPresenterCaller implements Model.Caller {
    public final int caseIndex;
    public final int number;
    public final Object payload;

    // Fixes caseIndex at 1, so a caller built this way always reaches Ludo.v.
    public IntObjectPresenterCaller(int number, Object payload) {
        this.caseIndex = 1;
        this.number = number;
        this.payload = payload;
    }

    // The payload comes first here, unlike the two-argument constructor, and any caseIndex is
    // accepted; values other than 0, 1 and 2 fall to Market.g.
    public IntObjectPresenterCaller(Object payload, int number, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.number = number;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Club.A(payload, number, (Club.Presenter) presenter);
                break;
            case 1:
                // This branch passes the number before the payload; the other three pass the
                // payload first.
                Ludo.v(number, payload, (Ludo.Presenter) presenter);
                break;
            case 2:
                Market.d(payload, number, (Market.Presenter) presenter);
                break;
            default:
                Market.g(payload, number, (Market.Presenter) presenter);
                break;
        }
    }
}
