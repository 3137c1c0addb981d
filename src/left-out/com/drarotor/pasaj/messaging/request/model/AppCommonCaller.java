/*
 * Carries a JSON body and a case number. Running it sends the body to App.callSetGameScore for
 * case 0, or to Common.dispatchAppRating for any other number.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import org.json.JSONObject;

public final class AppCommonCaller implements Model.Caller {
    public final JSONObject json;
    public final int caseIndex;

    public AppCommonCaller(final JSONObject json, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.json = json;
    }

    @Override
    public final void run(final WebSocketBaseContract.Presenter _presenter) {
        // Each branch casts to a different presenter type, so the presenter passed in must fit the
        // chosen case or the cast throws ClassCastException.
        switch (caseIndex) {
            default:
                Common.dispatchAppRating(this.json, (Common.Presenter) _presenter);
                break;
            case 0:
                App.callSetGameScore(this.json, (App.Presenter) _presenter);
                break;
        }
    }
}
