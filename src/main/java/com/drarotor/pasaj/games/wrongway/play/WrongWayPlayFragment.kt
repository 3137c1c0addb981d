/*
 * Shows a Wrong Way game from the live data of an injected view model and sends the player's taps
 * back to it. Each new game state goes through bindState, which draws the board and labels, starts
 * an OwnTurnTimer when a new own turn begins, and then recomputes which controls are enabled.
 * canPlay gates every move and is recomputed from the latest state, the ended game and the timeout
 * lock. An ended game fixes endedGame, stops the timer and shows the result card with a possible
 * rematch. Chat, connection changes and errors arrive as separate live data.
 */
package com.drarotor.pasaj.games.wrongway.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentWrongwayPlayBinding
import com.drarotor.pasaj.games.wrongway.WrongWayShopItem
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayGuideDialog
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayLeaveGameConfirmationDialog
import com.drarotor.pasaj.games.wrongway.dialog.WrongWaySettingsDialog
import com.drarotor.pasaj.model.games.wrongway.WrongWayChatEvent
import com.drarotor.pasaj.model.games.wrongway.WrongWayEndedGame
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameState
import com.drarotor.pasaj.model.games.wrongway.WrongWayWallOrientation
import javax.inject.Inject

/**
 * The Wrong Way board while a game is played: the pawns and walls, whose turn it is and its
 * timer, wall placement, the chat, and the result with a rematch once the game has ended.
 */
