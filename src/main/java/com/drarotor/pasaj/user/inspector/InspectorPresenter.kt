/*
 * Turns the view's privacy-setting edits into websocket requests through InspectorRequest and
 * passes server updates back to the view as Runnables given to runBlockingOnUiThread. The view is
 * held weakly, so after it is gone a null Runnable is passed. requestId holds the id of the last
 * update sent.
 */
package com.drarotor.pasaj.user.inspector

import com.google.gson.GsonBuilder
import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Inspector
import com.drarotor.pasaj.messaging.request.model.Preferences
import com.drarotor.pasaj.model.im.preferences.PrivacySetting
import org.json.JSONObject

class InspectorPresenter(view: InspectorContract.View) : WebSocketBasePresenter(view), InspectorContract.Presenter, Inspector.Presenter, Preferences.Presenter {
    private val viewWeakReference = view.weak
    /**
     * Stays 0 until the first update is sent.
     */
    private var requestId = 0L
    private val request = InspectorRequest(this)
    override fun getRequest(): InspectorRequest = request

    fun restoreViewState() {
    }

    override fun updateInspectorSubscription(inspector: com.drarotor.pasaj.model.user.inspector.Inspector) {
        // The expiry is read here and applied inside the Runnable the view returns.
        runBlockingOnUiThread(viewWeakReference.get()?.onSubscriptionUpdated(inspector.expiry))
    }

    override fun setPrivacySetting(id: Long, setting: PrivacySetting) {
        // Responses to this presenter's own request are skipped
        if (id != requestId) runBlockingOnUiThread(viewWeakReference.get()?.setPrivacySetting(setting))
    }

    override fun failedToSetPrivacySetting(setting: PrivacySetting) {
        runBlockingOnUiThread(viewWeakReference.get()?.failedToSetPrivacySetting(setting))
    }

    override fun updatePrivacySetting(setting: PrivacySetting) {
        // The setting is serialised by Gson and parsed back into a JSONObject for the request
        // body.
        val jsonChildren = JSONObject(GsonBuilder().create().toJson(setting, PrivacySetting::class.java))
        requestId = request.updatePrivacySetting(jsonChildren)
    }
}
