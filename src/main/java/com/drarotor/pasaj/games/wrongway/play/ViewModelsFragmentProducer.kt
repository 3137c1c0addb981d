/*
 * Wraps a fixed fragment as a producer that always returns that same instance.
 */
package com.drarotor.pasaj.games.wrongway.play

import androidx.fragment.app.Fragment

private class ViewModelsFragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
