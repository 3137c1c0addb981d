/*
 * Builds a supplier of creation extras that, each time it runs, tries the given producer, then the
 * owner's defaults, then empty extras.
 */
package com.drarotor.pasaj.games.bingo.game

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun creationExtrasProducer(extrasProducer: (() -> CreationExtras)?, owner: Lazy<ViewModelStoreOwner>): () -> CreationExtras = {
    extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
