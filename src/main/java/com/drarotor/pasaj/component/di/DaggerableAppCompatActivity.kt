/*
 * Base activity that runs Dagger injection before the framework's onCreate, so injected fields are
 * set before subclass setup.
 */
package com.drarotor.pasaj.component.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class DaggerableAppCompatActivity : AppCompatActivity() {
    @JvmField
    @Inject
    var androidInjector: DispatchingAndroidInjector<Any>? = null
    fun androidInjector(): DispatchingAndroidInjector<Any>? = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only subclasses that also implement HasAndroidInjector are injected, and for the rest
        // androidInjector stays null.
        if (this is HasAndroidInjector) AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
