/*
 * Shows the current user's castle: soldiers at home and abroad, an occupying invader if there is
 * one, and badge counts for battles and invasions. The presenter fetches the castle once the first
 * view exists and hands it back through loadInfo, which caches it in castleInfo and redraws
 * everything through setupView. Later hub pushes (updateInvader, updateSoldiers) change that
 * cached object in place and redraw only the parts they touch. Buying soldiers stores the chosen
 * pack and starts a cash payment, and every coin-purchase callback is passed to CoinPurchaseHelper
 * with this fragment as its view. Companion fields carry badge counts from one instance to the
 * next.
 */
package com.drarotor.pasaj.games.castle.game

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CheckResult
import androidx.core.content.ContextCompat

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentCastleGameBinding
import com.drarotor.pasaj.games.castle.CastleData
import com.drarotor.pasaj.games.castle.dialog.CastleConfirmSellSoldierDialog
import com.drarotor.pasaj.market.MarketNotExistWarningDialog
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.model.games.castle.SoldierSalePack
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType
import com.drarotor.pasaj.model.market.MobilePaymentInfo
import com.drarotor.pasaj.market.iab.Purchase
import app.market.coin.CoinPurchaseHelper
import app.market.coin.CoinPurchaseCallbacks
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.view.CustomToast

import dagger.android.support.AndroidSupportInjection

import kotlin.jvm.JvmStatic

import javax.inject.Inject

/**
 * Implements the buy, sell and confirm-sell dialog listeners, so the dialogs opened through
 * openDialog report their choices back to this fragment.
 */
