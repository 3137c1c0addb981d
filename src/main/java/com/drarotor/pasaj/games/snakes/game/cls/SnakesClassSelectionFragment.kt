/*
 * Shows the Snakes game classes for a random game or, when an opponents array is given, a friend
 * invitation, and passes the user's pick to the host Listener. onCreate reads the opponents
 * argument and asks the view model for classes. onBindingCreated sets the texts for the mode,
 * attaches the adapter and observes view state, errors and unauthorized events. Adapter clicks
 * come back through onGameClassSelected, which leads to a VIP dialog, a coin exchange or an
 * opponent search.
 */
package com.drarotor.pasaj.games.snakes.game.cls

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.databinding.FragmentSnakesClassSelectionBinding
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameBundle
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import javax.inject.Inject

class SnakesClassSelectionFragment : BaseBindingFragment<FragmentSnakesClassSelectionBinding, SnakesClassSelectionFragment.Listener>(), NonRetainable, SnakesClassSelectionAdapter.Listener {
    companion object {
        @JvmStatic
        fun getUniqueTag(name: String, opponents: IntArray? = null): String = BaseFragment.createUniqueTag(name, opponents)

        @JvmStatic
        fun newInstance(name: String, opponents: IntArray? = null): SnakesClassSelectionFragment = SnakesClassSelectionFragment().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            // A null opponents array marks a random game; onCreate and getUniqueTag read it back
            // under this key.
            builder.inAs(opponents, "opponents")
            arguments = builder.build()
        }
    }

    override fun isPortrait(): Boolean = true
    override val statusBarVisible = false
    override val bottomTabsVisible = false

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * The injected modelFactory must be set before model is first used, which happens in onCreate.
     */
    private val model: SnakesClassSelectionViewModel by viewModels { modelFactory }

    private var opponents: IntArray? = null
    private var adapter: SnakesClassSelectionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        opponents = requireArguments().getIntArray("opponents")
        // Requesting classes in onCreate loads them once per fragment instance, not again each
        // time the view is recreated.
        model.getClasses(opponents)
    }

    override fun onDestroyView() {
        // The adapter holds this fragment as its listener, so both references are cleared once the
        // view is gone.
        adapter = null
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onGameClassSelected(gameClass: SnakesClass) {
        when {
            // The VIP check comes first, so a VIP-only class with an expired membership shows the
            // dialog whatever the coin balance.
            gameClass.vipMandatory && Config.isMembershipExpired() -> listener?.showVipDialog()
            else -> {
                val price = gameClass.ticketPrice
                val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
                when {
                    // With price 100 and coins 60, a coin exchange for the missing 40 is requested
                    // and the class is wrapped in a bundle to resume from. With 100 coins, payment
                    // goes straight through.
                    price <= coins -> onSelectedGameClassPaymentConfirmed(gameClass)
                    else -> listener?.onCoinExchangeClicked(16835, price - coins, SnakesNewGameBundle(gameClass))
                }
            }
        }
    }

    fun onSelectedGameClassPaymentConfirmed(selectedClass: SnakesClass) {
        // The listener is copied to a local so that the call after disposeFragment uses the value
        // held before disposal.
        val listener = listener
        // Only invitation mode removes this screen before the opponent search opens; in random
        // mode it stays.
        if (opponents != null) {
            disposeFragment()
        }
        listener?.onSnakesFindOpponentClicked(selectedClass, opponents)
    }

    override fun updateStatusBarHeight() {
        // The guideline sits at 0 when the status bar is visible, otherwise at the stored status
        // bar height.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    /**
     * Reading the arguments directly means this works even before onCreate has set the opponents
     * field.
     */
    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getIntArray("opponents"))

    override fun onBindingCreated(binding: FragmentSnakesClassSelectionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        with(binding) {
            toolbarTitle.setTextRes(if (opponents != null) R.string.play_with_friends else R.string.play_random_game)
            description.setTextRes(if (opponents != null) R.string.battleship_class_selection_invitation_description else R.string.battleship_class_selection_description)
            adapter = SnakesClassSelectionAdapter(this@SnakesClassSelectionFragment)
            recycler.adapter = adapter
            model.viewState.observe(viewLifecycleOwner) {
                it.classes?.also { classes ->
                    adapter?.resetAdapter(classes)
                    // Scrolling to selectedIndex happens only on first creation, so a restored
                    // list keeps its own position.
                    if (savedInstanceState == null) {
                        recycler.scrollToPosition(classes.selectedIndex)
                        updateNonAdapterViews() // this should be called at last
                    }
                }

                // The progress bar follows isLoading on every state, even when classes is null.
                toolbarProgress.progressBar.visibility = if (it.isLoading) View.VISIBLE else View.GONE
            }
            model.errorMessage.observe(viewLifecycleOwner) {
                showErrorMessage(it)
            }
            model.unauthorized.observe(viewLifecycleOwner) {
                // The comparison with true covers a nullable value.
                if (it == true)
                    showUnauthorized()
            }
            updateNonAdapterViews()
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSnakesClassSelectionBinding =
        FragmentSnakesClassSelectionBinding.inflate(inflater, container, false)

    private fun FragmentSnakesClassSelectionBinding.updateNonAdapterViews() {
    }

    interface Listener {
        /**
         * amount is the shortfall between ticket price and coins; bundle carries the chosen class.
         */
        fun onCoinExchangeClicked(requestCode: Int, amount: Int, bundle: Parcelable?)
        fun onSnakesFindOpponentClicked(gameClass: SnakesClass, opponents: IntArray? = null, requestId: Long? = null, result: SnakesNewGameResult? = null)
        fun showVipDialog()
    }
}
