/*
 * Calls Native.ensure with the given context when constructed, then logs at info level after it
 * returns; AppInitializer's create builds it at startup.
 */
package com.drarotor.pasaj.component.startup

import android.content.Context
import android.util.Log
import com.drarotor.pasaj.component.singleton.Native
import androidx.annotation.Keep

/**
 * Signature validation initializer called by [AppInitializer]
 */
@Keep
class SignatureValidator(context: Context) {

    companion object {
        private const val TAG = "SignatureValidator"
    }

    init {
        Native.ensure(context)
        Log.i(TAG, "Native.ensure finished");
    }
}
