/*
 * Shows the Ludo home screen: the player's avatar, coin balance, match buttons, pending game
 * requests and a card list whose first card leads to the leaderboards. A LudoProfilePresenter
 * loads and pushes profile data through the View contract methods, whose Runnables swap the stored
 * profile and refresh both adapters and the non-adapter views. Clicks are forwarded to the hosting
 * Listener or to the presenter. A leaderboard-prize tooltip is built against the first card once
 * the list is laid out. A stored next-show time and the isShowingLeaderboardPrizeTooltip flag
 * decide whether it appears, including after the view is recreated.
 */
package com.drarotor.pasaj.games.ludo

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.drarotor.pasaj.FirebaseAnalyticsSingleton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setNestedScrollingEnabled
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTopPadding
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentLudoProfileBinding
import com.drarotor.pasaj.databinding.LudoTooltipBinding
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.games.ludo.game.dialog.LudoGameActionsDialog
import com.drarotor.pasaj.games.ludo.helpers.LudoDrawablesHelper
import com.drarotor.pasaj.model.games.ludo.LudoClass
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest
import com.drarotor.pasaj.model.games.ludo.LudoGameRequestPurchaseBundle
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult
import com.drarotor.pasaj.model.games.ludo.LudoProfile
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.concurrent.TimeUnit
import tooltip.DefaultTooltip
import tooltip.Tooltip
import tooltip.TooltipBuilder
import tooltip.TooltipListener
import tooltip.TooltipSide
import tooltip.TooltipViewBinder

