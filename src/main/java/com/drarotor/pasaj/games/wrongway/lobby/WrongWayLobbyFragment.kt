/*
 * Runs the matchmaking lobby screen for a WrongWay match and hands off to the game or back out
 * when the lobby ends. onCreate reads the config and rematch flag from the arguments.
 * onBindingCreated then starts or rematches the lobby through the view model and observes its
 * LiveData streams. searchResult statuses drive the titles, the countdown card and the versus
 * effect, and the first gameState without a winner schedules the handoff. The flags gameStarted,
 * lobbyCancelled and matchLocked are shared by the back press, the cancel button, the observers
 * and onDestroyView, and decide whether the server lobby is cancelled and whether the user may
 * still leave.
 */
package com.drarotor.pasaj.games.wrongway.lobby

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.FragmentWrongwayLobbyBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayLobbyStatus
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.FragmentExecutorHelper.cancel
import com.drarotor.pasaj.util.assetpack.AssetPackResources
import com.drarotor.pasaj.util.prefs.SharedPreference
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

class WrongWayLobbyFragment : BaseBindingFragment<FragmentWrongwayLobbyBinding, WrongWayLobbyFragment.Listener>(), NonRetainable {
    companion object {
        /**
         * Milliseconds after the binding is created before the cancel control is shown and
         * enabled, provided the match has not been locked or started by then.
         */
        const val CANCEL_ACTIVATION_DELAY = 3000L

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        @JvmOverloads
        fun newInstance(name: String, config: WrongWayGameConfig, isRematch: Boolean = false): WrongWayLobbyFragment = WrongWayLobbyFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(config, "config")
                inAs(isRematch, "rematch")
            }.build()
        }
    }

    /**
     * When no listener is attached, the fragment calls the activity's onBackPressed instead of
     * onWrongWayLobbyCancelled.
     */
    interface Listener {
        fun onWrongWayGameStarted(gameId: String)
        fun onWrongWayLobbyCancelled()
    }

    override val statusBarVisible = false

    override val bottomTabsVisible = false

    override fun getStatusBarColor(): Int = WrongWayTheme.statusBarColor(requireContext())

    override fun getNavigationBarColor(): Int = WrongWayTheme.navigationBarColor(requireContext())

    override fun isPortrait(): Boolean = true

    /**
     * Must be set in onCreate before the view is bound, because the theme, the timer and the
     * observers all read it.
     */
    private lateinit var config: WrongWayGameConfig

    private var isRematch = false

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    private val model: WrongWayLobbyViewModel by viewModels { modelFactory }
    /**
     * Set once, by the first gameState without a winner, and never cleared.
     */
    private var gameStarted = false
    /**
     * Set by a back press, the cancel button or a CANCELLED status, so the lobby is cancelled at
     * most once from this fragment.
     */
    private var lobbyCancelled = false
    /**
     * Cleared on every SEARCHING update, so the versus sound and animation run once per VERSUS
     * phase.
     */
    private var versusPlayed = false
    /**
     * Once true, the user cannot leave. Only a server-side CANCELLED status clears it again.
     */
    private var matchLocked = false

    /**
     * Starts at -1 seconds, so the timer card stays hidden until a SEARCHING result brings a real
     * timeout.
     */
    private var searchTimeout: RemainingSecondsEpoch = RemainingSecondsEpoch(-1)

    private var versusPlayer: MediaPlayer? = null
    private var stopVersusRunnable: Runnable? = null

    /**
     * Cancelled in onDestroyView, so the tick never outlives the view.
     */
    private var searchTimerFuture: ScheduledFuture<*>? = null

    /**
     * In dark mode the hero gets a solid background and a transparent shade. In light mode it gets
     * an asset image under a tinted shade. The radar is reset to rotation 0, and cancelDepth stays
     * hidden until CANCEL_ACTIVATION_DELAY passes.
     */
    private fun applyTheme(binding: FragmentWrongwayLobbyBinding) {
        val context = requireContext()

        binding.statusBarSpacer.layoutParams.height = BaseActivity.sStatusBarHeight

        if (WrongWayTheme.isDark(context)) {
            binding.lobbyHero.setImageDrawable(null)
            binding.lobbyHero.setBackgroundColor(WrongWayTheme.backgroundColor(context))
            binding.lobbyShade.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.lobbyHero.setBackgroundColor(Color.TRANSPARENT)
            AssetPackResources.bindCorridorImage(binding.lobbyHero, "drawable-nodpi/wrongway_lobby_hero_light.jpg")
            binding.lobbyShade.setBackgroundColor(0x80EDF1FC.toInt())
        }

        binding.rootContainer.setBackgroundColor(WrongWayTheme.backgroundColor(context))
        binding.title.setTextColor(WrongWayTheme.primaryTextColor(context))
        binding.message.setTextColor(WrongWayTheme.secondaryTextColor(context))
        binding.timer.setTextColor(WrongWayTheme.accentBlue(context))
        binding.cancel.setTextColor(WrongWayTheme.primaryTextColor(context))
        binding.cancel.setBackgroundResource(R.drawable.wrongway_menu_card_face)
        binding.lobbyRadar.animate().cancel()
        binding.lobbyRadar.rotation = 0f
        AssetPackResources.bindCorridorImage(binding.vsBolt, "drawable-nodpi/wrongway_lobby_vs.png")
        binding.cancelDepth.visibility = View.INVISIBLE
    }

    /**
     * Idempotent, and uses the nullable binding so it is harmless after the view is gone.
     */
    private fun lockMatchExit() {
        if (matchLocked) return

        matchLocked = true
        binding?.cancelDepth?.visibility = View.INVISIBLE
        binding?.cancel?.isEnabled = false
    }

    /**
     * Does nothing when SFX are off. Otherwise it starts the clip and posts a release on the root
     * view after 4000 ms. Any exception releases whatever was already created.
     */
    private fun playVersusSound() {
        if (!SharedPreference.WrongWaySettings.getInstance().isSfxSoundsEnabled()) return

        try {
            versusPlayer = AssetPackResources.createCorridorMediaPlayer(requireContext(), "raw/vs.mp3")?.apply { start() }
            stopVersusRunnable = Runnable { releaseVersusSound() }.also { binding?.root?.postDelayed(it, 4000L) }
        } catch (_: Exception) {
            releaseVersusSound()
        }
    }

    /**
     * Removes the pending release runnable first, so a manual release is not followed by a second
     * one. It stops the player only if it is playing, and swallows errors so both fields always
     * end up null.
     */
    private fun releaseVersusSound() {
        stopVersusRunnable?.let { binding?.root?.removeCallbacks(it) }
        stopVersusRunnable = null
        try {
            versusPlayer?.run {
                if (isPlaying) stop()
                release()
            }
        } catch (_: Exception) {
        }
        versusPlayer = null
    }

    /**
     * Keeps the first running countdown. New timeouts from repeated SEARCHING updates are adopted
     * only after the current one reports isExpired, so the display does not jump.
     */
    private fun syncSearchTimeout(timeout: RemainingSecondsEpoch) {
        if (searchTimeout.isExpired) searchTimeout = timeout
    }

    /**
     * Runs on each timer tick and on each SEARCHING update. For example, 12 remaining seconds
     * shows the localized "12" on the card. In a solo (non-friends) search the message also
     * repeats it as seconds until start. A negative value hides the card.
     */
    private fun updateSearchTimerUi() {
        val binding = binding ?: return
        if (!isAdded) return

        val remainingSeconds = searchTimeout.remainingSeconds
        if (remainingSeconds < 0) {
            binding.timerCard.isVisible = false
            return
        }

        // The card shows only while SEARCHING, so the READY, VERSUS and STARTED states keep it hidden.
        binding.timerCard.isVisible = model.searchResult.value?.status == WrongWayLobbyStatus.SEARCHING
        binding.timer.text = getString(R.string.wrongway_seconds, remainingSeconds.toString().toLocalized())
        if (!config.withFriends && model.searchResult.value?.status == WrongWayLobbyStatus.SEARCHING) {
            binding.message.text = getString(R.string.wrongway_seconds_until_start, remainingSeconds.toString().toLocalized())
        }
    }

    /**
     * Returning true consumes the press. The first press marks the lobby cancelled and disables
     * the button, then notifies even if cancelLobby throws.
     */
    override fun onBackPressed(): Boolean {
        // Back is swallowed once the match is locked or started, until the lobby hands over to the
        // game (disposed); a second press after a cancel falls through to the default handling.
        if (matchLocked || gameStarted) return !isFragmentDisposed
        if (lobbyCancelled) return super.onBackPressed()

        lobbyCancelled = true
        binding?.cancel?.isEnabled = false
        lifecycleScope.launch {
            runCatching { model.cancelLobby() }
            listener?.onWrongWayLobbyCancelled() ?: activity?.onBackPressed()
        }
        return true
    }

    /**
     * Missing keys fall back to a default WrongWayGameConfig and to no rematch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ParcelableParser.of(requireArguments())?.also {
            config = it["config"] ?: WrongWayGameConfig()
            isRematch = it["rematch"] ?: false
        }
    }

    /**
     * Stops the timer and the sound. The server lobby is cancelled in the background only when it
     * is neither started, cancelled nor locked, so a formed match is not abandoned here.
     */
    override fun onDestroyView() {
        searchTimerFuture.cancel(true)
        searchTimerFuture = null
        releaseVersusSound()
        if (!gameStarted && !lobbyCancelled && !matchLocked) lifecycleScope.launch { runCatching { model.cancelLobby() } }
        super.onDestroyView()
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentWrongwayLobbyBinding = FragmentWrongwayLobbyBinding.inflate(inflater, container, false)

    /**
     * Theme first, then the countdown, the cancel handler, the lobby start, the observers and
     * finally the delayed cancel activation.
     */
    override fun onBindingCreated(binding: FragmentWrongwayLobbyBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        PatoghAnalytics.reportEvent("WRONGWAY_LOBBY_OPEN")
        applyTheme(binding)
        // Refreshes the search countdown once per second while the app is in the foreground
        searchTimerFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground) mainHandler.post { updateSearchTimerUi() }
        }

        // Ignored once the match is locked or started. The button is disabled and lobbyCancelled
        // set before the call, so if cancelLobby fails nothing is notified and a later back press
        // takes the default path.
        binding.cancel.setOnClickListener {
            if (matchLocked || gameStarted) return@setOnClickListener
            lifecycleScope.launch {
                it.isEnabled = false
                lobbyCancelled = true
                if (runCatching { model.cancelLobby() }.isFailure) return@launch
                listener?.onWrongWayLobbyCancelled() ?: activity?.onBackPressed()
            }
        }

        // A rematch shows its own title before the first result arrives.
        if (isRematch) {
            binding.title.text = getString(R.string.wrongway_rematch)
            binding.message.text = getString(R.string.wrongway_searching)
            model.rematch()
        } else {
            model.startLobby(config)
        }
        model.searchResult.observe(viewLifecycleOwner) { result ->
            try {
                when (result.status) {
                    WrongWayLobbyStatus.SEARCHING -> {
                        versusPlayed = false
                        binding.versusView.isVisible = true
                        binding.title.text = if (config.withFriends) {
                            getString(R.string.wrongway_searching_friends)
                        } else {
                            getString(R.string.wrongway_searching)
                        }
                        binding.message.text = getString(R.string.wrongway_waiting_for_start)
                        syncSearchTimeout(result.remainingTimeout)
                        binding.versusView.showSearching(result.players)
                        updateSearchTimerUi()
                        // minPlayers is raised to at least 2, so with minPlayers 1 two players
                        // lock the exit and one does not. Friend lobbies never lock here.
                        if (!config.withFriends && result.players.size >= result.minPlayers.coerceAtLeast(2)) {
                            lockMatchExit()
                        }
                    }
                    WrongWayLobbyStatus.READY -> {
                        lockMatchExit()
                        binding.title.text = getString(R.string.wrongway_players_ready)
                        binding.message.text = getString(R.string.wrongway_waiting_for_start)
                        binding.timerCard.isVisible = false
                        binding.versusView.showSearching(result.players)
                    }
                    WrongWayLobbyStatus.VERSUS -> {
                        lockMatchExit()
                        binding.timerCard.isVisible = false
                        binding.title.text = getString(R.string.wrongway_versus_starting)
                        binding.message.text = getString(R.string.wrongway_waiting_for_start)
                        binding.vsLabel.isVisible = false
                        // Guards against repeated VERSUS emissions replaying the sound and the
                        // animation.
                        if (!versusPlayed) {
                            versusPlayed = true
                            playVersusSound()
                            binding.versusView.playVersusAnimation(result.players) {}
                        }
                    }
                    WrongWayLobbyStatus.STARTED -> {
                        lockMatchExit()
                        binding.timerCard.isVisible = false
                        binding.message.text = getString(R.string.wrongway_game_starting)
                    }
                    // Handled only when the cancel did not come from this side and the game has
                    // not started. Setting lobbyCancelled also stops onDestroyView from cancelling
                    // again, and the message depends on friends mode.
                    WrongWayLobbyStatus.CANCELLED -> if (!gameStarted && !lobbyCancelled) {
                        matchLocked = false
                        lobbyCancelled = true
                        showErrorMessage(
                            if (config.withFriends) R.string.wrongway_invite_declined
                            else R.string.wrongway_lobby_cancelled
                        )
                        listener?.onWrongWayLobbyCancelled() ?: activity?.onBackPressed()
                    }
                }
            } catch (_: Throwable) {
                showErrorMessage(R.string.server_error_please_try_again_later)
            }
        }
        // gameState drives the handoff; only the first state without a winnerTeam triggers it, and
        // later states are ignored.
        model.gameState.observe(viewLifecycleOwner) {
            if (gameStarted) return@observe
            
            if (it.winnerTeam != null) return@observe
            
            lockMatchExit()
            gameStarted = true
            // 400 ms later the lobby closes itself and the game takes its place.
            binding.root.postDelayed({ val listener = listener; disposeFragment(); listener?.onWrongWayGameStarted(it.gameId) }, 400L)
        }
        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        model.unauthorized.observe(viewLifecycleOwner) {
            // Only an explicit true shows the unauthorized screen; false and null do nothing.
            if (it == true) {
                showUnauthorized()
            }
        }
        model.connectionState.observe(viewLifecycleOwner) {
            // The hint shows only for an explicit false; null keeps it hidden.
            binding.reconnectingHint.isVisible = it == false
        }
        // Reveals the cancel control after the delay unless the match locked or started in the
        // meantime.
        binding.root.postDelayed({
            if (!matchLocked && !gameStarted) {
                binding.cancelDepth.visibility = View.VISIBLE
                binding.cancel.isEnabled = true
            }
        }, CANCEL_ACTIVATION_DELAY)
    }
}
