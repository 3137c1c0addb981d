/*
 * Builds a confirmation dialog from open properties that subclasses override: an icon, a title, a
 * message and the ok and cancel button texts. createView reads these properties once, when it
 * inflates the layout, and fills in or hides each view. Each button click goes to onOkClicked or
 * onCancelClicked, which dismiss the dialog by default. Subclasses override these and call super
 * first, then notify their listener.
 */
package com.drarotor.pasaj.games.bingo.base.dialog.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.BaseBingoConfirmationDialogLayoutBinding
import com.drarotor.pasaj.games.bingo.base.dialog.BaseBingoDialog

abstract class BaseBingoConfirmationDialog<Listener> : BaseBingoDialog<Listener>() {

    interface BaseListener // implemented by the host context

    /**
     * Zero means no icon, so createView hides the icon view instead of loading a drawable.
     */
    @DrawableRes
    open val iconResId = 0
    @StringRes
    open val titleResId = 0
    /**
     * Typed Any? so a subclass can supply either a computed String or a string resource id, as the
     * subclasses here do; both go through setTextStrOrRes.
     */
    open val messageText: Any? = null
    /**
     * A null text hides its button, while any other value sets the text and wires the click
     * handler.
     */
    open val okButtonText: Any? = null
    open val cancelButtonText: Any? = null

    private var baseListener: BaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    /**
     * Called when the ok button is clicked; dismisses the dialog by default
     */
    open fun onOkClicked() {
        dismissDialog()
    }

    /**
     * Called when the cancel button is clicked; dismisses the dialog by default
     */
    open fun onCancelClicked() {
        dismissDialog()
    }

    /**
     * Every open property is read here, so any state a getter depends on must already be set when
     * the view is built.
     */
    override fun createView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): ConstraintLayout {
        val binding = BaseBingoConfirmationDialogLayoutBinding.inflate(inflater, group, false).apply {
            if (iconResId == 0) icon.gone()
            else icon.setDrawableRes(iconResId)
            title.setTextRes(titleResId)
            message.setTextStrOrRes(messageText)
            // ok and cancel are reached with ?., so a layout without one of these buttons is
            // tolerated.
            ok?.apply {
                if (okButtonText != null) {
                    setTextStrOrRes(okButtonText)
                    setOnClickListener { onOkClicked() }
                    show()
                } else hide()
            }
            cancel?.apply {
                if (cancelButtonText != null) {
                    setTextStrOrRes(cancelButtonText)
                    setOnClickListener { onCancelClicked() }
                    show()
                } else hide()
            }
        }
        return binding.root
    }
}
