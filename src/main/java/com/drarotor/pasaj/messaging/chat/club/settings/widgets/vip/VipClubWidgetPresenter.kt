/*
 * Presents the VIP club widget through the shared base presenter, adding only a
 * VipClubWidgetRequest bound to this presenter at construction.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.vip

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBasePresenter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

class VipClubWidgetPresenter(
    view: VipClubWidgetContract.View,
    clubId: Long,
    widget: ClubWidgetInfo
) : ClubWidgetBasePresenter<ClubWidgetInfo, VipClubWidgetRequest>(view, clubId, widget), VipClubWidgetContract.Presenter {
    init {
        request = VipClubWidgetRequest(this)
    }
}
