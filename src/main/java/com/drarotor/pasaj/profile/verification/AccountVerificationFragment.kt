package com.drarotor.pasaj.profile.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentAccountVerificationBinding
import com.drarotor.pasaj.model.profile.verification.AccountVerification
import com.drarotor.pasaj.model.profile.verification.AccountVerificationState
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * A fragment to handle the account verification in the app
 */
class AccountVerificationFragment : BaseBindingFragment<FragmentAccountVerificationBinding, AccountVerificationFragment.Listener>(), AccountVerificationContract.View
{
    /**
     * The listener of the account verification fragment
     */
    interface Listener
    {
        /**
         * Indicates that the confirm button of the fragment has been clicked with the passed [accountVerification]
         */
        fun onAccountVerificationIDClicked(accountVerification: AccountVerification)
    }

    /**
     * The presenter of this fragment
     */
    @Inject internal lateinit var presenter: AccountVerificationPresenter

    /**
     * The account verification instance the fragment displays, or null if not loaded yet
     */
    private var accountVerification: AccountVerification? = null

    /**
     * If the bottom tabs should be visible while this fragment is on top
     */
    override val bottomTabsVisible get() = false

    /**
     * Shows the progress bar of the loading
     */
    override fun showProgress() = Runnable {
        // Starting a load hides the failed-network header, so a retry from that header doesn't
        // leave both views showing.
        binding?.run {
            toolbarProgress.progressBar.show()
            toolbarFailedProgress.failedNetworkHeaderLayout.hide()
        }
    }

    /**
     * Hides the progress bar of the loading
     */
    override fun hideProgress() = Runnable {
        binding?.toolbarProgress?.progressBar.hide()
    }

    /**
     * Loads the account verification status
     */
    override fun loadAccountVerificationStatus(accountVerification: AccountVerification) = Runnable {
        // The instance is stored before the layouts are updated, because updateLayouts and the
        // confirm click both read this field.
        this.accountVerification = accountVerification
        updateLayouts()
    }

    /**
     * Gets the unique tag for this fragment
     */
    override fun getUniqueTag() = getUniqueTag(name)

    /**
     * Called when the account verification request is finished
     */
    fun onAccountVerificationRequestFinished(verification: AccountVerification)
    {
        // The values are merged into the loaded instance, not replaced. If the status hasn't
        // loaded yet, nothing is stored and the layouts stay hidden.
        accountVerification?.updateValues(verification)
        updateLayouts()
    }

    /**
     * Called to do initial creation of a fragment
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection has to happen before super.onCreate, so the presenter is set before any
        // base-class code can reach it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Called when the fragment is no longer in use
     */
    override fun onDestroy()
    {
        super.onDestroy()
        // The presenter is destroyed only after the base class has finished its own teardown.
        presenter.destroy()
    }

    /**
     * Called when the fragment's view is created for the first time.
     */
    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The status is fetched only on the first view creation. A recreated view gets its
        // progress state back through restoreViewState instead.
        super.onFirstViewCreated(view, savedInstanceState)
        // Fetching Account Verification
        presenter.getAccountVerificationStatus()
    }

    /**
     * Called when the fragment's view hierarchy has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // On every view creation, the progress bar is brought back in line with the presenter's
        // in-progress flag.
        presenter.restoreViewState()
    }

    /**
     * Initialize the binding views
     */
    override fun onBindingCreated(binding: FragmentAccountVerificationBinding, savedInstanceState: Bundle?)
    {
        super.onBindingCreated(binding, savedInstanceState)

        binding.confirmText.setOnClickListener {
            // Clicks that come before the status has loaded are ignored.
            accountVerification?.let {
                listener?.onAccountVerificationIDClicked(it)
            }
        }

        // Tapping the failed-network header retries the status request.
        binding.toolbarFailedProgress.failedNetworkHeaderLayout.setOnClickListener {
            presenter.getAccountVerificationStatus()
        }

        // This handles a view recreated after the status was already loaded; until then the main
        // container stays hidden.
        updateLayouts()
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    override fun onCreateBinding(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): FragmentAccountVerificationBinding = FragmentAccountVerificationBinding.inflate(inflater, group, false)

    /**
     * Updates the layouts with the proper information of the [accountVerification]
     */
    private fun updateLayouts() {
        binding?.run {
            if (accountVerification != null) {
                // States with no mapping here fall back to the same image and title as NA.
                hero.setImageResource(when(accountVerification?.state) {
                    AccountVerificationState.PENDING_ID_REVIEW, AccountVerificationState.PENDING_PROFILE_REVIEW -> R.drawable.verification_in_progress
                    AccountVerificationState.INVALID_ID, AccountVerificationState.CHANGED_NUMBER, AccountVerificationState.INVALID_PROFILE_INFO -> R.drawable.verification_failed
                    AccountVerificationState.VERIFIED -> R.drawable.verified_hero
                    AccountVerificationState.NA -> R.drawable.verification_hero
                    else -> R.drawable.verification_hero
                })

                title.setText(when(accountVerification?.state) {
                    AccountVerificationState.PENDING_ID_REVIEW -> R.string.pending_id_review
                    AccountVerificationState.PENDING_PROFILE_REVIEW -> R.string.pending_profile_info_review
                    AccountVerificationState.INVALID_ID -> R.string.identification_is_not_valid
                    AccountVerificationState.CHANGED_NUMBER -> R.string.you_have_changed_your_phone_number
                    AccountVerificationState.INVALID_PROFILE_INFO -> R.string.your_profile_info_is_not_valid
                    AccountVerificationState.VERIFIED -> R.string.your_account_has_been_verified
                    AccountVerificationState.NA -> R.string.account_verification_request
                    else -> R.string.account_verification_request
                })

                description.text = accountVerification?.description.toLocalized()

                // The confirm button shows only for states that allow a new or edited request, and
                // its label is set in the same branch. Pending and verified states hide it.
                confirmContainer.setVisible(
                    when (accountVerification?.state) {
                        AccountVerificationState.INVALID_ID, AccountVerificationState.INVALID_PROFILE_INFO -> {
                            confirmText.setText(R.string.edit_request); true
                        }
                        AccountVerificationState.CHANGED_NUMBER -> {
                            confirmText.setText(R.string.request_again); true
                        }
                        AccountVerificationState.NA -> {
                            confirmText.setText(R.string.lets_go); true
                        }
                        else -> false
                    }
                )

                // The main content shows only once a status is present, so no empty layout appears
                // while loading.
                mainContainer.show()
            } else mainContainer.hide()
        }
    }

    companion object
    {
        /**
         * Gets the unique tag of the Account Verification Fragment to be able to create an instance of it
         */
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Gets a new instance of this fragment
         */
        @JvmStatic
        fun newInstance(name: String) = AccountVerificationFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }
}
