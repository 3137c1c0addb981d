/*
 * Runs only between onStart and onStop. onStart launches one job in the owner's lifecycleScope
 * that runs two collectors. Ended-game events clear lastHandledGameId. Game states that have an id
 * and no winner team are checked against that id. The top visible fragment decides whether the
 * activity's onWrongWayGameStarted callback fires, and the id is recorded in every case.
 */
package com.drarotor.pasaj.games.wrongway

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drarotor.pasaj.component.activity.main.MainActivity
import com.drarotor.pasaj.games.wrongway.friendly.WrongWayFriendlyUsersFragment
import com.drarotor.pasaj.games.wrongway.leaderboards.WrongWayLeaderboardsFragment
import com.drarotor.pasaj.games.wrongway.lobby.WrongWayLobbyFragment
import com.drarotor.pasaj.games.wrongway.play.WrongWayPlayFragment
import com.drarotor.pasaj.games.wrongway.profile.WrongWayProfileFragment
import com.drarotor.pasaj.messaging.request.model.service.wrongway.DefaultWrongWayHubService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * While started, watches the Wrong Way game state and opens a running game once when the user is
 * outside the Wrong Way screens.
 */
class WrongWayGameResumeLifecycle(private val activity: MainActivity) : DefaultLifecycleObserver {

    private var watchJob: Job? = null
    /**
     * Kept across stop and start, so a game seen before onStop is not opened again after onStart
     * unless an ended-game event cleared it while started.
     */
    private var lastHandledGameId: String? = null

    override fun onStart(owner: LifecycleOwner) {
        // Cancels a watcher left from an earlier start so two pairs of collectors never run at
        // once.
        watchJob?.cancel()
        watchJob = owner.lifecycleScope.launch {
            launch {
                DefaultWrongWayHubService.endedGameFlow.collect {
                    lastHandledGameId = null
                }
            }
            DefaultWrongWayHubService.gameStateFlow.collect { state ->
                if (state == null) return@collect
                if (state.winnerTeam != null || state.gameId.isBlank()) return@collect
                // Repeated states of the same game stop here after the first one has been handled.
                if (state.gameId == lastHandledGameId) return@collect

                // Every branch records the id. Only the else branch, reached when no Wrong Way
                // screen is on top, opens the game.
                when (currentFragment()) {
                    is WrongWayPlayFragment -> lastHandledGameId = state.gameId
                    is WrongWayLobbyFragment,
                    is WrongWayProfileFragment,
                    is WrongWayFriendlyUsersFragment,
                    is WrongWayLeaderboardsFragment -> lastHandledGameId = state.gameId
                    else -> {
                        lastHandledGameId = state.gameId
                        (activity as? WrongWayLobbyFragment.Listener)?.onWrongWayGameStarted(state.gameId)
                    }
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        watchJob?.cancel()
        watchJob = null
    }

    /**
     * Treats the last visible fragment in the manager's list as the current screen; null when none
     * is visible, which falls to the else branch above.
     */
    private fun currentFragment(): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isVisible }
}
