/*
 * AutoJoinWidgetBSDialog.onCreate builds this from the dialog, the club id and the widget; it only
 * wires an AutoJoinWidgetRequest into ClubWidgetBasePresenter.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.join

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBasePresenter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * Presenter of the auto join widget dialog
 */
class AutoJoinWidgetPresenter(view: AutoJoinWidgetContract.View, clubId: Long, widget: ClubWidgetInfo)
    : ClubWidgetBasePresenter<ClubWidgetInfo, AutoJoinWidgetRequest>(view, clubId, widget),
        AutoJoinWidgetContract.Presenter {

    /**
     * This runs after the base constructor, so request is unset until then.
     */
    init {
        request = AutoJoinWidgetRequest(this)
    }
}
