package com.drarotor.pasaj.util

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigator for the "dialog" destinations of a NavHostFragment's graph: each destination's
 * fragment is shown as a dialog in the host's child fragment manager, and a dialog that goes away
 * by itself (dismissed or cancelled) is popped from the back stack through
 * [DialogFragmentLifecycleObserver]. A graph names its destinations with the <customDialog> tag: the
 * name "dialog" stays with the default navigator, which NavHostFragment looks up by that name and
 * casts to DialogFragmentNavigator whenever a child fragment attaches.
 */
@Navigator.Name("customDialog")
class CustomDialogFragmentNavigator(private val context: Context, private val fragmentManager: FragmentManager) :
    Navigator<DialogFragmentNavigator.Destination>() {
    private val observer = DialogFragmentLifecycleObserver()
    private var dialogCount = 0

    override fun createDestination() = DialogFragmentNavigator.Destination(this)

    override fun navigate(destination: DialogFragmentNavigator.Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?): NavDestination? {
        if (fragmentManager.isStateSaved) return null
        var className = destination.className
        if (className[0] == '.') className = context.packageName + className
        val fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
        require(fragment is DialogFragment) { "Dialog destination ${destination.className} is not a DialogFragment" }
        fragment.arguments = args
        fragment.lifecycle.addObserver(observer)
        fragment.show(fragmentManager, DIALOG_TAG + dialogCount++)
        return destination
    }

    override fun popBackStack(): Boolean {
        if (dialogCount == 0 || fragmentManager.isStateSaved) return false
        val dialog = fragmentManager.findFragmentByTag(DIALOG_TAG + --dialogCount)
        if (dialog != null) {
            dialog.lifecycle.removeObserver(observer)
            (dialog as DialogFragment).dismiss()
        }
        return true
    }

    override fun onSaveState(): Bundle? = if (dialogCount == 0) null else Bundle().apply { putInt(KEY_DIALOG_COUNT, dialogCount) }

    override fun onRestoreState(savedState: Bundle) {
        dialogCount = savedState.getInt(KEY_DIALOG_COUNT, 0)
        for (index in 0 until dialogCount) {
            fragmentManager.findFragmentByTag(DIALOG_TAG + index)?.lifecycle?.addObserver(observer)
        }
    }

    companion object {
        private const val DIALOG_TAG = "androidx-nav-fragment:navigator:dialog:"
        private const val KEY_DIALOG_COUNT = "androidx-nav-dialogfragment:navigator:count"

        /**
         * A shown dialog that stops while no longer showing was dismissed by the user, so its
         * destination is popped.
         */
        @JvmStatic
        fun onLifecycleStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_STOP) return
            val dialogFragment = owner as DialogFragment
            if (!dialogFragment.requireDialog().isShowing) NavHostFragment.findNavController(dialogFragment).popBackStack()
        }
    }
}
