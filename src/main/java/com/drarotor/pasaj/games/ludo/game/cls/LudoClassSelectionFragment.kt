package com.drarotor.pasaj.games.ludo.game.cls

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentLudoClassSelectionBinding
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoClasses
import com.drarotor.pasaj.model.games.ludo.LudoNewGameBundle
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * Lets the user pick a ludo class, either for a random game or for an invitation to the given
 * opponents.
 */
class LudoClassSelectionFragment: LudoBaseFragment<FragmentLudoClassSelectionBinding, LudoClassSelectionFragment.Listener>(), LudoClassSelectionContract.View, LudoClassSelectionAdapter.Listener {
    //region Companion
    companion object {
        /** The creator of the fragment by accepting all constructor arguments. */
        @JvmStatic
        fun newInstance(
            name: String,
            opponents: IntArray? = null
        ) = LudoClassSelectionFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(opponents, "opponents")
            }.build()
        }

        /**
         * Gets the unique tag of the fragment for the passing in arguments.
         */
        @JvmStatic
        fun getUniqueTag(
            name: String,
            opponents: IntArray? = null
        ): String = BaseFragment.createUniqueTag(name, opponents)
    }
    //endregion

    //region Callback Interfaces
    interface Listener {
        /**
         * The view listener's method for showing the vip dialog to the user.
         */
        fun showVipDialog()

        /**
         * The view listener's method for exchanging the coins still needed for a ludo class
         * payment.
         */
        fun onCoinExchangeClicked(requestCode: Int, coinsNeeded: Int, bundle: Parcelable?)

        /**
         * Listener for the ludo friend or random opponent selection.
         */
        fun onLudoFindOpponentClicked(gameClass: LudoClass, opponents: IntArray? = null, battleId: Long? = null, battleType: LudoNewGameResult? = null)
    }
    //endregion

    private lateinit var presenter: LudoClassSelectionPresenter

    private var opponents: IntArray? = null

    private var classes: LudoClasses? = null
    private lateinit var adapter: LudoClassSelectionAdapter

    override val bottomTabsVisible = false
    override val statusBarVisible = false

    //region Inflation and Binding Callbacks
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLudoClassSelectionBinding.inflate(inflater, container, false)
    override fun onBindingCreated(binding: FragmentLudoClassSelectionBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.apply {
            // A non-null opponents array switches both texts to the friend invitation mode.
            toolbarTitle.setTextRes(if (opponents != null) R.string.play_with_friends else R.string.play_random_game)
            description.setTextRes(if (opponents != null) R.string.ludo_class_selection_invitation_description else R.string.ludo_class_selection_description)
            recycler.adapter = adapter
            updateNonAdapterViews()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached so the destroyed view is not held by it, while the adapter
        // itself lives on with the fragment.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }
    //endregion

    //region Fragment life-cycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read in onCreate so it is set before onBindingCreated uses it and before the
        // presenter is built.
        opponents = requireArguments().getIntArray("opponents")

        presenter = LudoClassSelectionPresenter(this, opponents)

        adapter = LudoClassSelectionAdapter(this)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Classes are requested only on the first view creation; later recreations rely on
        // restoreViewState and the kept adapter.
        presenter.getClassesInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Puts the progress bar back into the state the presenter recorded while the view was
        // gone.
        presenter.restoreViewState()
    }
    //endregion

    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getIntArray("opponents"))

    override fun updateStatusBarHeight() {
        // The guideline is offset by the status bar height only when the status bar is hidden.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    private fun FragmentLudoClassSelectionBinding.updateNonAdapterViews() {
        // The class container stays hidden until classes have been received.
        if (classes != null) pagerContainer.show() else pagerContainer.hide()
    }

    /**
     * Method that gets called when a game class is selected by the user by clicking on the game of
     * that class.
     */
    override fun onGameClassSelected(gameClass: LudoClass) {
        // The VIP check comes first, so a class that needs VIP never reaches the coin check while
        // membership has expired.
        if (gameClass.vipMandatory && Config.isMembershipExpired()) {
            listener?.showVipDialog()
        } else {
            val userCoins = SharedPreference.SecureUserBasedDefault.getInstance().coins
            // Equal coins are enough; otherwise the missing amount, e.g. 500 price and 320 coins
            // gives 180, goes to the coin exchange.
            if (gameClass.ticketPrice <= userCoins) {
                onSelectedGameClassPaymentConfirmed(gameClass)
            } else {
                listener?.onCoinExchangeClicked(77842, gameClass.ticketPrice - userCoins, LudoNewGameBundle(gameClass))
            }
        }
    }

    /**
     * Confirms the user's confirmation on the payment for the [selectedClass] and moves on to
     * the next step which is finding an opponent to play against.
     */
    fun onSelectedGameClassPaymentConfirmed(selectedClass: LudoClass) {
        val listener = listener
        if (opponents != null){
            // In invitation mode this fragment is disposed before moving to opponent finding.
            disposeFragment()
        }
        listener?.onLudoFindOpponentClicked(selectedClass, opponents)
    }

    override fun showClasses(classes: LudoClasses) = Runnable {
        this.classes = classes
        adapter.resetAdapter(classes)
        classes.classes.firstOrNull { it.id == classes.selectedClass }
        binding?.updateNonAdapterViews()
    }

    override fun showProgress() = Runnable {
        binding?.toolbarProgress?.progressBar?.show()
    }

    override fun hideProgress() = Runnable {
        binding?.toolbarProgress?.progressBar?.hide()
    }
}
