/*
 * Reports that a view's text became clipped or unclipped, with the text.
 */
package com.drarotor.pasaj.view.text.spannable

import android.view.View

fun interface ClipStateChangeListener {
  fun onTextClippingStateChanged(view: View, clipped: Boolean, text: String)
}
