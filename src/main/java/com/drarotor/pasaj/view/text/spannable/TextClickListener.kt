/*
 * Receives the view when its text is clicked.
 */
package com.drarotor.pasaj.view.text.spannable

import android.view.View

fun interface TextClickListener {
  fun onTextClicked(view: View)
}
