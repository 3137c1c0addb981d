/*
 * Forwards one untyped payload to one of thirty static callbacks spread over seven presenter
 * classes, with the branch picked by caseIndex. The payload is handed on as a plain Object, so any
 * type check on it happens inside the callback; only the presenter is cast here. Branches are
 * grouped by target class with consecutive indices, so for example 8 through 13 all call Group
 * methods.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

/**
 * Passes a stored payload to the presenter callback selected by {@code caseIndex}.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class ObjectCommonPresenterCaller implements Model.Caller {
    public final int caseIndex;
    // Not cast or checked here; a null payload is forwarded unchanged.
    public final Object payload;

    // No range check: an index above 28 or below 0 is stored as given and later sends the payload
    // to Market.a.
    public ObjectCommonPresenterCaller(Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public void run(WebSocketBaseContract.Presenter presenter) {
        // The presenter must be an instance of the Presenter nested in the class the branch calls;
        // otherwise the cast throws ClassCastException before the callback runs.
        switch (caseIndex) {
            case 0:
                Common.e(payload, (Common.Presenter) presenter);
                break;
            case 1:
                Contact.f(payload, (Contact.Presenter) presenter);
                break;
            case 2:
                Contact.a(payload, (Contact.Presenter) presenter);
                break;
            // Indices 3 to 7 all target Conversation, each through a different method.
            case 3:
                Conversation.w(payload, (Conversation.Presenter) presenter);
                break;
            case 4:
                Conversation.u(payload, (Conversation.Presenter) presenter);
                break;
            case 5:
                Conversation.g(payload, (Conversation.Presenter) presenter);
                break;
            case 6:
                Conversation.q(payload, (Conversation.Presenter) presenter);
                break;
            case 7:
                Conversation.o(payload, (Conversation.Presenter) presenter);
                break;
            // Indices 8 to 13 target Group.
            case 8:
                Group.d(payload, (Group.Presenter) presenter);
                break;
            case 9:
                Group.l(payload, (Group.Presenter) presenter);
                break;
            case 10:
                Group.a(payload, (Group.Presenter) presenter);
                break;
            case 11:
                Group.f(payload, (Group.Presenter) presenter);
                break;
            case 12:
                Group.n(payload, (Group.Presenter) presenter);
                break;
            case 13:
                Group.p(payload, (Group.Presenter) presenter);
                break;
            // Indices 14 and 15 are the only Inspector branches.
            case 14:
                Inspector.s(payload, (Inspector.Presenter) presenter);
                break;
            case 15:
                Inspector.o(payload, (Inspector.Presenter) presenter);
                break;
            // Indices 16 to 24 target Ludo, the longest run of branches for one class.
            case 16:
                Ludo.q(payload, (Ludo.Presenter) presenter);
                break;
            case 17:
                Ludo.G(payload, (Ludo.Presenter) presenter);
                break;
            case 18:
                Ludo.f(payload, (Ludo.Presenter) presenter);
                break;
            case 19:
                Ludo.w(payload, (Ludo.Presenter) presenter);
                break;
            case 20:
                Ludo.z(payload, (Ludo.Presenter) presenter);
                break;
            case 21:
                Ludo.b(payload, (Ludo.Presenter) presenter);
                break;
            case 22:
                Ludo.o(payload, (Ludo.Presenter) presenter);
                break;
            case 23:
                Ludo.D(payload, (Ludo.Presenter) presenter);
                break;
            case 24:
                Ludo.y(payload, (Ludo.Presenter) presenter);
                break;
            // Indices 25 to 28 and the default target Market; a new case 29 would move that index
            // away from Market.a.
            case 25:
                Market.F(payload, (Market.Presenter) presenter);
                break;
            case 26:
                Market.y(payload, (Market.Presenter) presenter);
                break;
            case 27:
                Market.h(payload, (Market.Presenter) presenter);
                break;
            case 28:
                Market.f(payload, (Market.Presenter) presenter);
                break;
            default:
                Market.a(payload, (Market.Presenter) presenter);
                break;
        }
    }
}
