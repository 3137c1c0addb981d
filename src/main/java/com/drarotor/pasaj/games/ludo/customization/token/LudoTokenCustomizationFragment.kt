/*
 * Shows the Ludo token rim and symbol skins in a list, lets each player index preview them, and
 * equips or buys them. The presenter loads skins and sends equip requests. Its results come back
 * as Runnables that change the held LudoTokenSkins in place and then refresh adapter rows. Picking
 * a skin that is neither owned nor equipped opens a purchase confirmation dialog first. Confirming
 * checks the stored coin balance: with enough coins it re-enters onSkinSelected with payment
 * confirmed, otherwise it asks the listener to exchange coins for the shortfall.
 */
package com.drarotor.pasaj.games.ludo.customization.token

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentLudoTokenCustomizationBinding
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkin
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkinPurchaseBundle
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins
import com.drarotor.pasaj.util.prefs.SharedPreference

class LudoTokenCustomizationFragment :
    LudoBaseFragment<FragmentLudoTokenCustomizationBinding, LudoTokenCustomizationFragment.Listener>(),
    LudoTokenCustomizationContract.View, LudoTokenCustomizationAdapter.Listener,
    LudoTokenSkinPurchaseConfirmationDialog.Listener {
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)
    override val bottomTabsVisible: Boolean = false
    override val statusBarVisible: Boolean = false

    /**
     * Both are created in onCreate, so they outlive any single view and keep their state when the
     * view is rebuilt.
     */
    private lateinit var adapter: LudoTokenCustomizationAdapter
    private lateinit var presenter: LudoTokenCustomizationPresenter

    /**
     * Null until showTokenSkins runs. The selection and preview indices live on this object and
     * are changed in place, so the adapter sees the same instance.
     */
    private var tokenSkins: LudoTokenSkins? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LudoTokenCustomizationPresenter(this)
        adapter = LudoTokenCustomizationAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here and reattached to the new recycler
        // in onBindingCreated.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLudoTokenCustomizationBinding =
        FragmentLudoTokenCustomizationBinding.inflate(inflater, container, false)

    override fun onBindingCreated(
        binding: FragmentLudoTokenCustomizationBinding,
        savedInstanceState: Bundle?
    ) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recycler.adapter = adapter
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Sets the presenter's in-progress flag, which restoreViewState later reads to redraw the
        // toolbar progress.
        presenter.getTokenSkins()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun updateStatusBarHeight() {
        // The guideline starts at the status bar height only when statusBarVisibility is false,
        // and at 0 otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun onPlayerPreviewSelected(index: Int) {
        // Before the first load tokenSkins is null, so preview taps are ignored. Otherwise the
        // index is stored and only the preview is redrawn.
        tokenSkins?.run {
            previewingPlayerIndex = index
            adapter.updatePreview()
        }
    }

    override fun onSkinPreviewSelected(skinId: Int, isRim: Boolean) =
        adapter.onSkinPreviewSelected(skinId, isRim)

    override fun onSkinPreviewChanged(skin: LudoTokenSkin, isRim: Boolean) {
        tokenSkins?.run {
            // isRim picks which preview slot gets the skin; the other slot is left unchanged.
            if (isRim) previewingRim = skin else previewingSymbol = skin
            adapter.updatePreview()
        }
    }

    override fun onSkinSelected(skin: LudoTokenSkin, isRim: Boolean, isPaymentConfirmed: Boolean) {
        // The dialog opens only when all three hold: the skin is not the equipped one for its
        // kind, it is not purchased, and payment is not yet confirmed. For example, tapping the
        // equipped rim goes straight to the presenter, and so does an owned symbol. Note that
        // tokenSkins must already be loaded here.
        if (skin.id != (if (isRim) tokenSkins!!.currentRimId else tokenSkins!!.currentSymbolId) &&
            !skin.isPurchased && !isPaymentConfirmed
        )
            openDialog(
                LudoTokenSkinPurchaseConfirmationDialog.newInstance(
                    "LudoTokenSkinPurchaseConfirmationDialog",
                    skin,
                    isRim
                )
            )
        else
            presenter.setTokenSkin(skin, isRim)
    }

    // LudoTokenSkinPurchaseConfirmationDialog.Listener
    override fun onTokenSkinPurchaseConfirmed(skin: LudoTokenSkin, isRim: Boolean) {
        // Example: with a price of 500 and 300 stored coins, the listener is asked for 200 coins
        // and also gets the skins, the chosen skin and isRim.
        var skinCoins = skin.price
        val userCoins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        if (skinCoins <= userCoins)
            onTokenSkinPaymentConfirmed(skin, isRim)
        else
            // 687642 is the request code for buying coins for a token skin
            listener?.onCoinExchangeClicked(687642, skinCoins - userCoins, LudoTokenSkinPurchaseBundle(tokenSkins!!, skin, isRim))
    }

    /**
     * Passing true skips the dialog branch, so the skin always goes to presenter.setTokenSkin.
     */
    fun onTokenSkinPaymentConfirmed(skin: LudoTokenSkin, isRim: Boolean) = onSkinSelected(skin, isRim, true)

    /**
     * Like the other view methods below, this only builds a Runnable; the presenter decides when
     * it runs.
     */
    override fun showProgress() = Runnable {
        binding?.run { toolbarProgress.progressBar.show() }
    }

    override fun hideProgress() = Runnable {
        binding?.run { toolbarProgress.progressBar.hide() }
    }

    override fun showTokenSkins(tokenSkins: LudoTokenSkins) = Runnable {
        this.tokenSkins = tokenSkins
        adapter.resetAdapter(tokenSkins)
    }

    /**
     * Toggles the per-skin isPurchasing flag and redraws only that row. If the id is not in the
     * chosen list (index -1), nothing happens.
     */
    override fun updateTokenSkinProgress(skinId: Int, isRim: Boolean, isProcessStarted: Boolean) = Runnable {
        tokenSkins?.run {
            val skins = if (isRim) tokenRims else tokenSymbols
            val index = skins.indexOfFirst { it.id == skinId }
            if (index >= 0) {
                skins[index].isPurchasing = isProcessStarted
                adapter.updateSkin(index, isRim)
            }
        }
    }

    override fun onTokenSkinSet(skinId: Int, isRim: Boolean) = Runnable {
        tokenSkins?.run {
            val skins = if (isRim) tokenRims else tokenSymbols
            val index = skins.indexOfFirst { it.id == skinId }
            if (index >= 0) {
                // Refresh the previously selected skin before moving the selection
                if (isRim) {
                    adapter.updateSkin(currentRimIndex, isRim)
                    currentRimIndex = index
                } else {
                    adapter.updateSkin(currentSymbolIndex, isRim)
                    currentSymbolIndex = index
                }
                // Once a skin is set it counts as owned, so the row no longer leads to the
                // purchase dialog.
                skins[index].markAsPurchased()
                adapter.updateSkin(index, isRim)
            }
        }
    }

    interface Listener {
        /**
         * requestCode identifies the purchase flow; bundle carries the state needed to resume it.
         */
        fun onCoinExchangeClicked(requestCode: Int, coinsNeeded: Int, bundle: Parcelable?)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = LudoTokenCustomizationFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }
}
