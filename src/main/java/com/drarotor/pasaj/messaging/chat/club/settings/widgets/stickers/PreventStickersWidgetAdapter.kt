/*
 * Binds a ClubWidgetInfo to the prevent stickers dialog, adding nothing to ClubWidgetBaseAdapter
 * but its own listener type.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.stickers

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseAdapter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * Adapter for the prevent stickers widget dialog
 */
class PreventStickersWidgetAdapter(listener: Listener, dataProvider: ClubWidgetInfo)
    : ClubWidgetBaseAdapter<PreventStickersWidgetAdapter.Listener, ClubWidgetInfo>(listener, dataProvider) {

    /**
     * PreventStickersWidgetBSDialog implements this and passes itself as the listener.
     */
    interface Listener : ClubWidgetBaseAdapter.Listener
}
