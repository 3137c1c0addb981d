/*
 * Wraps the owner producer so each invocation calls it afresh.
 */
package com.drarotor.pasaj.games.bingo.game

import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreOwnerProducer(ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner = { ownerProducer() }
