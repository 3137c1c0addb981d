/*
 * Declares the two sides of the calls screen's view and presenter split. The presenter loads calls
 * and call requests, deletes or clears calls and answers requests, and the view shows the results.
 * Every View method returns a Runnable instead of acting directly, so its caller receives the
 * update as work to run; the contract does not say on which thread.
 */
package com.drarotor.pasaj.messaging.calls;

import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.call.Call;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The contract class used to communicate with MVP pattern
 */
public interface CallsContract
{
    interface View extends WebSocketBaseContract.View {
        Runnable showCallsInfo(List<Call> calls, List<CallRequest> callRequests, boolean callsEnded, boolean callRequestsEnded, boolean isListEmpty);
        Runnable showProgress();
        Runnable hideProgress();

        /**
         * Deletions and request removals arrive as a set of string ids named indices, while a
         * failed single delete carries the Call itself.
         */
        Runnable onCallsDeleted(HashSet<String> indices);
        Runnable onCallsCleared();
        Runnable failedToDeleteCall(Call call);
        Runnable failedToClearCalls();

        Runnable showMoreCallRequests(ArrayList<CallRequest> callRequests, boolean isEnded);
        Runnable showLoadedMoreCalls(ArrayList<Call> calls, boolean fromEnd);

        Runnable addNewCallRequests(List<CallRequest> callRequests);
        Runnable removeCallRequests(HashSet<String> indices);
        Runnable addNewCalls(List<Call> calls);

        Runnable failedToSetCallRequestStatus(String requestId);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void restoreViewState();
        void showProgress();
        void hideProgress();

        void clearAllCalls();
        void deleteCall(Call call);

        void setCallRequestStatus(String requestId, boolean accept);

        void getCalls(boolean resetPage);
        void getMoreCalls(long date, boolean isFrozenCall);
        void getMoreCallRequests(long requestId, boolean fetchTotalCount);

        void getCallsFromServer(long callId);
        void getMoreCallsFromServer(long date, long callId);
        void getMoreCallRequestsFromServer(long date, long requestId);

        /**
         * Takes the same values as View.showCallsInfo, including both ended flags and the
         * empty-list flag.
         */
        void showCallsData(List<Call> calls, List<CallRequest> callRequests, boolean callsEnded, boolean callRequestsEnded, boolean isListEmpty);
        void showMoreCallsData(List<Call> calls, boolean listEnded);
        void showMoreCallRequestsData(List<CallRequest> callRequests, boolean listEnded);
    }
}
