/*
 * Runs the wrapped producer and casts its result to ViewModelStoreOwner, throwing
 * ClassCastException otherwise.
 */
package com.drarotor.pasaj.games.wrongway.play

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsOwnerProducer(private val ownerProducer: Function0<*>) :
    Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
