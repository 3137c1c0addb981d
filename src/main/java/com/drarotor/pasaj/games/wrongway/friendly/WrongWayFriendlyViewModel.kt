/*
 * Manages the list of users who can be invited to a game and which of them the player has picked
 * as ally or opponent. getUsers asks the repository for recent, followed and searched users, and
 * copies each result into usersFlow while loadingFlow tracks the request. Both flows are combined
 * into the viewState LiveData. Picks are kept in inviteRoles by user sId, capped by maxInvites,
 * which configure sets. Every change to the picks fires selectionChanged.
 */
package com.drarotor.pasaj.games.wrongway.friendly

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.drarotor.pasaj.games.wrongway.friendly.repository.WrongWayFriendlyRepository
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteRole
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteUser

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import javax.inject.Inject

class WrongWayFriendlyViewModel @Inject constructor(private val repository: WrongWayFriendlyRepository) :
    ViewModel() {
    private var usersJob: Job? = null
    internal val usersFlow: MutableStateFlow<WrongWayFriendlyUsers?> = MutableStateFlow(null)
    internal val loadingFlow = MutableStateFlow(false)
    val inviteRoles: MutableMap<Int, WrongWayInviteRole> = mutableMapOf()
    var maxInvites = MAX_INVITES_1V1
        private set
    /**
     * Both flows start with a value, so the first state, (null, false), comes out at once.
     */
    val viewState = combine(usersFlow, loadingFlow, ::ViewState).asLiveData()
    val errorMessage = repository.errorMessage.asLiveData()
    val unauthorized = repository.unauthorized.asLiveData()
    val selectionChanged = MutableLiveData<Unit>()

    init {
        getUsers(null)
    }

    fun canSelectMore() = inviteRoles.size < maxInvites
    fun configure(invite2v2: Boolean) {
        maxInvites = if (invite2v2) MAX_INVITES_2V2 else MAX_INVITES_1V1
        if (inviteRoles.size > maxInvites) {
            // Keep only the earliest selections that still fit
            val kept = inviteRoles.entries.take(maxInvites).associate { it.toPair() }
            // kept is copied out first because entries is a live view that clear would empty.
            inviteRoles.clear()
            inviteRoles.putAll(kept)
            selectionChanged.value = Unit
        }
    }

    fun getUsers(searchTerm: String?) {
        // Cancelling the earlier request stops a slow, outdated search from overwriting newer
        // results.
        usersJob?.cancel()
        usersJob = viewModelScope.launch {
            loadingFlow.emit(true)
            try {
                // A blank term such as "  " becomes null, so it is treated as no search.
                repository.getUsers(searchTerm?.ifBlank { null })
                    .collect { users ->
                        loadingFlow.emit(false)
                        // Each null list is replaced with an empty one before it reaches the view.
                        usersFlow.emit(
                            users.copy(
                                ArrayList(users.recentUsers ?: emptyList()),
                                ArrayList(users.followingUsers ?: emptyList()),
                                ArrayList(users.searchedUsers ?: emptyList())
                            )
                        )
                    }
                // This clears loading even when the flow ended without sending any users.
                loadingFlow.emit(false)
            } catch (ignore: Throwable) {
                // Any failure, including cancellation, only clears the loading flag.
                loadingFlow.emit(false)
            }
        }
    }

    fun getRole(user: WrongWayInviteUser) = inviteRoles[user.sId] ?: WrongWayInviteRole.NONE
    fun selectedAllies() =
        inviteRoles.filter { it.value == WrongWayInviteRole.ALLY }.keys.toIntArray()

    fun selectedOpponents() =
        inviteRoles.filter { it.value == WrongWayInviteRole.OPPONENT }.keys.toIntArray()

    /**
     * Picking the current role again, or NONE, removes the user. In 1v1, picking B after A leaves
     * only B. In 2v2, once three users are picked, a new user is ignored, but a picked user can
     * still switch roles.
     */
    fun toggleRole(user: WrongWayInviteUser, role: WrongWayInviteRole) {
        val currentRole = inviteRoles[user.sId] ?: WrongWayInviteRole.NONE
        if (role == WrongWayInviteRole.NONE || currentRole == role) {
            inviteRoles.remove(user.sId)
        } else if (maxInvites != MAX_INVITES_1V1 && !canSelectMore() && !inviteRoles.containsKey(user.sId)) {
            return
        } else {
            if (maxInvites == MAX_INVITES_1V1) {
                inviteRoles.clear()
            }
            inviteRoles[user.sId] = role
        }
        selectionChanged.value = Unit
    }

    data class ViewState(
        val users: WrongWayFriendlyUsers?,
        val isLoading: Boolean,
    )

    companion object {
        const val MAX_INVITES_1V1 = 1
        const val MAX_INVITES_2V2 = 3
        const val MAX_INVITES = MAX_INVITES_1V1
    }
}
