package com.drarotor.pasaj.messaging.chat.club.settings.widgets

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo

/**
 * Contract between the widget dialog and its presenter: the presenter extends or saves a widget,
 * and the view's callbacks return Runnables so the caller decides when and where they run.
 */
interface ClubWidgetBaseContract {
    interface Presenter<WidgetType : ClubWidgetInfo> : WebSocketBaseContract.Presenter {
        fun extend()
        fun setSettings()
    }

    interface View<WidgetType : ClubWidgetInfo> : WebSocketBaseContract.View {
        fun showExtensionProgress(): Runnable
        fun hideExtensionProgress(): Runnable
        fun onExtensionFailed(): Runnable
        fun updateWidget(widget: WidgetType): Runnable
        fun updateClubInfo(clubInfo: ClubInfo): Runnable
    }
}
