package com.drarotor.pasaj.games.ludo.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.databinding.LudoToastLayoutBinding
import com.drarotor.pasaj.view.CustomToastInterface
import com.drarotor.pasaj.view.CustomToastInterface.ToastType

/**
 * The ludo screens' toast: the app's toast queue and placement (CustomToastInterface) with the
 * ludo toast layout, whose only content is the message on its button-styled text.
 */
@SuppressLint("InflateParams")
object LudoToast : CustomToastInterface {
    @JvmStatic fun error(context: Context?, @StringRes message: Int) = showError(context, message)

    @JvmStatic fun error(context: Context?, message: String) = showError(context, message)

    override fun createMessageCustomView(type: ToastType, context: Context?, message: String): View? {
        if (context == null) return null
        val binding = LudoToastLayoutBinding.inflate(context.inflater, null, false)
        binding.text.text = message
        return binding.root
    }
}
