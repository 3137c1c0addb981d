/*
 * Holds one app request's id, JSON body and a case number. When it is run with a presenter, it
 * forwards them to one of four static App handlers chosen by that number. Every branch casts the
 * presenter to App.Presenter, so it must be run with one.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

import org.json.JSONObject;

public final class AppCaller implements Model.Caller {
    public final long requestId;
    public final JSONObject json;
    public final int caseIndex;

    public AppCaller(long requestId, JSONObject json, int caseIndex) {
        this.caseIndex = caseIndex;
        this.requestId = requestId;
        this.json = json;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter _presenter) {
        // Case 0 loads the showcase, 1 loads the game and 2 loads the game profile. Any other
        // value, such as 3 or -1, appends to the showcase.
        switch (caseIndex) {
            default:
                App.callAppendToShowcase(this.requestId, this.json, (App.Presenter) _presenter);
                break;
            case 0:
                App.callLoadShowcase(this.requestId, this.json, (App.Presenter) _presenter);
                break;
            case 1:
                App.callLoadGame(this.requestId, this.json, (App.Presenter) _presenter);
                break;
            case 2:
                App.callLoadGameProfile(this.requestId, this.json, (App.Presenter) _presenter);
                break;
        }
    }
}
