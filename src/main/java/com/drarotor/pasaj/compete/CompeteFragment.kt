/*
 * Drives the compete screen: a grid RecyclerView is fed by CompeteAdapter, CompetePresenter loads
 * competition info and the daily rank, and the results come back through the CompeteContract.View
 * callbacks, which store the Competition and push it into the adapter. Several timers run beside
 * this: a CountDownTimer that keeps asking for the daily rank, and executor jobs that each second
 * refresh the rewarded-video row and each minute drop expiring special offers and refresh the VIP
 * banner. Two broadcast receivers reload data; one lives from attach to detach, the other from
 * view creation to view destruction. Rewarded video ads move through prepareVideoAd, showVideoAd
 * and switchToNextAdProvider, falling through providers until one works. Most other taps are
 * forwarded to the hosting Listener.
 */
package com.drarotor.pasaj.compete

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaDrm
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.compete.dialog.ReputationDescriptionBSDialog
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog
import com.drarotor.pasaj.component.getLastCompletelyVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isBottom
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentCompeteBinding
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.model.market.offer.special.OnlineBannerModel
import com.drarotor.pasaj.model.market.offer.special.SpecialOffer
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank
import com.drarotor.pasaj.model.user.inspector.Inspector
import com.drarotor.pasaj.profile.challenges.dialog.RespinJackpotConfirmDialog
import com.drarotor.pasaj.profile.challenges.dialog.RewardedReputationDialog
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.CustomTabsHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.util.LocaleManager
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager
import com.drarotor.pasaj.util.ad.Ad
import com.drarotor.pasaj.util.ad.TapsellInterstitialAd
import com.drarotor.pasaj.util.ad.TapsellVideoAd
import com.drarotor.pasaj.util.ad.VideoAd
import com.drarotor.pasaj.view.CustomToast
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel
import java.util.UUID
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Implements the adapter, jackpot dialog and reputation dialog callbacks itself, so list rows and
 * dialogs report straight back here; the fragment handles each event or passes it on to its
 * Listener.
 */