class WrongWayPlayFragment : BaseBindingFragment<FragmentWrongwayPlayBinding, WrongWayPlayFragment.Listener>(), NonRetainable,
    WrongWayLeaveGameConfirmationDialog.Listener, WrongWaySettingsDialog.Listener, WrongWayGuideDialog.Listener {
    companion object {
        /**
         * The argument is stored by newInstance but not read anywhere in this file.
         */
        private const val GAME_ID_ARGUMENT = "gameId"

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String, gameId: String) = WrongWayPlayFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(gameId, GAME_ID_ARGUMENT) }.build()
        }
    }

    interface Listener

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * Created lazily with the injected factory, so modelFactory must be injected before the model
     * is first used.
     */
    private val model: WrongWayPlayViewModel by viewModels { modelFactory }

    /**
     * Belongs to the fragment rather than the view, so messages stay after the view is recreated.
     */
    private val chatAdapter = WrongWayChatAdapter()
    /**
     * Cancelled when the view is destroyed, when a new turn starts and when the result is shown.
     */
    private var turnTimer: OwnTurnTimer? = null
    /**
     * The key of the last turn a timer was set up for; null makes the next state start a timer
     * again.
     */
    private var timedTurnKey: String? = null
    /**
     * Set when the own turn times out, and cleared when the turn key changes.
     */
    private var lockedForTimeout = false
    /**
     * Stays non-null once the result is shown; from then on canPlay is false and the back key
     * leaves the screen.
     */
    private var endedGame: WrongWayEndedGame? = null

    /**
     * Read by the turn timer, so its timeout toast shows once per turn.
     */
    var timeoutToastShownForTurn = false

    override fun isPortrait(): Boolean = true
    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentWrongwayPlayBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentWrongwayPlayBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.boardView.apply {
            // Taps are ignored unless canPlay is true at the moment of the tap.
            setOnCellTappedListener { row, col -> if (canPlay) model.movePawn(row, col) }
            setOnWallTappedListener { orientation, row, col ->
                if (canPlay) {
                    model.placeWall(orientation, row, col)
                    // After a wall is placed, the screen leaves wall mode again.
                    setWallMode(binding, false)
                }
            }
            setOnWallModeCancelledListener { setWallMode(binding, false) }
        }
        binding.btnWallH.wallTitle.setText(R.string.wrongway_wall_horizontal)
        binding.btnWallV.wallTitle.setText(R.string.wrongway_wall_vertical)
        binding.btnWallH.root.setOnClickListener { onWallControlClicked(binding, WrongWayWallOrientation.HORIZONTAL) }
        binding.btnWallV.root.setOnClickListener { onWallControlClicked(binding, WrongWayWallOrientation.VERTICAL) }
        binding.shopRow.isVisible = WrongWayShopItem.ENABLED

        binding.btnExit.setOnClickListener { onLeaveGameClicked() }
        // The settings dialog is told whether the game is still running.
        binding.btnSettings.setOnClickListener { openDialog(WrongWaySettingsDialog.newInstance("WrongWaySettingsDialog", endedGame == null)) }
        binding.btnGuide.setOnClickListener { openDialog(WrongWayGuideDialog.newInstance("WrongWayGuideDialog")) }
        binding.btnRematch.setOnClickListener {
            model.rematch()
            // Disabled after one tap so the request isn't sent twice; bindResult enables it again.
            it.isEnabled = false
        }
        binding.btnFinish.setOnClickListener {
            model.clearActiveGame()
            disposeFragment()
        }

        binding.chatSheet.chatList.adapter = chatAdapter
        binding.chatSheet.chatSend.setOnClickListener {
            // The text is trimmed, and blank input sends nothing.
            val text = binding.chatSheet.chatInput.text?.toString()?.trim().orEmpty()
            if (text.isNotEmpty()) {
                model.chat(text)
                // The player's own message is added at once, marked as their own.
                chatAdapter.add(WrongWayChatMessage(string(R.string.you), text, true))
                binding.chatSheet.chatInput.text = null
                binding.chatSheet.chatList.scrollToPosition(chatAdapter.lastIndex())
            }
        }

        // Null values are ignored; each state is annotated with the player's own pawns before it
        // is bound.
        model.gameState.observe(viewLifecycleOwner) { state -> state?.let { bindState(binding, it.annotateOwnPlayers()) } }
        model.endedGame.observe(viewLifecycleOwner) { ended -> ended?.let { bindResult(binding, it) } }
        model.chatEvent.observe(viewLifecycleOwner) { event -> event?.let { onChatEvent(binding, it) } }
        model.connectionState.observe(viewLifecycleOwner) { connected ->
            binding.reconnectingHint.isVisible = connected == false
            // Back online, the board asks for the game again in case a move was missed.
            if (connected == true) model.requestStateResync()
        }
        // Accepts a string resource id or plain text; values of other types show nothing.
        model.errorMessage.observe(viewLifecycleOwner) { message ->
            when (message) {
                is Int -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                is String -> Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        turnTimer?.cancel()
        turnTimer = null
        // Cleared so that the first state after the view is recreated starts the turn timer again.
        timedTurnKey = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // While the game runs, back opens the leave dialog and returns true; after the game ends,
        // or once the fragment is disposed, it clears the active game and returns false.
        if (endedGame == null && !isFragmentDisposed) {
            onLeaveGameClicked()
            return true
        }
        model.clearActiveGame()
        return false
    }

    /**
     * Recomputed on every read from the model's latest value, so checks always use the current
     * turn.
     */
    private val state get() = model.gameState.value?.annotateOwnPlayers()

    /**
     * The player moves only on their own turn, while the game runs and the turn hasn't timed out.
     */
    private val canPlay: Boolean
        get() = endedGame == null && !lockedForTimeout && state?.let { it.winnerTeam == null && it.currentPlayer?.isOwn == true } == true

    private val ownWallsLeft: Int
        get() = state?.let { state ->
            val ownIndex = state.players.indexOfFirst { it.isOwn }
            // Looks up the own player's slot in wallsLeft; with no own player, indexOfFirst gives
            // -1 and the count falls back to 0.
            state.wallsLeft.getOrNull(ownIndex)
        } ?: 0

    private fun bindState(binding: FragmentWrongwayPlayBinding, state: WrongWayGameState) {
        binding.boardView.gameState = state
        val ownTurn = state.currentPlayer?.isOwn == true && state.winnerTeam == null
        binding.turnLabel.text = if (ownTurn) string(R.string.wrongway_your_turn) else state.currentPlayer?.name
        binding.turnHint.isVisible = ownTurn
        binding.turnHint.setText(R.string.wrongway_turn_hint)
        binding.opponentSpinner.isVisible = !ownTurn && state.winnerTeam == null
        binding.wallsLabel.text = string(R.string.wrongway_walls_left, ownWallsLeft)
        binding.legendYou.setText(R.string.you)
        binding.legendOpponent.text = state.players.filterNot { it.isOwn }.joinToString { it.name }

        // A new turn restarts the clock and lifts a timeout lock from the previous one.
        val turnKey = "${state.gameId}:${state.currentTurnIndex}:${state.walls.size}:${state.pawns.joinToString { "${it.row},${it.col}" }}"
        if (turnKey != timedTurnKey) {
            timedTurnKey = turnKey
            lockedForTimeout = false
            timeoutToastShownForTurn = false
            turnTimer?.cancel()
            // A timer starts only on the player's own turn and only with time left; otherwise no
            // timer runs.
            turnTimer = if (ownTurn && state.turnRemainingMs > 0) OwnTurnTimer(state.turnRemainingMs, binding, this).also { it.start() } else null
        }
        binding.timerFrame.isVisible = ownTurn
        updateControls(binding)
    }

    private fun updateControls(binding: FragmentWrongwayPlayBinding) {
        val canPlay = canPlay
        binding.boardView.interactionEnabled = canPlay
        // Walls also need at least one left; without one, the wall buttons are dimmed and wall
        // mode is switched off.
        val canPlaceWall = canPlay && ownWallsLeft > 0
        arrayOf(binding.btnWallH, binding.btnWallV).forEach {
            it.root.isEnabled = canPlaceWall
            it.root.alpha = if (canPlaceWall) 1f else .5f
        }
        if (!canPlaceWall) setWallMode(binding, false)
    }

    private fun onWallControlClicked(binding: FragmentWrongwayPlayBinding, orientation: WrongWayWallOrientation) {
        if (!canPlay) return
        if (ownWallsLeft <= 0) {
            Toast.makeText(requireContext(), R.string.wrongway_no_walls_left, Toast.LENGTH_SHORT).show()
            return
        }
        // A second tap on the same control leaves wall placement again.
        val active = binding.boardView.wallPlacementMode && binding.boardView.selectedWallOrientation == orientation
        binding.boardView.selectedWallOrientation = orientation
        setWallMode(binding, !active)
    }

    private fun setWallMode(binding: FragmentWrongwayPlayBinding, enabled: Boolean) {
        binding.boardView.wallPlacementMode = enabled
        // Only the button matching the selected orientation is selected, and only while wall mode
        // is on.
        binding.btnWallH.root.isSelected = enabled && binding.boardView.selectedWallOrientation == WrongWayWallOrientation.HORIZONTAL
        binding.btnWallV.root.isSelected = enabled && binding.boardView.selectedWallOrientation == WrongWayWallOrientation.VERTICAL
        binding.turnHint.setText(if (enabled) R.string.wrongway_wall_mode_active else R.string.wrongway_turn_hint)
    }

    /**
     * Called by the turn timer when the player's time is up: no more moves this turn.
     */
    fun lockOwnTurnForTimeout() {
        // Repeated calls in the same turn do nothing.
        if (lockedForTimeout) return
        lockedForTimeout = true
        binding?.let(::updateControls)
    }

    private fun bindResult(binding: FragmentWrongwayPlayBinding, ended: WrongWayEndedGame) {
        endedGame = ended
        turnTimer?.cancel()
        turnTimer = null
        // The player counts as the winner only when their own entry is marked as a winner; with no
        // own entry, the lost banner shows.
        val won = ended.players.firstOrNull { it.isOwn() }?.isWinner == true
        binding.winnerScrim.isVisible = true
        binding.winnerCard.isVisible = true
        binding.winnerResultScroll.isVisible = true
        binding.winnerBanner.setText(if (won) R.string.wrongway_you_won else R.string.wrongway_you_lost)
        binding.resultSubtitle.text = ended.players.filter { it.isWinner }.joinToString { it.name }
        binding.btnRematch.isVisible = ended.rematchAvailable
        binding.btnRematch.isEnabled = true
        // With endedGame set, canPlay is false, so this disables the board and the wall controls.
        updateControls(binding)
    }

    private fun onChatEvent(binding: FragmentWrongwayPlayBinding, event: WrongWayChatEvent) {
        // A missing sender name shows as empty.
        chatAdapter.add(WrongWayChatMessage(event.senderName.orEmpty(), event.text, false))
        binding.chatSheet.chatList.scrollToPosition(chatAdapter.lastIndex())
    }

    override fun onLeaveGameClicked() {
        openDialog(WrongWayLeaveGameConfirmationDialog.newInstance("WrongWayLeaveGameConfirmationDialog"))
    }

    override fun onLeaveGameConfirmed() {
        // The surrender is sent before the active game is cleared and the screen is disposed.
        model.surrender()
        model.clearActiveGame()
        disposeFragment()
    }

    /**
     * These settings toggles don't change anything on this screen.
     */
    override fun onMusicToggled() {}

    override fun onSoundsToggled() {}

    override fun onVibrationToggled() {}
}
