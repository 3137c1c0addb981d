/*
 * Runs the battleship profile screen: the presenter fetches and updates profile data, the adapter
 * lays it out in a two-column grid, and clicks from the adapter and dialogs are passed on to the
 * host Listener. Presenter-facing view methods return Runnables instead of acting directly, so the
 * caller chooses when they run. Runnables that touch views go through the nullable binding and do
 * nothing once the view is gone. The presenter and adapter are created in onCreate, before any
 * view exists, and the presenter is destroyed in onDestroy. The profile field keeps the last full
 * profile so that partial updates can be merged into it.
 */
package com.drarotor.pasaj.games.battleship

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isHorizontal
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentBattleshipProfileBinding
import com.drarotor.pasaj.games.battleship.dialog.BattleshipAcceptGameRequestConfirmationDialog
import com.drarotor.pasaj.games.battleship.dialog.guide.BattleshipGuideDialog
import com.drarotor.pasaj.games.battleship.game.dialog.BattleshipGameActionsDialog
import com.drarotor.pasaj.model.games.battleship.BattleshipClass
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequestPurchaseBundle
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * The fragment is the callback target for its own adapter and for the dialogs it opens, so their
 * events return here and are mostly forwarded to the host.
 */
class BattleshipProfileFragment :
    BaseBindingFragment<FragmentBattleshipProfileBinding, BattleshipProfileFragment.Listener>(),
    BattleshipProfileContract.View,
    BattleshipGameActionsDialog.Listener,
    BattleshipProfileAdapter.Listener,
    BattleshipAcceptGameRequestConfirmationDialog.Listener,
    BattleshipGuideDialog.Listener {

    /**
     * Calls go through the nullable listener, so events are dropped when no host is attached.
     */
    interface Listener {
        fun onUserClicked(user: Int, firstName: String?, lastName: String?, photo: String?)
        fun onBattleshipLeaderboardsClicked()
        fun onBattleshipClassSelectionClicked(requestedClass: Int? = null)
        fun onBattleshipFriendlyGameClicked()

        fun onBattleshipFindOpponentClicked(
            cls: BattleshipClass,
            opponent: Int? = null,
            requestId: Long? = null,
            result: BattleshipNewGameResult? = null
        )

        fun onCoinExchangeClicked(id: Int, diff: Int, args: Parcelable?)
        fun onCoinExchangeClicked(source: String? = null)
        fun showVipDialog()
    }

    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false
    override fun isPortrait(): Boolean = true
    /**
     * Set only by ShowProfileInfoRunnable; until then partial profile updates have nothing to
     * merge into.
     */
    private var profile: BattleshipProfile? = null

    private lateinit var presenter: BattleshipProfilePresenter
    lateinit var adapter: BattleshipProfileAdapter
    /**
     * Presenter and adapter belong to the fragment instance, not the view, so they outlive view
     * recreation; adapter must exist before onBindingCreated attaches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BattleshipProfilePresenter(this)
        adapter = BattleshipProfileAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * The adapter outlives the view, so it is detached here to keep it from holding the old
     * RecyclerView.
     */
    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun getUniqueTag(): String = getUniqueTag(name)
    override fun onBindingCreated(binding: FragmentBattleshipProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        PatoghAnalytics.reportEvent("BATTLESHIP_OPEN")
        binding.settings.setOnClickListener(::openGameActionsDialog)
        binding.help.setOnClickListener(::openGuideDialog)
        updateCoins().run()
        binding.recycler.apply {
            adapter = this@BattleshipProfileFragment.adapter
            // The grid has two spans: items of view type 2 take one span and sit two to a row, and
            // every other type takes both spans and fills the row.
            layoutManager = GridLayoutManager(getContext(binding), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // View type 2 takes half a row, everything else spans the full width
                    override fun getSpanSize(position: Int) =
                        when (this@BattleshipProfileFragment.adapter.getItemViewType(position)) {
                            2 -> 1
                            else -> 2
                        }
                }
            }
        }.offsetDecoration.setOffsetListener(::getItemOffset)
        binding.updateNonAdapterViews()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The profile request is issued when the view is first created; later view restores call
        // presenter.restoreViewState instead.
        presenter.getProfileInfo()
    }

    /**
     * Items of view type 1 get no offset on horizontal edges, so they reach the sides, and keep
     * the usual offset on the other edges. For example, with itemOffset 8 a type 1 item gets 0 on
     * the left and 8 on the top, while a type 2 item gets 8 on every edge.
     */
    private fun getItemOffset(position: Int, edge: ItemOffsetDecoration.OffsetListener.Edge, itemOffset: Int) =
        when {
            adapter.getItemViewType(position) == 1 && isHorizontal(edge) -> 0
            else -> itemOffset
        }

    private fun openGuideDialog(view: View) = openDialog(BattleshipGuideDialog.newInstance("BattleshipGuideDialog"))
    private fun openGameActionsDialog(view: View) = openDialog(BattleshipGameActionsDialog.newInstance("BattleshipGameActionsDialog", false))
    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentBattleshipProfileBinding.inflate(inflater, parent, false)

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun showProgress(): Runnable = ShowProgressRunnable()

    /**
     * Shows the toolbar spinner and tells the adapter that the free match is busy;
     * HideProgressRunnable reverses both.
     */
    private inner class ShowProgressRunnable : Runnable {
        override fun run() {
            binding?.run {
                show(toolbarProgress.progressBar)
                Log.v("checkClickOnFreeGame", "showProgress")
                adapter.updateFreeMatchProgress(true)
            }
        }
    }

    override fun hideProgress(): Runnable = HideProgressRunnable()

    private inner class HideProgressRunnable : Runnable {
        override fun run() {
            binding?.run {
                Log.v("checkClickOnFreeGame", "hideProgress")
                hide(toolbarProgress.progressBar)
                adapter.updateFreeMatchProgress(false)
            }
        }
    }

    override fun startFreeGame() = presenter.startFreeGame()

    override fun showProfileInfo(profile: BattleshipProfile): Runnable = ShowProfileInfoRunnable(profile)

    /**
     * Replaces the cached profile and rebuilds the adapter from it.
     */
    private inner class ShowProfileInfoRunnable(private val profile: BattleshipProfile) : Runnable {
        override fun run() {
            this@BattleshipProfileFragment.profile = profile
            adapter.resetAdapter(profile)
            binding?.updateNonAdapterViews()
        }
    }

    override fun updateProfileInfo(updatedProfile: BattleshipUpdatedProfile): Runnable = UpdateProfileInfoRunnable(updatedProfile)
    /**
     * Merges the partial update into the cached profile in place, then rebuilds the adapter; the
     * update is lost if no full profile has arrived yet.
     */
    private inner class UpdateProfileInfoRunnable(private val updatedProfile: BattleshipUpdatedProfile) : Runnable {
        override fun run() {
            profile?.let {
                it.update(updatedProfile)
                adapter.resetAdapter(it)
            }
            binding?.updateNonAdapterViews()
        }
    }

    private fun FragmentBattleshipProfileBinding.updateNonAdapterViews() {}
    override fun onLeaveGameClicked() {}

    /**
     * When the status bar is not visible, the guide starts at the status bar height so content
     * stays below it; otherwise it starts at 0.
     */
    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun onMusicToggled() {}
    override fun onSoundsToggled() {}
    override fun onVibrationToggled() {}
    override fun updateCoins(): Runnable = UpdateCoinsRunnable()
    private class UpdateCoinsRunnable : Runnable {
        override fun run() {}
    }

    override fun onGameRequestAdded(request: BattleshipGameRequest): Runnable = GameRequestAddedRunnable(request)
    private inner class GameRequestAddedRunnable(private val gameRequest: BattleshipGameRequest) : Runnable {
        override fun run() {
            adapter.onGameRequestAdded(gameRequest)
        }
    }

    override fun onGameRequestRemoved(requestId: Long): Runnable = GameRequestRemovedRunnable(requestId)
    private inner class GameRequestRemovedRunnable(private val requestId: Long) : Runnable {
        override fun run() {
            adapter.onGameRequestRemoved(requestId)
        }
    }

    override fun onUserClicked(user: Int, firstName: String?, lastName: String?, photo: String?) {
        listener?.onUserClicked(user, firstName, lastName, photo)
    }

    /**
     * A VIP-only class with an expired membership goes to the VIP dialog before price is checked.
     * Otherwise the ticket price is compared with stored coins: with price 50 and coins 30 the
     * coin exchange opens for the missing 20, carrying the request in a purchase bundle; with
     * price 30 and coins 30 the game proceeds.
     */
    override fun onGameRequestInvitationConfirmed(request: BattleshipGameRequest) {
        if (request.gameClass.vipMandatory && Config.isMembershipExpired()) listener?.showVipDialog()
        else {
            val price = request.gameClass.ticketPrice
            val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
            if (price <= coins) onAcceptedGameRequestPaymentConfirmed(request)
            else listener?.onCoinExchangeClicked(35669, price - coins, BattleshipGameRequestPurchaseBundle(request))
        }
    }

    /**
     * Passes only the class and request id; opponent and result keep their null defaults.
     */
    fun onAcceptedGameRequestPaymentConfirmed(request: BattleshipGameRequest) {
        listener?.onBattleshipFindOpponentClicked(request.gameClass, requestId = request.id)
    }

    override fun openVipDialog() {
        listener?.showVipDialog()
    }

    override fun onBattleshipClassSelectionClicked() {
        listener?.onBattleshipClassSelectionClicked()
    }

    override fun onBattleshipFriendlyGameClicked() {
        listener?.onBattleshipFriendlyGameClicked()
    }

    override fun onBattleshipLeaderboardsClicked() {
        listener?.onBattleshipLeaderboardsClicked()
    }

    /**
     * The adapter receives the request id and completion flag and updates that request's removal
     * progress.
     */
    override fun updateRemoveRequestProgress(requestId: Long, completed: Boolean): Runnable = UpdateRemoveRequestProgressRunnable(requestId, completed)

    private inner class UpdateRemoveRequestProgressRunnable(
        private val requestId: Long,
        private val completed: Boolean
    ) : Runnable {
        override fun run() {
            adapter.updateRemoveProgress(requestId, completed)
        }
    }

    /**
     * Accepting a request does not join the game directly; a confirmation dialog is opened first.
     */
    override fun onGameRequestAccepted(request: BattleshipGameRequest) {
        openDialog(BattleshipAcceptGameRequestConfirmationDialog.newInstance("BattleshipAcceptGameRequestConfirmationDialog", request))
    }

    /**
     * Declining needs no confirmation and goes straight to the presenter.
     */
    override fun onGameRequestDeclined(request: BattleshipGameRequest) = presenter.declineRequest(request)

    /**
     * newInstance stores the name in the fragment arguments through BaseFragment.init, and
     * getUniqueTag builds the tag from that same name.
     */
    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = BattleshipProfileFragment().apply { arguments = BaseFragment.init(name) }
    }
}
