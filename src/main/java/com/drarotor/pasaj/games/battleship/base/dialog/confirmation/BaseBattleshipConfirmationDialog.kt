/*
 * Builds a reusable confirmation dialog for the Battleship screens. Subclasses override the icon,
 * title, message and button-text properties, and createView reads them once while it inflates the
 * layout to fill and show or hide each widget. OK and cancel clicks go to open hooks that dismiss
 * by default, so a subclass calls super and then adds its own reaction. Whether cancel text is
 * present decides two things: whether the close control appears and whether the icon is tinted.
 */
package com.drarotor.pasaj.games.battleship.base.dialog.confirmation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setDrawableTintRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTextStrOrRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.BaseBattleshipConfirmationDialogLayoutBinding
import com.drarotor.pasaj.games.battleship.base.dialog.BaseBattleshipDialog

abstract class BaseBattleshipConfirmationDialog<Listener> : BaseBattleshipDialog<Listener>() {
    /**
     * Set in onAttach only when the host context implements BaseListener; otherwise it stays null.
     */
    private var baseListener: BaseListener? = null

    /**
     * These properties are read only inside createView, so a subclass value must be ready by the
     * time the view is inflated.
     */
    @get:DrawableRes
    open val iconResId: Int = 0

    @get:StringRes
    open val titleResId: Int = 0

    /**
     * Acceptable types are String, Int (string resource id) and null.
     */
    open val messageText: Any? = null

    /**
     * Acceptable types are String, Int (string resource id) and null.
     */
    open val okButtonText: Any? = null

    /**
     * Acceptable types are String, Int (string resource id) and null.
     */
    open val cancelButtonText: Any? = null

    /**
     * The context is checked with a type test, so a host that does not implement BaseListener is
     * accepted and just leaves baseListener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    open fun onCancelClicked() {
        dismissDialog()
    }

    open fun onOkClicked() {
        dismissDialog()
    }

    /**
     * Each widget is configured from the overridable properties in order: close, icon, title,
     * message, OK, cancel; the binding's root is returned.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return BaseBattleshipConfirmationDialogLayoutBinding.inflate(inflater, parent, false).run {
            // With no cancel text, the close control is the only way out besides OK, and it
            // dismisses directly without going through onCancelClicked. For example, when
            // cancelButtonText is R.string.no_cancel, close is hidden and cancel calls
            // onCancelClicked.
            val hasNoCancelButton = cancelButtonText == null
            close.let {
                if (hasNoCancelButton) {
                    it?.setOnClickListener {
                        dismissDialog()
                    }
                    it.show()
                } else it.hide()
            }

            icon.apply {
                setDrawableRes(iconResId)
                // The icon gets the title text color only in the no-cancel layout; otherwise the
                // drawable keeps its own colors.
                if (hasNoCancelButton) setDrawableTintRes(R.color.battleship_confirmation_dialog_title_text_color)
            }
            title.setTextRes(titleResId)
            message.setTextStrOrRes(messageText)
            ok.let {
                // A null okButtonText hides OK, so a dialog with both button texts null offers
                // only the close control.
                if (okButtonText != null) {
                    it?.setTextStrOrRes(okButtonText)
                    it?.setOnClickListener {
                        onOkClicked()
                    }
                    it.show()
                } else it.hide()
            }
            cancel.let {
                if (cancelButtonText != null) {
                    it?.setTextStrOrRes(cancelButtonText)
                    it?.setOnClickListener {
                        onCancelClicked()
                    }
                    it.show()
                } else it.hide()
            }
            root
        }
    }

    /**
     * A marker interface with no members; a host context implements it to be picked up by
     * onAttach.
     */
    interface BaseListener
}
