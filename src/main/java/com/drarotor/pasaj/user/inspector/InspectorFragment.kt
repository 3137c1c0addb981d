/*
 * Shows an Inspector in a recycler list with a toolbar countdown, sending feature clicks and
 * coin-exchange requests to the host Listener and privacy-setting edits to an InspectorPresenter.
 * onCreate reads the Inspector from saved state or from the arguments built by newInstance, then
 * builds the presenter and adapter, so these lateinit fields are set before onBindingCreated uses
 * them. The presenter answers with Runnables returned by the View methods; these write a new
 * expiry or setting into the held Inspector, the timer or the adapter. A task started in
 * onBindingCreated redraws the remaining time every minute.
 */
package com.drarotor.pasaj.user.inspector

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.annotation.Keep
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentInspectorBinding
import com.drarotor.pasaj.model.im.preferences.PrivacySetting
import com.drarotor.pasaj.model.user.inspector.Inspector
import com.drarotor.pasaj.user.inspector.subscription.InspectorSubscriptionBSDialog
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.util.concurrent.TimeUnit

class InspectorFragment : BaseBindingFragment<FragmentInspectorBinding, InspectorFragment.Listener>(), InspectorContract.View, InspectorSubscriptionBSDialog.Listener, InspectorAdapter.Listener {
    interface Listener {
        fun onInspectorUsersListClicked(featureId: Int, lastSeen: Long)
        fun onCoinExchangeClicked(code: Int, initialCurrency: Int, parcelable: Parcelable?)
    }

    @Keep
    companion object {
        private const val EXTRA_INSPECTOR = "inspector"

        /**
         * The arguments combine BaseFragment.init(name) with the Inspector stored under
         * EXTRA_INSPECTOR, the key onCreate reads back.
         */
        @JvmStatic
        fun newInstance(name: String, inspector: Inspector) = InspectorFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(inspector, EXTRA_INSPECTOR)
            }.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }

    /**
     * Gives the same string as the static getUniqueTag(name), so a caller can work out the tag
     * without an instance.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    private lateinit var inspector: Inspector
    private lateinit var adapter: InspectorAdapter
    private lateinit var presenter: InspectorPresenter

    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentInspectorBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over the arguments, so changes made after creation, such as a new
        // expiry or cleared views, survive recreation; the !! throws if the key holds nothing.
        ParcelableParser.of(savedInstanceState ?: requireArguments())?.let {
            inspector = it.get(EXTRA_INSPECTOR)!!
        }
        presenter = InspectorPresenter(this)

        Log.i("InspectorTagDebug", "onCreate: inspector=$inspector")
        Log.i("InspectorTagDebug", "onCreate: privacySettings=${inspector.privacySettings}")

        // The adapter lives as long as the fragment, not the view, so each new view reuses it.
        adapter = InspectorAdapter(this, inspector)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released here, not in onDestroyView, matching its creation in onCreate.
        presenter.destroy()
    }

    override fun onFeatureClicked(featureId: Int) {
        // Ids 0 to 3 pass through unchanged; any other id, such as 7 or -1, is sent as 0.
        val id = when (featureId) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            else -> 0
        }

        listener?.onInspectorUsersListClicked(id, inspector.lastSeen)
    }

    fun onInspectorListViewed(featureId: Int) {
        // Only feature 0 clears the Inspector's new profile views, while the adapter is called
        // with 0 whatever featureId is.
        if (featureId == 0) inspector.clearNewProfileViews()
        adapter.updateFeatureNewCount(0)
    }

    override fun onInspectorSubscriptionPurchased(expiry: Long) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same key that onCreate checks first on recreation.
        outState.putParcelable(EXTRA_INSPECTOR, inspector)
    }

    /**
     * The Runnable changes the held Inspector's expiry, then redraws the countdown from it; the
     * presenter decides when it runs.
     */
    @CheckResult override fun onSubscriptionUpdated(expiry: Long): Runnable = Runnable {
        inspector.expiry = expiry
        updateTimer(inspector)
    }
    override fun setPrivacySetting(setting: PrivacySetting): Runnable = Runnable { adapter.updateSettingValue(setting) }
    override fun failedToSetPrivacySetting(setting: PrivacySetting): Runnable = Runnable { }

    override fun onCoinExchangeClicked(requiredAssets: Int, initialCurrency: Int, actionParcelable: Parcelable?) {
        listener?.onCoinExchangeClicked(requiredAssets, initialCurrency, actionParcelable)
    }

    /**
     * The presenter keeps the id of the request this sends, so the server's echo of this same
     * change is skipped.
     */
    override fun notifyUpdatePrivacySetting(setting: PrivacySetting) = presenter.updatePrivacySetting(setting)

    fun onBackClick() {
        requireActivity().onBackPressed()
    }

    override fun updateStatusBarHeight() {
        // The guideline sits at 0 when statusBarVisibility is true, otherwise it is offset by
        // BaseActivity.sStatusBarHeight.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // Detaching lets the old RecyclerView go before a new view binds the same adapter.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onBindingCreated(binding: FragmentInspectorBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.toolbar.backButton.setOnClickListener { onBackClick() }
        binding.recycler.adapter = adapter
        updateTimer(inspector)
        binding.confirmText.setOnClickListener {
            openDialog(InspectorSubscriptionBSDialog.newInstance("InspectorSubscriptionBSDialog", inspector, false))
        }
        // With an initial delay of 0 and a period of 1 minute, the first refresh runs at once.
        FragmentExecutorHelper.scheduleAtFixedRateRunOnMain(this, 0L, 1L, TimeUnit.MINUTES) {
            updateTimer(inspector)
        }
    }

    fun updateTimer(inspector: Inspector) {
        binding?.let {
            // A negative value after expiry is clamped, so -30 seconds shows as 0; nothing is
            // drawn while the binding is null.
            var remaining = inspector.secondsRemaining
            if (remaining < 0) remaining = 0
            it.toolbar.timer.text = string(R.string.count_remaining_2, Config.getDescriptivePreciseTime(it.context, remaining, 3))
        }
    }
}
