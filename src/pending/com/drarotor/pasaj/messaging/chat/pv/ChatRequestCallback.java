package com.drarotor.pasaj.messaging.chat.pv;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;

import org.json.JSONObject;

/**
 * Serves as both the success and the error callback of one Volley request, routing each outcome to
 * ChatFragment together with the captured paste callback.
 */
public final class ChatRequestCallback implements z_2, y_2 {

    public final ChatPasteCallback pasteCallback;

    public ChatRequestCallback(ChatPasteCallback pasteCallback) { this.pasteCallback = pasteCallback; }

    @Override
    public void b(Object response) {
        // The response is cast to JSONObject, so the request must produce a JSON object.
        ChatFragment.dispatchUserInfoLoaded(pasteCallback, (JSONObject) response);
    }

    @Override
    public void e(VolleyError error) { ChatFragment.dispatchUserInfoError(pasteCallback, error); }
}
