package com.drarotor.pasaj.messaging.chat.club.settings.widgets.links

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseRequest
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * The request component of the widget
 */
class PreventLinksWidgetRequest(presenter: PreventLinksWidgetContract.Presenter) : ClubWidgetBaseRequest<ClubWidgetInfo>(presenter)
