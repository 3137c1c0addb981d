/*
 * Builds a dialog with a hero image, an optional header, an optional message and one button that
 * dismisses the dialog. Subclasses must supply heroResId and may override the header, message,
 * hero background and alternate content layout properties. createView calls the base createView,
 * binds the content layout, then reads those properties to fill or hide each view. The title
 * getters are final, so the header text is changed through headerResId or headerString. In
 * onAttach, the host context is kept as baseListener when it implements BaseListener.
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
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.util.Config

/**
 * A dialog that can show a title, hero, text and a dismiss button.
 */
abstract class BaseTextHeaderHeroConfirmationButtonDialog<Listener> : BaseConfirmationDialog<Listener>() {
    companion object {
        /**
         * Delegates to BaseTextConfirmationDialog.init, so argument bundles are built the same way
         * as for that dialog.
         */
        fun init(name: String): Bundle = BaseTextConfirmationDialog.init(name)
    }

    /**
     * Zero by default; createView passes it to bindContentLayout.
     */
    open val alternateContentLayoutResId = 0
    /**
     * The hero, header, message and button ids looked up in createView come from this layout.
     */
    final override fun getContentLayoutResId() = R.layout.base_confirmation_dialog_button_header_hero_layout
    final override fun getTitleResId() = super.getTitleResId()
    final override fun getTitleString(): String? = super.getTitleString()
    @get:StringRes
    open val headerResId: Int get() = titleResId
    open val headerString: String? get() = titleString
    @get:StringRes
    open val messageResId = 0
    /**
     * An empty string counts as no message in createView.
     */
    open val messageString = ""
    @get:DrawableRes
    abstract val heroResId: Int
    @get:DrawableRes
    open val heroBackgroundResId = 0
    /**
     * Null whenever the fragment's view is null, such as before createView has run.
     */
    val btnOk: MaterialButton? get() = view?.findViewById(R.id.btn_confirm_take_back_dialog)

    private var baseListener: BaseListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseListener) baseListener = context
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)
        // Runs before the view lookups below, so the content layout is bound first.
        bindContentLayout(inflater, view, alternateContentLayoutResId, true)

        view.apply {
            val heroView = findViewById<ImageView>(R.id.hero)
            val headerView = findViewById<TextView>(R.id.header)
            val messageView = findViewById<TextView>(R.id.message)
            // The button only dismisses the dialog; nothing is sent to baseListener.
            findViewById<MaterialButton>(R.id.btn_confirm_take_back_dialog).setOnClickListener { dismissDialog() }


            heroView.run {
                setImageResource(heroResId)
                // With the default heroBackgroundResId of 0, setBackgroundResource removes any
                // background.
                setBackgroundResource(heroBackgroundResId)
            }

            when {
                // The resource id wins when both are set; for example, headerResId nonzero with a
                // non-null headerString still uses setText(headerResId).
                headerResId != 0 || headerString != null -> {
                    headerView?.run {
                        if (headerResId != 0) setText(headerResId) else text = headerString
                        // The theme color is used when themeProvider is non-null; otherwise
                        // colorOnDialog comes from Config.
                        setTextColor(themeProvider?.run {
                            getThemeSmartContrastColor(4, context, R.color.colorDialog)
                        } ?: Config.getColor(context, R.color.colorOnDialog))
                    }
                    headerView.show()
                }
                else -> headerView.hide()
            }
            when {
                // A message with messageResId 0 and messageString "" is hidden.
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
