/*
 * Picks the ViewModelProvider.Factory: the owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
 */
package com.drarotor.pasaj.games.snakes.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelProviderFactoryLambda (
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override inline fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = this.ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory? =
            if (owner as? HasDefaultViewModelProviderFactory != null) (owner as? HasDefaultViewModelProviderFactory) else null

        val provider: HasDefaultViewModelProviderFactory? = factory
        var ownerFactory: ViewModelProvider.Factory?
        val resolvedFactory: ViewModelProvider.Factory?

        if (provider != null) {
            val defaultFactory: ViewModelProvider.Factory? = provider!!.defaultViewModelProviderFactory
            if (defaultFactory != null) {
                ownerFactory = defaultFactory
            } else {
                // Falls back to the fragment's factory if the owner's default is null.
                val fragmentFactory: ViewModelProvider.Factory = this@ViewModelProviderFactoryLambda.thisViewModels.defaultViewModelProviderFactory
                ownerFactory = fragmentFactory
            }
            resolvedFactory = ownerFactory
        } else {
            // An owner without a default factory leaves this null, so the last line uses the
            // fragment's factory.
            resolvedFactory = null
        }

        // For example, if the owner is the fragment itself, which implements
        // HasDefaultViewModelProviderFactory, its own default factory comes from the first branch.
        return if (resolvedFactory != null) resolvedFactory else this.thisViewModels.defaultViewModelProviderFactory
    }
}
