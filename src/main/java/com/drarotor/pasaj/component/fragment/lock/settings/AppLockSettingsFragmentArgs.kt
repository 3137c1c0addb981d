/*
 * Carries the fragment's single navigation argument, its instance name, and converts it to and
 * from a Bundle or a SavedStateHandle under the key "name". When the key is missing, both readers
 * use the same default as the constructor. When the key is present but holds null, both throw
 * IllegalArgumentException instead of building an instance.
 */
package com.drarotor.pasaj.component.fragment.lock.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments of the app lock settings fragment
 *
 * @property name Instance name of the fragment
 */
data class AppLockSettingsFragmentArgs(
  val name: String = "AppLockSettingsFragment",
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("name", this.name)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("name", this.name)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AppLockSettingsFragmentArgs {
      bundle.classLoader = AppLockSettingsFragmentArgs::class.java.classLoader
      val __name : String?
      if (bundle.containsKey("name")) {
        __name = bundle.getString("name")
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value.")
        }
      } else {
        // For example, an empty bundle yields an instance named "AppLockSettingsFragment".
        __name = "AppLockSettingsFragment"
      }
      return AppLockSettingsFragmentArgs(__name)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AppLockSettingsFragmentArgs {
      val __name : String?
      if (savedStateHandle.contains("name")) {
        // A null value here is rejected below, unlike a missing key, which falls back to the
        // default.
        __name = savedStateHandle["name"]
        if (__name == null) {
          throw IllegalArgumentException("Argument \"name\" is marked as non-null but was passed a null value")
        }
      } else {
        __name = "AppLockSettingsFragment"
      }
      return AppLockSettingsFragmentArgs(__name)
    }
  }
}
