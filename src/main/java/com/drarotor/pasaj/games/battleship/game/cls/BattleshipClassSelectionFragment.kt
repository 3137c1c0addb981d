/*
 * Lets the user pick a battleship class, either for a random game or, when an opponent id is
 * given, for an invitation. In onCreate the fragment builds its presenter and adapter. Once the
 * first view exists it asks the presenter for classes. The presenter replies with Runnables that
 * toggle progress or push classes into the adapter. When a card is tapped, the fragment checks VIP
 * membership and coins. It then sends the host to the VIP dialog, to a coin exchange, or on to
 * finding an opponent.
 */
package com.drarotor.pasaj.games.battleship.game.cls

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentBattleshipClassSelectionBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameBundle
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import androidx.viewpager2.widget.ViewPager2

class BattleshipClassSelectionFragment :
    BaseBindingFragment<FragmentBattleshipClassSelectionBinding, BattleshipClassSelectionFragment.Listener>(),
    BattleshipClassSelectionContract.View, BattleshipClassSelectionAdapter.Listener {

    interface Listener {
        fun onCoinExchangeClicked(
            requestCode: Int,
            difference: Int,
            extra: Parcelable?
        )

        fun onBattleshipFindOpponentClicked(
            battleshipClass: BattleshipClass,
            opponent: Int? = null,
            gameId: Long? = null,
            result: BattleshipNewGameResult? = null
        )

        fun showVipDialog()
    }

    override fun isPortrait(): Boolean = true

    override val bottomTabsVisible: Boolean = false

    override val statusBarVisible: Boolean = false
    /**
     * With a visible status bar the guideline starts at 0. Otherwise it is pushed down by the
     * status bar height.
     */
    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    private lateinit var presenter: BattleshipClassSelectionPresenter
    private var classes: BattleshipClasses? = null

    private lateinit var adapter: BattleshipClassSelectionAdapter
    private var opponent: Int? = null

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // newInstance stores a missing opponent as 0, so 0 is read back as null here. An opponent
        // id of 0 cannot be passed through.
        opponent = requireArguments().getInt("opponent").let { if (it == 0) null else it }
        presenter = BattleshipClassSelectionPresenter(this, opponent)
        adapter = BattleshipClassSelectionAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached from the
        // RecyclerView before the view is torn down.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onFirstViewCreated(view: android.view.View, savedState: Bundle?) {
        super.onFirstViewCreated(view, savedState)
        // This runs only on the first view creation, so the classes are requested once rather than
        // on each view rebuild.
        presenter.getClassesInfo()
    }

    /**
     * A class that requires VIP, picked while membership has expired, opens the VIP dialog.
     * Otherwise coins decide the path. A ticket of 100 with 70 coins gives 30 missing, which opens
     * the coin exchange with request code 35168 and the class bundled. With 120 coins the result
     * is -20, which goes straight to confirmation.
     */
    override fun onGameClassSelected(gameClass: BattleshipClass) {
        if (gameClass.vipMandatory && Config.isMembershipExpired()) {
            listener?.showVipDialog()
        } else {
            val neededCoins = gameClass.ticketPrice
            val availableCoins = SharedPreference.SecureUserBasedDefault.getInstance().coins
            val missingCoins = neededCoins - availableCoins
            if (missingCoins <= 0) onSelectedGameClassPaymentConfirmed(gameClass)
            else listener?.onCoinExchangeClicked(35168, missingCoins, BattleshipNewGameBundle(gameClass))
        }
    }

    fun onSelectedGameClassPaymentConfirmed(selectedClass: BattleshipClass) {
        // The listener is copied before disposeFragment so that the call afterwards uses the
        // listener as it was before disposal. Only invitations dispose the fragment first.
        val listener = listener
        if (opponent != null) disposeFragment()
        listener?.onBattleshipFindOpponentClicked(selectedClass, opponent)
    }

    override fun onViewStateRestored(savedState: Bundle?) {
        super.onViewStateRestored(savedState)
        presenter.restoreViewState()
    }

    /**
     * The progress and display methods return Runnables so the presenter can choose when to run
     * them. By that time binding may be null, which the safe calls allow for.
     */
    override fun showProgress(): Runnable = Runnable {
        binding?.toolbarProgress?.progressBar?.show()
    }

    override fun hideProgress(): Runnable = Runnable {
        binding?.toolbarProgress?.progressBar?.hide()
    }

    /**
     * Shows the classes to the user
     *
     * @param classes The classes data
     */
    override fun showClasses(classes: BattleshipClasses): Runnable = Runnable {
        // The classes are kept so that a rebuilt view can show the pager container again in
        // onBindingCreated.
        this.classes = classes
        binding?.recycler?.run {
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_battleship_class_selection
            )
            scheduleLayoutAnimation()
        }
        // The adapter is updated even when binding is null, because the adapter belongs to the
        // fragment and is reattached later.
        adapter.resetAdapter(classes)
        classes.classes.firstOrNull { it.id == classes.selectedClass }
        binding?.let(::updateNonAdapterViews)
    }

    override fun getUniqueTag(): String {
        // The same 0-to-null mapping as in onCreate is used, so this tag matches the one made by
        // the companion getUniqueTag for the same opponent.
        return getUniqueTag(name, requireArguments().getInt("opponent").let { if (it == 0) null else it })
    }

    override fun onBindingCreated(
        binding: FragmentBattleshipClassSelectionBinding,
        savedState: Bundle?
    ) {
        super.onBindingCreated(binding, savedState)
        // The title and description switch between the friend-invitation text and the random-game
        // text depending on whether an opponent is set.
        binding.toolbarTitle.setTextRes(if (opponent != null) R.string.play_with_friends else R.string.play_random_game)
        binding.description.setTextRes(if (opponent == null) R.string.battleship_class_selection_description else R.string.battleship_class_selection_invitation_description)
        binding.recycler.adapter = adapter
        updateNonAdapterViews(binding)
    }

    /**
     * The pager container stays hidden until classes have arrived.
     */
    private fun updateNonAdapterViews(binding: FragmentBattleshipClassSelectionBinding) {
        binding.pagerContainer.let {
            if (classes != null) it.show()
            else it.hide()
        }
    }

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBattleshipClassSelectionBinding.inflate(inflater, container, false)

    companion object {
        @JvmStatic
        fun newInstance(name: String, opponent: Int? = null) = BattleshipClassSelectionFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                // A null opponent is written as 0, which onCreate and getUniqueTag read back as
                // null.
                inAs(opponent ?: 0, "opponent")
            }.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String, opponent: Int? = null): String =
            BaseFragment.createUniqueTag(name, opponent)
    }
}
