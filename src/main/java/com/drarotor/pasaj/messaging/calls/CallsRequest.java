package com.drarotor.pasaj.messaging.calls;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Call;

/**
 * Sends the calls-related web socket messages; responses go to the presenter given at
 * construction.
 */
public class CallsRequest extends WebSocketBaseRequest {

    /**
     * @param presenter The presenter that receives the results of the sent requests
     */
    public CallsRequest(CallsContract.Presenter presenter) {
        super(presenter);
    }

    public void clearAllCalls() {
        send(Call.clearHistory());
    }

    public void deleteCall(com.drarotor.pasaj.model.call.Call call) {
        send(Call.deleteHistory(call));
    }

    public void getCallsInfo(long requestId) {
        // A beforeDate of 0 asks for the first page, while getMoreCalls sends the same message
        // with a real date.
        send(Call.getHistory(requestId, 0));
    }

    /**
     * Requests older call requests from the server
     *
     * @param requestId The id of this request
     * @param beforeDate This is the oldest callrequest in the callrequests view, that we want even older callrequests than this to
     *                   be loaded after it.
     */
    public void getMoreCallRequests(long requestId, long beforeDate) {
        // The request id is sent along so the response can be matched against the presenter's
        // pending id.
        send(Call.getRequests(requestId, beforeDate));
    }

    /**
     * Requests older calls from the server
     *
     * @param requestId The id of this request
     * @param beforeDate This is the oldest call in the calls view, that we want even older calls than this to
     *                   be loaded after it.
     */
    public void getMoreCalls(long requestId, long beforeDate) {
        send(Call.getHistory(requestId, beforeDate));
    }

    public void setCallRequestStatus(String id, boolean accepted) {
        send(Call.setRequestStatus(id, accepted));
    }

}
