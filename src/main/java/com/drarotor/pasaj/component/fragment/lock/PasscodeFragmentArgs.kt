/*
 * Holds the passcode screen's three navigation arguments: name, openSettings and isPasscodeChange.
 * It converts them to and from a Bundle or a SavedStateHandle under keys that match the property
 * names. Readers fall back to the constructor defaults for absent keys. An explicit null is
 * rejected for name on both paths, and for the booleans only on the SavedStateHandle path.
 */
package com.drarotor.pasaj.component.fragment.lock

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PasscodeFragmentArgs(
    val name: String = "PasscodeFragment",
    val openSettings: Boolean = false,
    val isPasscodeChange: Boolean = false,
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        // All three keys are always written, so reading the result back never uses defaults.
        result.putString("name", this.name)
        result.putBoolean("openSettings", this.openSettings)
        result.putBoolean("isPasscodeChange", this.isPasscodeChange)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["name"] = this.name
        result["openSettings"] = this.openSettings
        result["isPasscodeChange"] = this.isPasscodeChange
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PasscodeFragmentArgs {
            // The class loader is set before any read, so that parcelled contents unpack with this
            // class's loader.
            bundle.setClassLoader(PasscodeFragmentArgs::class.java.classLoader)
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                // A present key with a null value throws instead of falling back to
                // "PasscodeFragment".
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                __name = "PasscodeFragment"
            }
            val __openSettings : Boolean
            // getBoolean yields a primitive, so a null stored here reads as false and is never
            // rejected.
            if (bundle.containsKey("openSettings")) {
                __openSettings = bundle.getBoolean("openSettings")
            } else {
                __openSettings = false
            }
            val __isPasscodeChange : Boolean
            if (bundle.containsKey("isPasscodeChange")) {
                __isPasscodeChange = bundle.getBoolean("isPasscodeChange")
            } else {
                __isPasscodeChange = false
            }
            return PasscodeFragmentArgs(
                    name = __name,
                    openSettings = __openSettings,
                    isPasscodeChange = __isPasscodeChange)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PasscodeFragmentArgs {
            // Same rules as fromBundle, applied to a SavedStateHandle: an absent key gives the
            // default, and a present null throws.
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                __name = "PasscodeFragment"
            }
            // Nullable because the handle stores objects; unlike the Bundle path, an explicit null
            // boolean is caught here and throws.
            val __openSettings : Boolean?
            if (savedStateHandle.contains("openSettings")) {
                __openSettings = savedStateHandle["openSettings"]
                if (__openSettings == null) {
                    throw IllegalArgumentException("Argument \"openSettings\" of type boolean does not support null values")
                }
            } else {
                __openSettings = false
            }
            val __isPasscodeChange : Boolean?
            if (savedStateHandle.contains("isPasscodeChange")) {
                __isPasscodeChange = savedStateHandle["isPasscodeChange"]
                if (__isPasscodeChange == null) {
                    throw IllegalArgumentException("Argument \"isPasscodeChange\" of type boolean does not support null values")
                }
            } else {
                // An absent key gives false, the constructor default.
                __isPasscodeChange = false
            }
            return PasscodeFragmentArgs(
                    name = __name,
                    openSettings = __openSettings,
                    isPasscodeChange = __isPasscodeChange)
        }
    }
}
