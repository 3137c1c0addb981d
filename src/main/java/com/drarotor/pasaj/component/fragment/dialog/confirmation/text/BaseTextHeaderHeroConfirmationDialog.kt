/*
 * Builds a dialog with a hero image, an optional header and an optional message, and wires no
 * button of its own. Subclasses must provide heroResId and may override the header, message, hero
 * background and alternate content layout. createView calls the base createView, binds the content
 * layout, then fills or hides each view from those properties. Because the title getters are
 * final, the header text is changed through headerResId or headerString. A host context that
 * implements BaseListener is stored in onAttach.
 */
package com.drarotor.pasaj.component.fragment.dialog.confirmation.text

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.Config

/**
 * A dialog that can show a title, hero and a text.
 */
abstract class BaseTextHeaderHeroConfirmationDialog<Listener> : BaseConfirmationDialog<Listener>() {
    companion object {
        /**
         * Reuses BaseTextConfirmationDialog.init, so both dialogs take the same argument bundle.
         */
        fun init(name: String): Bundle = BaseTextConfirmationDialog.init(name)
    }

    open val alternateContentLayoutResId = 0
    /**
     * Supplies the hero, header and message ids looked up in createView.
     */
    final override fun getContentLayoutResId() = R.layout.base_confirmation_dialog_text_header_hero_layout
    final override fun getTitleResId() = super.getTitleResId()
    final override fun getTitleString(): String? = super.getTitleString()
    @get:StringRes
    open val headerResId: Int get() = titleResId
    open val headerString: String? get() = titleString
    @get:StringRes
    open val messageResId = 0
    /**
     * Empty means no message unless messageResId is set.
     */
    open val messageString = ""
    @get:DrawableRes
    abstract val heroResId: Int
    @get:DrawableRes
    open val heroBackgroundResId = 0

    private var baseListener: BaseListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)
        // Binds the alternate content layout (0 by default) before the lookups below.
        bindContentLayout(inflater, view, alternateContentLayoutResId, true)

        view.apply {
            val heroView = findViewById<ImageView>(R.id.hero)
            val headerView = findViewById<TextView>(R.id.header)
            val messageView = findViewById<TextView>(R.id.message)

            heroView.run {
                setImageResource(heroResId)
                // A heroBackgroundResId of 0 clears the background.
                setBackgroundResource(heroBackgroundResId)
            }

            when {
                // The header is shown when either source is set; the res id takes precedence over
                // the string.
                headerResId != 0 || headerString != null -> {
                    headerView?.run {
                        if (headerResId != 0) setText(headerResId) else text = headerString
                        // Uses the theme color when themeProvider exists, else colorOnDialog from
                        // Config.
                        setTextColor(themeProvider?.run {
                            getThemeSmartContrastColor(4, context, R.color.colorDialog)
                        } ?: Config.getColor(context, R.color.colorOnDialog))
                    }
                    headerView.show()
                }
                else -> headerView.hide()
            }
            when {
                // Hidden only when messageResId is 0 and messageString is empty.
                messageResId != 0 || messageString.isNotEmpty() -> {
                    messageView?.run {
                        if (messageResId != 0) setText(messageResId) else text = messageString
                        setTextColor(themeProvider?.run {
                            getThemeSmartContrastColor(4, context, R.color.colorDialog)
                        } ?: Config.getColor(context, R.color.colorOnDialog))
                    }
                    messageView.show()
                }
                else -> messageView.hide()
            }
        }

        return view
    }

    /**
     * Classes including this fragment should implement this interface.
     */
    interface BaseListener {
    }
}