class LudoProfileFragment :
    LudoBaseFragment<FragmentLudoProfileBinding, LudoProfileFragment.Listener>(),
    LudoProfileContract.View,
    LudoProfileCardsAdapter.Listener,
    LudoGameActionsDialog.Listener,
    LudoProfileRequestsAdapter.Listener,
    LudoAcceptGameRequestConfirmationDialog.Listener,
    TooltipListener {
    /**
     * Callbacks the host implements. The fragment navigates only through these, so every call goes
     * through the nullable listener and is skipped while no host is attached.
     */
    interface Listener {
        fun onCoinExchangeClicked(source: String? = null)
        fun onCoinExchangeClicked(requestCode: Int, requiredCoins: Int, purchaseBundle: Parcelable?)
        fun onUserClicked(userId: Int, name: String?, picture: String?, ring: String?)
        fun showVipDialog()
        fun onLudoFriendlyGameClicked()
        fun onLudoLeaderboardsClicked()
        fun onLudoCustomizationClicked()
        fun onLudoClassSelectionClicked(classIds: IntArray? = null)
        fun onLudoFindOpponentClicked(
            gameClass: LudoClass,
            classIds: IntArray? = null,
            requestId: Long? = null,
            result: LudoNewGameResult? = null
        )
    }

    /**
     * This screen hides both the bottom tabs and the status bar through the base fragment's flags.
     */
    override val bottomTabsVisible = false
    override val statusBarVisible = false

    private lateinit var presenter: LudoProfilePresenter

    /**
     * Starts as an empty LudoProfile so the adapters built in onCreate have data before the
     * presenter answers. showProfileInfo replaces it, and updateProfileInfo changes it in place.
     */
    private var profile = LudoProfile()
    private lateinit var requestsAdapter: LudoProfileRequestsAdapter
    private lateinit var cardsAdapter: LudoProfileCardsAdapter

    /**
     * Rebuilt each time the view is bound and cleared in onDestroyView, so it only ever points at
     * a tooltip for the current view.
     */
    private var tooltip: Tooltip? = null
    /**
     * Kept in step with the tooltip callbacks, and it outlives the view. If the tooltip was
     * visible when the view was destroyed, the rebuilt tooltip is shown again straight away.
     */
    private var isShowingLeaderboardPrizeTooltip = false

    companion object {
        @JvmStatic
        fun newInstance(name: String) = LudoProfileFragment().apply {
            arguments = BaseFragment.init(name)
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLudoProfileBinding =
        FragmentLudoProfileBinding.inflate(inflater, container, false)

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The presenter and both adapters are created once per fragment instance, not per view.
        // This is why onDestroyView only detaches the adapters and onDestroy destroys the
        // presenter.
        presenter = LudoProfilePresenter(this)
        requestsAdapter = LudoProfileRequestsAdapter(this, profile)
        cardsAdapter = LudoProfileCardsAdapter(this, profile)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        // Detaching both adapters and dropping the tooltip stops them from holding the
        // destroyed view. The adapters themselves live as long as the fragment and are reattached
        // in onBindingCreated.
        binding?.buttons?.adapter = null
        binding?.requests?.adapter = null
        tooltip = null
        super.onDestroyView()
    }

    override fun onFirstViewCreated(view: View, savedState: Bundle?) {
        super.onFirstViewCreated(view, savedState)
        // Profile loading is started only for the first view. Later views rely on restoreViewState
        // and on the profile already held in the field.
        presenter.getProfileInfo()

        // The tooltip is offered only once the stored next-show time has passed. Pressing the
        // tooltip's close button pushes that time seven days ahead.
        if (SharedPreference.UserBasedDefault.getInstance().getLudoLeaderboardPrizeTooltipNextShowTime() <= System.currentTimeMillis()) {
            // After 700 ms this shows whatever tooltip exists at that moment. If none has been
            // assigned yet, nothing happens.
            binding?.buttons?.postDelayed(object : Runnable {
                override fun run() {
                    tooltip?.show()
                }
            }, 700)
        }
    }

    override fun onViewStateRestored(savedState: Bundle?) {
        super.onViewStateRestored(savedState)
        presenter.restoreViewState()
    }

    override fun updateStatusBarHeight() {
        binding?.run {
            // The guideline is at 0 when the status bar is visible and at the status bar height
            // otherwise. The content is then padded below the back button plus 12dp.
            statusBarGuide.setGuidelineBegin(if (getStatusBarVisibility()) 0 else BaseActivity.sStatusBarHeight)
            mainContainer.setTopPadding(backButton.measuredHeight + 12.dp(getContext(this)))
        }
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onBindingCreated(binding: FragmentLudoProfileBinding, savedState: Bundle?) {
        super.onBindingCreated(binding, savedState)
        PatoghAnalytics.reportEvent("LUDO_OPEN")

        binding.settings.setOnClickListener {
            openDialog(LudoGameActionsDialog.newInstance("LudoGameActionsDialog", false))
        }
        binding.coins.setOnClickListener {
            FirebaseAnalyticsSingleton.getInstance()
                .logEvent("coin_purchase_attempt", bundleOf("method" to "LudoProfile: add button"))
            listener?.onCoinExchangeClicked()
        }
        // updateCoins only returns a Runnable, so it is run directly here to fill in the balance
        // as soon as the view exists.
        updateCoins().run()
        binding.freeMatch.run {
            icon = LudoDrawablesHelper.get(getContext(binding), R.drawable.ludo_free_match)
            setOnClickListener {
                // With an expired membership the free-match button opens the VIP dialog instead of
                // starting a game. updateNonAdapterViews also keeps the button visible in that
                // case.
                if (Config.isMembershipExpired()) listener?.showVipDialog()
                else presenter.startFreeGame()
            }
        }
        binding.randomMatch.run {
            icon = LudoDrawablesHelper.get(getContext(binding), R.drawable.ludo_random_match)
            setOnClickListener { listener?.onLudoClassSelectionClicked() }
        }
        binding.friendlyMatch.run {
            icon = LudoDrawablesHelper.get(getContext(binding), R.drawable.ludo_friendly_match)
            setOnClickListener { listener?.onLudoFriendlyGameClicked() }
        }
        binding.requests.run {
            adapter = requestsAdapter
            setNestedScrollingEnabled(false)
        }
        binding.customization.run {
            icon = LudoDrawablesHelper.get(getContext(binding), R.drawable.ludo_customization)
            setOnClickListener { listener?.onLudoCustomizationClicked() }
        }
        binding.buttons.run {
            adapter = cardsAdapter

            // Leaderboard prize tooltip, anchored to the first card button once it is laid out
            val self = this@LudoProfileFragment
            // If the card list is already laid out, its first child exists and the tooltip can be
            // anchored now. Otherwise the same tooltip is built on the next layout pass.
            if (isLaidOut && !isLayoutRequested) {
                val context = getContext(binding)
                val tooltip = DefaultTooltip(
                    context,
                    TooltipBuilder().apply {
                        anchor(binding.buttons.getChildAt(0), TooltipSide.TOP)
                        checkNotBuilt()
                        horizontalOffsetInPixels = 12
                        checkNotBuilt()
                        customView(
                            R.layout.ludo_tooltip,
                            object : TooltipViewBinder {
                                override fun bindTooltipCustomView(tooltip: Tooltip, tooltipView: View) =
                                    LudoTooltipBinding.bind(tooltipView).run {
                                        title.setTextRes(R.string.be_the_winner_get_coins)
                                        message.setTextRes(R.string.ludo_leaderboard_prize_description)
                                        close.setOnClickListener {
                                            // Closing stores now plus seven days in milliseconds.
                                            // For example, a close at time T saves T +
                                            // 604,800,000, and onFirstViewCreated will not offer
                                            // the tooltip before then.
                                            SharedPreference.UserBasedDefault.getInstance()
                                                .setLudoLeaderboardPrizeTooltipNextShowTime(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7))
                                                .apply()
                                            tooltip.hide()
                                        }
                                    }
                            }
                        )
                        style(R.style.LudoTooltipStyle)
                        prepare()
                        checkNotBuilt()
                        overlay = false
                        checkNotBuilt()
                        listener = self
                        build()
                    }
                )

                // Shows the tooltip right away only when it was visible before the view was
                // recreated. A first showing comes from the delayed post in onFirstViewCreated.
                if (self.isShowingLeaderboardPrizeTooltip) tooltip.show()
                self.tooltip = tooltip
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the tooltip is built once, on the
                        // first layout change only.
                        v.removeOnLayoutChangeListener(this)

                        val context = getContext(binding)
                        val tooltip = DefaultTooltip(
                            context,
                            TooltipBuilder().apply {
                                anchor(binding.buttons.getChildAt(0), TooltipSide.TOP)
                                checkNotBuilt()
                                horizontalOffsetInPixels = 12
                                checkNotBuilt()
                                customView(
                                    R.layout.ludo_tooltip,
                                    object : TooltipViewBinder {
                                        override fun bindTooltipCustomView(
                                            tooltip: Tooltip,
                                            tooltipView: View
                                        ) = LudoTooltipBinding.bind(tooltipView).run {
                                            title.setTextRes(R.string.be_the_winner_get_coins)
                                            message.setTextRes(R.string.ludo_leaderboard_prize_description)
                                            close.setOnClickListener {
                                                SharedPreference.UserBasedDefault.getInstance()
                                                    .setLudoLeaderboardPrizeTooltipNextShowTime(
                                                        System.currentTimeMillis() + TimeUnit.DAYS.toMillis(
                                                            7
                                                        )
                                                    )
                                                    .apply()
                                                tooltip.hide()
                                            }
                                        }
                                    }
                                )
                                style(R.style.LudoTooltipStyle)
                                prepare()
                                checkNotBuilt()
                                overlay = false
                                checkNotBuilt()
                                listener = self
                                build()
                            }
                        )

                        if (self.isShowingLeaderboardPrizeTooltip) tooltip.show()
                        self.tooltip = tooltip
                    }
                })
            }
        }

        updateNonAdapterViews(binding)
    }

    override fun onCardButtonClicked(buttonIndex: Int) {
        // Card 0 opens the leaderboards. Any other index is treated as the coin-purchase card and
        // logs a purchase attempt before opening the exchange.
        if (buttonIndex == 0) listener?.onLudoLeaderboardsClicked()
        else {
            FirebaseAnalyticsSingleton.getInstance()
                .logEvent("coin_purchase_attempt", bundleOf("method" to "LudoProfile: bottom button"))
            listener?.onCoinExchangeClicked()
        }
    }

    override fun onUserClicked(id: Int, name: String?, picture: String?, ring: String?) {
        listener?.onUserClicked(id, name, picture, ring)
    }

    /**
     * These game-actions dialog callbacks are left empty; only the dialog opened from the settings
     * button uses that interface here.
     */
    override fun onSoundsToggled() {}
    override fun onMusicToggled() {}
    override fun onVibrationToggled() {}
    override fun onLeaveGameClicked() {}

    override fun onGameRequestAccepted(request: LudoGameRequest) {
        // Accepting a request first asks for confirmation. The VIP and coin checks run only after
        // onGameRequestInvitationConfirmed is called.
        openDialog(
            LudoAcceptGameRequestConfirmationDialog.newInstance(
                "LudoAcceptGameRequestConfirmationDialog",
                request
            )
        )
    }

    override fun onGameRequestDeclined(request: LudoGameRequest) {
        presenter.declineRequest(request)
    }

    override fun onGameRequestInvitationConfirmed(request: LudoGameRequest) {
        with(request.gameClass) {
            // A VIP-only class with an expired membership stops here with the VIP dialog.
            // Otherwise the ticket price is compared with the stored coin balance.
            if (vipMandatory && Config.isMembershipExpired()) listener?.showVipDialog()
            else {
                val requiredCoins = ticketPrice
                val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
                // For example, with a ticket price of 100 and a balance of 40, the exchange is
                // opened asking for the missing 60 coins. The request is packed into the purchase
                // bundle so it can be continued after buying.
                if (requiredCoins <= coins) onAcceptedGameRequestPaymentConfirmed(request)
                else listener?.onCoinExchangeClicked(
                    35669,
                    requiredCoins - coins,
                    LudoGameRequestPurchaseBundle(request)
                )
            }
        }
    }

    /**
     * Public so it can be called after a coin purchase as well as from the confirmation flow. It
     * starts opponent search in the request's class with the request id attached.
     */
    fun onAcceptedGameRequestPaymentConfirmed(request: LudoGameRequest) {
        listener?.onLudoFindOpponentClicked(request.gameClass, requestId = request.id)
    }

    override fun onTooltipShown(tooltip: Tooltip) {
        // The flag is set from the tooltip's own callbacks rather than from the show calls, so it
        // reflects what actually appeared.
        isShowingLeaderboardPrizeTooltip = true
    }

    override fun onTooltipFailed(tooltip: Tooltip) {}

    override fun onTooltipHidden(tooltip: Tooltip) {
        isShowingLeaderboardPrizeTooltip = false
    }

    override fun onTooltipClose(
        tooltip: Tooltip,
        fromUser: Boolean,
        containsTouchEvent: Boolean
    ) {
        // A close, whether by the user or not, clears the flag just like a hide. The recreated
        // view then will not reshow the tooltip.
        isShowingLeaderboardPrizeTooltip = false
    }

    // region Presenter actions
    override fun updateCoins() = Runnable {
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // Uses the plural form for the raw count, while the number shown is formatted with
        // three-digit grouping.
        binding?.coins?.text = getQuantityString(
            R.plurals.count_coins,
            coins,
            Config.separateCurrencyByThreeDigits(coins)
        )
    }

    override fun showProgress() = Runnable {
        binding?.toolbarProgress?.progressBar?.show()
    }

    override fun hideProgress() = Runnable {
        binding?.toolbarProgress?.progressBar?.hide()
    }

    override fun showFullScreenProgress() = Runnable {
        showActivityProgress()
    }

    override fun hideFullScreenProgress() = Runnable {
        hideActivityProgress()
    }

    override fun showProfileInfo(profile: LudoProfile) = Runnable {
        // Replaces the whole profile, so both adapters are reset to the new object before the
        // header and the request section are refreshed.
        this.profile = profile
        requestsAdapter.resetAdapter(profile)
        cardsAdapter.resetAdapter(profile)
        binding?.run(::updateNonAdapterViews)
    }

    override fun updateProfileInfo(updatedProfile: LudoUpdatedProfile) = Runnable {
        // Changes the existing profile in place. Only the cards adapter is reset here; the
        // requests list changes through onGameRequestAdded and onGameRequestRemoved.
        profile.update(updatedProfile)
        cardsAdapter.resetAdapter(profile)
        binding?.run(::updateNonAdapterViews)
    }

    override fun onGameRequestAdded(gameRequest: LudoGameRequest) = Runnable {
        requestsAdapter.onGameRequestAdded(gameRequest)
        // After a request is added or removed, only the request section's visibility is
        // recomputed, not the avatar or match buttons.
        binding?.run(::updateRequestsContainer)
    }

    override fun onGameRequestRemoved(gameRequestId: Long) = Runnable {
        requestsAdapter.onGameRequestRemoved(gameRequestId)
        binding?.run(::updateRequestsContainer)
    }

    override fun updateRemoveRequestProgress(gameRequestId: Long, isRemoving: Boolean) = Runnable {
        requestsAdapter.updateRemoveProgress(gameRequestId, isRemoving)
    }
    // endregion

    // region Private helper methods
    private fun updateNonAdapterViews(binding: FragmentLudoProfileBinding) {
        // Loads the full avatar with a placeholder and the ring without one.
        getImageRequestManager().load(profile.pictureFull)
            .placeholder(
                DrawableBuilder.ofResource(
                    getContext(binding),
                    R.drawable.user_avatar_placeholder
                )
            )
            .into(binding.avatar)
        getImageRequestManager().load(profile.ringFull)
            .into(binding.avatarRing)
        binding.freeMatchContainer.run {
            // The free-match section is visible when a free game is available or the membership
            // has expired, and hidden only when neither holds.
            if (profile.freeGameAvailable || Config.isMembershipExpired()) show()
            else hide()
        }
        updateRequestsContainer(binding)
    }

    private fun updateRequestsContainer(binding: FragmentLudoProfileBinding) {
        binding.requestsContainer.run {
            // The request section's visibility follows the profile's gameRequests list, and the
            // section is hidden when that list is empty.
            if (profile.gameRequests.isNotEmpty()) show()
            else hide()
        }
    }
    // endregion
}
