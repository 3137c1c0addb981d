/*
 * Sends a call request for a user over the WebSocket base request, building the message with
 * Call.sendRequest and handing the given presenter to the base class.
 */
package com.drarotor.pasaj.messaging.calls.dialog.payment;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Call;

public class PayToCallRequest extends WebSocketBaseRequest {
    public PayToCallRequest(PayToCallContract.Presenter presenter) {
        super(presenter);
    }

    public void sendCallRequest(String userId) {
        send(Call.sendRequest(userId));
    }
}
