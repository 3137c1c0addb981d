/*
 * Base for bingo dialogs: applies the bingo dialog theme, exposes the base class's mListener as a
 * public listener property, and records the host context as a BaseListener when it implements one.
 */
package com.drarotor.pasaj.games.bingo.base.dialog

import android.content.Context
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog

abstract class BaseBingoDialog<Listener : Any?> : BaseDialog<Listener?>() {
    var listener: Listener?
        get() = mListener
        set(value) {
            mListener = value
        }

    private var baseListener: BaseListener? = null
    override fun getTheme(): Int = R.style.AppTheme_DialogStyle_Bingo

    override fun onAttach(context: Context) {
        // Hosts that do not implement BaseListener leave baseListener null.
        super.onAttach(context)
        (context as? BaseListener)?.let { baseListener = it }
    }

    /**
     * The base dialog listener to communicate with parent activity
     */
    @Keep
    interface BaseListener
}
