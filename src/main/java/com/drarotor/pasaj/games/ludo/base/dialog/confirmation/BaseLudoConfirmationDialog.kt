/*
 * Base for Ludo confirmation dialogs. Subclasses override the resource ids and message, and
 * createView fills the layout from them when the view is built. Each button appears only when its
 * text resource id is nonzero. A tap calls onOkClicked or onCancelClicked, which by default just
 * dismiss the dialog.
 */
package com.drarotor.pasaj.games.ludo.base.dialog.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.BaseLudoConfirmationDialogLayoutBinding
import com.drarotor.pasaj.games.ludo.base.dialog.BaseLudoDialog
import androidx.annotation.Keep

abstract class BaseLudoConfirmationDialog<Listener> : BaseLudoDialog<Listener>() {
    @Keep
    interface BaseListener

    @StringRes
    open val titleResId = 0

    @DrawableRes
    open val iconResId = 0

    @StringRes
    open val messageResId = 0

    /**
     * When non-null, this text is shown instead of messageResId.
     */
    open val messageString: String? = null

    @StringRes
    open val okButtonResId = 0

    @StringRes
    open val cancelButtonResId = 0

    /**
     * Null unless the host context implements BaseListener.
     */
    private var baseListener: BaseListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    /**
     * A subclass that overrides this must dismiss the dialog itself if the dialog should close.
     */
    open fun onOkClicked() {
        dismissDialog()
    }

    open fun onCancelClicked() {
        dismissDialog()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout =
        BaseLudoConfirmationDialogLayoutBinding.inflate(inflater, container, false).run {
            // The values are read only here, so changing them after the view is created does not
            // update it.
            icon.setDrawableRes(iconResId)
            title.setTextRes(titleResId)
            message.setTextStrOrRes(messageString ?: messageResId)
            ok.run {
                // A zero id hides the button, so a dialog that leaves both ids at 0 has no
                // buttons.
                if (okButtonResId != 0) {
                    this?.setTextRes(okButtonResId)
                    this?.setOnClickListener { onOkClicked() }
                    show()
                } else
                    hide()
            }
            cancel.run {
                if (cancelButtonResId != 0) {
                    this?.setTextRes(cancelButtonResId)
                    this?.setOnClickListener { onCancelClicked() }
                    show()
                } else
                    hide()
            }
            root
        }
}
