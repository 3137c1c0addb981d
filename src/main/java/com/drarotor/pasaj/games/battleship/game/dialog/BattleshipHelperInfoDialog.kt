/*
 * A confirmation dialog that describes one battleship helper and offers to buy it. newInstance
 * packs the helper, its maximum count and its coin price into the fragment arguments. onCreate
 * reads them back, and the icon, title, message and OK text are all derived from them. Pressing OK
 * forwards the helper and price to the listener's purchaseHelper.
 */
package com.drarotor.pasaj.games.battleship.game.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.games.battleship.base.dialog.confirmation.BaseBattleshipConfirmationDialog
import com.drarotor.pasaj.model.games.battleship.BattleshipHelper
import com.drarotor.pasaj.util.prefs.SharedPreference

class BattleshipHelperInfoDialog : BaseBattleshipConfirmationDialog<BattleshipHelperInfoDialog.Listener>() {
    /************************ Parcelable ************************/

    private lateinit var helper: BattleshipHelper
    /**
     * The helper's maximum count, used only to fill the plural description.
     */
    private var max = 0
    private var price = 0

    /************************ Override **************************/

    override val iconResId: Int get() = helper.iconRes

    override val titleResId: Int get() = helper.titleRes

    override val messageText: String get() {
        val helperRes = helper.descriptionRes
        // max both picks the plural form and fills the number into it; for example, max 3 gives
        // the string's form for 3 with 3 inserted.
        return getQuantityString(helperRes, max, max)
    }

    override val okButtonText: Any? get() =
        if (price != 0) {
            val buyingText = getQuantityString(R.plurals.buy_with_count_coins, price, price.separateBy3Digits())
            // Returns null when the stored coins are below the price; for example, price 500 with
            // 300 coins gives null, while 500 coins gives the buy label.
            if (SharedPreference.SecureUserBasedDefault.getInstance().coins >= price) buyingText else null
        } else R.string.free

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ParcelableParser.of(requireArguments())?.also {
            // helper is lateinit, so the icon, title and message getters depend on this parse
            // having set it.
            helper = it["helper"]
            max = it["max"]
            price = it["price"]
        }
    }

    override fun onOkClicked() {
        super.onOkClicked()
        listener?.purchaseHelper(helper, price)
    }

    companion object {
        /**
         * Creates a new instance of the [BattleshipHelperInfoDialog].
         */
        fun newInstance(name: String, helper: BattleshipHelper, max: Int, price: Int) = BattleshipHelperInfoDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(helper, "helper")
                inAs(max, "max")
                inAs(price, "price")
            }.build()
        }
    }

    /************************* Interface *************************/

    interface Listener {
        fun purchaseHelper(helper: BattleshipHelper, coins: Int)
    }
}
