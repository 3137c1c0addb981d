/*
 * Carries the picker dialog's single name argument and converts it to and from a Bundle or a
 * SavedStateHandle. Both directions use the same key and default, so a round trip gives back an
 * equal object.
 */
package com.drarotor.pasaj.component.fragment.lock.settings.auto

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AutoLockPeriodPickerBSDialogArgs(
    val name: String = "AutoLockPeriodPickerBSDialog",
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", this.name)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("name", this.name)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoLockPeriodPickerBSDialogArgs {
            // Sets the class loader before any read, so values can be unparcelled with this app's
            // classes.
            bundle.setClassLoader(AutoLockPeriodPickerBSDialogArgs::class.java.classLoader)
            val __name : String?
            if (bundle.containsKey("name")) {
                __name = bundle.getString("name")
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.") 
                }
            } else {
                __name = "AutoLockPeriodPickerBSDialog"
            }
            return AutoLockPeriodPickerBSDialogArgs(__name)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AutoLockPeriodPickerBSDialogArgs {
            val __name : String?
            if (savedStateHandle.contains("name")) {
                __name = savedStateHandle["name"]
                if (__name == null) {
                    throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
                }
            } else {
                __name = "AutoLockPeriodPickerBSDialog"
            }
            return AutoLockPeriodPickerBSDialogArgs(__name)
        }
    }
}
