/*
 * Base for castle dialogs that applies the castle dialog style and exposes the inherited mListener
 * through a public listener property. On attach it keeps the context as baseListener when that
 * context implements BaseListener.
 */
package com.drarotor.pasaj.games.castle.dialog

import android.content.Context
import android.util.Log
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog

abstract class BaseCastleDialog<Listener> : BaseDialog<Listener>() {

    interface BaseListener
    private var baseListener : BaseListener? = null

    var listener: Listener?
        get() = mListener
        set(value) {
            mListener = value
        }

    override fun getTheme() = R.style.AppTheme_DialogStyle_Castle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val isListener = context is BaseListener
        Log.i("testAttach", "SUPER= :$isListener ")
        if(isListener)
            baseListener = context as BaseListener
    }
}
