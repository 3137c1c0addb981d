/*
 * Holds the forgot-passcode dialog's single navigation argument, stored under the key "name" in
 * both a Bundle and a SavedStateHandle. Each reader falls back to the constructor default when the
 * key is absent. Each reader throws when the key is present but holds null, so a missing key and
 * an explicit null are handled differently.
 */
package com.drarotor.pasaj.component.fragment.lock

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ForgotPasscodeConfirmationDialogArgs(
    val name: String = "ForgotPasscodeConfirmationDialog",
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["name"] = this.name
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasscodeConfirmationDialogArgs {
            // The class loader is set before any read, so that parcelled contents unpack with this
            // class's loader.
            bundle.setClassLoader(ForgotPasscodeConfirmationDialogArgs::class.java.classLoader)
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                // A present key with a null value is rejected rather than replaced by the default.
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Same value as the constructor default, so a missing key and a
                // default-constructed object agree.
                __name = "ForgotPasscodeConfirmationDialog"
            }
            return ForgotPasscodeConfirmationDialogArgs(
                    name = __name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ForgotPasscodeConfirmationDialogArgs {
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                // Mirrors the Bundle path: a missing key gives the constructor default.
                __name = "ForgotPasscodeConfirmationDialog"
            }
            return ForgotPasscodeConfirmationDialogArgs(
                    name = __name)
        }
    }
}
