/*
 * Returns the ViewModelStore of the owner held in the Lazy, reading its value on each call.
 */
package com.drarotor.pasaj.games.snakes.game

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreLambda (
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override inline fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
