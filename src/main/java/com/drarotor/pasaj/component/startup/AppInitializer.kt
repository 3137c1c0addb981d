package com.drarotor.pasaj.component.startup

import android.content.Context
import androidx.startup.Initializer
import androidx.annotation.Keep

/**
 * App initializer which fires and initializes [SignatureValidator] upon creation
 */
@Keep
class AppInitializer : Initializer<SignatureValidator> {
    /**
     * No dependencies, so androidx.startup can run this without first starting any other
     * initializer.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = ArrayList()

    /**
     * Creating the validator runs its checks immediately from its init block.
     */
    override fun create(context: Context) = SignatureValidator(context)
}
