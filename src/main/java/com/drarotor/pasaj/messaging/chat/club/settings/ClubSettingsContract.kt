/*
 * Declares the two sides of the club settings screen, both built on the web-socket base contract.
 * The view receives loaded and updated settings, club info and conversation deletion as
 * Runnable-returning calls, and the presenter fetches settings, suspends or unsuspends chat and
 * saves widget settings.
 */
package com.drarotor.pasaj.messaging.chat.club.settings

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubSettings
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings

interface ClubSettingsContract {
    interface View : WebSocketBaseContract.View {
        fun loadSettings(settings: ClubSettings): Runnable
        fun updateClubInfo(clubInfo: ClubInfo): Runnable
        fun onConversationDeleted(): Runnable
        fun updateSettings(updatedSettings: UpdatedClubSettings): Runnable
    }

    interface Presenter : WebSocketBaseContract.Presenter {
        fun getSettings()
        fun suspendChat(duration: Int)
        fun unsuspendChat()
        fun setWidgetSettings(venueId: Long, settings: ClubWidgetInfo)
    }
}
