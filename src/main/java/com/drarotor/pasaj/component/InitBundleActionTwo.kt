/*
 * Takes a bundle, changes nothing in it, and returns Unit.
 */
package com.drarotor.pasaj.component

import android.os.Bundle

object InitBundleActionTwo : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) = Unit
}
