/*
 * Binds VIP club widget settings through the shared base adapter, adding only its own listener
 * type.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.vip

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseAdapter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

class VipClubWidgetAdapter(listener: Listener, dataProvider: ClubWidgetInfo) : ClubWidgetBaseAdapter<VipClubWidgetAdapter.Listener, ClubWidgetInfo>(listener, dataProvider) {
    interface Listener : ClubWidgetBaseAdapter.Listener
}
