/*
 * Screen that collects one document image and submits it for account verification, taking payment
 * first when the verification requires it. The host supplies the image through onImageEditFinished
 * after its media picker. The fragment keeps the chosen image, the payment state and the
 * presenter's payment id across recreation. Tapping confirm either starts the payment flow, whose
 * callbacks come back through the CoinPurchaseView overrides, or asks the presenter to upload the
 * image. On success the presenter calls back, and the fragment disposes itself and hands the
 * updated verification to its Listener.
 */
package com.drarotor.pasaj.profile.verification.id

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.core.widget.ImageViewCompat
import app.market.coin.CoinPurchaseCallbacks
import app.market.coin.CoinPurchaseHelper
import com.drarotor.pasaj.R
import com.drarotor.pasaj.market.iab.Purchase
import com.drarotor.pasaj.model.market.MobilePaymentInfo
import com.drarotor.pasaj.model.market.PaymentProvider
import com.drarotor.pasaj.model.market.gateway.PaymentGatewayType
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.databinding.FragmentAccountVerificationIdBinding
import com.drarotor.pasaj.market.MarketNotExistWarningDialog
import com.drarotor.pasaj.market.coin.payment.PaymentOptionSelectorBSDialog
import com.drarotor.pasaj.market.coin.purchase.CoinPurchaseView
import com.drarotor.pasaj.model.content.image.ImageRenderBundle
import com.drarotor.pasaj.model.profile.verification.AccountVerification
import com.drarotor.pasaj.util.BundleUtils
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.ContentType
import com.drarotor.pasaj.util.DrawableBuilder
import dagger.android.support.AndroidSupportInjection
import kotlin.jvm.JvmStatic
import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 */
class AccountVerificationIDFragment : BaseBindingFragment<FragmentAccountVerificationIdBinding, AccountVerificationIDFragment.Listener>(), AccountVerificationIDContract.View,
    MarketNotExistWarningDialog.Listener, CoinPurchaseView, PaymentOptionSelectorBSDialog.Listener {
    @Inject internal lateinit var presenter: AccountVerificationIDPresenter

    override fun getPresenter(): AccountVerificationIDPresenter = presenter

    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    /**
     * True once payment has finished, or from the start when needsPayment() is false, in which
     * case confirm submits directly.
     */
    private var paymentDone = false
    override val bottomTabsVisible = false
    /**
     * Read from the required arguments in onCreate; the same instance is updated in place when the
     * request succeeds.
     */
    private lateinit var accountVerification: AccountVerification
    /**
     * Null until the host delivers an edited image; while null, confirm does nothing and its area
     * is drawn disabled.
     */
    private var selectedImage: ImageRenderBundle? = null

    override fun onCreate(savedState: Bundle?) {
        // Injection runs before the presenter is used further down this method.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedState)
        // Throws if the fragment was created without the accountVerification argument, which
        // newInstance always supplies.
        accountVerification = requireArguments().getParcelable<AccountVerification>("accountVerification")!!
        selectedImage = BundleUtils.getParcelable("selectedImage", null, savedState)
        // With no saved state, paymentDone starts as true exactly when no payment is needed.
        paymentDone = BundleUtils.getBoolean("paymentDone", !accountVerification.needsPayment(), savedState)
        // paymentId is restored only on recreation, so a fresh fragment leaves the presenter's
        // value untouched.
        if (savedState != null)
            presenter.paymentId = savedState.getLong("paymentId", 0L)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAccountVerificationIdBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentAccountVerificationIdBinding, savedState: Bundle?) {
        super.onBindingCreated(binding, savedState)
        binding.image.clipToOutline = true
        // The host opens the picker, and the edited result returns through onImageEditFinished.
        binding.selectButton.setOnClickListener { listener?.onMediaPickerClicked(ContentType.ACCOUNT_VERIFICATION_ID) }
        binding.confirmText.setOnClickListener {
            if (selectedImage == null) return@setOnClickListener
            // Example: with needsPayment() true and paymentDone false, the cash payment starts;
            // after onPurchaseFinished(true) sets paymentDone and clicks again, this branch
            // submits the image.
            if (!accountVerification.needsPayment() || paymentDone) presenter.requestAccountVerification(selectedImage!!)
            else initiateCashPayment(ACCOUNT_VERIFICATION_COIN_PACK_ID, accountVerification.paymentProvider)
        }
        updateLayouts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results go to the purchase helper, which handles bank payment results.
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        // While progress is showing, back only hides it and resets the presenter's request id to
        // 0, consuming the press.
        if (isShowingActivityProgress) {
            hideActivityProgress()
            presenter.setRequestId(0L)
            return true
        }
        return super.onBackPressed()
    }

    override fun onSaveInstanceState(savedState: Bundle) {
        super.onSaveInstanceState(savedState)
        // These keys must match those read back in onCreate.
        savedState.putLong("paymentId", presenter.paymentId)
        savedState.putParcelable("selectedImage", selectedImage)
        savedState.putBoolean("paymentDone", paymentDone)
    }

    override fun onPaymentOptionSelected(index: Int) {
        // Called by the payment option dialog; the chosen index becomes purchaseCoins' second
        // argument, alongside the fixed pack id.
        purchaseCoins(ACCOUNT_VERIFICATION_COIN_PACK_ID, index)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    private fun updateLayouts() {
        // Refreshes the preview and the confirm area together, once after binding and again after
        // each new image.
        updateSelectButton()
        updateBottomLayout()
    }

    private fun updateSelectButton() {
        binding?.run {
            // With no image a null uri is passed, leaving the placeholder drawable to stand in.
            imageRequestManager.load(selectedImage?.finalImageUri)
                .placeholder(DrawableBuilder.ofResource(context, R.drawable.verification_id_placeholder_hero))
                .into(image)

            if (selectedImage != null) {
                selectButton.setText(R.string.change_document_image)
                selectIcon.setImageResource(R.drawable.edit_bordered)
            } else {
                selectButton.setText(R.string.select_document_image)
                selectIcon.setImageResource(R.drawable.add_bordered)
            }
        }
    }

    /**
     * Entry point for the host once an image is edited; it replaces any earlier selection and
     * redraws both areas.
     */
    fun onImageEditFinished(renderBundle: ImageRenderBundle) {
        selectedImage = renderBundle
        updateLayouts()
    }

    fun updateBottomLayout() {
        binding?.run {
            // While payment is pending, the price serves both as the plural quantity and, once
            // formatted, as the displayed number.
            if (accountVerification.needsPayment() && !paymentDone) {
                confirmText.text = getQuantityString(R.plurals.pay_money_count, accountVerification.price, Config.separateCurrencyByThreeDigits(accountVerification.price))
                confirmIcon.setImageResource(R.drawable.pay_money)
            } else {
                confirmText.setText(R.string.save_changes)
                confirmIcon.setImageResource(R.drawable.submit)
            }

            // Accent colours and an enabled label appear only when an image is chosen; otherwise
            // secondary colours and a disabled label are used.
            if (selectedImage != null) {
                confirmLayout.setBackgroundColor(Config.getAccentColor(context))
                val accentColor = Config.getAttrColor(context, R.attr.colorOnAccent)
                ImageViewCompat.setImageTintList(confirmIcon, accentColor.toStateList())
                confirmText.setTextColor(accentColor)
                confirmText.isEnabled = true
            } else {
                confirmLayout.setBackgroundColor(Config.getColor(context, R.color.colorSurface))
                val hintColor = Config.getColor(context, R.color.secondaryColor)
                ImageViewCompat.setImageTintList(confirmIcon, hintColor.toStateList())
                confirmText.setTextColor(hintColor)
                confirmText.isEnabled = false
            }
        }
    }

    override fun getFragment(): AccountVerificationIDFragment = this
    /**
     * No coupon is applied to this payment.
     */
    override fun getCouponCode() = null

    @CheckResult
    override fun onPurchaseFinished(success: Boolean) = Runnable {
        hideActivityProgress()
        if (success) {
            paymentDone = true
            updateBottomLayout()
            // Payment is done, so continue with the submission right away
            binding?.confirmText?.performClick()
        }
    }

    override fun showMarkerErrorMessage(identifier: Int) {
        openDialog(MarketNotExistWarningDialog.newInstance("MarketNotExistWarningDialog", identifier))
    }

    override fun onDownloadClick(identifier: Int) {
        listener?.downloadMarket(identifier)
    }

    @CheckResult
    override fun onPurchaseStarted(triggerCoins: Boolean) = Runnable {
        showActivityProgress()
        setActivityProgress(if (triggerCoins) 0f else -1f)
    }

    override fun onRequestVerificationSuccessful(verification: AccountVerification) {
        // Copies the returned values into the fragment's own instance before it goes away.
        accountVerification.updateValues(verification)
        // The listener is read before disposeFragment, so the host is notified through the
        // reference held while the fragment was active.
        val listener = listener
        disposeFragment()
        listener?.onAccountVerificationRequestFinished(verification)
    }

    // The purchase flow's shared steps, as the coin purchase view's other hosts run them.
    override fun setMarketCoins(marketCoins: Int): Runnable = CoinPurchaseCallbacks.createTask(this, marketCoins)

    override fun payMarketBill(gatewayType: PaymentGatewayType, paymentId: Long, data: String): Runnable =
        CoinPurchaseHelper.createGatewayTask(this, gatewayType, paymentId, data)

    override fun handleMobilePayment(mobilePaymentInfo: MobilePaymentInfo): Runnable = CoinPurchaseHelper.createNoOpTask(this, mobilePaymentInfo)

    override fun failedToPurchaseCoins(): Runnable = CoinPurchaseHelper.createDismissPurchaseTask(this)

    override fun failedToCompleteInAppPurchase(): Runnable = CoinPurchaseHelper.createFinishPurchaseTask(this)

    override fun getApplicationName(mode: Int): String = CoinPurchaseHelper.getMarketName(this, mode)

    override fun purchaseCoins(offerId: String, coins: Int) = CoinPurchaseHelper.purchaseCoins2(this, offerId, coins)

    override fun handleActivityResult(requestCode: Int, responseCode: Int, data: Intent?) =
        CoinPurchaseHelper.handleBankPaymentResult(this, requestCode, responseCode, data)

    override fun purchaseStarted(isBankPayment: Boolean) = CoinPurchaseHelper.runPurchaseStarted(this, isBankPayment)

    override fun purchaseFinished(isBankPayment: Boolean) = CoinPurchaseHelper.runPurchaseFinished(this, isBankPayment)

    override fun onPurchaseFailed(productId: Long) = CoinPurchaseHelper.finishPaymentIfCurrent(this, productId)

    override fun getOfferId(): String? = CoinPurchaseHelper.getPaymentTitle(this)

    override fun initiateCashPayment(amount: String, paymentProvider: PaymentProvider) =
        CoinPurchaseHelper.initiateCashPayment(this, amount, paymentProvider)

    override fun consumeCoins(mode: Int, vararg iabPurchases: Purchase) = CoinPurchaseHelper.consumeAt(this, mode, *iabPurchases)

    override fun initiateMarketInAppPayment(paymentId: Long, sku: String, offerId: String?, couponCode: String?): Boolean =
        CoinPurchaseHelper.initiateMarketInAppPayment(this, paymentId, sku, offerId, couponCode)

    override fun initiateBankPaymentOptionSelector() {
        // The dialog receives the verification's price and allowed gateways, and its choice comes
        // back through onPaymentOptionSelected.
        openDialog(PaymentOptionSelectorBSDialog.newInstance("PaymentOptionSelectorBSDialog", 0, accountVerification.price, false, accountVerification.paymentGateways, true))
    }

    companion object {
        /**
         * Pack id that this screen passes to both initiateCashPayment and purchaseCoins.
         */
        const val ACCOUNT_VERIFICATION_COIN_PACK_ID = "0"

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, accountVerification: AccountVerification) =
            AccountVerificationIDFragment().apply { arguments = BaseFragment.init(name).apply { putParcelable("accountVerification", accountVerification) } }
    }

    /**
     * Implemented by the host; it receives picker and market download requests and the final
     * verification.
     */
    interface Listener {
        fun downloadMarket(identifier: Int)
        fun onMediaPickerClicked(contentType: ContentType)
        fun onAccountVerificationRequestFinished(verification: AccountVerification)
    }
}
