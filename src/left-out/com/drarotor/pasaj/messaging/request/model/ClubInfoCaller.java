/*
 * Pairs a request id with a ClubInfo and, when run, hands both to Club with the presenter cast to
 * Club.Presenter.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

public final class ClubInfoCaller implements Model.Caller {
    public final ClubInfo info;
    public final long requestId;
    public final int caseIndex;

    public ClubInfoCaller(final long requestId, final ClubInfo info, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.requestId = requestId;
        this.info = info;
    }

    @Override
    public final void run(final WebSocketBaseContract.Presenter _presenter) {
        // For example, caseIndex 0 calls deliverClubInfo, while 1 or 5 both fall to the default
        // and call deliverUpdatedClubInfo.
        switch (caseIndex) {
            default:
                Club.deliverUpdatedClubInfo(this.requestId, this.info, (Club.Presenter) _presenter);
                break;
            case 0:
                Club.deliverClubInfo(this.requestId, this.info, (Club.Presenter) _presenter);
                break;
        }
    }
}
