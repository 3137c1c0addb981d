/*
 * A bottom sheet lets the player choose how many soldiers to sell back and reports the choice to
 * its Listener as either a cash sale or a coin sale. newInstance packs the CastleInfo into the
 * arguments, and onCreate unpacks it, so createView and updateBuyContainer can read it. The plus
 * and minus buttons change selectedSoldierCount and then redraw both price rows through
 * updateBuyContainer. The coin sale is enabled for any nonzero count, but the cash sale is enabled
 * only once the count reaches moneyBuyBackMinSoldiers. Both sale buttons dismiss the dialog before
 * calling the listener.
 */
package com.drarotor.pasaj.games.castle.game

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getColorAccentRes
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setStrokeRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.databinding.CastleSellSoldierDialogBinding
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.RepeatListener
import com.drarotor.pasaj.view.CustomToast

class SellSoldierDialog : BaseBSDialog<SellSoldierDialog.Listener>() {
    interface Listener {
        fun sellSoldiersByCash(count: Int, money: Int)
        fun sellSoldiersByCoin(count: Int, coins: Int)
    }

    /**
     * Set in onCreate, so every method that reads it must run after onCreate.
     */
    private lateinit var castleInfo: CastleInfo
    /**
     * Stays within 0..castleInfo.soldiers through changeBonusCoinsCount; createView sets its
     * starting value.
     */
    var selectedSoldierCount = 0

    /**
     * Moves the count by one and clamps it to 0..castleInfo.soldiers. For example, with 3 soldiers
     * and a count of 3, an increase leaves it at 3. It redraws and vibrates even when the count
     * did not change, and always returns true.
     */
    private fun changeBonusCoinsCount(binding: CastleSellSoldierDialogBinding, increase: Boolean): Boolean {
        if (increase) {
            val newValue = selectedSoldierCount + 1
            if (newValue <= castleInfo.soldiers) {
                selectedSoldierCount++
            }
        } else {
            val newValue = selectedSoldierCount - 1
            if (newValue >= 0) {
                selectedSoldierCount--
            }
        }
        updateBuyContainer(binding)
        val v = MainApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // The pattern is no delay and then a 1 ms pulse; -1 means it does not repeat.
        v.vibrate(longArrayOf(0, 1), -1)
        return true
    }