class CastleGameFragment : BaseBindingFragment<FragmentCastleGameBinding, CastleGameFragment.Listener>(),
    CastleGameContract.View, BuySoldierDialog.Listener, MarketNotExistWarningDialog.Listener,
    SellSoldierDialog.Listener, CastleConfirmSellSoldierDialog.Listener, CoinPurchaseView {

    /**
     * Set by AndroidSupportInjection in onCreate; it is the same object getPresenter returns to
     * the base class.
     */
    @Inject
    internal lateinit var presenter: CastleGamePresenter

    override var statusBarVisible: Boolean = false

    override var bottomTabsVisible: Boolean = false

    /**
     * The last castle snapshot, written by setupView and loadInfo and changed in place by the
     * update methods. The button handlers read it without a check, so they rely on a load having
     * finished first; the hub update methods check isInitialized instead.
     */
    private lateinit var castleInfo: CastleInfo

    /**
     * The pack last chosen in the buy dialog, kept so initiateBankPaymentOptionSelector can buy
     * the same pack later by its id.
     */
    var pack: SoldierSalePack? = null

    override fun getPresenter() = presenter

    override fun getUniqueTag(): String = getUniqueTag(name)

    interface Listener {
        fun onPrivateChatClicked(
            superChat: Int,
            name: String?,
            publicUserId: Int,
            canDeletePrivateChat: Boolean,
        )
        fun openCastleHelpFragment()
        fun downloadMarket(requestId: Int)
        fun openCastleBattleFragment()
        fun openCastleInvasionsFragment()
        fun onUserClicked(sid: Int, userId: String?, username: String?, picture: String?)
        fun showTakeBackCastleDialog(cost: Int)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCastleGameBinding {
        return FragmentCastleGameBinding.inflate(inflater, container, false)
    }

    /**
     * Posts to the UI thread, so the presenter may call it from any thread. A non-null info
     * redraws the castle first. While loading, the overlay is tinted with the primary colour on
     * error and is transparent otherwise, with the spinner shown and retry hidden; when loading
     * ends, the overlay is hidden.
     */
    override fun updateLoading(
        isLoading: Boolean,
        info: CastleInfo?,
        error: Boolean
    ) {
        requireActivity().runOnUiThread {
            info?.let { setupView(it) }
            binding?.apply {
                // Marking the overlay and its children as not clickable means they do not consume
                // taps themselves.
                progress.isClickable = false
                loadingIcon.isClickable = false
                loadingContainer.isClickable = false
                if (isLoading) {
                    loadingContainer?.let {
                        it.setCardBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                if (error) R.color.colorPrimary else R.color.transparent
                            )
                        )
                        progress.visible()
                        retryButton.gone()
                    }
                    loadingContainer.show()
                } else {
                    loadingContainer.hide()
                }
            }
        }
    }

    /**
     * Does nothing when error is false; when it is true, it replaces the spinner with the icon and
     * retry button and forces the overlay visible.
     */
    private fun onError(error: Boolean) {
        Log.i("WebSocket", "CASTLE onError: CALLED")
        if (error) {
            binding?.apply {
                progress.gone()
                loadingIcon.visible()
                retryButton.visible()
                loadingContainer.visible()
            }
        }
    }

    private fun onLoadingStateChange(isLoading: Boolean) {
        Log.d("LOADING_CASTLE_DEBUG", "RESULT _ isLoading=$isLoading: ")
    }

    override fun getStatusBarColor() = Config.getARGBColor(Color.BLACK, 0.25f)

    override fun isPortrait() = true

    override fun getFragment(): CastleGameFragment = this

    /**
     * Injection runs before super.onCreate, so the presenter field is set before any base-class
     * code that may call getPresenter. requireArguments throws if the fragment has no arguments,
     * so instances must come from newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        PatoghAnalytics.reportEvent("CASTLE_OPEN")
        requireArguments()
    }

    /**
     * Runs only for the first view, so the castle is fetched once; onViewCreated instead asks the
     * presenter to restore state each time the view is rebuilt.
     */
    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.getInfo()
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(BaseActivity.sStatusBarHeight)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
        Log.i("castleLifeCycle", "onDestroy: ")
        binding?.apply {
        }
    }

    override fun onDestroy() {
        Log.i("castleLifeCycle", "onDestroy: ")
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * While the activity progress is showing, Back only hides it and clears the presenter's
     * request id to 0, and the press is consumed.
     */
    override fun onBackPressed(): Boolean {
        if (isShowingActivityProgress()) {
            hideActivityProgress()
            presenter.setRequestId(0L)
            return true
        }
        return super.onBackPressed()
    }

    /**
     * All activity results go to the coin helper as possible bank-payment results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * With an invader: the enemy soldiers and occupied hero are shown, the title gives the
     * invader's name and soldier count, and the subtitle gives one more than that count. For
     * example, an invader with 5 soldiers shows 6. Tapping the avatar or the title opens the
     * invader's profile by sId. Without an invader, the invasion group is hidden and the normal
     * hero is shown.
     */
    private fun setupInvader(binding: FragmentCastleGameBinding) {
        val castle = castleInfo
        val invader = castle.invader
        if (invader != null) {
            binding.apply {
                enemySoldiers.visible()
                allySoldiers.gone()
                castleHero.setImageResource(R.drawable.castle_hero_occupied)
                tvInvasionsTitle.text = getString(
                    R.string.castle_invasions_by_count,
                    invader.name,
                    invader.soldiers.toString().toLocalized()
                )
                tvInvasionsSubtitle.text = getString(
                    R.string.castle_invasions_take_back,
                    ((invader.soldiers ?: 0) + 1).toString().toLocalized()
                )
                invasionsGroup.visible()
                imageRequestManager.load(Endpoints.bindContent(invader.picture))
                    .priority(Priority.IMMEDIATE)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(DrawableBuilder.ofResource(context, R.drawable.user_avatar_placeholder))
                    .into(invasionsAvatar)
                invasionsAvatar.setOnClickListener {
                    listener?.onUserClicked(invader.sId, null, null, null)
                }
                tvInvasionsTitle.setOnClickListener {
                    listener?.onUserClicked(invader.sId, null, null, null)
                }
            }
        } else {
            binding.apply {
                invasionsGroup.gone()
                enemySoldiers.gone()
                allySoldiers.visible()
                castleHero.setImageResource(R.drawable.castle_hero_normal)
            }
        }
    }

    /**
     * Also copies the home count into the shared CastleData singleton, so it holds the same number
     * the screen shows.
     */
    private fun setupSoldiers(binding: FragmentCastleGameBinding) {
        binding.apply {
            tvCastleSoldierCount.text = castleInfo.soldiers.toString().toLocalized()
            CastleData.INSTANCE.availableSoldiers = castleInfo.soldiers
            tvBattleSoldierCount.text = castleInfo.soldiersAbroad.toString().toLocalized()
        }
    }

    /**
     * Caches the castle even when the binding is gone, so later updates still find a snapshot.
     * Each badge shows only for a count above 0; for example, 0 attacks hides the battles badge.
     */
    private fun setupView(castle: CastleInfo) {
        Log.v("LOADING_CASTLE_DEBUG", "SETUP VIEW 1")
        castleInfo = castle
        binding?.apply {
            setupInvader(this)
            setupSoldiers(this)
            val battleCount = castle.attacksCount
            if (battleCount > 0) {
                battlesNotification?.text = battleCount.toString().toLocalized()
                battlesNotification.show()
            } else {
                battlesNotification.hide()
            }
            val invasionCount = castle.invasionsCount
            if (invasionCount > 0) {
                invasionsNotification?.text = invasionCount.toString().toLocalized()
                invasionsNotification.show()
            } else {
                invasionsNotification.hide()
            }
        }
    }

    /**
     * castleInfo is set at once, before the UI-thread block runs, so a hub update arriving
     * meanwhile already sees it. When change is set, the saved companion counts overwrite the
     * fresh ones and the flag is cleared. Because castleInfo and data are the same object,
     * setupView then draws the saved counts too. For example, with 3 saved invasions and 5 from
     * the server, the badge shows 3. Otherwise the fresh counts are saved for the next time.
     */
    override fun loadInfo(data: CastleInfo) {
        Log.e("LOADING_CASTLE_DEBUG", "@@ LOAD_INFO @@ ")
        castleInfo = data
        requireActivity().runOnUiThread {
            if (change) {
                change = false
                castleInfo.invasionsCount = invasionCountLast

                castleInfo.attacksCount = currentAttacksCountLast

                binding?.let {
                    val battleCount = castleInfo.attacksCount
                    if (battleCount > 0) {
                        it.battlesNotification?.text = battleCount.toString().toLocalized()
                        it.battlesNotification.show()
                    } else {
                        it.battlesNotification.hide()
                    }
                    val invasionCount = castleInfo.invasionsCount
                    if (invasionCount > 0) {
                        it.invasionsNotification?.text = invasionCount.toString().toLocalized()
                        it.invasionsNotification.show()
                    } else {
                        it.invasionsNotification.hide()
                    }
                }
            } else {
                currentAttacksCountLast = data.attacksCount

                invasionCountLast = data.invasionsCount
            }
            setupView(data)
        }
    }

    /**
     * Wires the screen's buttons once the binding exists. Retry fetches the castle again, and the
     * navigation buttons go through the listener, which may be null.
     */
    override fun onBindingCreated(binding: FragmentCastleGameBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.retryButton.setOnClickListener {
            presenter.getInfo()
        }
        binding.btnBattles.setOnClickListener {
            listener?.openCastleBattleFragment()
        }
        binding.btnInvasions.setOnClickListener {
            listener?.openCastleInvasionsFragment()
        }
        binding.help.setOnClickListener {
            listener?.openCastleHelpFragment()
        }
        binding.takeBackButton.setOnClickListener {
            val invasionSoldiers = castleInfo.invader?.soldiers ?: 0
            // Taking back needs more soldiers than the invader holds; with an invader of 5
            // soldiers and 5 or fewer of our own, the dialog is shown instead of calling the
            // presenter. With no invader the count is 0, so any positive soldier count sends the
            // request to the presenter.
            if (invasionSoldiers >= castleInfo.soldiers) // not enough soldiers
                // The dialog receives the invader's soldier count, or -1 when there is no invader.
                listener?.showTakeBackCastleDialog(castleInfo.invader?.soldiers ?: -1)
            else {
                presenter.takeBack()
            }
        }
        binding.buySoldierBtn.setOnClickListener {
            // Each dialog is given the current castleInfo snapshot, which it reads when it is
            // created.
            openDialog(BuySoldierDialog.newInstance("BuySoldierDialog", castleInfo))
        }
        binding.sellSoldierBtn.setOnClickListener {
            openDialog(SellSoldierDialog.newInstance("SellSoldierDialog", castleInfo))
        }
    }

    /**
     * Called by the buy dialog; it pays with the castle's own payment provider.
     */
    override fun onBuySoldierClick(pack: SoldierSalePack) {
        pay(castleInfo.paymentProvider, pack)
    }

    private fun pay(provider: PaymentProvider, pack: SoldierSalePack) {
        this.pack = pack
        Log.i("paymenrTagDebug", "packId=: " + pack.id)
        // The pack id is what is passed as the amount argument of the cash payment.
        initiateCashPayment(pack.id, provider)
    }

    /**
     * Asks for confirmation first; the confirmed count comes back through
     * confirmSellSoldierByCoin, which hands it to the presenter.
     */
    override fun sellSoldiersByCoin(soldiersCount: Int, soldierPrice: Int) {
        openDialog(
            CastleConfirmSellSoldierDialog.newInstance(
                "CastleConfirmSellSoldierDialog",
                soldiersCount,
                0,
                soldierPrice
            )
        )
    }

    // The hub's callbacks come on its own thread; the views are changed on the UI thread.
    override fun updateInvader(updateInvader: UpdateCastleInvaderModel) = requireActivity().runOnUiThread {
        binding?.let { binding ->
            updateLoading(false)
            // Updates for any castle other than the current user's, or arriving before the first
            // load has set castleInfo, are ignored, after loading has already been turned off.
            if (updateInvader.castleId != MainApplication.getUserSId() || !this::castleInfo.isInitialized) {
                return@runOnUiThread
            }
            // The invader may be replaced with null, and setupInvader then switches the screen
            // back to the free castle.
            castleInfo.invader = updateInvader.invader
            // The home count is changed only when the update carries one.
            updateInvader.soldiers?.toInt()?.let {
                castleInfo.soldiers = it
                setupSoldiers(binding)
            }
            setupInvader(binding)
        }
    }

    /**
     * Home soldiers are replaced by the pushed total, while soldiers abroad are changed by the
     * pushed delta; for example, 4 abroad with a change of -2 leaves 2. Updates that arrive before
     * the first load change nothing but the loading state.
     */
    override fun updateSoldiers(updateSoldiers: UpdateCastleSoldiersModel) = requireActivity().runOnUiThread {
        updateLoading(false)
        Log.e("updateSoldiers","updateSoldiers CAlled in CastleFragment")
        if (this::castleInfo.isInitialized) {
            castleInfo.apply {
                soldiers = updateSoldiers.soldiers
                soldiersAbroad = soldiersAbroad + updateSoldiers.soldiersAbroadChange
                binding?.let(::setupSoldiers)
            }
        }
    }

    /**
     * The count and price are not used; the hint toast is shown and a private chat is opened
     * through the listener.
     */
    override fun sellSoldiersByCash(soldiersCount: Int, soldierPrice: Int) {
        CustomToast.showInfo(requireContext(), getString(R.string.castle_byu_cash_hint))
        listener?.onPrivateChatClicked(243, "Gamehall", 2, true)
    }

    override fun confirmSellSoldierByCoin(count: Int) {
        presenter.resellSoldiers(count)
    }

    /**
     * Left empty; cash sales go through sellSoldiersByCash, which does not use the confirm dialog.
     */
    override fun confirmSellSoldierByCash(count: Int) {}

    /**
     * These fields are shared by every instance and outlive the fragment. loadInfo reads and
     * clears change and saves the counts, but nothing here sets change to true.
     */
    companion object {

        var change: Boolean = false
        var currentAttacksCountLast: Int = 0
        var invasionCountLast: Int = 0

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): CastleGameFragment = CastleGameFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    /**
     * No coupon code is ever offered for castle purchases.
     */
    override fun getCouponCode(): Nothing? = null

    /**
     * Returns the work as a Runnable for the caller to run. The activity progress is started at 0
     * when a progress dialog is requested, and at -1 otherwise.
     */
    @CheckResult
    override fun onPurchaseStarted(showProgressDialog: Boolean): Runnable = Runnable {
        showActivityProgress()
        setActivityProgress(if (showProgressDialog) 0f else -1f)
    }

    @CheckResult
    override fun onPurchaseFinished(isMarketPayment: Boolean): Runnable = Runnable {
        hideActivityProgress()
    }

    override fun onDownloadClick(marketId: Int) {
        listener?.downloadMarket(marketId)
    }

    /**
     * Buys the pack stored by pay with 0 coins, and does so only while a view exists and a pack
     * has been chosen.
     */
    override fun initiateBankPaymentOptionSelector() {
        binding?.let {
            pack?.let { purchaseCoins(it.id, 0) }
        }
    }

    /**
     * requireActivity throws if the fragment is detached, so no dialog is opened in that case.
     */
    override fun showMarkerErrorMessage(marketError: Int) {
        requireActivity()
        openDialog(MarketNotExistWarningDialog.newInstance("MarketErrorDialog", marketError))
    }

    // The coin purchase flow is the shared helper's, as on the miner screen.
    override fun getApplicationName(mode: Int): String = CoinPurchaseHelper.getMarketName(this, mode)

    override fun getOfferId(): String? = CoinPurchaseHelper.getPaymentTitle(this)

    override fun purchaseCoins(offerId: String, coins: Int) {
        CoinPurchaseHelper.purchaseCoins2(this, offerId, coins)
    }

    /**
     * Each callback from here down returns or runs work built by the helper, with this fragment as
     * its view.
     */
    override fun setMarketCoins(marketCoins: Int): Runnable = CoinPurchaseCallbacks.createTask(this, marketCoins)

    override fun failedToPurchaseCoins(): Runnable = CoinPurchaseHelper.createDismissPurchaseTask(this)

    override fun failedToCompleteInAppPurchase(): Runnable = CoinPurchaseHelper.createFinishPurchaseTask(this)

    override fun handleMobilePayment(mobilePaymentInfo: MobilePaymentInfo): Runnable = CoinPurchaseHelper.createNoOpTask(this, mobilePaymentInfo)

    override fun payMarketBill(gatewayType: PaymentGatewayType, paymentId: Long, data: String): Runnable =
        CoinPurchaseHelper.createGatewayTask(this, gatewayType, paymentId, data)

    override fun purchaseStarted(isBankPayment: Boolean) {
        CoinPurchaseHelper.runPurchaseStarted(this, isBankPayment)
    }

    override fun purchaseFinished(isBankPayment: Boolean) {
        CoinPurchaseHelper.runPurchaseFinished(this, isBankPayment)
    }

    /**
     * The helper closes the payment only if the failed product is the current one.
     */
    override fun onPurchaseFailed(productId: Long) {
        CoinPurchaseHelper.finishPaymentIfCurrent(this, productId)
    }

    override fun initiateCashPayment(amount: String, paymentProvider: PaymentProvider) {
        CoinPurchaseHelper.initiateCashPayment(this, amount, paymentProvider)
    }

    override fun consumeCoins(mode: Int, vararg iabPurchases: Purchase) {
        CoinPurchaseHelper.consumeAt(this, mode, *iabPurchases)
    }

    override fun initiateMarketInAppPayment(paymentId: Long, sku: String, offerId: String?, couponCode: String?): Boolean =
        CoinPurchaseHelper.initiateMarketInAppPayment(this, paymentId, sku, offerId, couponCode)

    /**
     * Also reached through onActivityResult, so every activity result is checked as a bank
     * payment.
     */
    override fun handleActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        CoinPurchaseHelper.handleBankPaymentResult(this, requestCode, responseCode, data)
    }
}
