/*
 * Builds and shows styled toast messages of four kinds: error, success, warning and info. The
 * static entry points only forward to the default methods of CustomToastInterface. Those methods
 * decide between a system Toast and an in-window queue, and they call back into
 * createMessageCustomView here for the view. That method picks an icon and an accent color from
 * the type. The color is used for a glow behind the toast, a rounded border and a darkened fill.
 */
package com.drarotor.pasaj.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.databinding.ToastLayoutBinding
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.CustomToastInterface.ToastType

@SuppressLint("InflateParams")
object CustomToast : CustomToastInterface {
    @JvmStatic fun error(context: Context?, @StringRes message: Int) = showError(context, message)

    @JvmStatic fun error(context: Context?, message: String) = showError(context, message)

    @JvmStatic fun success(context: Context?, @StringRes message: Int) = showSuccess(context, message)

    @JvmStatic fun success(context: Context?, message: String) = showSuccess(context, message)

    @JvmStatic fun info(context: Context?, @StringRes message: Int) = showInfo(context, message)

    @JvmStatic fun info(context: Context?, message: String) = showInfo(context, message)

    @JvmStatic fun warning(context: Context?, @StringRes message: Int) = showWarning(context, message)

    @JvmStatic fun warning(context: Context?, message: String) = showWarning(context, message)

    /**
     * Only Int and String messages are shown: an Int is treated as a string resource, and any
     * other value, including null, is ignored without a log.
     */
    @JvmStatic fun message(type: ToastType, context: Context?, message: Any?) = showMessage(type, context, message)

    @JvmStatic fun message(type: ToastType, context: Context?, @StringRes message: Int) = showMessage(type, context, message)

    @JvmStatic fun updateBottomInset(activity: Activity?) {
        updateToastBottomInset(activity)
    }

    override fun createMessageCustomView(type: ToastType, context: Context?, message: String): View? {
        // Returning null makes showMessage stop, so a null context shows nothing.
        if (context == null) return null

        // Inflated with no parent because the root is later handed to a Toast or added to a layout
        // with freshly built params.
        val view = ToastLayoutBinding.inflate(context.inflater, null, false)

        @ColorRes val colorRes = when (type) {
            ToastType.ERROR -> R.color.red
            ToastType.SUCCESS -> R.color.dark_green
            ToastType.WARNING -> R.color.orange
            ToastType.INFO -> R.color.colorAccent
        }

        @ColorInt val color = colorRes.toColorInt(context)

        view.icon.setDrawableRes(
            when (type) {
                ToastType.ERROR -> R.drawable.toast_error
                ToastType.SUCCESS -> R.drawable.toast_success
                ToastType.WARNING -> R.drawable.toast_warning
                ToastType.INFO -> R.drawable.toast_info
            }
        )

        view.root.background = Config.tintDrawable(context, R.drawable.circle_glow, color)
        view.container.background = DrawableBuilder.gradient().cornersDp(16f)
                .strokeDp(1f, color)
                .color(ColorUtils.blendARGB(color, Color.BLACK, 0.85f))
                .build()
        view.text.text = message

        return view.root
    }
}
