/*
 * Receives the view and the link string when a link is clicked.
 */
package com.drarotor.pasaj.view.text.spannable

import android.view.View

interface LinkClickListener {
  fun onLinkClicked(view: View, link: String)
}
