/*
 * Supplies the owner's default view model factory when the owner has one, otherwise this
 * fragment's own default factory. The owner is resolved on each call.
 */
package com.drarotor.pasaj.games.bingo.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun Fragment.viewModelFactoryProducer(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelProvider.Factory = {
    (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: defaultViewModelProviderFactory
}
