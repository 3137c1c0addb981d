/*
 * Carries a long id and a raw ArrayList to one of eleven static callbacks in seven presenter
 * classes, picked by caseIndex in run. Each branch casts the presenter argument to the Presenter
 * nested in the class it calls, so the presenter passed to run must match caseIndex or the cast
 * throws ClassCastException.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.ArrayList;

/**
 * Passes a stored id and list to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class LongArrayListPresenterCaller implements Model.Caller {
    public final int caseIndex;
    public final long id;
    // Raw type, so no element type is checked here; the list is kept by reference, not copied, and
    // later changes to it are seen by the callback.
    public final ArrayList items;

    public LongArrayListPresenterCaller(long id, ArrayList items, int caseIndex) {
        this.caseIndex = caseIndex;
        this.id = id;
        this.items = items;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            case 0:
                Battleship.o(id, items, (Battleship.Presenter) presenter);
                break;
            case 1:
                Call.k(id, items, (Call.Presenter) presenter);
                break;
            case 2:
                Call.c(id, items, (Call.Presenter) presenter);
                break;
            case 3:
                Club.Q(id, items, (Club.Presenter) presenter);
                break;
            case 4:
                Club.y(id, items, (Club.Presenter) presenter);
                break;
            case 5:
                Contact.c(id, items, (Contact.Presenter) presenter);
                break;
            case 6:
                Ludo.g(id, items, (Ludo.Presenter) presenter);
                break;
            case 7:
                Preferences.p(id, items, (Preferences.Presenter) presenter);
                break;
            case 8:
                Preferences.d(id, items, (Preferences.Presenter) presenter);
                break;
            case 9:
                Trivia.I(id, items, (Trivia.Presenter) presenter);
                break;
            // Any index outside 0 to 9, including negatives, lands here; for example caseIndex 10
            // or -1 calls Trivia.m.
            default:
                Trivia.m(id, items, (Trivia.Presenter) presenter);
                break;
        }
    }
}
