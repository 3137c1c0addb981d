/*
 * Returns the fragment given at construction, making that fragment the owner on each call.
 */
package com.drarotor.pasaj.games.snakes.game

import androidx.fragment.app.Fragment

private class ViewModelsOwnerLambda (
    private val thisViewModels: Fragment
) : () -> Fragment {
    override inline fun invoke(): Fragment {
        return this.thisViewModels
    }
}
