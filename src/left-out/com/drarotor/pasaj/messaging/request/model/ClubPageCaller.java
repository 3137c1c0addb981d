/*
 * Bundles one page of a club list with its request id and the ParcelizeFriendlyNextObject for the
 * following page. When run, it replays them into Club with the presenter cast to Club.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import java.util.ArrayList;

public final class ClubPageCaller implements Model.Caller {
    public final long requestId;
    /**
     * The list is a raw ArrayList, so its element type is not checked here, and the same reference
     * goes to Club.
     */
    public final ArrayList list;
    public final ParcelizeFriendlyNextObject nextObject;
    public final int caseIndex;

    public ClubPageCaller(long requestId, ArrayList list, ParcelizeFriendlyNextObject nextObject, int caseIndex) {
        this.caseIndex = caseIndex;
        this.requestId = requestId;
        this.list = list;
        this.nextObject = nextObject;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter _presenter) {
        // Case 0 dispatches the page as a first load. Any other number, for example 1, dispatches
        // it as an update of a page already shown.
        switch (caseIndex) {
            default:
                Club.dispatchListPageUpdate(requestId, list, nextObject, (Club.Presenter) _presenter);
                break;
            case 0:
                Club.dispatchListPage(requestId, list, nextObject, (Club.Presenter) _presenter);
                break;
        }
    }
}
