package com.drarotor.pasaj.notification.dailyleague.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.databinding.VipProfileDialogLayoutBinding
import com.drarotor.pasaj.util.Config

/**
 * This is a class creating the vip profile dialog.
 */
class VipProfileBSDialog : BaseBSDialog<VipProfileBSDialog.Listener>() {
    /**
     * Null when no name was given; createView then uses the texts that do not mention a name.
     */
    private var vipUserName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vipUserName = requireArguments().getString("vipUserName")
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)!!
        // Text is chosen from two inputs: whether a name is present, and whether the current
        // membership is still active.
        VipProfileDialogLayoutBinding.bind(view.findViewById(R.id.container)).apply {
            // first we have to check the membership status
            val userIsVip = !Config.isMembershipExpired()

            // now we can check if the vip user is available so we can
            // reset the text of the description
            if (vipUserName.isNullOrBlank()) {
                // Without a name, the texts are the ones without a placeholder; active members are
                // offered a booster, others membership.
                if (userIsVip) {
                    tvDescription.text = getString(R.string.vip_profile_dialog_content_vip_p)
                    button.text = getString(R.string.want_to_rais_booster)
                } else {
                    tvDescription.text = getString(R.string.vip_profile_dialog_content_p)
                    button.text = getString(R.string.want_to_be_vip)
                }
            } else if (userIsVip) {
                // With a name, the description strings take the name as a format argument; the
                // button texts are the same as in the nameless case.
                tvDescription.text = getString(R.string.vip_profile_dialog_content_vip, vipUserName)
                button.text = getString(R.string.want_to_rais_booster)
            } else {
                tvDescription.text = getString(R.string.vip_profile_dialog_content, vipUserName)
                button.text = getString(R.string.want_to_be_vip)
            }

            button.setOnClickListener {
                dismissDialog()
                // The same callback fires for both button texts, so the listener must work out
                // from membership state which action to take.
                mListener?.onVipClicked()
            }
        }

        return view
    }

    override fun getMainLayoutId() = R.layout.vip_profile_dialog_layout
    override fun hideTopDivider() = true
    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    interface Listener {
        /**
         * Event that is thrown when the dialog's confirm button is clicked.
         */
        fun onVipClicked()
    }

    companion object {
        /**
         * This method creates an instance of the vip profile bs dialog, sets its
         * vital parameters, and then return it to the calling method.
         */
        @JvmStatic
        fun newInstance(name: String, vipUserName: String?) = VipProfileBSDialog().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            // A null name is allowed and is read back as null by getString in onCreate.
            builder.inAs(vipUserName, "vipUserName")
            arguments = builder.build()
        }
    }
}
