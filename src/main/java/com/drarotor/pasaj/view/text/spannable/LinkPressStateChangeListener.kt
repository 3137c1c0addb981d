/*
 * Receives whether a link is now pressed or released.
 */
package com.drarotor.pasaj.view.text.spannable

fun interface LinkPressStateChangeListener {
  fun onLinkPressStateChanged(pressed: Boolean)
}
