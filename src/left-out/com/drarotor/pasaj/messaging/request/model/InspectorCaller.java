/*
 * Records a failed request's payload, id and a flag, and when run routes them to a failure handler
 * chosen by the case number. Case 0 goes to Club; cases 1 to 3 and every other number go to
 * Inspector. Each branch casts the presenter to its handler's presenter type, so the presenter
 * must fit the case.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class InspectorCaller implements Model.Caller {
    public final Object payload;
    public final long requestId;
    public final boolean flag;
    public final int caseIndex;

    public InspectorCaller(final int caseIndex, final long requestId, final Object payload, final boolean flag) {
        this.caseIndex = caseIndex;
        this.payload = payload;
        this.flag = flag;
        this.requestId = requestId;
    }

    /**
     * Shortcut for case 0, so callers built this way report through Club.handleRequestFailure. Its
     * arguments come in a different order from the four-argument constructor.
     */
    public InspectorCaller(final Object payload, final long requestId, final boolean flag) {
        this(0, requestId, payload, flag);
    }

    @Override
    public final void run(final WebSocketBaseContract.Presenter _presenter) {
        // Club's handler takes the flag before the payload, while the Inspector handlers take the
        // payload first, so keep each order when adding cases. Any number outside 0 to 3, such as
        // 4, reaches the celebrities handler.
        switch(caseIndex) {
            default:
                Inspector.handleCelebritiesFailure(this.payload, this.flag, this.requestId, Inspector.Presenter.class.cast(_presenter));
                break;
            case 0:
                Club.handleRequestFailure(this.flag, this.payload, this.requestId, (Club.Presenter) _presenter);
                break;
            case 1:
                Inspector.handleBlockersFailure(this.payload, this.flag, this.requestId, Inspector.Presenter.class.cast(_presenter));
                break;
            case 2:
                Inspector.handleUnfollowEventsFailure(this.payload, this.flag, this.requestId, Inspector.Presenter.class.cast(_presenter));
                break;
            case 3:
                Inspector.handleProfileViewsFailure(this.payload, this.flag, this.requestId, Inspector.Presenter.class.cast(_presenter));
                break;
        }
    }
}
