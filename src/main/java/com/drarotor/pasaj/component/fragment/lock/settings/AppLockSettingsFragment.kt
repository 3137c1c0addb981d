/*
 * Hosts the app lock settings list and connects it to a presenter. Switch and button events from
 * the adapter come back to this fragment, which passes setting changes to the presenter and
 * navigation requests to its own Listener. A period chosen in the auto-lock bottom sheet also goes
 * to the presenter, and the presenter answers through the View callbacks, such as
 * onAutoLockPeriodUpdated refreshing the period row. The presenter and adapter belong to the
 * fragment instance, while the adapter is attached to the recycler only while a view exists.
 */
package com.drarotor.pasaj.component.fragment.lock.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.lock.settings.auto.AutoLockPeriodPickerBSDialog
import com.drarotor.pasaj.databinding.FragmentAppLockSettingsBinding

class AppLockSettingsFragment :
    BaseBindingFragment<FragmentAppLockSettingsBinding, AppLockSettingsFragment.Listener>(), AppLockSettingsContract.View,
    AppLockSettingsAdapter.Listener, AutoLockPeriodPickerBSDialog.Listener {
    private lateinit var adapter: AppLockSettingsAdapter
    private lateinit var presenter: AppLockSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are created before any view exists and are kept across view re-creation;
        // onBindingCreated needs the adapter to be set already.
        presenter = AppLockSettingsPresenter(this)
        adapter = AppLockSettingsAdapter(this)
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentAppLockSettingsBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentAppLockSettingsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.recycler.run {
            adapter = this@AppLockSettingsFragment.adapter
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs on every view creation, after saved view state is restored, so the presenter's
        // restore step acts on the current view.
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to keep it from holding on to the
        // destroyed recycler.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onAutoLockPeriodUpdated() = adapter.updateAutoLockPeriod()
    override fun onAppLockDisabled() {
        listener?.onAppLockDisabled()
    }

    override fun disableAppLock() = presenter.disableAppLock()

    override fun toggleFingerprintAuthentication(isChecked: Boolean) =
        presenter.toggleFingerprintAuthentication(isChecked)

    override fun onAutoLockPeriodSelected(period: Int) = presenter.setAutoLockPeriod(period)

    override fun onChangePasscodeClicked() {
        listener?.onChangePasscodeClicked()
    }

    override fun onAutoLockSettingsClicked() {
        // The dialog is added as a child of this fragment, which implements its Listener.
        // commitAllowingStateLoss lets the add go through even after state is saved, but the add
        // may then be lost on restore.
        val fragment: DialogFragment = AutoLockPeriodPickerBSDialog.newInstance("AutoLockPeriodPickerBSDialog")
        fragment.showsDialog = true
        childFragmentManager.beginTransaction().add(fragment, "AutoLockPeriodPickerBSDialog")
            .commitAllowingStateLoss()
    }

    interface Listener {
        fun onAppLockDisabled()
        fun onChangePasscodeClicked()
    }

    override fun getUniqueTag(): String = getUniqueTag(getName())

    companion object {
        @JvmStatic
        fun newInstance(name: String) = AppLockSettingsFragment().apply {
            arguments = BaseFragment.init(name)
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
