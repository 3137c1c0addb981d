package com.drarotor.pasaj.games.snakes.base.dialog.confirmation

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
import com.drarotor.pasaj.databinding.BaseSnakesConfirmationDialogLayoutBinding
import com.drarotor.pasaj.games.snakes.base.dialog.BaseSnakesDialog

/**
 * Base dialog used for in-Snakes-game confirmations
 */
abstract class BaseSnakesConfirmationDialog<Listener> : BaseSnakesDialog<Listener>() {
    /**
     * The resource id of the string that would be used as the title of the dialog
     */
    @get:StringRes
    open val titleResId: Int = 0

    /**
     * The message to be set as the message to the dialog. It can be in the form of a resource id
     * of a [String], a [String] or a [CharSequence]
     */
    open val messageText: Any? = null

    /**
     * The drawable resource id to be set as the icon of the dialog
     */
    @get:DrawableRes
    open val iconResId: Int = 0

    /**
     * The ok button text to be set. It can be in the form of a resource id of a [String], a
     * [String] or a [CharSequence]
     */
    open val okButtonText: Any? = null

    /**
     * The cancel button text to be set. It can be in the form of a resource id of a [String], a
     * [String] or a [CharSequence]
     */
    open val cancelButtonText: Any? = null

    /**
     * Stays null when the hosting context does not implement BaseListener; the cast below is a
     * safe cast, so attaching never throws.
     */
    private var baseListener: BaseListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? BaseListener)?.run { baseListener = this }
    }

    /**
     * The layout is inflated with attachToParent false because the dialog framework adds the
     * returned root itself.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = BaseSnakesConfirmationDialogLayoutBinding.inflate(inflater, container, false).run {
        // A zero iconResId or titleResId is handed to the setters as is; what they do with zero is
        // up to those helpers.
        icon.setDrawableRes(iconResId)
        title.setTextRes(titleResId)
        message.setTextStrOrRes(messageText)
        ok.run {
            // A null okButtonText hides the ok button entirely, so a subclass that leaves it null
            // gets a dialog without a confirm action.
            if (okButtonText != null) {
                setTextStrOrRes(okButtonText)
                setOnClickListener { onOkClicked() }
                show()
            } else {
                hide()
            }
        }
        cancel.run {
            // Copied to a local so the null check smart-casts; an open property could otherwise
            // return a different value on the second read.
            val buttonText = cancelButtonText
            if (buttonText != null) {
                setTextStrOrRes(buttonText)
                setOnClickListener { onCancelClicked() }
                show()
            } else {
                hide()
            }
        }
        // The binding's root is the value of run and so becomes the dialog's view.
        root
    }

    /**
     * Called when the ok button of the dialog is clicked. Dismisses the dialog unless overridden.
     */
    open fun onOkClicked() = dismissDialog()

    /**
     * Called when the cancel button of the dialog is clicked. Dismisses the dialog unless overridden.
     */
    open fun onCancelClicked() = dismissDialog()

    /**
     * Implemented by a hosting context that should be picked up as the base listener when the
     * dialog gets attached to it.
     */
    interface BaseListener
}
