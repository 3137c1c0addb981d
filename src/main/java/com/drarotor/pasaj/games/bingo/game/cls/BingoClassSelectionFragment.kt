/*
 * Shows bingo game classes that a view model loads, either for a random game or for a game with
 * the given opponents, and passes the player's choice to the host through Listener. onCreate reads
 * the "opponents" argument and asks the model for classes. onBindingCreated sets the texts,
 * attaches the adapter and observes the model's view state, errors and authorization. A tapped
 * class first passes a VIP check and then a coin check against the stored balance. It then either
 * goes on to the opponent search or asks the host for a coin exchange covering the shortfall.
 */
package com.drarotor.pasaj.games.bingo.game.cls

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.databinding.FragmentBingoClassSelectionBinding
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoNewGameBundle
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import javax.inject.Inject

class BingoClassSelectionFragment :
    BaseBindingFragment<FragmentBingoClassSelectionBinding, BingoClassSelectionFragment.Listener>(),
    NonRetainable,
    BingoClassSelectionAdapter.Listener {
    /**
     * Callbacks to the host: opponent search, coin exchange when coins are short, and the VIP
     * dialog for classes that need membership.
     */
    interface Listener {
        fun onCoinExchangeClicked(resultCode: Int, requiredCoinsCount: Int, additionalData: Parcelable?)
        fun onBingoFindOpponentClicked(selectedClass: BingoClass, opponents: IntArray? = null, opponent: Long? = null, newGameResult: BingoNewGameResult? = null)
        fun showVipDialog()
    }

    override fun isPortrait(): Boolean = true
    override val statusBarVisible: Boolean = false
    override val bottomTabsVisible: Boolean = false

    override fun updateStatusBarHeight() {
        // The guideline starts at the status bar height only when statusBarVisibility is false,
        // and at 0 otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    private val model: BingoClassSelectionViewModel by viewModels { modelFactory }
    private var adapter: BingoClassSelectionAdapter? = null


    /**
     * The opponents id array.
     */
    private var opponents: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null value means a random game; it chooses the title and description texts and decides
        // whether the fragment is disposed after payment.
        opponents = requireArguments().getIntArray("opponents")

        // Requested in onCreate so it runs once per fragment instance and not again each time the
        // view is recreated.
        model.getClasses(opponents)
    }

    override fun onDestroyView() {
        // Both references are cleared so the fragment holds no adapter or view-bound object after
        // its view is destroyed.
        adapter = null
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    /**
     * Reads the argument directly, so the tag does not depend on the field set in onCreate; the
     * same name and array always give the same tag.
     */
    override fun getUniqueTag(): String = requireArguments().getIntArray("opponents").let { opponents -> getUniqueTag(name, opponents) }

    override fun onBindingCreated(binding: FragmentBingoClassSelectionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        with(binding) {
            toolbarTitle.setTextRes(if (opponents != null) R.string.play_with_friends else R.string.play_random_game)
            description.setTextRes(if (opponents != null) R.string.battleship_class_selection_invitation_description else R.string.battleship_class_selection_description)

            adapter = BingoClassSelectionAdapter(this@BingoClassSelectionFragment).also { recycler.adapter = it }
        }

        model.run {
            // savedInstanceState is passed on so that scrolling to the selected class happens only
            // on a fresh creation.
            viewState.observe(viewLifecycleOwner) { binding.onViewStateChanged(savedInstanceState, it) }
            errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
            unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }
        }

        binding.updateNonAdapterViews()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBingoClassSelectionBinding =
        FragmentBingoClassSelectionBinding.inflate(inflater, container, false)

    private fun FragmentBingoClassSelectionBinding.updateNonAdapterViews() = Unit

    override fun onGameClassSelected(gameClass: BingoClass) {
        Log.i("onGameClassSelected", "Bingo Fragment Called: ")

        // The VIP check comes first, so a VIP-only class with an expired membership never reaches
        // the coin check.
        if (gameClass.vipMandatory && Config.isMembershipExpired()) {
            Log.v("onGameClassSelected", "Bingo Fragment :  SHOW VIP DIALOG")
            listener?.showVipDialog()
        } else {
            Log.v("onGameClassSelected", "Bingo Fragment :  ELSE")

            val ticketPrice = gameClass.ticketPrice
            val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins

            // A price equal to the balance is accepted. For example, a price of 50 with 30 coins
            // sends a shortfall of 20 together with a bundle that wraps the class.
            if (ticketPrice <= coins) {
                Log.w("onGameClassSelected", "Bingo Fragment :  CONFIRM")
                onSelectedGameClassPaymentConfirmed(gameClass)
            } else {
                Log.e("onGameClassSelected", "Bingo Fragment :  NO COIN")
                listener?.onCoinExchangeClicked(16835, ticketPrice - coins, BingoNewGameBundle(gameClass))
            }
        }
    }

    fun onSelectedGameClassPaymentConfirmed(selectedClass: BingoClass) {
        // Copied into a local before disposeFragment, so the call below still uses the listener
        // held before disposal.
        val listener = listener
        // Only a game with opponents disposes this screen; a random-game selection leaves it in
        // place.
        if (opponents != null) disposeFragment()
        listener?.onBingoFindOpponentClicked(selectedClass, opponents)
    }

    private fun FragmentBingoClassSelectionBinding.onViewStateChanged(savedInstanceState: Bundle?, viewState: BingoClassSelectionViewModel.ViewState) {
        // While classes is null, only the loading indicator below is updated.
        viewState.classes?.let { classes ->
            adapter?.resetAdapter(classes)
            if (savedInstanceState == null) {
                recycler.scrollToPosition(classes.selectedIndex)
                updateNonAdapterViews()
            }
        }
        toolbarProgress.progressBar.isVisible = viewState.isLoading
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String, opponents: IntArray? = null): String = BaseFragment.createUniqueTag(name, opponents)

        @JvmStatic
        fun newInstance(name: String, opponents: IntArray? = null) = BingoClassSelectionFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(opponents, "opponents")
            }.build()
        }
    }

}
