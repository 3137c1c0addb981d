/*
 * Carries no data besides a kind and fires one argument-free presenter event. It either calls a
 * method on the cast presenter directly or goes through a static helper in Conversation or
 * Quoridor. The presenter passed in must implement whichever interface the kind targets.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class PresenterEventCaller implements Model.Caller {

    public final int kind;

    public PresenterEventCaller(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter presenter) {
        // Twelve distinct outcomes: kinds 0-10 are explicit, and every other value, including 11,
        // triggers the Trivia history-cleared callback.
        switch (kind) {
            case 0:
                ((Call.Presenter)presenter).onCallsHistoryCleared();
                break;
            // Kinds 1 to 3 all need a Common.Presenter, so one presenter can serve all three
            // events.
            case 1:
                ((Common.Presenter)presenter).onCacheInvalidated();
                break;
            case 2:
                ((Common.Presenter)presenter).showMembershipDialog();
                break;
            case 3:
                ((Common.Presenter)presenter).cacheInvalidationRequested();
                break;
            case 4:
                Conversation.notifyMoreLoadFailed((Conversation.Presenter) presenter);
                break;
            case 5:
                Conversation.notifyListLoadFailed((Conversation.Presenter) presenter);
                break;
            case 6:
                ((Inspector.Presenter)presenter).onInspectorUnseenCountCleared();
                break;
            case 7:
                ((Message.Presenter)presenter).onSuccessfulShare();
                break;
            case 8:
                ((N.Presenter)presenter).onNetworkConnectivityChanged();
                break;
            case 9:
                ((Profile.Presenter)presenter).onNotificationsCleared();
                break;
            case 10:
                Quoridor.dispatchCallback((Quoridor.Presenter) presenter);
                break;
            default:
                ((Trivia.Presenter)presenter).onTriviaHistoryCleared();
                break;
        }
    }
}
