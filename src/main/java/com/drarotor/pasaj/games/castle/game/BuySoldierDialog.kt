/*
 * Bottom sheet for picking one of the castle's soldier sale packs and buying it. onCreate reads
 * the CastleInfo that newInstance put in the arguments. createView binds the layout, starts near
 * the middle pack and wires the buttons. Increase and decrease step selectedSoldierPackIndex
 * through castleInfo.soldiersPack, and each step refreshes the count and price text and gives a
 * short vibration. The buy button closes the sheet and hands the selected pack to the listener.
 */
package com.drarotor.pasaj.games.castle.game

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.CastleBuySoldierDialogBinding
import com.drarotor.pasaj.model.games.castle.CastleInfo
import com.drarotor.pasaj.model.games.castle.SoldierSalePack
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.RepeatListener

class BuySoldierDialog : BaseBSDialog<BuySoldierDialog.Listener>() {

    override fun hideTopDivider() = true
    override fun getMainLayoutId() = R.layout.castle_buy_soldier_dialog
    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    /**
     * Selected bonus index
     */
    private var selectedSoldierPackIndex = 0

    private lateinit var castleInfo: CastleInfo

    /**
     * @param isIncrease `true` for increase count, `false` for decrease
     * @return always `true`
     */
    private fun changeBonusCoinsCount(binding: CastleBuySoldierDialogBinding, isIncrease: Boolean): Boolean {
        if (isIncrease) {
            // The step is refused at either end rather than wrapping. Example: with 4 packs and
            // index 3, 3 + 1 <= 3 is false, so the index stays 3.
            if (selectedSoldierPackIndex + 1 <= castleInfo.soldiersPack.size - 1)
                selectedSoldierPackIndex++
        } else {
            if (selectedSoldierPackIndex - 1 >= 0)
                selectedSoldierPackIndex--
        }

        // The text is refreshed and the vibration below plays even when the index did not move.
        // The pattern has no delay and 1 ms on, and it plays once because the repeat index is -1.
        updateBuyContainer(binding)

        // touch Vibrator
        (MainApplication.getAppContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(longArrayOf(0, 1), -1)

        return true
    }

    private fun updateBuyContainer(binding: CastleBuySoldierDialogBinding) {
        // Needs castleInfo loaded and at least one pack in the list, or the lookup throws. The
        // pack count appears bare in coinsCount and inside buy_soldier_count. The price is grouped
        // by three digits before localizing.
        castleInfo.soldiersPack[selectedSoldierPackIndex].apply {
            binding.coinsCount.text = count.toString().toLocalized()
            binding.buySoldierCount.text =
                requireContext().getString(R.string.buy_soldier_count, count.toString().toLocalized())

            binding.buySoldierPrice.text =
                requireContext().getString(R.string.buy_soldier_price, price.separateBy3Digits().toLocalized())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion means the dialog must be built through newInstance, which stores
        // the info under this "castleInfo" key.
        castleInfo = requireArguments().getParcelable("castleInfo")!!
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = super.createView(inflater, container, savedInstanceState)!!
        // The binding is made on the container child of the base sheet's view, not on its root.
        val binding = CastleBuySoldierDialogBinding.bind(view.findViewById(R.id.container))

        binding.increaseButton.setOnClickInteractiveListener { changeBonusCoinsCount(binding, true) }
        binding.decreaseButton.setOnClickInteractiveListener { changeBonusCoinsCount(binding, false) }

        binding.increaseButton.setOnTouchListener(RepeatListener(500, 90, 0.95f))
        binding.decreaseButton.setOnTouchListener(RepeatListener(500, 90, 0.95f))
        // The sheet is dismissed first, then the listener gets the pack at the current index.
        binding.btnBuySoldier.setOnClickListener {
            dismissDialog()
            mListener.onBuySoldierClick(castleInfo.soldiersPack[selectedSoldierPackIndex])
        }

        // Start at the lower middle pack. For example, 5 packs give 5 / 2 - 1 = 1, 4 packs give 1,
        // and 1 pack gives -1, which the check below clamps to 0.
        selectedSoldierPackIndex = (castleInfo.soldiersPack.size / 2) - 1

        if (selectedSoldierPackIndex < 0) {
            selectedSoldierPackIndex = 0
        }

        updateBuyContainer(binding)

        return view
    }

    companion object
    {
        @JvmStatic
        fun newInstance(name: String, castleInfo: CastleInfo) = BuySoldierDialog().also {
            with (ParcelableBuilder.of(BaseFragment.init(name))) {
                inAs(castleInfo, "castleInfo")
                it.arguments = build()
            }
        }
    }


    interface Listener {
        fun onBuySoldierClick(pack: SoldierSalePack)
    }
}
