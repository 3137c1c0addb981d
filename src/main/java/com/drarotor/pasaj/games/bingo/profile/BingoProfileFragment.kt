/*
 * Runs the bingo profile screen: a two-column list fed by BingoProfileViewModel, with user actions
 * handed on to the host through Listener. The adapter is built in onBindingCreated, and LiveData
 * from the view model (view state, added and removed requests, errors, unauthorized) is pushed
 * into it while the view lives. Clicks coming back from the adapter and the dialogs either call
 * the view model, open another dialog or go to the host. Accepting a game request goes through a
 * confirmation dialog, then a coin check, and only then asks the host to find an opponent.
 */
package com.drarotor.pasaj.games.bingo.profile

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.isTop
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentBingoProfileBinding
import com.drarotor.pasaj.games.bingo.dialog.BingoAcceptGameRequestConfirmationDialog
import com.drarotor.pasaj.games.bingo.dialog.BingoGameActionDialog
import com.drarotor.pasaj.games.bingo.dialog.BingoGuideDialog
import com.drarotor.pasaj.model.games.bingo.BingoClass
import com.drarotor.pasaj.model.games.bingo.BingoGameRequest
import com.drarotor.pasaj.model.games.bingo.BingoGameRequestPurchaseBundle
import com.drarotor.pasaj.model.games.bingo.BingoNewGameResult
import com.drarotor.pasaj.model.games.bingo.BingoProfile
import com.drarotor.pasaj.util.ItemOffsetDecoration.OffsetListener
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView
import kotlinx.coroutines.launch
import javax.inject.Inject

