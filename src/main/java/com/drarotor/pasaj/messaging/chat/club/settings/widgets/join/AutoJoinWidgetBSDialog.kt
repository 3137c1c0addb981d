package com.drarotor.pasaj.messaging.chat.club.settings.widgets.join

import android.os.Bundle
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseBSDialog
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import kotlin.jvm.JvmStatic

/**
 * Bottom sheet dialog for the auto join club widget
 */
class AutoJoinWidgetBSDialog : ClubWidgetBaseBSDialog<AutoJoinWidgetBSDialog.Listener, ClubWidgetInfo,
        AutoJoinWidgetPresenter, AutoJoinWidgetAdapter>(), AutoJoinWidgetContract.View, AutoJoinWidgetAdapter.Listener {

    /**
     * Presenter and adapter are built only after super.onCreate, because clubInfo and widget are
     * read from the fragment arguments set in newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the club id, not the whole ClubInfo, so it needs only the id to
        // address requests.
        presenter = AutoJoinWidgetPresenter(this, clubInfo.id, widget)
        adapter = AutoJoinWidgetAdapter(this, widget)
    }

    interface Listener : ClubWidgetBaseBSDialog.Listener

    companion object {
        /**
         * Creates a new instance of this dialog
         * @param name The name of the widget
         * @param clubInfo The club info of the club
         * @param widget The auto join widget
         */
        @JvmStatic
        fun newInstance(name: String, clubInfo: ClubInfo, widget: ClubWidgetInfo, enabled: Boolean = false): AutoJoinWidgetBSDialog {
            // Builds the argument bundle through the base class so every widget dialog stores the
            // same keys; enabled defaults to false when omitted.
            val args = ClubWidgetBaseBSDialog.init(name, clubInfo, widget, enabled)
            val frag = AutoJoinWidgetBSDialog()
            // State goes through arguments rather than constructor parameters so the dialog can be
            // recreated by the framework with the same data.
            frag.arguments = args
            return frag
        }
    }
}
