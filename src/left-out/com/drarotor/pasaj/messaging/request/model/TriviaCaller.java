/*
 * Carries a failed trivia request's id and payload plus a case number. When run, it reports the
 * failure to the one Trivia method that number selects, with the presenter cast to
 * Trivia.Presenter. Cases 0 to 15 each map to their own report method, and every other number
 * reports a change-game-subjects failure.
 */
package com.drarotor.pasaj.messaging.request.model;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;

public final class TriviaCaller implements Model.Caller {
    public final long requestId;
    /**
     * Typed Object and passed along as is; this class never reads or converts it, so its shape is
     * whatever the chosen Trivia method expects.
     */
    public final Object payload;
    public final int caseIndex;

    public TriviaCaller(long requestId, Object payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public final void run(WebSocketBaseContract.Presenter _presenter) {
        // The number is fixed when the caller is built, so renumbering a case here changes which
        // report existing senders trigger. For example, 4 reports the leaderboards failure, 11 the
        // single leaderboard failure, and 16 or -1 reach the default.
        switch (caseIndex) {
            // The default sits first in the source but runs only when no numbered case matches.
            default:
                Trivia.reportChangeGameSubjectsFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 0:
                Trivia.reportAnswerRecordFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 1:
                Trivia.reportQuestionCreationFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 2:
                Trivia.reportGameFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 3:
                Trivia.reportRejectRequestFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 4:
                Trivia.reportLeaderboardsFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 5:
                Trivia.reportStartRoundFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 6:
                Trivia.reportCandidOpponentsFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 7:
                Trivia.reportRecordProfileFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 8:
                Trivia.reportStartRecordFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 9:
                Trivia.reportSurrenderFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 10:
                Trivia.reportStartNewGameFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 11:
                Trivia.reportLeaderboardFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 12:
                Trivia.reportCancelNewGameFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 13:
                Trivia.reportPurchaseHeartsFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 14:
                Trivia.reportSimilarQuestionsFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
            case 15:
                Trivia.reportNewQuestionSubjectsFailure(this.requestId, this.payload, (Trivia.Presenter) _presenter);
                break;
        }
    }
}
