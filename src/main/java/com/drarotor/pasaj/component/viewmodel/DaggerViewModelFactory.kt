/*
 * Builds ViewModels for the lifecycle library by looking up the requested class in an injected map
 * of ViewModel classes to providers.
 */
package com.drarotor.pasaj.component.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * A class provides the [ViewModel] providers based on its class.
 */
@Singleton
class DaggerViewModelFactory @Inject constructor(private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries an exact key first, then the first entry whose key is a subtype of the requested
        // class, so map order decides between several matches; no match throws.
        val creator = creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")

        // The cast to T is unchecked.
        return creator.get() as T
    }
}
