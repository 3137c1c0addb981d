/*
 * Shows a string resource as a short toast; @JvmStatic lets Java call Toaster.show directly.
 */
package com.drarotor.pasaj.view

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows short toasts. */
object Toaster {

    @JvmStatic
    fun show(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
