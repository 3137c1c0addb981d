/*
 * Passes one untyped payload to one of twenty-seven static callbacks across nine presenter
 * classes, chosen by caseIndex in run. The payload goes on as an Object without a cast, while the
 * presenter is cast in each branch to that class's nested Presenter type. As a result, run throws
 * ClassCastException when the presenter and caseIndex disagree. Indices are grouped by target
 * class in ascending order.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

/**
 * Passes a stored payload to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ObjectMessagePresenterCaller implements Model.Caller {
    public final int caseIndex;
    // Kept by reference; null is passed on as is.
    public final Object payload;

    public ObjectMessagePresenterCaller(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        switch (caseIndex) {
            // Indices 0 and 1 go to Message and 2 goes to Connection.
            case 0:
                Message.v(payload, (Message.Presenter) presenter);
                break;
            case 1:
                Message.o(payload, (Message.Presenter) presenter);
                break;
            case 2:
                Connection.b(payload, (Connection.Presenter) presenter);
                break;
            // Indices 3 to 8 target Preferences.
            case 3:
                Preferences.e(payload, (Preferences.Presenter) presenter);
                break;
            case 4:
                Preferences.a(payload, (Preferences.Presenter) presenter);
                break;
            case 5:
                Preferences.j(payload, (Preferences.Presenter) presenter);
                break;
            case 6:
                Preferences.r(payload, (Preferences.Presenter) presenter);
                break;
            case 7:
                Preferences.o(payload, (Preferences.Presenter) presenter);
                break;
            case 8:
                Preferences.s(payload, (Preferences.Presenter) presenter);
                break;
            // Indices 9 to 12 target Profile.
            case 9:
                Profile.d(payload, (Profile.Presenter) presenter);
                break;
            case 10:
                Profile.o(payload, (Profile.Presenter) presenter);
                break;
            case 11:
                Profile.j(payload, (Profile.Presenter) presenter);
                break;
            case 12:
                Profile.g(payload, (Profile.Presenter) presenter);
                break;
            // Indices 13 to 18 target Quoridor.
            case 13:
                Quoridor.m(payload, (Quoridor.Presenter) presenter);
                break;
            case 14:
                Quoridor.B(payload, (Quoridor.Presenter) presenter);
                break;
            case 15:
                Quoridor.t(payload, (Quoridor.Presenter) presenter);
                break;
            case 16:
                Quoridor.A(payload, (Quoridor.Presenter) presenter);
                break;
            case 17:
                Quoridor.e(payload, (Quoridor.Presenter) presenter);
                break;
            case 18:
                Quoridor.j(payload, (Quoridor.Presenter) presenter);
                break;
            // Indices 19 to 21 go to Snakes, 22 to Sticker and 23 to 25 to Trivia.
            case 19:
                Snakes.h(payload, (Snakes.Presenter) presenter);
                break;
            case 20:
                Snakes.w(payload, (Snakes.Presenter) presenter);
                break;
            case 21:
                Snakes.v(payload, (Snakes.Presenter) presenter);
                break;
            case 22:
                Sticker.a(payload, (Sticker.Presenter) presenter);
                break;
            case 23:
                Trivia.N(payload, (Trivia.Presenter) presenter);
                break;
            case 24:
                Trivia.H(payload, (Trivia.Presenter) presenter);
                break;
            case 25:
                Trivia.i(payload, (Trivia.Presenter) presenter);
                break;
            // User.b is reached by 26 and by any unlisted index, for example 40 or -1, so the
            // presenter must then be a User.Presenter.
            default:
                User.b(payload, (User.Presenter) presenter);
                break;
        }
    }
}
