/*
 * Returns the ViewModelStore of the lazily resolved owner, so the owner is first looked up when
 * invoke runs.
 */
package com.drarotor.pasaj.games.wrongway.play

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelsStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
