/*
 * Loads the player's dice skins through the presenter and shows them in a grid. A tap on a skin
 * either applies it at once or opens a purchase confirmation dialog. On confirmation, the user's
 * coin balance decides between paying straight away and asking the host listener to exchange
 * coins. Each view-contract method returns a Runnable that the presenter runs on the UI thread.
 * Those Runnables update the cached diceSkins, which is null until the first load arrives, and
 * refresh the matching adapter rows.
 */
package com.drarotor.pasaj.games.ludo.customization.dice

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentLudoDiceCustomizationBinding
import com.drarotor.pasaj.games.ludo.base.LudoBaseFragment
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkin
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkinPurchaseBundle
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins
import com.drarotor.pasaj.util.prefs.SharedPreference

class LudoDiceCustomizationFragment : LudoBaseFragment<FragmentLudoDiceCustomizationBinding, LudoDiceCustomizationFragment.Listener>(),
    LudoDiceCustomizationContract.View,
    LudoDiceCustomizationAdapter.Listener,
    LudoDiceSkinPurchaseConfirmationDialog.Listener
{
    // Implemented by the host to handle a purchase the user cannot afford; it receives a request
    // code, the coin shortfall and a bundle describing the pending purchase.
    interface Listener {
        /**
         * Called when the user lacks coins for a purchase.
         *
         * @param lackedCoins The amount of coins missing for the purchase
         */
        fun onCoinExchangeClicked(requestCode: Int, lackedCoins: Int, bundle: Parcelable?)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = LudoDiceCustomizationFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    // Created in onCreate and destroyed in onDestroy, so it outlives view recreation and keeps its
    // loading state across it.
    private lateinit var presenter: LudoDiceCustomizationPresenter
    // Null until showDiceSkins runs; onDiceSkinSelected and onDiceSkinPurchaseConfirmed
    // dereference it with !!, so they throw if called before the list is loaded.
    private var diceSkins: LudoDiceSkins? = null
    // Created once in onCreate, attached to each new recycler and detached in onDestroyView.
    lateinit var adapter: LudoDiceCustomizationAdapter

    override val statusBarVisible = false
    override val bottomTabsVisible = false
    // The guideline starts at 0 when getStatusBarVisibility() is true and at
    // BaseActivity.sStatusBarHeight otherwise.
    override fun updateStatusBarHeight() { binding?.statusBarGuide?.setGuidelineBegin(if (getStatusBarVisibility()) 0 else BaseActivity.sStatusBarHeight) }

    override fun getUniqueTag() = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LudoDiceCustomizationPresenter(this)
        adapter = LudoDiceCustomizationAdapter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLudoDiceCustomizationBinding =
        FragmentLudoDiceCustomizationBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentLudoDiceCustomizationBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recycler.apply {
            adapter = this@LudoDiceCustomizationFragment.adapter
            // The layout must declare a GridLayoutManager on the recycler; any other manager makes
            // this cast throw.
            val manager = (layoutManager as GridLayoutManager)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 0 span the whole row
                override fun getSpanSize(position: Int) = if (this@LudoDiceCustomizationFragment.adapter.getItemViewType(position) == 0) manager.spanCount else 1
            }
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Loading starts only on the first view creation; a recreated view instead gets its
        // progress state back through restoreViewState.
        presenter.getDiceSkins()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // Because the adapter outlives the view, clearing it here unregisters the old RecyclerView
        // from the adapter.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onDiceSkinSelected(skin: LudoDiceSkin, confirmed: Boolean) {
        presenter.apply {
            // A skin is applied directly when it is already current, already purchased, or
            // confirmed; for example, tapping an unpurchased skin first opens the dialog, and the
            // later confirmed call bypasses it.
            if (skin.id == diceSkins!!.currentSkinId || skin.isPurchased() || confirmed)
                setDiceSkin(skin)
            else
                openDialog(LudoDiceSkinPurchaseConfirmationDialog.newInstance("LudoDiceSkinPurchaseConfirmationDialog", skin))
        }
    }

    override fun onDiceSkinPurchaseConfirmed(skin: LudoDiceSkin) {
        val price = skin.price
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // With a price of 500 and 300 coins, the listener gets a shortfall of 200; with 500 coins
        // the payment path runs. No coins are deducted locally here.
        if (price <= coins)
            onDiceSkinPaymentConfirmed(skin)
        else
            listener?.onCoinExchangeClicked(687641, price - coins, LudoDiceSkinPurchaseBundle(diceSkins!!, skin))
    }

    // Forces the apply path by passing confirmed as true, which skips the dialog.
    fun onDiceSkinPaymentConfirmed(skin: LudoDiceSkin) {
        onDiceSkinSelected(skin, true)
    }

    // Only builds the Runnable; binding is checked when it runs because the view may be gone by
    // then.
    override fun showProgress() = Runnable {
        binding?.apply {
            toolbarProgress.progressBar.show()
        }
    }

    // Caches the list and resets the adapter, then waits for the next layout pass to scroll to the
    // current skin and play the entry animation.
    override fun showDiceSkins(diceSkins: LudoDiceSkins) = Runnable {
        this.diceSkins = diceSkins

        adapter.resetAdapter(diceSkins)
        val currentSkinIndex = diceSkins.currentSkinIndex
        binding?.recycler?.let { recycler ->
            recycler.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself makes the listener run once for each showDiceSkins call.
                    recycler.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The skin index is converted through the adapter instead of being used as a
                    // position directly.
                    val position = adapter.getPosition(currentSkinIndex)
                    recycler.scrollToPosition(position)
                    recycler.layoutAnimation = AnimationUtils.loadLayoutAnimation(recycler.context, R.anim.layout_animation_ludo_dice_customization)
                    recycler.scheduleLayoutAnimation()
                }
            })
        }
    }

    override fun hideProgress() = Runnable {
        binding?.apply {
            toolbarProgress.progressBar.hide()
        }
    }

    // An unknown id gives -1 and is ignored; otherwise the skin's isPurchasing flag changes and
    // its row is redrawn.
    override fun updateDiceSkinProgress(skinId: Int, updating: Boolean) = Runnable {
        diceSkins?.let { diceSkins ->
            diceSkins.diceSkins.indexOfFirst { it.id == skinId }.takeIf { it >= 0 }?.let { position ->
                diceSkins.diceSkins[position].isPurchasing = updating
                adapter.updateDiceSkin(position)
            }
        }
    }

    // For example, with the current index at 2 and the set skin at index 5, rows 2 and 5 are both
    // refreshed and the current index becomes 5.
    override fun onDiceSkinSet(skinId: Int) = Runnable {
        diceSkins?.let { diceSkins ->
            diceSkins.diceSkins.indexOfFirst { it.id == skinId }.takeIf { it >= 0 }?.let { position ->
                val oldIndex = diceSkins.currentSkinIndex
                adapter.updateDiceSkin(oldIndex)
                diceSkins.setCurrentSkinIndex(position)
                // From this point the skin counts as purchased, so later taps on it apply it
                // without the dialog.
                diceSkins.diceSkins[position].markAsPurchased()
                adapter.updateDiceSkin(position)
            }
        }
    }
}
