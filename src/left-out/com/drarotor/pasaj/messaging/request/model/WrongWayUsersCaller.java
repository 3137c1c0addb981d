/*
 * Forwards an id and a WrongWayFriendlyUsers result to one of two Quoridor handlers, casting the
 * presenter to Quoridor.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers;

public final class WrongWayUsersCaller implements Model.Caller {
    public final int kind;
    public final long id;
    public final WrongWayFriendlyUsers users;

    public WrongWayUsersCaller(long id, WrongWayFriendlyUsers users, int kind) {
        this.kind = kind;
        this.id = id;
        this.users = users;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        switch (kind) {
            case 0:
                Quoridor.dispatchFriendlyUsers(id, users, (Quoridor.Presenter) presenter);
                break;
            // Any kind other than 0, not just 1, selects the more-users handler, so both handlers
            // share one payload type.
            default:
                Quoridor.dispatchFriendlyMoreUsers(id, users, (Quoridor.Presenter) presenter);
                break;
        }
    }
}
