package com.drarotor.pasaj.call;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.call.CallCompat;

import org.json.JSONObject;

/**
 * The call screen's contract: the call's state (CallBundle) is the view, and the presenter passes
 * the call page's messages to and from the server over the WebSocket.
 */
public interface CallContract {
    interface Presenter extends WebSocketBaseContract.Presenter {
        void validateAccessToken();

        void onAccessTokenValidated();

        /**
         * data is the JSON text of a message from the call page, sent on to the server.
         */
        void passJavaScriptMessage(String data);

        void setCallCompatibility(CallCompat callCompat);
    }

    interface View extends WebSocketBaseContract.View {
        /**
         * A call message from the server, handed on to the call page when the Runnable runs.
         */
        Runnable passWsMessage(String callId, JSONObject jsonObject);

        void onAccessTokenValidated();

        void showActivityProgress();

        void hideActivityProgress();
    }
}
