/*
 * Takes a view and a value, uses neither, and returns Unit.
 */
package com.drarotor.pasaj.component

import android.view.View

object UpdateUponViewAction : (View, Any?) -> Unit {
    override fun invoke(view: View, value: Any?) = Unit
}