class BingoProfileFragment : BaseBindingFragment<FragmentBingoProfileBinding, BingoProfileFragment.Listener>(),
    BingoProfileAdapter.Listener, BingoGuideDialog.Listener, NonRetainable,
    BingoAcceptGameRequestConfirmationDialog.Listener, BingoGameActionDialog.Listener {

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, so modelFactory must already be injected before
     * onBindingCreated touches model.
     */
    private val model by viewModels<BingoProfileViewModel> { modelFactory }

    override val statusBarVisible: Boolean
        get() = false
    override val bottomTabsVisible: Boolean
        get() = false

    override fun isPortrait(): Boolean = true

    /**
     * Set in onBindingCreated and cleared in onDestroyView; the safe calls on it make late
     * callbacks, such as a decline still collecting, do nothing once the view is gone.
     */
    private var adapter: BingoProfileAdapter? = null

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun updateStatusBarHeight() {
        // A visible status bar gives a zero guideline; otherwise the content starts
        // BaseActivity.sStatusBarHeight down.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentBingoProfileBinding.inflate(inflater, parent, false)

    override fun onVibrationToggled() {

    }

    override fun onSoundsToggled() {

    }

    override fun onMusicToggled() {

    }

    override fun onLeaveGameClicked() {

    }

    override fun openVipDialog() {
        listener?.showVipDialog()
    }

    /**
     * Only opens the confirmation dialog; joining happens later in
     * onGameRequestInvitationConfirmed.
     */
    override fun onGameRequestAccepted(request: BingoGameRequest) {
        openDialog(BingoAcceptGameRequestConfirmationDialog.newInstance("BingoAcceptGameRequestConfirmationDialog", request))
    }

    /**
     * When coins are short, checkBalance has already sent the user to coin exchange, so nothing
     * more happens here.
     */
    override fun onGameRequestInvitationConfirmed(request: BingoGameRequest) {
        if (checkBalance(request)) {
            onAcceptedGameRequestPaymentConfirmed(request)
        }
    }

    private fun onAcceptedGameRequestPaymentConfirmed(gameRequest: BingoGameRequest) {
        listener?.onBingoFindOpponentClicked(gameRequest.gameClass, null, gameRequest.id, null)
    }

    override fun onGameRequestDeclined(request: BingoGameRequest) {
        // The spinner for this request is turned on first and turned off on every value the
        // decline flow emits; if the flow emits nothing, the spinner stays on.
        lifecycleScope.launch {
            adapter?.updateRemoveProgress(request, true)
            model.declineRequest(request.id).collect {
                adapter?.updateRemoveProgress(request, false)
            }
        }
    }

    /**
     * The ticket price is compared with the stored coin count, and an equal amount passes. For
     * example, price 500 and 320 coins opens coin exchange asking for 180 coins, with the request
     * wrapped in a purchase bundle, and returns false.
     */
    fun checkBalance(request: BingoGameRequest): Boolean {
        val price = request.gameClass.ticketPrice
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        return if (price <= coins)
            true
        else {
            listener?.onCoinExchangeClicked(35669, price - coins, BingoGameRequestPurchaseBundle(request))
            false
        }
    }

    override fun startFreeGame() {
        model.startFreeGame()
    }

    override fun onGuideClick() {
        openDialog(BingoGuideDialog.newInstance("BingoGuideDialog"))
    }

    override fun onSettingClick() {
        openDialog(BingoGameActionDialog.newInstance("BingoGameActionDialog", false))
    }

    override fun onUserClicked(id: Int, firstName: String?, lastName: String?, imageUri: String?) {
        listener?.onUserClicked(id, firstName, lastName, imageUri)
    }

    override fun onBingoLeaderboardsClicked() {
        listener?.onBingoLeaderboardsClicked();
    }

    override fun onBingoFriendlyGameClicked() {
        // Stores the current class's ticket price in the shared BingoRequestData before
        // navigating; before any profile has loaded, or if it has no class, 100 is stored.
        BingoRequestData.INSTANCE.request = profile?.bingoClass?.ticketPrice ?: 100;
        listener?.onBingoFriendlyGameClicked()
    }

    override fun onBingoClassSelectionClicked() {
        listener?.onBingoClassSelectionClicked(null)
    }

    /**
     * Both references are dropped before super so the recycler no longer holds the adapter, which
     * holds this fragment as its listener.
     */
    override fun onDestroyView() {
        adapter = null
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    /**
     * Implemented by the host; every navigation and purchase step from this screen goes through
     * it.
     */
    interface Listener {
        fun onUserClicked(id: Int, firstName: String?, lastName: String?, imageUri: String?)
        fun onCoinExchangeClicked(requestCode: Int, coins: Int, purchaseBundle: Parcelable?)
        fun onCoinExchangeClicked(virtualGiftIdToRedeem: String? = null)
        fun showVipDialog()
        fun onBingoClassSelectionClicked(requestCodes: IntArray? = null)
        fun onBingoLeaderboardsClicked()
        fun onBingoFriendlyGameClicked()
        fun onBingoFindOpponentClicked(
            gameClass: BingoClass,
            requestCodes: IntArray? = null,
            selectedRequestId: Long? = null,
            newGameResult: BingoNewGameResult? = null
        )
    }

    /**
     * Last non-null profile seen in a view state; null until the first one arrives.
     */
    var profile: BingoProfile? = null

    override fun onBindingCreated(binding: FragmentBingoProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        PatoghAnalytics.reportEvent("BINGO_PROFILE_OPEN")
        Log.i("BingoFindOpponentTest", "onBindingCreated BingoProfile")

        model.profile

        binding.recycler.apply {
            val profileAdapter = BingoProfileAdapter(this@BingoProfileFragment)
            this@BingoProfileFragment.adapter = profileAdapter
            adapter = profileAdapter
            // Two spans per row; the lookup asks the adapter for the view type at each position on
            // every layout pass.
            layoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Item types 2 and 5 take half a row, all others the full row
                    override fun getSpanSize(position: Int): Int {
                        return when (profileAdapter.getItemViewType(position)) {
                            2, 5 -> 1
                            else -> 2
                        }
                    }
                }
            }

            // Each item edge's offset is worked out by computeItemOffset from the adapter's view
            // type at that position.
            offsetDecoration.setOffsetListener { position, edge, offset ->
                computeItemOffset(profileAdapter, this, position, edge, offset)
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and are added again
        // when a new view is bound.
        model.viewState.observe(viewLifecycleOwner) {
            handleViewState(binding, it)
        }

        model.addedRequests.observe(viewLifecycleOwner) {
            handleAddedGameRequest(it)
        }

        model.removedRequests.observe(viewLifecycleOwner) {
            handleRemovedGameRequest(it)
        }

        model.errorMessage.observe(viewLifecycleOwner) {
            handleErrorMessage(it)
        }

        model.unauthorized.observe(viewLifecycleOwner) {
            handleUnauthorizedChanged(it)
        }
    }

    private fun handleViewState(binding: FragmentBingoProfileBinding, state: BingoProfileViewModel.ViewState) {
        // Only a non-null profile rebuilds the list, while the free-match spinner and the toolbar
        // progress follow every state.
        state.profile?.let {
            profile = it
            adapter?.resetAdapter(it)
        }
        adapter?.updateFreeMatchProgress(state.isRequestingFreeMatch)
        binding.toolbarProgress.progressBar.visibility = when (state.isLoading) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun handleAddedGameRequest(gameRequest: BingoGameRequest?) {
        adapter?.onGameRequestAdded(gameRequest!!)
    }

    private fun handleRemovedGameRequest(request: Long?) {
        adapter?.onGameRequestRemoved(request!!)
        adapter?.onGameRequestRemoved(request!!)
    }

    private fun handleErrorMessage(message: Any?) {
        showErrorMessage(message)
    }

    /**
     * Only an explicit true shows the unauthorized screen; false and null are ignored.
     */
    private fun handleUnauthorizedChanged(unauthorized: Boolean?) {
        if (unauthorized == true) {
            showUnauthorized()
        }
    }

    /**
     * Moves top edges up and bottom edges down by 3dp, and gives bottom and side edges of type 1
     * items a zero offset. If 3.dp gives 9 pixels, a type 1 top edge of 10 becomes 1, its bottom
     * edge becomes 0, and another type's bottom edge of 10 becomes 19.
     */
    private fun computeItemOffset(
        adapter: BingoProfileAdapter,
        recyclerView: SingleTouchRecyclerView,
        position: Int,
        edge: OffsetListener.Edge,
        originalOffset: Int
    ): Int {
        // Items of type 1 only keep their top offset
        return when {
            // The top edge of a type 1 item also takes this branch, so its top offset is still
            // reduced by 3dp.
            adapter.getItemViewType(position) != 1 || edge.isTop -> when (edge) {
                OffsetListener.Edge.TOP -> originalOffset - 3.dp(recyclerView.context)
                OffsetListener.Edge.BOTTOM -> originalOffset + 3.dp(recyclerView.context)
                else -> originalOffset
            }
            else -> 0
        }
    }

    companion object {

        /**
         * The static form lets the tag be built from a name without an instance; getUniqueTag on
         * the fragment passes its own name here.
         */
        @JvmStatic
        fun getUniqueTag(name: String): String {
            return BaseFragment.createUniqueTag(name)
        }

        @JvmStatic
        fun newInstance(name: String): BingoProfileFragment {
            return BingoProfileFragment().apply {
                arguments = BaseFragment.init(name)
            }
        }
    }
}
