package com.drarotor.pasaj.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide

/**
 * @param <Binding> The binding's class used for this fragment
 * @param <Listener> The fragment listener contract
 */
abstract class BaseBindingFragment<Binding : ViewBinding, Listener> : BaseFragment<Listener>() {
    /**
     * Non-null only between onCreateView and onDestroyView; accessing views outside that window
     * sees null.
     */
    @JvmField var binding: Binding?= null

    /**
     * Override to specify the view binding to be inflated
     */
    abstract fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding

    /**
     * @return a nullable listener for this fragment
     */
    var listener: Listener?
        get() = mListener
        set(mListener) {
            this.mListener = mListener
        }

    /**
     * Override this in order to show the status bar for this fragment
     */
    open val statusBarVisible: Boolean get() = super.getStatusBarVisibility()

    /**
     * Final so subclasses override statusBarVisible instead of this method.
     */
    final override fun getStatusBarVisibility() = statusBarVisible

    /**
     * Override this in order to show the tabs or searchbar if there is any
     */
    open val bottomTabsVisible: Boolean get() = super.getBottomTabsVisibility()

    /**
     * Final so subclasses override bottomTabsVisible instead of this method.
     */
    final override fun getBottomTabsVisibility() = bottomTabsVisible

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = onCreateBinding(inflater, container)
        this.binding = binding
        // The image request manager is tied to this fragment's lifecycle and created with each new
        // view.
        mImageRequestManager = Glide.with(this)
        // Runs after binding and the image manager are set, so subclass setup can use both.
        onBindingCreated(binding, savedInstanceState)
        return binding.root
    }

    /**
     * Called in [onCreateView] right after the binding is created
     */
    open fun onBindingCreated(binding: Binding, savedInstanceState: Bundle?) {}

    /**
     * Drops the binding and image manager once the view is gone so the old view hierarchy is not
     * held while the fragment lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mImageRequestManager = null
        binding = null
    }
}
