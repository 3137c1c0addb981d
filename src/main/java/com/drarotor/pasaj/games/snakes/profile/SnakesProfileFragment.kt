/*
 * Shows the snakes and ladders profile as a two-column grid fed by a view model, and forwards most
 * taps to the hosting Listener. The view model's state resets the adapter when a profile arrives
 * and toggles the free-match and loading indicators. Friends' game requests are added or removed
 * one by one as they come in. Accepting a request goes through a confirmation dialog, then either
 * starts the match or asks for the missing coins. The adapter belongs to the view: it is created
 * in onBindingCreated and dropped in onDestroyView, so every use goes through a null check.
 */
package com.drarotor.pasaj.games.snakes.profile

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentSnakesProfileBinding
import com.drarotor.pasaj.games.snakes.game.dialog.SnakesGameActionsDialog
import com.drarotor.pasaj.games.snakes.profile.dialog.SnakesAcceptGameRequestConfirmationDialog
import com.drarotor.pasaj.model.games.snakes.SnakesClass
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequest
import com.drarotor.pasaj.model.games.snakes.SnakesGameRequestPurchaseBundle
import com.drarotor.pasaj.model.games.snakes.SnakesNewGameResult
import com.drarotor.pasaj.util.ItemOffsetDecoration.OffsetListener
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The snakes and ladders profile: the player's class and stats, the ways to start a game, and
 * the game requests of friends, which can be accepted or declined.
 */
