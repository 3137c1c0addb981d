/*
 * Shows the Wrong Way hub: the player's league standing, coin balance, the playable modes and the
 * pending game invitations, and routes every choice to the host through Listener. Nothing is
 * themed or loaded until the asset pack named "corridor" is installed; ensureCorridorPackThenLoad
 * either proceeds at once or shows a gate and continues when the install settles. loadProfile
 * starts the hub collectors once, then fetchProfile renders the profile through applyProfile. The
 * profile field, pendingRequests and resumedToPlay are shared by these paths, and resumedToPlay
 * keeps either the live game stream or the retained-game check from opening a game again once one
 * has been opened.
 */
package com.drarotor.pasaj.games.wrongway.profile

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentWrongwayProfileBinding
import com.drarotor.pasaj.databinding.ItemWrongwayGameRequestBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayGuideDialog
import com.drarotor.pasaj.games.wrongway.dialog.WrongWaySettingsDialog
import com.drarotor.pasaj.messaging.request.model.service.wrongway.WrongWayHubService
import com.drarotor.pasaj.model.games.wrongway.WrongWayBoardSize
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameMode
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameRequest
import com.drarotor.pasaj.model.games.wrongway.WrongWayPlayerMode
import com.drarotor.pasaj.model.games.wrongway.WrongWayProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ProfileAvatarDecoration
import com.drarotor.pasaj.util.assetpack.AssetPackBootstrap
import com.drarotor.pasaj.util.assetpack.AssetPackGateBinder
import com.drarotor.pasaj.util.assetpack.AssetPackManager
import com.drarotor.pasaj.util.assetpack.AssetPackProgress
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Hub for Wrong Way where the player picks a mode before requesting a game.
 */
