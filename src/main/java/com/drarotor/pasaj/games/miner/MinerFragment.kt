/*
 * Shows the miner game screen: it asks the presenter for a MinerInfo, fills the stats, the prize
 * progress and the earnings forecast, and lets the user step through the miner packs before buying
 * one. The presenter calls back through loadInfo and updateLoading, possibly off the main thread,
 * so both hop onto the UI thread. loadInfo must have run before the step or buy buttons are used,
 * because they all read minerInfo. Purchases start in pay with the selected pack; the purchase
 * callbacks after it pass the fragment to CoinPurchaseHelper or CoinPurchaseCallbacks and return
 * their Runnables.
 */
package com.drarotor.pasaj.games.miner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat
import app.market.coin.CoinPurchaseCallbacks
import app.market.coin.CoinPurchaseHelper
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentMinerBinding
import com.drarotor.pasaj.market.MarketNotExistWarningDialog
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView
import com.drarotor.pasaj.market.iab.Purchase
import com.drarotor.pasaj.model.games.castle.SoldierSalePack
import com.drarotor.pasaj.model.games.miner.MinerInfo
import com.drarotor.pasaj.model.market.MobilePaymentInfo
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.RepeatListener
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class MinerFragment : BaseBindingFragment<FragmentMinerBinding, MinerFragment.Listener>(), MinerContract.View, MarketNotExistWarningDialog.Listener,
    CoinPurchaseView {
    /**
     * Callbacks the host supplies; of these, the code here calls only downloadMarket, from the
     * market warning dialog's download click.
     */
    interface Listener {
        fun onPrivateChatClicked(id: Int, name: String?, image: Int, hasStory: Boolean)
        fun onUserClicked(id: Int, password: String?, name: String?, image: String?)
        fun downloadMarket(marketType: Int)
        fun openCastleInvasionsFragment()
        fun showTakeBackCastleDialog(range: Int)
        fun openCastleBattleFragment()
    }

    /**
     * Injected in onCreate before super.onCreate, so it is ready before any view callback uses it.
     */
    @Inject
    internal lateinit var presenter: MinerPresenter

    override fun getPresenter() = presenter
    /**
     * Assigned only by loadInfo; the step, buy and forecast helpers read it and throw if it has
     * not been set yet.
     */
    lateinit var minerInfo: MinerInfo
    var count = 1
    val adapter = MinerForecastAdapter()
    /**
     * The pack last passed to pay; initiateBankPaymentOptionSelector reuses its id, and does
     * nothing while this is still null.
     */
    var pack: SoldierSalePack? = null
    /**
     * Index into minerInfo.minersPack; changeBonusCoinsCount and loadInfo keep it within 0 to size
     * minus 1 for a non-empty list.
     */
    private var selectedMinersPackIndex = 0
    /**
     * Cleared by the first loadInfo, so the default pack is picked once per fragment instance.
     */
    var isFirstTime = true

    override fun getUniqueTag() = getUniqueTag(name)

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentMinerBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        PatoghAnalytics.reportEvent("MINER_OPEN")
        // Throws if no arguments were set; newInstance always sets them through BaseFragment.init.
        requireArguments()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.getInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
        Log.i("castleLifeCycle", "onDestroy: ")
        binding?.apply {
            setupView()
            refreshLayout.setOnRefreshListener {
                // Passes false, unlike the first load in onFirstViewCreated; the spinner is
                // dropped at once and the loading overlay is left to updateLoading.
                presenter.getInfo(false)
                refreshLayout.isRefreshing = false
            }
            // Both step buttons share one handler; the flag picks the direction, and the touch
            // listeners below sit on the same buttons.
            increaseButton.setOnClickInteractiveListener { changeBonusCoinsCount(this, true) }
            decreaseButton.setOnClickInteractiveListener { changeBonusCoinsCount(this, false) }
            recyclerInvestments.adapter = adapter
            increaseButton.setOnTouchListener(RepeatListener(500, 90, 0.95f))
            decreaseButton.setOnTouchListener(RepeatListener(500, 90, 0.95f))
            btnCash.setOnClickListener {
                presenter.withdrawBalance()
            }
            btnBuyMiner.setOnClickListener {
                // Buys whatever pack the step buttons last selected, not a fixed one.
                onBuyMinerClick(minerInfo.minersPack[selectedMinersPackIndex])
            }
            prizeFrame.setOnClickListener {
                // Dismissing hides the prize banner; loadInfo shows it again whenever the next
                // MinerInfo carries a wonPrize.
                if (prizeFrame.visibility == View.VISIBLE) prizeFrame.gone()
            }

        }
    }

    private fun setupView() {
        binding?.apply {

            // The progress bar asks back through isEn each time it needs the language, not a value
            // fixed here.
            progressBar2.setIsEnFunction {
                isEn()
            }
        }

    }

    /**
     * True only when the default locale's language code is exactly "en"; any other language,
     * including regional English variants reported under another code, gives false.
     */
    fun isEn(): Boolean {
        val currentLocale = Locale.getDefault().getLanguage()
        return "en" == currentLocale
    }

            /**
             * Moves the selection one pack up or down and stops at the ends: with 5 packs at index
             * 4, increasing checks 5 <= 4, fails, and stays at 4. The labels, the vibration and
             * the forecast still refresh even when the index did not move, and the result is
             * always true.
             */
            private fun changeBonusCoinsCount(binding: FragmentMinerBinding, increase: Boolean): Boolean {
            if (increase) {
                if (selectedMinersPackIndex + 1 <= minerInfo.minersPack.size - 1) selectedMinersPackIndex++
            } else {
                if (selectedMinersPackIndex - 1 >= 0) selectedMinersPackIndex--
            }
            updateBuyContainer(binding)
            // Pattern of 0 ms wait then 1 ms on; -1 means the pattern does not repeat.
            val vibrator = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(longArrayOf(0L, 1L), -1)
            updateRecycler()
            return true
        }

        /**
         * Copies the selected pack's count and price into the buy panel, turning digits into
         * localized ones after grouping the price with separateBy3Digits.
         */
        private fun updateBuyContainer(binding: FragmentMinerBinding) {
            val pack = minerInfo.minersPack[selectedMinersPackIndex]
            binding.minerCount.text = pack.count.toString().toLocalized()
            binding.buyMinerCount.text = requireContext()
                .getString(R.string.buy_miner_count, pack.count.toString().toLocalized())
            binding.buyMinerPrice.text = requireContext()
                .getString(R.string.buy_soldier_price, pack.price.separateBy3Digits().toLocalized())
        }

        /**
         * Projects earnings as if the selected pack were already bought: with 10 owned miners and
         * a pack of 5, the title and the adapter's multiplier both use 15.
         */
        private fun updateRecycler() {
            binding?.apply {
                val count = minerInfo.minersPack[selectedMinersPackIndex].count
                val totalMiners = minerInfo.miners + count
                minerContent3.text = getString(R.string.profit_title, totalMiners.toString().toLocalized())
                adapter.setMul(totalMiners)
            }
        }

        private fun onBuyMinerClick(pack: SoldierSalePack) {
           // Uses the provider sent in the latest MinerInfo, so it changes with each reload.
           pay(minerInfo.paymentProvider, pack)
        }

        /**
         * When done is true the overlay is shown with its spinner and the retry button hidden;
         * otherwise it is hidden after 1000 ms on a start load or at once otherwise.
         */
        override fun updateLoading(done: Boolean, data: MinerInfo?, isStart: Boolean) {
            requireActivity().runOnUiThread {
                binding?.apply {
                    // The overlay parts are made non-clickable on every call, before either
                    // branch.
                    progress.isClickable = false
                    loadingIcon.isClickable = false
                    loadingContainer.isClickable = false
                    if (done) {
                        loadingContainer.visible()
                        loadingContainer.setBackgroundColor(ContextCompat.getColor(requireContext(),
                            if (isStart) R.color.colorPrimary else R.color.loading_layer_color))
                        progress.visible()
                        retryButton.gone()
                        // Returns from the apply block so the delayed hide below is not also
                        // scheduled.
                        return@apply
                    }
                    Handler(Looper.getMainLooper()).postDelayed({ loadingContainer.gone() }, if (isStart) 1000L else 0L)
                }
            }
        }

        override fun loadInfo(content: MinerInfo) {
            // Set before the UI-thread hop so click handlers see the new data even while the block
            // below is still queued.
            minerInfo = content
            requireActivity().runOnUiThread {
                binding?.apply {
                    // Clearing first stops each reload from stacking another update listener on
                    // the same view.
                    minerAnimation.removeAllUpdateListeners()
                    minerAnimation.addAnimatorUpdateListener {
                        // On each frame any animator listeners are dropped and playback is
                        // restarted if it has stopped.
                        minerAnimation.removeAllAnimatorListeners()
                        if (!minerAnimation.isAnimating) minerAnimation.playAnimation()
                    }
                    minerAnimation.setAnimationFromUrl(Endpoints.toFullContentUrl(content.hero))
                    // The default pack is chosen only on the first load. A pull-to-refresh or a
                    // reload keeps the pack the user last stepped to, clamped to the new list.
                    if (isFirstTime) {
                        isFirstTime = false
                        // Start with the pack just before the middle of the list selected
                        selectedMinersPackIndex = minerInfo.minersPack.size / 2 - 1
                        if (selectedMinersPackIndex < 0) selectedMinersPackIndex = 0
                    } else if (selectedMinersPackIndex > minerInfo.minersPack.size - 1) {
                        // If the new list is shorter, for example 3 packs with index 4 selected,
                        // the index drops to 2; maxOf keeps it at 0 for an empty list.
                        selectedMinersPackIndex = maxOf(minerInfo.minersPack.size - 1, 0)
                    }
                    updateRecycler()
                    // An empty forecast leaves the adapter's previous rows in place instead of
                    // clearing them.
                    if (content.earningForecast.isNotEmpty()) adapter.setData(content.earningForecast)
                    // With no wonPrize the banner keeps its current visibility rather than being
                    // hidden.
                    content.wonPrize?.let {
                        prizeFrame.visible()
                        primaryText.text = it.toLocalized()
                    }
                    tvMinerCount.text = content.miners.toString().toLocalized()
                    tvMinerCoins.text = content.annualEarnings.toString().toLocalized()
                    tvMined.text = content.vaultBalance.toString().toLocalized()
                    progressBar2.setProgress(content.prizeProgress)
                    progressTitle.text = content.prizeDescription
                    val prizeTarget = content.prizeTarget.toString().toLocalized()
                    progressPercent.text = getString(R.string.progress_miner_count,
                        content.miners.toString().toLocalized(), prizeTarget)
                    // Runs after the index is settled above, so the buy panel matches the clamped
                    // selection.
                    updateBuyContainer(this)
                    updateRecycler()
                }
            }
        }

        /**
         * Only the online case changes the UI, swapping the spinner for the loading icon and retry
         * button; offline it only logs.
         */
        private fun onError(online: Boolean) {
            Log.i("WebSocket", "CASTLE onError: CALLED")
            if (online) binding?.apply {
                progress.gone()
                loadingIcon.visible()
                retryButton.visible()
                loadingContainer.visible()
            }
        }

        /**
         * Only logs the loading state; it does not touch the view.
         */
        private fun onLoadingStateChange(isLoading: Boolean) {
            Log.d("LOADING_CASTLE_DEBUG", "RESULT _ isLoading=$isLoading: ")
        }
        override fun handleMobilePayment(info: MobilePaymentInfo): Runnable {
            return CoinPurchaseHelper.createNoOpTask(fragment, info)
        }
        private fun pay(provider: PaymentProvider, pack: SoldierSalePack) {
            // Remembered so a later bank option selection can reuse this pack's id.
            this.pack = pack
            Log.i("paymenrTagDebug", "packId=: " + pack.id)
            CoinPurchaseHelper.initiateCashPayment(fragment, pack.id, provider)
        }

        companion object {
            /**
             * Companion fields live for the whole process and are shared by every MinerFragment
             * instance, so they outlast any single fragment.
             */
            private var change: Boolean = false

            private var invasionCountLast: Int = 0

            private var currentAttacksCountLast: Int = 0

            @JvmStatic

            fun getUniqueTag(tag: String): String = BaseFragment.createUniqueTag(tag)


            @JvmStatic

            fun newInstance(tag: String): MinerFragment = MinerFragment().apply { arguments = BaseFragment.init(tag) }

            fun getChange(): Boolean {
                return change
            }

            fun setChange(change: Boolean) {
                this.change = change
            }


            fun getInvasionCountLast(): Int {
                return invasionCountLast
            }

            fun getCurrentAttacksCountLast(): Int {
                return currentAttacksCountLast
            }

            fun setInvasionCountLast(invasionCountLast: Int) {
                this.invasionCountLast = invasionCountLast
            }

            fun setCurrentAttacksCountLast(currentAttacksCountLast: Int) {
                this.currentAttacksCountLast = currentAttacksCountLast
            }

        }

        override fun getFragment() = this

        override val bottomTabsVisible: Boolean get() = false

        override fun isPortrait(): Boolean = true

        override val statusBarVisible: Boolean get() = false

        override fun getApplicationName(marketType: Int) = CoinPurchaseHelper.getMarketName(fragment, marketType)

        /**
         * A translucent black, so the screen shows through the hidden status bar area.
         */
        override fun getStatusBarColor(): Int = Config.getARGBColor(Color.BLACK, 0.25f)

        override fun updateStatusBarHeight() {
            binding?.apply {
                // Pushes content below the status bar by the height the activity measured.
                statusBarGuide.setGuidelineBegin(BaseActivity.sStatusBarHeight)
            }
        }

        override fun getCouponCode(): Nothing? = null

        override fun getOfferId(): String? = CoinPurchaseHelper.getPaymentTitle(fragment)

        /**
         * The dialog reports back through onDownloadClick, which forwards the market type to the
         * host.
         */
        override fun showMarkerErrorMessage(marketType: Int) {
            requireActivity()
            openDialog(MarketNotExistWarningDialog.newInstance(
                "MarketErrorDialog", marketType))
        }


        override fun onDownloadClick(marketType: Int) {
            listener?.downloadMarket(marketType)
        }

        override fun purchaseCoins(offerId: String, marketType: Int) {
            CoinPurchaseHelper.purchaseCoins2(fragment, offerId, marketType)
        }

        override fun setMarketCoins(coins: Int): Runnable {
            return CoinPurchaseCallbacks.createTask(fragment, coins)
        }

        override fun failedToPurchaseCoins(): Runnable {
            return CoinPurchaseHelper.createDismissPurchaseTask(fragment)
        }

        override fun failedToCompleteInAppPurchase(): Runnable {
            return CoinPurchaseHelper.createFinishPurchaseTask(fragment)
        }

        /**
         * Building the Runnable shows nothing; the caller must run it. In-app purchases start the
         * progress at 0, other flows pass -1.
         */
        @CheckResult
        override fun onPurchaseStarted(isInAppPurchase: Boolean) = Runnable {
            showActivityProgress()
            setActivityProgress(if (isInAppPurchase) 0f else -1f)
        }

        override fun purchaseStarted(isInAppPurchase: Boolean) {
            CoinPurchaseHelper.runPurchaseStarted(fragment, isInAppPurchase)
        }

        @CheckResult
        override fun onPurchaseFinished(isInAppPurchase: Boolean) = Runnable { hideActivityProgress() }

        override fun purchaseFinished(successful: Boolean) {
            CoinPurchaseHelper.runPurchaseFinished(fragment, successful)
        }

        override fun initiateMarketInAppPayment(userCoins: Long, coinsValue: String, purchaseServiceValue: String?, serviceName: String?) =
            CoinPurchaseHelper.initiateMarketInAppPayment(fragment, userCoins, coinsValue, purchaseServiceValue, serviceName)

        override fun initiateCashPayment(serviceName: String, paymentProvider: PaymentProvider) {
            CoinPurchaseHelper.initiateCashPayment(fragment, serviceName, paymentProvider)
        }

        override fun payMarketBill(paymentType: PaymentGatewayType, payedCoins: Long, purchaseIdValue: String) =
            CoinPurchaseHelper.createGatewayTask(fragment, paymentType, payedCoins, purchaseIdValue)

        override fun consumeCoins(payedCoins: Int, vararg purchases: Purchase) {
            CoinPurchaseHelper.consumeAt(fragment, payedCoins, *purchases)
        }

        override fun onPurchaseFailed(requestId: Long) {
            CoinPurchaseHelper.finishPaymentIfCurrent(fragment, requestId)
        }

        override fun initiateBankPaymentOptionSelector() {
            // Needs both a live view and a pack chosen by pay; it then passes that pack's id with
            // market type 0.
            if (binding != null && pack != null) {
                CoinPurchaseHelper.purchaseCoins2(fragment, pack!!.id, 0)
            }
        }

        override fun onBackPressed(): Boolean {
            // While a purchase progress is showing, back only hides it and resets the presenter's
            // requestId to 0, so the screen is not closed.
            if(isShowingActivityProgress) {
                hideActivityProgress()
                presenter.requestId = 0
                return true
            }
            return super.onBackPressed()
        }

        override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Both result entry points go to the same bank payment handler.
            CoinPurchaseHelper.handleBankPaymentResult(fragment, requestCode, resultCode, data)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            CoinPurchaseHelper.handleBankPaymentResult(fragment, requestCode, resultCode, data)
        }

        override fun onDestroy() {
            Log.i("castleLifeCycle", "onDestroy: ")
            super.onDestroy()
            // The presenter is torn down after the fragment's own teardown.
            presenter.destroy()
        }
    }
