/*
 * Handles VIP club widget requests entirely in the base request class, reporting back to the given
 * presenter.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.vip

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseRequest
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

class VipClubWidgetRequest(presenter: VipClubWidgetContract.Presenter) : ClubWidgetBaseRequest<ClubWidgetInfo>(presenter)
