/*
 * Receives the outcome of a Volley JSON request and hands either the response object or the error,
 * together with the stored ChatPasteCallback, to the matching ChatFragment static handler.
 */
package com.drarotor.pasaj.messaging.chat.pv;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import org.json.JSONObject;

public final class ChatRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {

    public final ChatPasteCallback pasteCallback;

    public ChatRequestCallback(ChatPasteCallback pasteCallback) { this.pasteCallback = pasteCallback; }

    @Override
    public void onResponse(JSONObject response) {
        ChatFragment.dispatchUserInfoLoaded(pasteCallback, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) { ChatFragment.dispatchUserInfoError(pasteCallback, error); }
}
