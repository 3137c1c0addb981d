/*
 * Asks the user to confirm removing a sticker pack, using a red accent, and reports the pack id to
 * the listener on OK. The id and the theme travel through the fragment arguments. newInstance
 * writes them under fixed keys and onCreate reads them back, so both are in place before the OK
 * handler uses them.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config

class RemoveStickerPackConfirmDialog : BaseTextConfirmationDialog<RemoveStickerPackConfirmDialog.Listener>() {
    override fun getTitleResId(): Int = R.string.remove_sticker_pack
    override fun getMessageResId(): Int = R.string.remove_sticker_pack_message
    override fun getIconResId(): Int = R.drawable.delete_icon
    override fun getOkButtonResId(): Int = R.string.yeah
    override fun getCancelButtonResId(): Int = R.string.no_cancel
    override fun getAccentColor(): Int = Config.getColor(context, R.color.red)
    /**
     * Lateinit and assigned only in onCreate, so getThemeProvider must not be called before
     * creation.
     */
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider
    /**
     * Starts at 0 and stays 0 if onCreate finds no packId entry, because Bundle.getInt returns 0
     * for a missing key.
     */
    private var packId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().let {
            themeProvider = it.getParcelable<ClubProperties>("themeProvider")!!
            // There is no !! guard here, so an absent entry yields 0 rather than an exception; the
            // key must read "packId" both here and in newInstance.
            packId = it.getInt("packId")
        }
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // Passes the id read in onCreate; when no listener is attached, nothing is reported.
        mListener?.onConfirmRemoveStickerPack(packId)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            themeProvider: ClubProperties,
            packId: Int,
        ): RemoveStickerPackConfirmDialog {
            return RemoveStickerPackConfirmDialog().apply {
                val bundle = BaseFragment.init(name)
                val builder = ParcelableBuilder.of(bundle)
                builder.inAs(themeProvider, "themeProvider")
                builder.inAs(packId, "packId")
                arguments = builder.build()
            }
        }
    }

    interface Listener {
        fun onConfirmRemoveStickerPack(packId: Int)
    }
}
