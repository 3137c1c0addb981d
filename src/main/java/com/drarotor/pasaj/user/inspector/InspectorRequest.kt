/*
 * Sends a Preferences privacy-setting message through the websocket base request and returns the
 * message id, which the presenter keeps to recognise its own echo.
 */
package com.drarotor.pasaj.user.inspector

import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Preferences
import org.json.JSONObject

@Keep
class InspectorRequest(presenter: InspectorContract.Presenter) : WebSocketBaseRequest(presenter) {
    fun updatePrivacySetting(settingObject: JSONObject): Long {
        val request = Preferences.setPrivacySetting(settingObject)
        send(request)
        return request.id
    }
}