class CompeteFragment : BaseBindingFragment<FragmentCompeteBinding, CompeteFragment.Listener>(), CompeteContract.View,
    CompeteAdapter.Listener, JackpotDialog.Listener, ReputationDescriptionBSDialog.Listener,
    TapsellInterstitialAd {

    override fun isAd() = true

    //region Statics
    companion object {
        /**
         * Method to return instance of CompeteFragment class
         *
         * @param name name to init class with
         */
        @JvmStatic
        fun newInstance(name: String) = CompeteFragment().apply {
            arguments = BaseFragment.init(name)
        }

        /**
         * Method to return the unique tag of this class
         */
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
    //endregion

    //region Members
    override var interstitialAdResponseId: String? = null

    /**
     * Built in onCreate, so it lives as long as the fragment and not just its view; its results
     * arrive through the View callbacks below.
     */
    private lateinit var presenter: CompetePresenter
    /**
     * Also built in onCreate and kept across view recreation; onDestroyView only detaches it from
     * the RecyclerView, and callbacks such as showNetworkFailed call it without checking for a
     * view.
     */
    lateinit var adapter: CompeteAdapter

    /**
     * Latest competition from the presenter; null until the first load, and every timer and ad
     * path reaches it with ?. so they do nothing while it is null.
     */
    private var competition: Competition? = null

    /**
     * Handles of the minute-based executor jobs started in onBindingCreated, kept so onDestroyView
     * can cancel them.
     */
    private var membershipBannerExpiryFuture: ScheduledFuture<*>? = null
    private var specialOffersExpiryFuture: ScheduledFuture<*>? = null

    /**
     * Last rank delivered by updateDailyLeague; onResume replays it into the adapter.
     */
    var dailyRank: DailyRank? = null

    /**
     * The duration is read once, while the fragment object is built, when dailyRank is still null;
     * each run therefore lasts the 15-second fallback, and every later start() repeats that same
     * length.
     */
    val dailyTimer: CountDownTimer = run {
        // Falls back to 15 seconds while no daily rank is known
        val value = dailyRank?.nextUpdateIn?.toLong() ?: 15L
        object : CountDownTimer(value*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            /**
             * If the fragment is in the foreground and visible, a fresh rank is requested, and an
             * answer through updateDailyLeague restarts the countdown; otherwise another round
             * starts right away, so polling goes on until onPause, onDestroyView or onDetach
             * cancels it.
             */
            override fun onFinish() {
                Log.i("debugattachingfragment","onFinis")
                if (isInForeground && isVisible) {
                    presenter.getDailyRank()
                } else startDailyLeagueTimer()
            }
        }
    }
    private var dailyLeagueTimer: ScheduledFuture<*>? = null
    /**
     * Text of a reward dialog that could not be opened yet; onResume retries it, and it is cleared
     * once the dialog opens.
     */
    private var rewardedReputationMessage: String? = null

    /**
     * Reloads competition info whenever a special-offer purchase broadcast arrives; registered in
     * onAttach and removed in onDetach, so it also fires while no view exists.
     */
    private val purchasedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.getCompetitionInfo()
        }
    }
    //endregion

    //region Components Initializations
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val purchasedIntentFilter = IntentFilter(SpecialOffer.SPECIAL_OFFER_PURCHASED)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; that three-argument call
        // needs API 33, so older versions use the plain call.
        if (Build.VERSION.SDK_INT >= 33)
            context.registerReceiver(purchasedReceiver, purchasedIntentFilter, Context.RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(purchasedReceiver, purchasedIntentFilter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both must exist before onBindingCreated, which reads adapter for the span lookup,
        // offsets and scroll button.
        presenter = CompetePresenter(this)
        adapter = CompeteAdapter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCompeteBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentCompeteBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        PatoghAnalytics.reportEvent("COMPETE_OPEN")
        // Unregistering first keeps a recreated view from registering the same receiver twice; the
        // exception thrown when it was not registered is ignored.
        try {
            requireContext().unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
        try {
            if (Build.VERSION.SDK_INT >= 33)
                this.requireContext().registerReceiver(receiver, IntentFilter("REFRESH_COMPETE_PAGE"), Context.RECEIVER_NOT_EXPORTED)
            else this.requireContext().registerReceiver(receiver, IntentFilter("REFRESH_COMPETE_PAGE"))
        } catch (e: Exception) {

        }
        with(binding) {
            vipButton.apply {
                // Mirrors whether membership has expired, read once when the view is built;
                // onVIPMembershipStatusChanged refreshes the adapter banners, not this button.
                isActivated = Config.isMembershipExpired()
                setOnClickListener { showVipDialog() }
            }
            gamesScrollDown.setOnClickListener {
                recycler.smoothScrollToPosition(adapter.itemCount - 1)
            }
            refreshLayout.setOnRefreshListener {
                // The pull spinner is hidden at once; load progress is shown by showProgress
                // instead, which also disables pulling until hideProgress.
                onRetryClicked()
                refreshLayout.isRefreshing = false
            }
            recycler.run {
                setHasFixedSize(true)
                // A larger view cache and a pool of ten spare views for type 3, the one-column
                // cells, cut rebinding while scrolling the grid.
                setItemViewCacheSize(12)
                recycledViewPool.setMaxRecycledViews(3, 10)
                val manager: GridLayoutManager = MinSpanWidthGridLayoutManager.withDp(context, 180)

                // Type 3 items take one column, so several sit side by side in a row; every other
                // type spans the full width.
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (this@CompeteFragment.adapter.getItemViewType(position) == 3) 1 else manager.spanCount
                    }
                }
                // Spacing per edge by view type: type 0 gets spacing only on its bottom edge, type
                // 2 on every edge but the bottom, all others on every edge.
                offsetDecoration.setOffsetListener { position, edge, offset ->
                    when (this@CompeteFragment.adapter.getItemViewType(position)) {
                        0 -> if (!edge.isBottom) 0 else offset
                        2 -> if (edge.isBottom) 0 else offset
                        else -> offset
                    }
                }
                layoutManager = manager

                // Re-checks the scroll-down button on every scroll step.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        updateScrollButtonVisibility(binding)
                    }
                })
                adapter = this@CompeteFragment.adapter
            }
        }?.also {
            // with returns the Unit of its last statement, which is never null, so this block runs
            // each time a binding is created. Every second in the foreground the video row is
            // refreshed, and an eligible video is preloaded again whenever Config.mod of its
            // remaining seconds by 60 gives 0; for a plain modulo, a 125-second wait retries at
            // 120, 60 and 0 seconds.
            FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0,1, TimeUnit.SECONDS) { mainHandler ->
                if (isInForeground) {
                    competition?.rewardedVideo?.let { rewardedVideo ->
                        // Retry preloading the ad once per minute of the remaining wait
                        if (rewardedVideo.isEligibleToWatch && Config.mod(rewardedVideo.readyTime.remainingSeconds, 60) == 0) {
                            mainHandler.post { prepareVideoAd(false) }
                        }
                        mainHandler.post { adapter.updateVideoAd() }
                    }
                }
            }
            // First run after 10 seconds, then each minute; an offer with 60 seconds or less left
            // is removed, since it would run out before the next check. For example, 90 seconds
            // left survives one run and is removed at the next, with 30 left. The loop walks a
            // toList snapshot.
            specialOffersExpiryFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(10L, 60, TimeUnit.SECONDS) { mainHandler ->
                if (isInForeground) {
                    competition?.specialOffers?.let { specialOffers ->
                        for (offer in specialOffers.toList()) {
                            val secondsRemaining = offer.secondsRemaining
                            if (secondsRemaining != null && secondsRemaining.remainingSeconds <= 60) {
                                mainHandler.post { adapter.deleteOffer(offer) }
                            }
                        }
                    }
                }
            }
            // Refreshes the buy-VIP banner at once and then each minute, without a foreground
            // check.
            membershipBannerExpiryFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(0L, 60, TimeUnit.SECONDS) { mainHandler ->
                mainHandler.post { adapter.updateBuyVipBanner() }
            }
        }
        // Fetches the rank and starts the countdown each time the view is built.
        presenter.getDailyRank()
        startDailyLeagueTimer()
    }

    private fun updateScrollButtonVisibility(binding: FragmentCompeteBinding) {
        // The button shows only while the first game row lies below the last completely visible
        // row; with games starting at 5 and row 3 the last fully visible, it shows, and once row 5
        // is fully visible it hides.
        val gamePosition = adapter.getGamePosition(0)
        val lastCompletelyVisiblePosition = binding.recycler.layoutManager.getLastCompletelyVisiblePosition()
        val gamesScrollDown = binding.gamesScrollDown
        if (lastCompletelyVisiblePosition < gamePosition) gamesScrollDown.show() else gamesScrollDown.hide()
    }

    /**
     * Registered for REFRESH_COMPETE_PAGE in onBindingCreated and removed in onDestroyView; each
     * broadcast reloads everything the retry path loads.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.v("REFRESH_COMPETE_PAGE", "onReceive: REFRESH_COMPETE_PAGE : FRAGMENT")
            onRetryClicked()
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Loads competition info and the rank the first time a view exists.
        presenter.getCompetitionInfo()

        //First time to load the UI for DailyRank
        presenter.getDailyRank()
        startDailyLeagueTimer()
    }

    override fun onDestroyView() {
        Log.w("DebugImageCode", "onDestroyView: ")

        // cancel is FragmentExecutorHelper's extension, called on handles that may be null; true
        // allows a running job to be interrupted.
        specialOffersExpiryFuture.cancel(true)

        membershipBannerExpiryFuture.cancel(true)

        dailyLeagueTimer.cancel(true)

        try {
            requireContext().unregisterReceiver(receiver)
        } catch (e: Exception) {
        }

        // The adapter outlives the view, so clearing it lets the RecyclerView release its view
        // holders.
        binding?.recycler?.apply {
            adapter = null
        }

        // No countdown runs while there is no view.
        dailyTimer.cancel()

        super.onDestroyView()
    }

    override fun onDetach() {
        Log.e("DebugAttachingFragment", "DETACH: " )
        dailyTimer.cancel()

        // Pairs with the registration in onAttach; if context is already null, nothing is
        // unregistered.
        context?.unregisterReceiver(purchasedReceiver)
        super.onDetach()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        Log.w("DebugImageCode", "onViewStateRestored: w")
        presenter.restoreViewState()
    }

    override fun onResume() {
        super.onResume()
        // With a known rank, a fragment that is invisible or has no activity returns early, which
        // also skips restarting the timer, the UI properties and the pending reward dialog below;
        // otherwise the stored rank is replayed into the adapter on the UI thread.
        dailyRank?.also { rank ->
            if (activity == null || !isVisible) {
                Log.w("DebugAttachingFragment", "RESUME: ERROR 1")
                return
            }
            if (binding?.recycler != null) {
                activity?.runOnUiThread {
                    Log.v("DebugAttachingFragment", "RESUME: UPDATE FINALY")
                    adapter.updateDailyLeague(rank)
                }
            }
        }
        startDailyLeagueTimer()
        setFragmentUIProperties()
        // Retries a reward dialog that failed to open earlier.
        rewardedReputationMessage?.let { showRewardedReputationDialog(it) }
    }

    override fun onPause() {
        // Stops rank polling in the background; onResume starts it again.
        dailyTimer.cancel()
        super.onPause()
    }

    override val statusBarVisible = true

    //endregion

    //region Compete Adapter Listener Implementations
    override fun onChallengesClicked() {
        listener?.onChallengesClicked()
    }

    override fun onWrongWayProfileClicked() {
        listener?.onWrongWayProfileClicked()
    }

    override fun onSnakesProfileClicked() {
        listener?.onSnakesProfileClicked()
    }

    override fun onLudoProfileClicked() {
        listener?.onLudoProfileClicked()
    }

    override fun onTriviaProfileClicked() {
        listener?.onTriviaProfileClicked()
    }

    override fun onBingoProfileClicked() {
        listener?.onBingoProfileClicked()
    }

    override fun onBattleshipProfileClicked() {
        listener?.onBattleshipProfileClicked()
    }

    override fun onAddFriendsClicked(fromFollowings: Boolean) {
        listener?.onAddFriendsClicked(fromFollowings)
    }

    /**
     * Used by the retry row, pull-to-refresh and the refresh broadcast; reloads competition info,
     * restarts the rank countdown and fetches the rank.
     */
    override fun onRetryClicked() {
        presenter.getCompetitionInfo()
        startDailyLeagueTimer()
        presenter.getDailyRank()
    }

    /**
     * Forwards all three values unchanged; the jackpot overload below calls it with state 0 and no
     * coupon.
     */
    fun onCoinExchangeClicked(couponState: Int, xCoins: Int, coupon: Parcelable?) {
        listener?.onCoinExchangeClicked(couponState, xCoins, coupon)
    }

    /**
     * The jackpot asks for the coins a spin still needs.
     */
    override fun onCoinExchangeClicked(requiredCoins: Int) = onCoinExchangeClicked(0, requiredCoins, null)

    override fun onTopUsersClicked() {
        listener?.onTopUsersClicked()
    }

    override fun onTopClubsClicked(position: Int) {
        listener?.onTopClubsClicked(position)
    }

    override fun onFollowingsTimelinePositionHintRequested() {
        listener?.onFollowingsTimelinePositionHintRequested()
    }

    override fun onJackpotClicked(jackpot: Challenges.Jackpot) {
        openDialog(JackpotDialog.newInstance("JackpotDialog", jackpot))
    }

    /**
     * Merges the dialog's values into the current competition and redraws from it; before the
     * first load it does nothing. The same object is passed back, so showCompetitionInfo skips its
     * rewarded-video hand-over.
     */
    override fun onJackpotItemSelected(updatedValues: Competition) {
        competition?.run {
            updateJackpot(updatedValues)
            showCompetitionInfo(this)
        }
    }

    fun onRespinJackpotClicked(jackpot: Challenges.Jackpot) {
        openDialog(RespinJackpotConfirmDialog.newInstance("RespinJackpotConfirmDialog", jackpot))
    }

    /**
     * After a respin is paid for, the same jackpot dialog opens again, as on a first click.
     */
    fun onJackpotRespinPaymentConfirmed(jackpot: Challenges.Jackpot) {
        openDialog(JackpotDialog.newInstance("JackpotDialog", jackpot))
    }

    override fun onSpecialOfferClicked(offer: SpecialOffer) {
        // Only three offer types lead anywhere: coin packs open the exchange with the offer's
        // coupon, while VIP and inspector offers open their dialogs; other types are ignored.
        when (offer.type) {
            SpecialOffer.Type.ALL_COIN_PACKS -> listener?.onCoinExchangeClicked(offer.coupon)
            SpecialOffer.Type.VIP -> listener?.showVipDialog(offer)
            SpecialOffer.Type.INSPECTOR -> {
                listener?.showInspectorSubscriptionDialog(Inspector.fromSpecialOffer(offer))
            }
            else -> {
            }
        }
    }

    override fun showVipDialog() {
        listener?.showVipDialog()
    }

    /**
     * isVip is not read; both banners are refreshed either way.
     */
    override fun onVIPMembershipStatusChanged(isVip: Boolean) {
        adapter.run {
            updateVipBanner()
            updateBuyVipBanner()
        }
    }

    override fun onRankPerksClicked() {
        listener?.onRankPerksClicked()
    }

    override fun onOnlineBannerClick(item: OnlineBannerModel) {
        var url: String? = item.url
        if (url.isNullOrBlank()) url = null
        if (url != null) {
            var uri = url.toUri()
            if (uri.scheme == null) {
                url = "http://$url"
                uri = url.toUri()
            }
            uri = uri.normalizeScheme()
            val websiteAddress = ("https://website.example").toUri().host
            val pathSegments = uri.pathSegments
            // Only the website's host or its subdomains, and with at least one path segment, open
            // in-app. Everything else goes through the redirect endpoint in a custom tab.
            val openInWebView = !websiteAddress.isNullOrEmpty() && uri.host?.let { it == websiteAddress || it.endsWith(".$websiteAddress") } == true && pathSegments.isNotEmpty()
            if (openInWebView) listener?.onWebsiteClicked(url) else {
                val context = requireContext()
                CustomTabsHelper.open(context, Endpoints.STATIC.redirect(uri))
            }
        }
    }

    override fun onDailyLeagueClicked() {
        listener?.onDailyLeagueClicked()
    }

    override fun onMinerClick() {
        listener?.onMinerClick()
    }

    override fun onReputationDescriptionClicked() {
        openDialog(ReputationDescriptionBSDialog.newInstance("ReputationDescriptionBSDialog"))
    }

    override fun onLotteryClicked() {
        listener?.onLotteryClicked()
    }
    //endregion

    //region Presenter Callbacks
    fun getUniqueId(): String {
        val uuid = UUID(-1301668207276963122L, -6645017420763422227L)
        var mediaDrm: MediaDrm? = null
        return try {
            mediaDrm = MediaDrm(uuid)
            mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).toHexString()
        } catch (e: Exception) {
            ""
        } finally {
            mediaDrm?.release()
        }
    }

    fun ByteArray.toHexString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("")
        forEachIndexed { i, b ->
            if (i > 1) stringBuilder.append("")
            stringBuilder.append(String.format("%02x", b))
        }
        stringBuilder.append("")
        return stringBuilder.toString()
    }

    /**
     * Pull-to-refresh is disabled while loading so pulling cannot start a second request; without
     * a binding nothing changes.
     */
    override fun showProgress() {
        binding?.also {
            it.refreshLayout.isEnabled = false
            it.toolbarProgress.progressBar.show()
        }
    }

    override fun hideProgress() {
        binding?.also {
            it.refreshLayout.isEnabled = true
            it.toolbarProgress.progressBar.hide()
        }
    }

    override fun showNetworkFailed() {
        adapter.showNetworkFailed()
    }

    override fun hideNetworkFailed() {
        adapter.hideNetworkFailed()
    }

    /**
     * When a different Competition object replaces an earlier one, the earlier rewarded video is
     * passed to the new one's extractValues before the reference is swapped; then the list is
     * rebuilt and an eligible video is preloaded.
     */
    override fun showCompetitionInfo(competition: Competition) {
        this.competition?.also { previousCompetition ->
            if (previousCompetition !== competition) {
                previousCompetition.rewardedVideo?.run {
                    competition.rewardedVideo.extractValues(this)
                }
            }
        }
        this.competition = competition
        adapter.resetAdapter(competition)
        checkAndPreloadVideoAd(competition)
    }

    override fun onVideoAdClicked() {
        prepareVideoAd(true)
    }

    /**
     * Returns the work as a Runnable instead of doing it, so nothing changes until the caller runs
     * it; the two callbacks below follow the same pattern.
     */
    override fun failedToValidateVideoAd() = Runnable {
        adapter.updateVerifyingVideoAd(false)
    }

    /**
     * When run, it merges the new video values, clears the verifying state, refreshes reputation
     * and preloads the next ad; the reward dialog opens even when no competition is loaded.
     */
    override fun onVideoAdValidated(message: String, updatedValues: Competition) = Runnable {
        competition?.also {
            it.updateRewardedVideo(updatedValues)
            adapter.updateVerifyingVideoAd(false)
            adapter.updateReputation()
            checkAndPreloadVideoAd(it)
        }
        showRewardedReputationDialog(message)
    }

    override fun updateReputation(reputation: Long, level: Int, levelProgress: Float) = Runnable {
        competition?.also {
            it.reputation = reputation
            it.level = level
            it.levelProgress = levelProgress
            adapter.updateReputation()
        }
    }

    /**
     * Restarts the daily league countdown
     */
    fun startDailyLeagueTimer() {
        Log.i("debugDailyBanner", " start Timer")
        // Cancelling first makes each call begin a full fresh run, however often the lifecycle and
        // retry paths call it.
        dailyTimer.cancel()
        dailyTimer.start()
    }

    /**
     * Restarts the countdown and stores the rank for onResume, but pushes it into the adapter only
     * while the fragment is visible with a view; the second restart there begins the run again.
     */
    override fun updateDailyLeague(dailyRank: DailyRank) {
        startDailyLeagueTimer()

        this.dailyRank = dailyRank

        if (activity != null && isVisible) {
            binding?.recycler?.let {
                activity?.runOnUiThread {
                    adapter.updateDailyLeague(dailyRank)
                }
                startDailyLeagueTimer()
            }
        }
    }
    //endregion

    private fun requestInterstitialAd() {
        TapsellInterstitialAd.request(activity, this, TapsellInterstitialAd.AdZones.CHALLENGES, null)
    }

    /**
     * Shows an interstitial (fullscreen) ad and restores the app locale once it is closed.
     */
    private fun showInterstitialAd() {
        TapsellInterstitialAd.show(activity, this, TapsellInterstitialAd.AdZones.CHALLENGES, object : Ad.SimpleAdShowListener() {
            override fun onClosed(ad: TapsellPlusAdModel) {
                LocaleManager.setNewLocale(context, LocaleManager.getLanguage(context))
            }
        })
    }

    /**
     * Shows the rewarded reputation dialog with [message]; the message is kept to retry later
     * if the dialog could not be opened.
     */
    private fun showRewardedReputationDialog(message: String) {
        // When openDialog returns false, the message is kept for onResume; a true result clears
        // it.
        rewardedReputationMessage = if (!openDialog(RewardedReputationDialog.newInstance("RewardedReputationDialog", message)))
            message else null
    }

    //region Video Ad Manipulation
    private fun checkAndPreloadVideoAd(competition: Competition?) {
        // Preloads only for an eligible rewarded video; prepareVideoAd with false never shows the
        // ad.
        competition?.also {
            it.rewardedVideo?.also { rewardedVideo ->
                if (rewardedVideo.isEligibleToWatch) prepareVideoAd(false)
            }
        }
    }

    /**
     * Does nothing without a competition or rewarded video, or for a provider other than the two
     * handled below.
     */
    fun showVideoAd() {
        competition?.also { nonNullCompetition ->
            val rewardedVideo = nonNullCompetition.rewardedVideo
            rewardedVideo?.let { nonNullRewardedVideo ->
                when (nonNullRewardedVideo.provider) {
                    AdProvider.TAPSELL -> TapsellVideoAd.show(activity, nonNullRewardedVideo, TapsellVideoAd.AdZones.COMPETITION, object : Ad.SimpleAdShowListener() {
                        override fun onOpened(ad: TapsellPlusAdModel) {
                            adapter.updateVideoAd()
                        }

                        // The row shows a verifying state while the presenter checks the view for
                        // this zone; onVideoAdValidated or failedToValidateVideoAd clears it.
                        override fun onRewarded(ad: TapsellPlusAdModel) {
                            adapter.updateVerifyingVideoAd(true)
                            presenter.validateVideoAd(TapsellVideoAd.AdZones.COMPETITION.zoneId)
                        }

                        // After a show error, the next provider is tried and asked to show right
                        // away.
                        override fun onError(ad: TapsellPlusErrorModel) {
                            showErrorMessage(R.string.video_ad_provider_error)
                            adapter.updateVideoAd()
                            switchToNextAdProvider(true)
                        }

                        // Resets the locale through LocaleManager once the ad closes, then
                        // preloads the next ad if still eligible.
                        override fun onClosed(ad: TapsellPlusAdModel) {
                            LocaleManager.setNewLocale(context, LocaleManager.getLanguage(context))
                            adapter.updateVideoAd()
                            checkAndPreloadVideoAd(competition)
                        }
                    })
                    AdProvider.EXTERNAL_LINK -> {
                        nonNullRewardedVideo.externalLinkFull?.toUri()?.let { uri ->
                            val context = requireActivity()
                            // Chrome is matched by process name; failing that, the first handler
                            // whose process name differs from this app's package name is used. If
                            // this app is the only handler, an error toast replaces the launch,
                            // and with no handler at all startActivity throws
                            // ActivityNotFoundException.
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                val packageName = context.packageName
                                val packages = context.packageManager.queryIntentActivities(intent, 0)
                                // Prefer Chrome, otherwise any app other than this one
                                for (app in packages) {
                                    if (app.activityInfo?.processName == "com.android.chrome") {
                                        intent.`package` = app.activityInfo.packageName
                                        break
                                    }
                                }
                                if (intent.`package` == null) {
                                    for (app in packages) {
                                        val processName = app.activityInfo?.processName
                                        if (processName != null && processName != packageName) {
                                            intent.`package` = app.activityInfo.packageName
                                            break
                                        }
                                    }
                                }
                                if (packages.size == 1 && packageName == packages.first().activityInfo.packageName)
                                    CustomToast.error(context, R.string.patogh_does_not_support_this_link)
                                else startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                CustomToast.error(context, R.string.no_app_found_to_open_this_link)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The provider is replaced by getNextEligibleProvider's answer, and preparation runs again
     * only if that answer differs; once it returns the current provider the chain stops, so
     * repeated failures end instead of retrying one provider forever.
     */
    fun switchToNextAdProvider(showIt: Boolean) {
        competition?.rewardedVideo?.run {
            if (VideoAd.getNextEligibleProvider(provider).let { next -> (next != provider).also { provider = next } })
                prepareVideoAd(showIt)
        }
    }

    /**
     * Checks in order: not eligible does nothing; ready and unexpired shows only when showIt is
     * set; a load in progress does nothing, so the per-minute retry never doubles a request;
     * otherwise Tapsell is requested, and any other provider except external links is skipped to
     * the next.
     */
    private fun prepareVideoAd(showIt: Boolean) {
        competition?.also { nonNullCompetition ->
            nonNullCompetition.rewardedVideo?.apply {
                if (isEligibleToWatch) {
                    if (isReady && !isExpired) {
                        if (showIt) showVideoAd()
                    } else if (!isLoading) {
                        if (provider == AdProvider.TAPSELL) {
                            TapsellVideoAd.request(activity, this, TapsellVideoAd.AdZones.COMPETITION, object : Ad.SimpleAdRequestCallback() {
                                override fun response(ad: TapsellPlusAdModel) {
                                    if (showIt) showVideoAd()
                                    else adapter.updateVideoAd()
                                }

                                override fun error(error: String) {
                                    adapter.updateVideoAd()
                                    // fall back to the next eligible provider
                                    switchToNextAdProvider(showIt)
                                }
                            })
                            // Refreshes the row as soon as the request starts, before any callback
                            // arrives.
                            adapter.updateVideoAd()
                        } else if (provider != AdProvider.EXTERNAL_LINK) {
                            // external links need no preloading, other providers are skipped
                            switchToNextAdProvider(showIt)
                        }
                    }
                }
            }
        }
    }
    //endregion

    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    /**
     * Host callbacks; every call goes through listener?., so events are dropped while no host is
     * set.
     */
    interface Listener {
        fun onWrongWayProfileClicked()
        fun onSnakesProfileClicked()
        fun onLudoProfileClicked()
        fun onTriviaProfileClicked()
        fun onBingoProfileClicked()
        fun onBattleshipProfileClicked()

        fun onChallengesClicked()

        fun onAddFriendsClicked(addFriends: Boolean)

        fun onCoinExchangeClicked(couponState: Int, xCoins: Int, coupon: Parcelable?)

        // The null default lets callers open the exchange without an offer coupon.
        fun onCoinExchangeClicked(coupon: String? = null)

        /**
         * A callback method to start showing top users
         */
        fun onTopUsersClicked()

        /**
         * A callback method to call the top clubs with the given tab
         */
        fun onTopClubsClicked(position: Int)

        fun onFollowingsTimelinePositionHintRequested()

        fun showVipDialog()

        fun showVipDialog(specialOffer: SpecialOffer?)

        fun showInspectorSubscriptionDialog(inspector: Inspector)

        fun onRankPerksClicked()

        fun onWebsiteClicked(url: String?)

        fun onLotteryClicked()

        fun onDailyLeagueClicked()

        fun onMinerClick()
    }
}
