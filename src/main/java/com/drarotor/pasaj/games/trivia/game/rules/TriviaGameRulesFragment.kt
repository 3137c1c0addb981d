/*
 * Shows the rules of one trivia game, built from a TriviaGameInfo passed in the fragment's
 * arguments. newInstance stores the game under the key "game", and onCreate reads it back into the
 * lateinit field. onBindingCreated then fills every rule line with plural-aware text. Win and tie
 * reputation are multiplied by the active multiplier from shared preferences. onCreate must
 * therefore run before the binding is created.
 */
package com.drarotor.pasaj.games.trivia.game.rules

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.databinding.FragmentTriviaGameRulesBinding
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

import kotlin.math.abs

class TriviaGameRulesFragment : BaseBindingFragment<FragmentTriviaGameRulesBinding, TriviaGameRulesFragment.Listener>() {
    interface Listener

    override val bottomTabsVisible = false
    /**
     * The companion overload builds the tag from the name alone, so a caller can compute the same
     * tag without an instance.
     */
    override fun getUniqueTag(): String = getUniqueTag(name)

    private lateinit var game: TriviaGameInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance writes, and the !! throws if the game is absent.
        game = requireArguments().getParcelable<TriviaGameInfo>("game")!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindingCreated(binding: FragmentTriviaGameRulesBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // If onCreate has not set the lateinit field, reading it here throws.
        val game = this.game
        // roundCount picks the plural form and fills the first placeholder, and its triple fills
        // the second; for example, 5 rounds gives the arguments 5 and 15.
        binding.description.text = getQuantityString(R.plurals.trivia_game_rules_description, game.roundCount, game.roundCount, game.roundCount * 3)
        // The plural quantity uses surrenderCost as stored, but the formatter gets its negation;
        // for example, a cost of 50 is formatted as -50.
        binding.surrenderCost.text = getQuantityString(R.plurals.count_coins, game.surrenderCost, Config.separateCurrencyByThreeDigits(-game.surrenderCost))
        // abs keeps both the plural choice and the shown number non-negative, whatever sign the
        // cost is stored with.
        binding.surrenderDescription.text = getQuantityString(R.plurals.trivia_game_rules_surrender_description, abs(game.surrenderCost), abs(game.surrenderCost))
        binding.timeoutReputation.text = string(R.string.rep_count, game.timeoutReputation.separateBy3Digits())
        binding.timeoutDescription.text = getQuantityString(R.plurals.trivia_game_rules_timeout_description, abs(game.timeoutReputation), abs(game.timeoutReputation))

        // The multiplier applies only to win and tie reputation; timeout reputation above is shown
        // unscaled.
        val reputationMultiplier = SharedPreference.Default.getInstance().getActiveReputationMultiplier()
        // For example, a winReputation of 10 with a multiplier of 2 is shown as "+20".
        val winReputation = game.winReputation * reputationMultiplier
        binding.winReputation.text = "+" + string(R.string.rep_count, winReputation.separateBy3Digits())
        binding.winDescription.text = getQuantityString(R.plurals.trivia_game_rules_win_description, winReputation, winReputation)

        val drawReputation = game.drawReputation * reputationMultiplier
        binding.tieReputation.text = "+" + string(R.string.rep_count, drawReputation.separateBy3Digits())
        binding.tieDescription.text = getQuantityString(R.plurals.trivia_game_rules_tie_description, drawReputation, drawReputation)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTriviaGameRulesBinding.inflate(inflater, container, false)

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String) = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, game: TriviaGameInfo) = TriviaGameRulesFragment().apply {
            // The game is added on top of the base bundle from BaseFragment.init(name), which
            // carries the name.
            arguments = ParcelableBuilder.of(BaseFragment.init(name))
                .apply {
                    inAs(game, "game")
                }.build()
        }
    }
}
