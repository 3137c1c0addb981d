/*
 * Builds a bottom sheet from a generic confirmation layout shared with the bingo dialog base,
 * restyled with Wrong Way strings, colours and button faces. createView hides the icon, sets the
 * title and message, and gives the layout's ok and cancel buttons new roles. The player's choice
 * to leave reaches the caller only through Listener.onLeaveGameConfirmed. onStart applies the
 * transparent background, bottom gravity and the shared window layout.
 */
package com.drarotor.pasaj.games.wrongway.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.WrongwayConfirmationDialogLayoutBinding
import com.drarotor.pasaj.games.bingo.base.dialog.BaseBingoDialog
import com.drarotor.pasaj.games.wrongway.WrongWayTheme

/**
 * Confirmation sheet shown before leaving an in-progress Wrong Way match. "Stay" only dismisses the
 * dialog; the confirm button dismisses it and notifies the listener.
 */
class WrongWayLeaveGameConfirmationDialog : BaseBingoDialog<WrongWayLeaveGameConfirmationDialog.Listener>() {

    /**
     * Its only callback fires from the confirm button.
     */
    interface Listener {
        fun onLeaveGameConfirmed()
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String): WrongWayLeaveGameConfirmationDialog =
            WrongWayLeaveGameConfirmationDialog().apply { arguments = BaseFragment.init(name) }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WrongwayConfirmationDialogLayoutBinding.inflate(inflater, container, false)
        val context = inflater.context
        val theme = WrongWayTheme

        // The shared layout has an icon slot; GONE hides it so that it takes no space.
        binding.icon.visibility = View.GONE
        binding.title.setText(R.string.wrongway_leave_game_title)
        binding.title.setTextColor(theme.primaryTextColor(context))
        binding.message.setText(R.string.wrongway_leave_game_warning)
        binding.message.setTextColor(theme.primaryTextColor(context))

        // The layout's ok button serves as "stay" here, with the neutral card face and the primary
        // text colour.
        binding.ok.apply {
            setText(R.string.wrongway_leave_game_stay)
            setTextColor(theme.primaryTextColor(context))
            setBackgroundResource(R.drawable.wrongway_menu_card_face)
            setOnClickListener { dismissDialog() }
        }
        // The layout's cancel button serves as the leave action, with the red face and the theme's
        // primary button text colour.
        binding.cancel.apply {
            setText(R.string.wrongway_leave_game_confirm)
            setTextColor(theme.buttonPrimaryTextColor(context))
            setBackgroundResource(R.drawable.wrongway_btn_red_face)
            setOnClickListener {
                // Dismissal runs before the callback. If listener is null the dialog still closes
                // and nothing else happens.
                dismissDialog()
                listener?.onLeaveGameConfirmed()
            }
        }

        return binding.root
    }

    override fun getTheme(): Int = WrongWayTheme.sheetThemeRes(requireContext())

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        WrongWayDialogs.applyWindow(dialog)
    }
}
