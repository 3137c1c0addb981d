/*
 * Base for the snakes game dialogs: it applies the snakes dialog theme, exposes the inherited
 * listener as a public property, and keeps the host context on attach when that context implements
 * BaseListener.
 */
package com.drarotor.pasaj.games.snakes.base.dialog

import android.content.Context
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog
import androidx.annotation.Keep

abstract class BaseSnakesDialog<Listener> : BaseDialog<Listener>() {
    var listener: Listener?
        get() = mListener
        set(value) {
            mListener = value
        }
    private var baseListener: BaseListener? = null

    override fun getTheme(): Int = R.style.AppTheme_DialogStyle_Snakes

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    @Keep
    interface BaseListener
}
