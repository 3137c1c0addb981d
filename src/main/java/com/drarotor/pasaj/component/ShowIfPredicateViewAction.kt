/*
 * A view predicate that returns true for every view without looking at it.
 */
package com.drarotor.pasaj.component

import android.view.View

object ShowIfPredicateViewAction : (View) -> Boolean {
    override fun invoke(view: View) = true
}
