/*
 * A bottom sheet dialog that fills BaseBSDialog's hooks with the reputation description layout, a
 * peek height equal to the screen height and a hidden top divider. Its arguments come from
 * BaseFragment.init(name) in newInstance.
 */
package com.drarotor.pasaj.compete.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.util.Config

class ReputationDescriptionBSDialog : BaseBSDialog<ReputationDescriptionBSDialog.Listener?>() {
    interface Listener {}

    override fun getMainLayoutId() = R.layout.reputation_description_dialog_layout

    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    override fun hideTopDivider() = true

    /**
     * The non-null assertion throws if the base class returns no view.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = super.createView(inflater, container, savedInstanceState)!!

    companion object {
        @JvmStatic
        fun newInstance(name: String) =
            ReputationDescriptionBSDialog().apply { arguments = BaseFragment.init(name) }
    }
}
