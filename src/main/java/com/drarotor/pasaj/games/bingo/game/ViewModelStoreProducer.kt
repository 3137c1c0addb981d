/*
 * Supplies the store of the lazily resolved owner, forcing it on the first call.
 */
package com.drarotor.pasaj.games.bingo.game

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreProducer(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore = { owner.value.viewModelStore }
