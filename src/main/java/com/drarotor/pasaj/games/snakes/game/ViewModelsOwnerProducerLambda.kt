/*
 * Calls the untyped producer and casts its result, so anything but a ViewModelStoreOwner, null
 * included, fails the cast.
 */
package com.drarotor.pasaj.games.snakes.game

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsOwnerProducerLambda (
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override inline fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
