package com.drarotor.pasaj.notification.dailyleague.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.databinding.UserGlobalRankDialogLayoutBinding
import com.drarotor.pasaj.util.Config
import java.text.NumberFormat
import java.util.Locale

/**
 * This is a class creating our global rank dialog.
 */
class GlobalRankBSDialog : BaseBSDialog<GlobalRankBSDialog.Listener>() {
    /**
     * Defaults to 0, which is also the fallback when the argument is missing.
     */
    private var userGlobalRank = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance.
        userGlobalRank = requireArguments().getInt("userGlobalRank", 0)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)!!
        UserGlobalRankDialogLayoutBinding.bind(view.findViewById(R.id.container)).apply {
            // Groups digits for the current locale, for example 12345 becomes "12,345" in an
            // English locale.
            val rank = NumberFormat.getInstance(Locale.getDefault()).format(userGlobalRank)
            this.rank.text = getString(R.string.rank_count, rank)
            button.setOnClickListener {
                // Dismisses first; with no listener set, the confirm button only closes the
                // dialog.
                dismissDialog()
                mListener?.onGlobalRankConfirmClick()
            }
        }

        return view
    }

    override fun getMainLayoutId() = R.layout.user_global_rank_dialog_layout
    override fun hideTopDivider() = true
    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    interface Listener {
        /**
         * Event that is thrown when the dialog's confirm button is clicked.
         */
        fun onGlobalRankConfirmClick()
    }

    companion object {
        /**
         * This method creates an instance of the global rank bs dialog, sets its
         * vital parameters, and then return it to the calling method.
         */
        @JvmStatic
        fun newInstance(name: String, userDailyRank: Int) = GlobalRankBSDialog().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            // Keep this key in sync with the one read in onCreate.
            builder.inAs(userDailyRank, "userGlobalRank")
            arguments = builder.build()
        }
    }
}