class SnakesProfileFragment : BaseBindingFragment<FragmentSnakesProfileBinding, SnakesProfileFragment.Listener>(), NonRetainable,
    SnakesProfileAdapter.Listener, SnakesAcceptGameRequestConfirmationDialog.Listener, SnakesGameActionsDialog.Listener {
    companion object {
        /**
         * The request code the coin exchange hands back with an accepted request's bundle.
         */
        const val ACCEPT_GAME_REQUEST_PURCHASE_CODE = 35670

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = SnakesProfileFragment().apply { arguments = BaseFragment.init(name) }

        /**
         * Header rows keep their top offset only; the other rows are drawn 3dp closer to the row
         * above.
         */
        @JvmStatic
        fun computeEdgeOffset(adapter: SnakesProfileAdapter, recyclerView: SingleTouchRecyclerView, position: Int, edge: OffsetListener.Edge, offset: Int): Int =
            when {
                // Example, with an offset of 8 px and 3dp equal to 3 px: a non-header row gets 5
                // at the top, 11 at the bottom and 8 on the left and right; a header gets 5 at the
                // top and 0 on every other edge.
                adapter.getItemViewType(position) != SnakesProfileAdapter.VIEW_TYPE_HEADER || edge == OffsetListener.Edge.TOP -> when (edge) {
                    OffsetListener.Edge.TOP -> offset - 3.dp(recyclerView.context)
                    OffsetListener.Edge.BOTTOM -> offset + 3.dp(recyclerView.context)
                    else -> offset
                }
                else -> 0
            }
    }

    /**
     * The host receives the navigation, purchase and match-start actions this screen triggers.
     */
    interface Listener {
        fun onUserClicked(id: Int, firstName: String?, lastName: String?, imageUri: String?)
        fun onCoinExchangeClicked(requestCode: Int, coins: Int, purchaseBundle: Parcelable?)
        fun showVipDialog()
        fun onSnakesClassSelectionClicked(ids: IntArray? = null)
        fun onSnakesLeaderboardsClicked()
        fun onSnakesFriendlyGameClicked()
        fun onSnakesFindOpponentClicked(snakesClass: SnakesClass, ids: IntArray? = null, id: Long? = null, result: SnakesNewGameResult? = null)
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * Built through the injected factory, so modelFactory must be set before model is first read.
     */
    private val model by viewModels<SnakesProfileViewModel> { modelFactory }

    /**
     * Exists only while the view does; null outside it.
     */
    private var adapter: SnakesProfileAdapter? = null

    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false
    override fun isPortrait(): Boolean = true

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun updateStatusBarHeight() {
        // The guide starts at 0 when statusBarVisibility is set, and at the status bar height
        // otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentSnakesProfileBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentSnakesProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        // The actions dialog is opened with false; its toggle and leave callbacks do nothing on
        // this screen.
        binding.settings.setOnClickListener { openDialog(SnakesGameActionsDialog.newInstance("SnakesGameActionsDialog", false)) }
        binding.recycler.apply {
            val profileAdapter = SnakesProfileAdapter(this@SnakesProfileFragment)
            this@SnakesProfileFragment.adapter = profileAdapter
            adapter = profileAdapter
            // Column buttons share a row; every other row spans both columns.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) =
                        if (profileAdapter.getItemViewType(position) == SnakesProfileAdapter.VIEW_TYPE_COLUMN_BUTTON) 1 else 2
                }
            }
            // Each row's edge offsets pass through computeEdgeOffset.
            offsetDecoration.setOffsetListener { position, edge, offset -> computeEdgeOffset(profileAdapter, this, position, edge, offset) }
        }

        // A null profile keeps the current list, while the free-match spinner and toolbar progress
        // are updated on every state.
        model.viewState.observe(viewLifecycleOwner) { state ->
            state.profile?.let { adapter?.resetAdapter(it) }
            adapter?.updateFreeMatchProgress(state.isRequestingFreeMatch)
            binding.toolbarProgress.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        }
        // Requests are applied to the adapter one at a time instead of resetting the list.
        model.addedRequests.observe(viewLifecycleOwner) { request -> request?.let { adapter?.onGameRequestAdded(it) } }
        model.removedRequests.observe(viewLifecycleOwner) { id -> id?.let { adapter?.onGameRequestRemoved(it) } }
        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        // Only an explicit true shows the unauthorized state.
        model.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }
    }

    override fun onDestroyView() {
        // Both references are dropped so that neither the adapter nor the old RecyclerView
        // outlives the view.
        adapter = null
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onSnakesLeaderboardsClicked() {
        listener?.onSnakesLeaderboardsClicked()
    }

    override fun onSnakesClassSelectionClicked() {
        listener?.onSnakesClassSelectionClicked()
    }

    override fun onSnakesFriendlyGameClicked() {
        listener?.onSnakesFriendlyGameClicked()
    }

    override fun onUserClicked(userSId: Int, profileId: String?, profilePic: String?, name: String?) {
        // The arguments are passed on in the order they arrive.
        listener?.onUserClicked(userSId, profileId, profilePic, name)
    }

    override fun onGameRequestAccepted(request: SnakesGameRequest) {
        openDialog(SnakesAcceptGameRequestConfirmationDialog.newInstance("SnakesAcceptGameRequestConfirmationDialog", request))
    }

    /**
     * The request's game is joined only when the coins cover its ticket; otherwise the missing
     * coins are asked for first.
     */
    override fun onGameRequestInvitationConfirmed(request: SnakesGameRequest) {
        val price = request.gameClass.ticketPrice
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // Example: a ticket of 500 with 320 coins asks the exchange for 180 under
        // ACCEPT_GAME_REQUEST_PURCHASE_CODE, with the request in the bundle.
        if (price <= coins) listener?.onSnakesFindOpponentClicked(request.gameClass, null, request.id, null)
        else listener?.onCoinExchangeClicked(ACCEPT_GAME_REQUEST_PURCHASE_CODE, price - coins, SnakesGameRequestPurchaseBundle(request))
    }

    override fun onGameRequestDeclined(request: SnakesGameRequest) {
        // Launched on the fragment's scope, so the decline can finish after the view is gone; the
        // adapter calls are then skipped by the null check.
        lifecycleScope.launch {
            adapter?.updateRemoveProgress(request, true)
            // Each value the decline flow emits turns the removal progress off.
            model.declineRequest(request.id).collect { adapter?.updateRemoveProgress(request, false) }
        }
    }

    override fun startFreeGame() {
        model.startFreeGame()
    }

    override fun openVipDialog() {
        listener?.showVipDialog()
    }

    override fun onMusicToggled() {}

    override fun onSoundsToggled() {}

    override fun onVibrationToggled() {}

    override fun onLeaveGameClicked() {}
}
