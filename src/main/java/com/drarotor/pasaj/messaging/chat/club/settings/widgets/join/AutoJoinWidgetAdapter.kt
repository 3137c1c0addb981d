/*
 * Binds a ClubWidgetInfo to the auto join dialog, adding nothing to ClubWidgetBaseAdapter but its
 * own listener type.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.join

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseAdapter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * Adapter for the auto join widget dialog
 */
class AutoJoinWidgetAdapter(listener: Listener, dataProvider: ClubWidgetInfo)
    : ClubWidgetBaseAdapter<AutoJoinWidgetAdapter.Listener, ClubWidgetInfo>(listener, dataProvider) {

    /**
     * AutoJoinWidgetBSDialog implements this and passes itself as the listener.
     */
    interface Listener : ClubWidgetBaseAdapter.Listener
}
