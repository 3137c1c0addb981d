/*
 * Gives every daily league dialog the daily league theme and a public listener property that reads
 * and writes the base dialog's mListener. When the host context implements BaseListener, onAttach
 * keeps it in baseListener.
 */
package com.drarotor.pasaj.notification.dailyleague.dialog

import android.content.Context
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog

/**
 * Base dialog for the daily league dialogs, applying the daily league theme.
 */
abstract class BaseLeagueDialog<Listener : Any> : BaseDialog<Listener>() {
    private var baseListener: BaseListener? = null
    var listener: Listener?
        get() = mListener
        set(value) {
            mListener = value
        }
    override fun getTheme() = R.style.AppTheme_DialogStyle_DailyLeague

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    interface BaseListener
}
