package com.drarotor.pasaj.games.battleship.base.dialog

import android.content.Context
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog

abstract class BaseBattleshipDialog<Listener> : BaseDialog<Listener>() {
    /**
     * Use this to set up the dialog's parent listener if the dialog's parent needs to be notified about the dialog's events.
     */
    interface BaseListener

    /**
     * Exposes the inherited mListener so callers outside the class can read and replace the parent
     * listener.
     */
    var listener: Listener?
        get() = mListener
        set(listener) {
            mListener = listener
        }

    private var baseListener: BaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The base listener is set only when the attached host implements BaseListener. Otherwise
        // it stays null.
        if (context is BaseListener) baseListener = context
    }

    override fun getTheme(): Int = R.style.AppTheme_DialogStyle_Battleship
}
