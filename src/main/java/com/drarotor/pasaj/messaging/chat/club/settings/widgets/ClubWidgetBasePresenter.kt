/*
 * Presenter for a single club widget that sends extend and settings requests through its request
 * object and keeps only the websocket callbacks about this widget. The id returned by the latest
 * extend call is stored, so only that request's failure or reply ends the progress state, while
 * any settings update containing this widget refreshes the view. The view is held weakly, and each
 * result is passed as a Runnable to runBlockingOnUiThread.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets

import android.util.Log
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetsInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings
import java.lang.ref.WeakReference

open class ClubWidgetBasePresenter<WidgetType : ClubWidgetInfo, Request : ClubWidgetBaseRequest<WidgetType>> internal constructor(view: ClubWidgetBaseContract.View<WidgetType>, val conversationId: Long, widget: WidgetType)
    : WebSocketBasePresenter(view), ClubWidgetBaseContract.Presenter<WidgetType>, Club.Presenter {

    // Exposed as request() so it does not clash with the getRequest() override
    @get:JvmName("request")
    lateinit var request: Request
    private val viewWeakReference: WeakReference<ClubWidgetBaseContract.View<WidgetType>> = getWeak(view)

    var widget: WidgetType = widget

    /**
     * Id of the latest extend request; it is 0 until extend runs and is replaced on each call, so
     * failures of older extends are ignored and their replies do not hide progress.
     */
    private var requestId: Long = 0

    /**
     * True only when both arguments are non-null and widgetsInfo has an entry for the widget's id.
     */
    fun contains(widgetsInfo: ClubWidgetsInfo?, widget: ClubWidgetInfo?) = widgetsInfo != null && widget != null && widgetsInfo.get(widget.id) != null
    override fun extend() {
        Log.i("widgetDebugTag", "extend:Called: id=${widget.id} period=${widget.period}")
        requestId = request.extend(conversationId, widget.id, widget.period)
    }

    override fun setSettings() {
        request.setSettings(conversationId, widget)
    }

    override fun failedToExtendClubWidget(requestId: Long, id: ClubWidgets) {
        // Both the latest request id and this widget's id must match.
        if (requestId != this.requestId || id != this.widget.id) return
        viewWeakReference.get()?.run {
            runBlockingOnUiThread(hideExtensionProgress())
            runBlockingOnUiThread(onExtensionFailed())
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClubSettingsUpdated(requestId: Long, updatedSettings: UpdatedClubSettings) {
        // An update from any request refreshes the widget once it appears in modifiedWidgets; only
        // a reply to the stored extend request also hides the progress.
        if (!contains(updatedSettings.modifiedWidgets, widget)) return

        viewWeakReference.get()?.run {
            if (requestId == this@ClubWidgetBasePresenter.requestId)
                runBlockingOnUiThread(hideExtensionProgress())
            runBlockingOnUiThread(updateWidget(updatedSettings.modifiedWidgets!!.get(widget.id)!! as WidgetType))
        }
    }

    override fun updateClubInfo(requestId: Long, clubInfo: ClubInfo) {
        runBlockingOnUiThread(viewWeakReference.get()?.updateClubInfo(clubInfo))
    }

    final override fun getRequest(): Request = request
}
