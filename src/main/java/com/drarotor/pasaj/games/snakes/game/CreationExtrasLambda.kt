/*
 * Supplies CreationExtras for view-model creation. It uses the producer's result when a producer
 * is given and returns non-null, else the owner's default extras, else CreationExtras.Empty.
 */
package com.drarotor.pasaj.games.snakes.game

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasLambda (
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override inline fun invoke(): CreationExtras {
        var producer: (() -> CreationExtras)? = this.extrasProducer

        if (producer != null) {
            var extras: CreationExtras? = producer()

            // A null result falls through to the owner lookup.
            if (extras != null) {
                return extras
            }
        }

        // The owner is read only on this fallback path, so a producer result never touches
        // ownerDelegate.
        val owner: ViewModelStoreOwner = this.ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory? =
            if (owner as? HasDefaultViewModelProviderFactory != null) (owner as? HasDefaultViewModelProviderFactory) else null

        var provider: HasDefaultViewModelProviderFactory? = factory
        val creationExtras: CreationExtras
        if (factory != null) {
            creationExtras = provider!!.defaultViewModelCreationExtras
        } else {
            // Reached when the owner doesn't implement HasDefaultViewModelProviderFactory.
            creationExtras = CreationExtras.Empty
        }

        return creationExtras
    }
}
