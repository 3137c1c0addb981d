/*
 * Shows a dialog for when a trivia player has no empty game slots, offering either a single extra
 * game or unlimited games for a number of hours, each priced in coins. newInstance stores the
 * TriviaNewGameResult and the optional user in the fragment arguments, and onCreate reads them
 * back, so they come from the arguments rather than being passed in directly. createView fills the
 * prices and the duration hint from that result and wires both option views. A tap reports the
 * result, the chosen plan and the user to the listener, then dismisses the dialog.
 */
package com.drarotor.pasaj.games.trivia.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.util.Config
import java.util.Locale
import kotlin.jvm.JvmStatic

class NoEmptyGameSlotsDialog : BaseConfirmationDialog<NoEmptyGameSlotsDialog.Listener>() {
    /**
     * Set from the arguments in onCreate; because it is lateinit, any read before that call
     * throws.
     */
    private lateinit var newGameResult: TriviaNewGameResult
    /**
     * Null when newInstance was called without a user, and passed on to the listener as is.
     */
    private var user: TriviaFriendlyGameUser? = null

    interface Listener {
        fun onNewGameExtensionPlanSelected(
            newGameResult: TriviaNewGameResult,
            plans: TriviaNewGameExtensionPlans,
            user: TriviaFriendlyGameUser? = null
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            newGameResult: TriviaNewGameResult,
            user: TriviaFriendlyGameUser? = null
        ) = NoEmptyGameSlotsDialog().apply {
            // The keys "newGameResult" and "user" must match the ones read in onCreate, and these
            // entries are added to the bundle from BaseFragment.init(name).
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(newGameResult, "newGameResult")
                inAs(user, "user")
            }.build()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the entry is missing, but newInstance always stores it because its
        // parameter is non-null.
        newGameResult = requireArguments().getParcelable("newGameResult")!!
        user = requireArguments().getParcelable("user")
    }

    override fun getTitleResId() = R.string.no_empty_slots

    override fun getIconResId() = R.drawable.no_empty_slots

    override fun getContentLayoutResId() = R.layout.no_empty_game_slots_dialog

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = super.createView(inflater, container, savedInstanceState).apply {
        val message: TextView = findViewById(R.id.message)
        val singleClickableView: View = findViewById(R.id.single_clickable_view)
        val unlimitedClickableView: View = findViewById(R.id.unlimited_clickable_view)
        val singlePrice: TextView = findViewById(R.id.single_price)
        val unlimitedHint: TextView = findViewById(R.id.unlimited_hint)
        val unlimitedPrice: TextView = findViewById(R.id.unlimited_price)

        message.setTextRes(R.string.no_empty_slots_description)

        // The plural form is chosen from the raw count, while the number shown is the grouped
        // string from Config.separateCurrencyByThreeDigits.
        singlePrice.text = getQuantityString(
            R.plurals.count_coins,
            newGameResult.singleGamePrice,
            Config.separateCurrencyByThreeDigits(newGameResult.singleGamePrice)
        )

        // Clamped to at least 1, so a duration of 0 or below shows "1" with the singular hour
        // word; 24 stays 24.
        val hours = kotlin.math.max(1, newGameResult.unlimitedGamesDuration)
        // Only the plural word is fetched here, lowercased with the device locale, because the
        // count itself is formatted by for_count_time.
        val hoursString = getQuantityString(R.plurals.hour, hours).lowercase(Locale.getDefault())
        unlimitedHint.text = string(R.string.for_count_time, hours, hoursString)

        unlimitedPrice.text = getQuantityString(
            R.plurals.count_coins,
            newGameResult.unlimitedGamesPrice,
            Config.separateCurrencyByThreeDigits(newGameResult.unlimitedGamesPrice)
        )

        // Inside apply the receiver is the inflated view, so this@NoEmptyGameSlotsDialog is needed
        // to reach the dialog's handlers.
        singleClickableView.setOnClickListener { this@NoEmptyGameSlotsDialog.onSingleSlotClicked(it) }
        unlimitedClickableView.setOnClickListener { this@NoEmptyGameSlotsDialog.onUnlimitedSlotClicked(it) }
    }

    private fun onSingleSlotClicked(v: View) {
        // With no listener attached the choice is dropped, but the dialog is still dismissed.
        mListener?.onNewGameExtensionPlanSelected(newGameResult, TriviaNewGameExtensionPlans.SINGLE, user)
        dismissDialog()
    }

    private fun onUnlimitedSlotClicked(v: View) {
        mListener?.onNewGameExtensionPlanSelected(newGameResult, TriviaNewGameExtensionPlans.UNLIMITED, user)
        dismissDialog()
    }
}
