/*
 * Connects the club settings screen to websocket traffic for one conversation. View actions go out
 * through a ClubSettingsRequest. Incoming conversation and club callbacks are checked against this
 * conversation before they are forwarded to the view. The view is held only through the reference
 * obtained with weak, and each forward uses a safe call, so nothing is invoked once that reference
 * returns null. Settings replies are matched against the request id stored by getSettings.
 */
package com.drarotor.pasaj.messaging.chat.club.settings

import com.drarotor.pasaj.component.weak
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.model.Club
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubSettings
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings

class ClubSettingsPresenter(view: ClubSettingsContract.View, private val conversationId: Long) :
    WebSocketBasePresenter(view), ClubSettingsContract.Presenter, Conversation.Presenter, Club.Presenter {

    private val viewWeakReference = view.weak
    /**
     * Id of the most recent settings request. loadClubSettings drops replies with any other id, so
     * answers to older requests are discarded once a newer one has been sent.
     */
    private var requestId = 0L

    private val request = ClubSettingsRequest(this)

    override fun getRequest(): ClubSettingsRequest = request

    //region Conversation.Presenter
    override fun deleteConversationSuccessful(
        id: Long,
        deletedConversationId: Long,
        exists: Boolean,
        multiplicity: Int,
        unseenCounts: UnseenCounts?
    ) {
        if (deletedConversationId != conversationId) return
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.onConversationDeleted())
    }
    //endregion

    //region Club.Presenter
    override fun loadClubSettings(id: Long, settings: ClubSettings) {
        if (id != requestId) return
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.loadSettings(settings))
    }

    override fun updateClubInfo(id: Long, clubInfo: ClubInfo) {
        // Club info and settings updates are matched by the club id inside the payload, not by a
        // request id, so pushes this screen did not ask for are still shown.
        if (clubInfo.id != conversationId) return
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updateClubInfo(clubInfo))
    }

    override fun onClubSettingsUpdated(id: Long, updatedSettings: UpdatedClubSettings) {
        if (updatedSettings.id != conversationId) return
        val view = viewWeakReference.get()
        runBlockingOnUiThread(view?.updateSettings(updatedSettings))
    }
    //endregion

    //region ClubSettingsContract.Presenter
    override fun getSettings() {
        requestId = request.getSettings(conversationId)
    }

    override fun suspendChat(duration: Int) {
        request.suspendChat(conversationId, duration)
    }

    /**
     * Unsuspending is sent as a suspension with a duration of 0.
     */
    override fun unsuspendChat() {
        request.suspendChat(conversationId, 0)
    }

    override fun setWidgetSettings(id: Long, widget: ClubWidgetInfo) {
        request.setWidgetSettings(id, widget)
    }
    //endregion
}
