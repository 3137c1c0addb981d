/*
 * Receives whether the text is now pressed or released.
 */
package com.drarotor.pasaj.view.text.spannable

fun interface TextPressStateChangeListener {

  fun onTextPressStateChanged(pressed: Boolean)
}
