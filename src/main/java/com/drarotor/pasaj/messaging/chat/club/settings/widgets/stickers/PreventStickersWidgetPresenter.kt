/*
 * PreventStickersWidgetBSDialog.onCreate builds this from the dialog, the club id and the widget;
 * it only wires a PreventStickersWidgetRequest into ClubWidgetBasePresenter.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.stickers

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBasePresenter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * Presenter of the prevent stickers widget dialog
 */
class PreventStickersWidgetPresenter(view: PreventStickersWidgetContract.View, clubId: Long, widget: ClubWidgetInfo)
    : ClubWidgetBasePresenter<ClubWidgetInfo, PreventStickersWidgetRequest>(view, clubId, widget),
        PreventStickersWidgetContract.Presenter {

    /**
     * This runs after the base constructor, so request is unset until then.
     */
    init {
        // The request gets this presenter as its PreventStickersWidgetContract.Presenter.
        request = PreventStickersWidgetRequest(this)
    }
}
