/*
 * Hands the Context given at construction to the graph, unscoped.
 */
package com.drarotor.pasaj.component.di.module

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ContextModule(private val context: Context) {
    @Provides fun provideContext() = context
}
