/*
 * Hosts the VIP club widget editor as a bottom-sheet dialog built on the shared base dialog.
 * newInstance packs the name, club, widget and new-widget flag into the fragment arguments through
 * init. onCreate then builds the presenter from the club id and widget, and the adapter from the
 * widget. The dialog itself serves as both the presenter's view and the adapter's listener.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.vip

import android.os.Bundle
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseBSDialog
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import kotlin.jvm.JvmStatic

class VipClubWidgetBSDialog : ClubWidgetBaseBSDialog<VipClubWidgetBSDialog.Listener, ClubWidgetInfo, VipClubWidgetPresenter, VipClubWidgetAdapter>(), VipClubWidgetContract.View, VipClubWidgetAdapter.Listener {
    companion object {
        @JvmStatic
        fun newInstance(name: String, clubInfo: ClubInfo, widget: ClubWidgetInfo, newWidget: Boolean = false) = VipClubWidgetBSDialog().apply { arguments = init(name, clubInfo, widget, newWidget) }
    }

    interface Listener : ClubWidgetBaseBSDialog.Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = VipClubWidgetPresenter(this, clubInfo.id, widget)
        adapter = VipClubWidgetAdapter(this, widget)
    }
}