    /**
     * Redraws the counter and both sale rows. The coin price is buyBackCoinsPerSoldier times the
     * count, so 4 soldiers at 5 coins each show "20" with the plural word.
     */
    private fun updateBuyContainer(binding: CastleSellSoldierDialogBinding) {
        binding.coinsCount.text = selectedSoldierCount.toString().toLocalized()
        binding.sellSoldierCountCoin.text = requireContext().getString(R.string.soldier_count, selectedSoldierCount.separateBy3Digits().toLocalized())
        val minDiamonds = castleInfo.buyBackCoinsPerSoldier * selectedSoldierCount
        // The plural is used only above 1, so a total of 0 or 1 takes the singular.
        val coinString = if (minDiamonds > 1) {
            getString(R.string.coins)
        } else {
            getString(R.string.coin)
        }
        binding.sellSoldierCoinPrice.text = minDiamonds.toString().toLocalized() + " " + coinString
        if (selectedSoldierCount == 0) {
            binding.btnSellSoldierCoin.disableSell(false)
            binding.sellSoldierCoinPrice.setTextColorRes(R.color.disable_color_castle)
            binding.sellSoldierCountCoin.setTextColorRes(R.color.disable_color_castle)
        } else {
            binding.btnSellSoldierCoin.disableSell(true)
            binding.sellSoldierCoinPrice.setTextColorRes(R.color.white)
            binding.sellSoldierCountCoin.setTextColorRes(R.color.white)
        }
        // Below the cash minimum, this row shows the minimum count and its price instead of the
        // current selection. With a minimum of 10, 1000 money per soldier and 4 selected, it shows
        // 10 soldiers and 10,000, with the button disabled.
        if (selectedSoldierCount >= castleInfo.moneyBuyBackMinSoldiers) {
            binding.btnSellSoldierCash.disableSell(true)
            binding.sellSoldierCashPrice.setTextColorRes(R.color.white)
            binding.sellSoldierCountCash.setTextColorRes(R.color.white)
            binding.sellSoldierCountCash.text = requireContext().getString(R.string.soldier_count, selectedSoldierCount.separateBy3Digits())
            binding.sellSoldierCashPrice.text = requireContext().getString(R.string.buy_soldier_price, (castleInfo.buyBackMoneyPerSoldier * selectedSoldierCount).separateBy3Digits())
        } else {
            binding.btnSellSoldierCash.disableSell(false)
            binding.sellSoldierCashPrice.setTextColorRes(R.color.disable_color_castle)
            binding.sellSoldierCountCash.setTextColorRes(R.color.disable_color_castle)
            binding.sellSoldierCountCash.text = requireContext().getString(R.string.soldier_count, castleInfo.moneyBuyBackMinSoldiers.separateBy3Digits())
            binding.sellSoldierCashPrice.text = requireContext().getString(R.string.buy_soldier_price, (castleInfo.buyBackMoneyPerSoldier * castleInfo.moneyBuyBackMinSoldiers).separateBy3Digits())
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val superView = super.createView(inflater, container, savedInstanceState)!!

        // Binds to the container view inside the base sheet's layout, not to the returned root.
        val binding = CastleSellSoldierDialogBinding.bind(superView.findViewById(R.id.container))

        binding.increaseButton.setOnClickInteractiveListener { v: View -> changeBonusCoinsCount(binding, true) }
        binding.decreaseButton.setOnClickInteractiveListener { v: View -> changeBonusCoinsCount(binding, false) }
        binding.increaseButton.setOnTouchListener(RepeatListener(500, 150, 0.95f))
        binding.decreaseButton.setOnTouchListener(RepeatListener(500, 150, 0.95f))

        binding.tvBuySoldierReason.text = getString(R.string.sell_soldier_cash_hint, castleInfo.moneyBuyBackMinSoldiers.toString().toLocalized())
        // The dialog closes even when the count is 0, but the listener is called only for a
        // nonzero count. The cash total is the count times buyBackMoneyPerSoldier.
        binding.btnSellSoldierCash.setOnClickListener {
            dismissDialog()
            if (selectedSoldierCount != 0) {
                mListener.sellSoldiersByCash(selectedSoldierCount, selectedSoldierCount * castleInfo.buyBackMoneyPerSoldier)
            }
        }
        binding.btnSellSoldierCoin.setOnClickListener {
            dismissDialog()
            if (selectedSoldierCount != 0) {
                mListener.sellSoldiersByCoin(selectedSoldierCount, selectedSoldierCount * castleInfo.buyBackCoinsPerSoldier)
            }
        }

        // Preselect all soldiers, capped at 50
        selectedSoldierCount = if (castleInfo.soldiers > 50) 50 else castleInfo.soldiers
        // For example, 120 soldiers preselect 50 and 7 soldiers preselect 7; this also sets the
        // initial enabled state of both sale buttons.
        updateBuyContainer(binding)

        return superView
    }

    /**
     * The flag is the new enabled state. True gives the accent tint with no stroke; false gives
     * the dialog colour with a 1 dp stroke.
     */
    fun MaterialButton.disableSell(enabled: Boolean) {
        isEnabled = enabled
        if (enabled) {
            setBackgroundTintRes(requireContext().getColorAccentRes())
            strokeWidth = 0
            setStrokeRes(requireContext().getColorAccentRes())
        } else {
            setBackgroundTintRes(R.color.colorDialog)
            setStrokeRes(R.color.bg_color_new)
            strokeWidth = 1.dp()
        }
    }

    override fun hideTopDivider() = true
    override fun getMainLayoutId() = R.layout.castle_sell_soldier_dialog
    /**
     * Uses the full screen height reported by Config as the peek height.
     */
    override fun getDialogPeekHeight(): Int {
        return Config.getScreenHeight(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance writes; the !! throws if the argument is absent.
        castleInfo = requireArguments().getParcelable<Parcelable>("castleInfo")!! as CastleInfo
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, castleInfo: CastleInfo): SellSoldierDialog {
            val dialog = SellSoldierDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(castleInfo, "castleInfo")
            dialog.arguments = builder.build()
            return dialog
        }
    }

    /**
     * Disables the increase button and shows the max-soldier toast, then re-enables the button on
     * the main thread after 2000 ms.
     */
    fun CastleSellSoldierDialogBinding.showMaxError() {
        increaseButton.isEnabled = false
        CustomToast.info(requireContext(), getString(R.string.max_soldier))
        Handler(Looper.getMainLooper()).postDelayed({ increaseButton.isEnabled = true }, 2000)
    }
}
