/*
 * Passes one string to a call, common or market handler picked by kind, casting the presenter to
 * that handler's group.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class StringCaller implements Model.Caller {
    public final int kind;
    public final String text;

    public StringCaller(String s, int c) {
        kind = c;
        text = s;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        switch (kind) {
            case 0:
                Call.notifyRequestSucceeded(text, (Call.Presenter) presenter);
                break;
            case 1:
                Common.dispatchGeneralWarning(text, (Common.Presenter) presenter);
                break;
            // Any kind other than 0 or 1 reaches this branch and needs a Market.Presenter.
            default:
                Market.dispatchWithdrawOffer(text, (Market.Presenter) presenter);
                break;
        }
    }
}
