package com.drarotor.pasaj.messaging.chat.club.settings.widgets.join

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseRequest
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * The request component of the widget
 */
class AutoJoinWidgetRequest(presenter: AutoJoinWidgetContract.Presenter) : ClubWidgetBaseRequest<ClubWidgetInfo>(presenter)
