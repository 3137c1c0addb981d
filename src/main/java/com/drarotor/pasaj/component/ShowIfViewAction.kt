/*
 * Ignores the view it is given and returns Unit.
 */
package com.drarotor.pasaj.component

import android.view.View

object ShowIfViewAction : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