class WrongWayProfileFragment :
    BaseBindingFragment<FragmentWrongwayProfileBinding, WrongWayProfileFragment.Listener>(),
    WrongWayGuideDialog.Listener,
    WrongWaySettingsDialog.Listener,
    NonRetainable {

    /**
     * Callbacks the host implements; every navigation away from this page goes through one of
     * them.
     */
    interface Listener {
        fun onWrongWayLeaderboardsClicked()
        fun onWrongWayLobbyClicked(config: WrongWayGameConfig)
        fun onWrongWayFriendlyUsersClicked(config: WrongWayGameConfig)
        fun onWrongWayGameStarted(gameId: String)
        fun onCoinExchangeClicked(requestCode: Int, requiredCoins: Int, extra: Parcelable?)
    }

    /**
     * Hub used for the profile fetch, rejecting invitations, and the game-state, invitation and
     * connection streams.
     */
    @Inject
    lateinit var hub: WrongWayHubService

    /**
     * Stays null until a profile has been applied; fetchProfile, the connection collector and the
     * settle handler use null to tell a first load apart from a refresh.
     */
    private var profile: WrongWayProfile? = null
    /**
     * Set before onWrongWayGameStarted is called, and checked by acceptInvite and both game-entry
     * paths, so no second game is opened while it stays true.
     */
    var resumedToPlay: Boolean = false
    override var bottomTabsVisible: Boolean = false
    override var statusBarVisible: Boolean = false

    /**
     * Taps are dropped while the busy overlay or the asset-pack gate is visible; otherwise the
     * tapped mode is remembered for the friends flow and a game is started with it.
     */
    private val modeAdapter = WrongWayModeAdapter { mode ->
        // Ignore taps while busy or while the asset-pack gate is shown.
        if (binding?.busyOverlay?.isVisible == true) return@WrongWayModeAdapter
        if (binding?.root?.findViewById<View>(R.id.asset_pack_gate)?.isVisible == true) return@WrongWayModeAdapter
        preferredFriendsMode = mode
        startGame(mode)
    }
    /**
     * The profile's free-game mode is kept apart from the list, and only its id is used, as the
     * classId of a free game.
     */
    private var freeMode: WrongWayGameMode? = null
    private var preferredFriendsMode: WrongWayGameMode? = null
    /**
     * Guards the collectors in loadProfile so they are launched only once for this fragment
     * instance, even when loadProfile runs again after a retry.
     */
    private var profilePipelineStarted: Boolean = false
    /**
     * Set when the player closes the gate during an install, so later progress and settle
     * callbacks neither touch the gate nor load the page.
     */
    private var gateDismissedWhilePreparing: Boolean = false
    /** Pending game requests shown on the hub. */
    val pendingRequests: LinkedHashMap<Long, WrongWayGameRequest> = linkedMapOf()

    /**
     * Does nothing if the page is detached, a game is already being entered, or a load is in
     * progress.
     */
    private fun acceptInvite(request: WrongWayGameRequest) {
        if (!isAdded || resumedToPlay || binding?.busyOverlay?.isVisible == true) return
        // Replicate the board config from the invitation.
        listener?.onWrongWayLobbyClicked(request.lobbyConfig())
    }

    /** Refresh rendering from a hub snapshot while keeping per-invite state intact. */
    private fun applyProfile(profile: WrongWayProfile) {
        // Stored first so that startGame, openFriendsFlow and the null checks elsewhere see the
        // new snapshot.
        this.profile = profile
        freeMode = profile.gameModes.firstOrNull { it.isFreeGame }
        modeAdapter.submit(profile.gameModes.filterNot { it.isFreeGame })
        bindLeague(profile)
        bindCoins()
        // The old entries are copied before clearing so each incoming request can be merged with
        // the local state of the same id, and any invitation missing from the snapshot is dropped.
        val state = pendingRequests.toMap()
        pendingRequests.clear()
        profile.gameRequests.forEach { request ->
            val merged = WrongWayGameRequest.merge(request, state[request.id]) ?: request
            pendingRequests[merged.id] = merged
        }
        bindGameRequests(pendingRequests.values.toList())
    }

    /**
     * Reads the balance from the user's secure preferences rather than from the profile, so it
     * also reflects coins changed elsewhere.
     */
    private fun bindCoins() {
        val binding = this.binding ?: return
        binding.coinsValue.text =
            SharedPreference.SecureUserBasedDefault.getInstance().coins.toString().toLocalized()
        binding.coinsBalance.updateBalance()
    }

    /**
     * Must run after the corridor pack is available, because it is only called from the installed
     * or settled paths of ensureCorridorPackThenLoad.
     */
    private fun applyTheme(binding: FragmentWrongwayProfileBinding) {
        val context = requireContext()
        WrongWayTheme.bindProfileBackground(binding.heroBackground, context)
        binding.rootContainer.setBackgroundColor(WrongWayTheme.backgroundColor(context))
        val text = WrongWayTheme.primaryTextColor(context)
        binding.leagueHint.setTextColor(text)
        binding.leagueRankLabel.setTextColor(WrongWayTheme.secondaryTextColor(context))
        binding.leagueRankValue.setTextColor(text)
        binding.leagueSummary.setTextColor(text)
        binding.title.setTextColor(text)
        binding.helperText.setTextColor(text)
        binding.backButton.setColorFilter(text)
        listOf(
            binding.friendsIcon,
            binding.rankingIcon,
            binding.settingsIcon,
            binding.guideIcon,
        ).forEach { it.setColorFilter(text) }
        bindCoins()
    }

    private fun bindLeague(profile: WrongWayProfile) {
        val binding = this.binding ?: return
        // The weekly rank is preferred when positive, then the league rank, then 0; for example, a
        // weekly rank of 0 and a league rank of 12 gives 12, and with no league the result is 0.
        val rank = profile.weeklyRank.takeIf { it > 0 } ?: profile.league?.rank ?: 0
        // A rank of 0 hides the whole rank block instead of showing zero.
        binding.leagueRankBlock.isVisible = rank > 0
        if (rank > 0) {
            binding.leagueRankValue.text = rank.toString().toLocalized()
        }
        binding.leagueSummary.text = getString(
            R.string.wrongway_league_summary,
            profile.totalWins.toString().toLocalized(),
            profile.nextWinTrophies.toString().toLocalized(),
        )
    }

    /**
     * Rebuilds every invitation row from scratch, and the section is hidden when the list is
     * empty.
     */
    private fun bindGameRequests(requests: List<WrongWayGameRequest>) {
        val binding = this.binding ?: return
        val container = binding.gameRequestsContainer
        container.removeAllViews()
        binding.gameRequestsSection.isVisible = requests.isNotEmpty()

        requests.forEach { request ->
            val item = ItemWrongwayGameRequestBinding.inflate(layoutInflater, container, false)
            item.name.text = request.name

            // Team and pro flags pick one of four names, with team plus pro checked first; for
            // example, isTeamMode true and isPro false gives the 2v2 classic name.
            val modeName = when {
                request.config.isTeamMode && request.config.isPro ->
                    getString(R.string.wrongway_2v2_pro_name)
                request.config.isTeamMode -> getString(R.string.wrongway_2v2_classic_name)
                request.config.isPro -> getString(R.string.wrongway_1v1_pro_name)
                else -> getString(R.string.wrongway_1v1_classic_name)
            }
            val roleName = getString(
                if (request.asAlly) R.string.wrongway_role_ally else R.string.wrongway_role_opponent,
            )
            // For example, a 1v1 pro invitation to be an opponent reads as the 1v1 pro name, a
            // middle dot, then the opponent role text.
            item.subtitle.text = "$modeName · $roleName"

            Glide.with(item.avatar)
                .load(request.pictureFull)
                .placeholder(DrawableBuilder.ofResource(requireContext(), R.drawable.user_avatar_placeholder))
                .circleCrop()
                .into(item.avatar)
            ProfileAvatarDecoration.bind(item.imageDecoration, request.decoration)

            // Row colours are set per row so invitations match the page's theme.
            val theme = WrongWayTheme
            item.name.setTextColor(theme.primaryTextColor(requireContext()))
            item.subtitle.setTextColor(theme.secondaryTextColor(requireContext()))
            item.btnReject.imageTintList =
                ColorStateList.valueOf(theme.primaryTextColor(requireContext()))

            item.btnAccept.setOnClickListener { acceptInvite(request) }
            // Runs in the view's lifecycle scope, so the row is not touched after the view is
            // destroyed.
            item.btnReject.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The request is dropped locally whether or not the server call succeeds.
                    runCatching { hub.rejectRequest(request.id) }
                    // The map entry and the row are removed directly rather than through
                    // bindGameRequests, so the other rows stay in place.
                    pendingRequests.remove(request.id)
                    container.removeView(item.root)
                    if (container.childCount == 0) {
                        binding.gameRequestsSection.isGone = true
                    }
                }
            }

            container.addView(item.root)
        }
    }

    /**
     * Safe to call more than once: the collectors start only on the first call, while the cached
     * render and the fetch happen on every call.
     */
    private fun loadProfile() {
        if (!profilePipelineStarted) {
            profilePipelineStarted = true

            // repeatOnLifecycle cancels the collection when the view drops below RESUMED and
            // starts it again when the view resumes.
            viewLifecycleOwner.lifecycleScope.launch {
                // Game state is only acted on while resumed and not hidden (a screen pushed over
                // this page hides it, and it stays resumed), so the game is never entered while
                // the page sits in the background.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    hub.gameStateFlow.collect { state ->
                        // Only enter the game once.
                        if (state != null && !resumedToPlay && isAdded && !isHidden && state.winnerTeam == null && state.gameId.isNotBlank()) {
                            // Set at once, before the posted call runs, so a second emission
                            // arriving in between is ignored.
                            resumedToPlay = true
                            // Posted: a held game is collected as the page resumes, while the
                            // transaction adding it still runs.
                            binding?.root?.post { listener?.onWrongWayGameStarted(state.gameId) }
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // A new invitation is merged into any stored one with the same id; when there is
                // none it is stored with asAlly set to false, which makes it show as an opponent
                // invitation.
                hub.addedGameRequestsFlow.collect { request ->
                    if (!isAdded) return@collect
                    val merged = WrongWayGameRequest.merge(pendingRequests[request.id], request)
                        ?: request.copy(asAlly = false)
                    pendingRequests[merged.id] = merged
                    bindGameRequests(pendingRequests.values.toList())
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Removing an id that is not present leaves the map as it is, and the list is then
                // redrawn anyway.
                hub.removedGameRequestsFlow.collect { id ->
                    if (!isAdded) return@collect
                    pendingRequests.remove(id)
                    bindGameRequests(pendingRequests.values.toList())
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Only a transition to connected with no profile and no load running triggers a
                // fetch, so a reconnect does not start a second load.
                hub.connectionState.collect { connected ->
                    if (!isAdded || !connected) return@collect
                    // Load the profile once the hub reconnects if it is still missing.
                    if (profile == null && binding?.busyOverlay?.isVisible != true) {
                        fetchProfile()
                    }
                }
            }
        }

        // Render the cached snapshot right away and refresh in the background.
        cachedProfile?.takeIf { profile == null }?.let(::applyProfile)
        // Runs on every call, so a cached render is always followed by a network refresh.
        fetchProfile()
    }

    /** Fetches the profile from the hub and renders it. */
    fun fetchProfile() {
        // The blocking overlay is shown only when nothing is rendered yet; a refresh over a cached
        // or earlier profile leaves the page usable.
        if (profile == null) {
            setBusy(true)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // When offline, an empty page is cleared only if no profile was ever shown, and a
            // rendered profile stays visible under the error.
            if (!Config.isOnline()) {
                if (!isAdded) return@launch
                if (profile == null) {
                    modeAdapter.submit(emptyList())
                    bindGameRequests(emptyList())
                }
                setBusy(false)
                showErrorMessage(getString(R.string.check_your_connection))
                return@launch
            }
            val result = runCatching { hub.getProfile() }
            // runCatching would also catch coroutine cancellation, so it is rethrown here to let
            // the coroutine stop instead of reporting an error.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            if (result.isSuccess) {
                val loaded = result.getOrThrow()
                // A successful call that returns null leaves the busy state to the error branch
                // below.
                if (isAdded && loaded != null) {
                    cachedProfile = loaded
                    applyProfile(loaded)
                    // Resume a game that is still running on the hub.
                    val retainedGame = hub.peekGameState()
                    // Same entry rules as the game-state collector, so a game that is still
                    // running on the hub is reopened even if no new state is emitted.
                    if (!resumedToPlay && retainedGame != null && retainedGame.winnerTeam == null &&
                        retainedGame.gameId.isNotBlank()
                    ) {
                        resumedToPlay = true
                        listener?.onWrongWayGameStarted(retainedGame.gameId)
                    }
                    setBusy(false)
                }
            }
            // The error is shown when the call failed, or when it returned null and there is still
            // no profile; a null result on top of an existing profile is ignored quietly.
            if ((result.isFailure || (result.getOrNull() == null && profile == null)) && isAdded) {
                if (profile == null) modeAdapter.submit(emptyList())
                setBusy(false)
                showErrorMessage(
                    if (!Config.isOnline()) getString(R.string.check_your_connection)
                    else getString(R.string.an_error_occurred),
                )
            }
        }
    }

    /**
     * Builds the lobby config for a tapped mode and checks that it can be paid for.
     */
    private fun startGame(mode: WrongWayGameMode) {
        val freeAvailable = profile?.freeGameAvailable == true
        // A game is free only when the profile allows one and the mode is 1v1 on the classic
        // board; any other mode always costs its ticket price.
        val isFree = freeAvailable &&
            mode.playerMode == WrongWayPlayerMode.ONE_VS_ONE &&
            mode.boardSize == WrongWayBoardSize.CLASSIC
        val config = WrongWayGameConfig(
            classId = if (isFree) freeMode?.id ?: -1 else mode.id,
            playerMode = mode.playerMode,
            boardSize = mode.boardSize,
            withFriends = false,
        )

        if (isFree) {
            listener?.onWrongWayLobbyClicked(config)
            return
        }

        val price = mode.ticketPrice
        val available = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // A balance equal to the price is enough; for example, price 50 and balance 50 goes
        // straight to the lobby.
        if (price <= available) {
            listener?.onWrongWayLobbyClicked(config)
        } else {
            // The shortfall is passed on, together with the config; for example, price 50 with 30
            // coins asks for 20.
            listener?.onCoinExchangeClicked(16836, price - available, config)
        }
    }

    /**
     * A null mode falls back to classId 0, 1v1 and the classic board, always with withFriends set
     * to true.
     */
    private fun openFriendsWithMode(mode: WrongWayGameMode?) {
        listener?.onWrongWayFriendlyUsersClicked(
            WrongWayGameConfig(
                classId = mode?.id ?: 0,
                playerMode = mode?.playerMode ?: WrongWayPlayerMode.ONE_VS_ONE,
                boardSize = mode?.boardSize ?: WrongWayBoardSize.CLASSIC,
                withFriends = true,
            ),
        )
    }

    /** Opens the friendly-users flow with the preferred or default mode. */
    private fun openFriendsFlow() {
        if (binding?.busyOverlay?.isVisible == true) return
        // With no paid modes loaded the friends flow cannot pick a config, so the player sees the
        // connection error and a new fetch starts.
        val modes = profile?.gameModes?.filterNot { it.isFreeGame }.orEmpty()
        if (modes.isEmpty()) {
            showErrorMessage(getString(R.string.check_your_connection))
            fetchProfile()
            return
        }
        // The remembered mode is used only if the current list still has an entry with the same
        // id, player mode and board size.
        val preferred = preferredFriendsMode
            ?.let { saved ->
                modes.firstOrNull {
                    it.id == saved.id && it.playerMode == saved.playerMode && it.boardSize == saved.boardSize
                }
            }
        // Fallback order: the remembered mode, then the first 1v1 classic mode, then the first
        // mode in the list, which exists because the list was checked as non-empty.
        val defaultMode = preferred
            ?: modes.firstOrNull {
                it.playerMode == WrongWayPlayerMode.ONE_VS_ONE &&
                    it.boardSize == WrongWayBoardSize.CLASSIC
            }
            ?: modes.first()
        openFriendsWithMode(defaultMode)
    }

    /** Shows the loading bar and the overlay that blocks input. */
    private fun setBusy(busy: Boolean) {
        // Does nothing once the view is gone, so late coroutine results are harmless.
        val binding = this.binding ?: return
        binding.loadingBar.isVisible = busy
        binding.busyOverlay.isVisible = busy
    }

    /**
     * Truncates toward zero; for example, 56 at a density of 2.75 gives 154.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * Space above the scroll content: 56dp plus the status bar height, unless statusBarVisibility
     * is true, in which case the status bar part is 0.
     */
    private fun syncScrollTopInset() {
        val binding = this.binding ?: return
        val statusInset = if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight
        binding.scrollTopInset.layoutParams.height = statusInset + dp(56)
        binding.scrollTopInset.requestLayout()
    }

    // region Base Fragment overrides
    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentWrongwayProfileBinding.inflate(inflater, container, false)

    /**
     * Listeners and the mode list are set up before the pack check, so the page is ready when
     * ensureCorridorPackThenLoad themes and loads it.
     */
    override fun onBindingCreated(binding: FragmentWrongwayProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        PatoghAnalytics.reportEvent("WRONGWAY_OPEN")

        binding.statusBarSpacer.layoutParams.height = BaseActivity.sStatusBarHeight
        syncScrollTopInset()

        binding.backButton.setOnClickListener { onBackClicked() }
        binding.btnAddCoins.setOnClickListener { onCoinExchangeClicked() }
        // The coin chip reuses the add-coins button's handler by performing its click.
        binding.coinChip.setOnClickListener { binding.btnAddCoins.performClick() }
        // Friends and leaderboards are blocked while busy; guide and settings are not.
        binding.friendsFace.setOnClickListener {
            if (!binding.busyOverlay.isVisible) openFriendsFlow()
        }
        binding.btnLeaderboards.setOnClickListener {
            if (!binding.busyOverlay.isVisible) listener?.onWrongWayLeaderboardsClicked()
        }
        binding.guideFace.setOnClickListener { onGuideClicked() }
        binding.settingsFace.setOnClickListener { openSettingsDialog() }

        val modeSpacing = dp(8)
        binding.modesList.layoutManager = LinearLayoutManager(binding.modesList.context)
        binding.modesList.adapter = modeAdapter
        // Spacing goes above every row except the first; at a density of 2.0 that is 16 pixels
        // between rows.
        binding.modesList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // Views that are being removed have no adapter position and get no offset.
                if (position == RecyclerView.NO_POSITION) return
                outRect.top = if (position == 0) 0 else modeSpacing
            }
        })

        // Called last, because it may theme and load the page at once.
        ensureCorridorPackThenLoad(binding)
    }

    /**
     * Shows the asset-pack gate until the corridor pack is installed, then themes the page
     * and loads the profile.
     */
    private fun ensureCorridorPackThenLoad(binding: FragmentWrongwayProfileBinding) {
        // A new binder is created on every entry, including retries, and its listeners are set
        // again each time.
        val gate = AssetPackGateBinder(binding.root)
        gate.retryButton.setOnClickListener {
            gateDismissedWhilePreparing = false
            ensureCorridorPackThenLoad(binding)
        }
        // Closing the gate leaves the page while the install keeps running.
        gate.setOnCloseClick {
            // Closing only acts while the gate is showing; it pops this page off the back stack,
            // or falls back to the activity's back handling when the stack is empty.
            if (gate.isShowing()) {
                gateDismissedWhilePreparing = true
                AssetPackGateBinder.toastContinuesInBackground()
                val host = activity?.supportFragmentManager
                if (host != null && host.backStackEntryCount > 0) {
                    host.popBackStack()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
        // When the pack is already present the gate is never shown and the page loads right away.
        if (AssetPackManager.isInstalled("corridor")) {
            applyTheme(binding)
            loadProfile()
            return
        }
        gate.show()
        // Keep the close button below the status bar.
        binding.root.findViewById<View>(R.id.asset_pack_close)?.let { close ->
            val layoutParams = close.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = BaseActivity.sStatusBarHeight + dp(8)
                close.layoutParams = layoutParams
            }
        }
        // The first callback reports progress and the second reports the final result; both check
        // the dismissed flag, so closing the gate stops all further updates.
        AssetPackBootstrap.ensurePackInBackground(
            "corridor",
            { progress ->
                if (isAdded && !gateDismissedWhilePreparing) {
                    // Bind on the view's thread.
                    binding.root.post {
                        // Checked again inside the post, because the page may be detached or the
                        // gate closed before it runs.
                        if (isAdded && !gateDismissedWhilePreparing) gate.bind(progress)
                    }
                }
            },
            settled@{ progress ->
                if (!isAdded || gateDismissedWhilePreparing) return@settled
                // Ready and AlreadyInstalled load the page, Failed keeps the gate up for a retry,
                // and any other result hides the gate and loads only if no profile is shown.
                when (progress) {
                    is AssetPackProgress.Ready, is AssetPackProgress.AlreadyInstalled -> {
                        gate.hide()
                        applyTheme(binding)
                        loadProfile()
                    }
                    is AssetPackProgress.Failed -> Unit // The gate's retry button re-enters above.
                    else -> {
                        // Any other result: render the page anyway.
                        gate.hide()
                        applyTheme(binding)
                        if (profile == null) loadProfile()
                    }
                }
            },
        )
    }

    /**
     * Delegates to the companion so the same tag can be built without an instance.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    /**
     * Re-applies both top offsets whenever the status bar visibility changes.
     */
    override fun updateStatusBarHeight() {
        binding?.statusBarSpacer?.layoutParams?.height =
            if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight
        binding?.statusBarSpacer?.requestLayout()
        syncScrollTopInset()
    }

    /**
     * Bar colours come from the game theme, so they match the themed page.
     */
    override fun getStatusBarColor(): Int = WrongWayTheme.statusBarColor(requireContext())

    override fun getNavigationBarColor(): Int = WrongWayTheme.navigationBarColor(requireContext())
    override fun isPortrait(): Boolean = true
    // endregion

    // region Event handlers
    private fun onBackClicked() = activity?.onBackPressed()

    /**
     * Opens coin exchange with no required amount and no config, unlike the shortfall request that
     * startGame sends.
     */
    private fun onCoinExchangeClicked() =
        listener?.onCoinExchangeClicked(16836, 0, null)

    private fun onGuideClicked() =
        openDialog(WrongWayGuideDialog.newInstance("WrongWayGuideDialog"))

    /**
     * Sends a config to the lobby only while the page is attached.
     */
    fun onWrongWayGamePaymentConfirmed(config: WrongWayGameConfig) {
        if (!isAdded) return
        listener?.onWrongWayLobbyClicked(config)
    }

    private fun openSettingsDialog() = openDialog(
        WrongWaySettingsDialog.newInstance("WrongWaySettings", false),
    )

    /**
     * The settings dialog's callbacks are accepted here but change nothing on this page.
     */
    override fun onMusicToggled() {}
    override fun onSoundsToggled() {}
    override fun onVibrationToggled() {}
    override fun onLeaveGameClicked() {}
    // endregion

    companion object {
        /** Last loaded profile, rendered immediately when the page is opened again. */
        @Volatile
        private var cachedProfile: WrongWayProfile? = null

        /**
         * Tags are built by BaseFragment from the fragment name.
         */
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): WrongWayProfileFragment {
            // Arguments come from BaseFragment.init with the given name, and getUniqueTag reads
            // that name back.
            val fragment = WrongWayProfileFragment()
            fragment.arguments = BaseFragment.init(name)
            return fragment
        }
    }
}
