package com.drarotor.pasaj.messaging.chat.club.settings.widgets.stickers

import android.os.Bundle
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseBSDialog
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import kotlin.jvm.JvmStatic

/**
 * Bottom sheet dialog for the prevent stickers club widget
 */
class PreventStickersWidgetBSDialog : ClubWidgetBaseBSDialog<PreventStickersWidgetBSDialog.Listener, ClubWidgetInfo,
        PreventStickersWidgetPresenter, PreventStickersWidgetAdapter>(), PreventStickersWidgetContract.View, PreventStickersWidgetAdapter.Listener {

    /**
     * Presenter and adapter are built only after super.onCreate, because clubInfo and widget are
     * read from the fragment arguments set in newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter gets the club id, not the whole ClubInfo, so it needs only the id to
        // address requests.
        presenter = PreventStickersWidgetPresenter(this, clubInfo.id, widget)
        adapter = PreventStickersWidgetAdapter(this, widget)
    }

    interface Listener : ClubWidgetBaseBSDialog.Listener

    companion object {
        /**
         * Creates a new instance of this dialog
         * @param name The name of the widget
         * @param clubInfo The club info of the club
         * @param widget The prevent stickers widget
         */
        @JvmStatic
        fun newInstance(name: String, clubInfo: ClubInfo, widget: ClubWidgetInfo, enabled: Boolean = false): PreventStickersWidgetBSDialog {
            // Builds the argument bundle through the base class so every widget dialog stores the
            // same keys; enabled defaults to false when omitted.
            val args = ClubWidgetBaseBSDialog.init(name, clubInfo, widget, enabled)
            val frag = PreventStickersWidgetBSDialog()
            // State goes through arguments rather than constructor parameters so the dialog can be
            // recreated by the framework with the same data.
            frag.arguments = args
            return frag
        }
    }
}
