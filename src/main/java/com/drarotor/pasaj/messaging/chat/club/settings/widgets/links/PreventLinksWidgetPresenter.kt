/*
 * PreventLinksWidgetBSDialog.onCreate builds this from the dialog, the club id and the widget; it
 * only wires a PreventLinksWidgetRequest into ClubWidgetBasePresenter.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.links

import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBasePresenter
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * Presenter of the prevent links widget dialog
 */
class PreventLinksWidgetPresenter(view: PreventLinksWidgetContract.View, clubId: Long, widget: ClubWidgetInfo)
    : ClubWidgetBasePresenter<ClubWidgetInfo, PreventLinksWidgetRequest>(view, clubId, widget),
        PreventLinksWidgetContract.Presenter {

    /**
     * This runs after the base constructor, so request is unset until then.
     */
    init {
        request = PreventLinksWidgetRequest(this)
    }
}
