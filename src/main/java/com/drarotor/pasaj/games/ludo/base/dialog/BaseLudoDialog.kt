/*
 * Base for Ludo dialogs. It applies the Ludo dialog theme, exposes the listener as a property
 * backed by mListener, and on attach keeps the host context as a BaseListener when it implements
 * that interface.
 */
package com.drarotor.pasaj.games.ludo.base.dialog

import android.content.Context
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog

abstract class BaseLudoDialog<Listener> : BaseDialog<Listener>() {
    /**
     * Stays null unless the attached context implements BaseListener.
     */
    private var baseListener: BaseListener? = null

    var listener: Listener?
        get() = mListener
        /**
         * Sets the listener
         *
         * @param listener the reference to the given listener object
         */
        set(listener) {
            mListener = listener
        }

    @Keep
    interface BaseListener

    override fun getTheme(): Int = R.style.AppTheme_DialogStyle_Ludo

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement BaseListener leaves any earlier value in place.
        if (context is BaseListener) baseListener = context
    }
}
