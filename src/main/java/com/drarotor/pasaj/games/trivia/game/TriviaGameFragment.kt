/*
 * Shows one trivia game between the player and an opponent and lets the player act on it. A
 * TriviaGameInfo comes from the fragment arguments, or is fetched by TriviaGamePresenter using a
 * fallback id. It is then pushed into TriviaGameAdapter for the list and into
 * updateNonAdapterViews for the toolbar, main button, share button, top-user hint and video-ad
 * row. Presenter callbacks return Runnables, which the caller runs. Replacing or updating the game
 * in those Runnables re-renders both the adapter and the other views, then re-checks the rewarded
 * video ad. The ad flow is driven by flags kept on the shared game object. It runs from
 * preloading, through showing and server validation, to a reward dialog.
 */
package com.drarotor.pasaj.games.trivia.game

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.colorAccentRes
import com.drarotor.pasaj.component.colorOnAccentRes
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setBold
import com.drarotor.pasaj.component.setDrawableTint
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setStrokeRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.takeIfThis
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.topPadding
import com.drarotor.pasaj.component.withAlpha
import com.drarotor.pasaj.databinding.FragmentTriviaGameBinding
import com.drarotor.pasaj.games.trivia.game.dialog.TriviaGameActionsDialog
import com.drarotor.pasaj.games.trivia.game.dialog.TriviaSurrenderConfirmDialog
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo
import com.drarotor.pasaj.model.games.trivia.TriviaGameState
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.model.games.trivia.TriviaSurrenderGameBundle
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame
import com.drarotor.pasaj.model.market.ad.AdProvider
import com.drarotor.pasaj.profile.challenges.dialog.RewardedReputationDialog
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.LocaleManager
import com.drarotor.pasaj.util.ad.Ad
import com.drarotor.pasaj.util.ad.TapsellVideoAd
import com.drarotor.pasaj.util.ad.VideoAd
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import ir.tapsell.plus.model.TapsellPlusAdModel
import ir.tapsell.plus.model.TapsellPlusErrorModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * All navigation out of this screen goes through the nullable Listener, so clicks that call it do
 * nothing when no listener is attached.
 */
class TriviaGameFragment : BaseBindingFragment<FragmentTriviaGameBinding, TriviaGameFragment.Listener?>(),
    TriviaGameContract.View,
    TriviaGameAdapter.Listener,
    TriviaGameActionsDialog.Listener,
    TriviaSurrenderConfirmDialog.Listener {

    /**
     * Both lateinit fields are assigned in onCreate, which runs before onBindingCreated uses them.
     */
    private lateinit var adapter: TriviaGameAdapter
    private lateinit var presenter: TriviaGamePresenter

    /**
     * Null when the fragment was opened with only a game id and the presenter has not answered
     * yet. updateGame and the ad callbacks also mutate this object in place.
     */
    private var game: TriviaGameInfo? = null
    override val bottomTabsVisible = false
    override val statusBarVisible = false
    /**
     * Holds a reward message whose dialog could not be opened; onResume tries to open it again.
     */
    private var rewardedReputationMessage: String? = null
    /**
     * Lives only while the view exists; onDestroyView releases it and sets it to null.
     */
    private var toolbarAnimator: FadingToolbarAnimator? = null

    /**
     * Reads the same two arguments that newInstance stores, so this tag equals the one the
     * companion getUniqueTag builds.
     */
    override fun getUniqueTag(): String =
        getUniqueTag(name, requireArguments().getParcelable("game"), requireArguments().getLong("gameId"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        game = requireArguments().getParcelable("game")
        // Prefers the id of the passed game and falls back to the separate "gameId" argument.
        presenter = TriviaGamePresenter(this, game?.id ?: requireArguments().getLong("gameId"))

        adapter = TriviaGameAdapter(this, game)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTriviaGameBinding =
        FragmentTriviaGameBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentTriviaGameBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // The swipe spinner is stopped at once; loading is shown in the toolbar progress bar
        // instead, and showProgress disables the swipe while a load runs.
        binding.refreshLayout.setOnRefreshListener {
            presenter.getGameInfo()
            binding.refreshLayout.isRefreshing = false
        }
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // let's dispatch this scroll event to the toolbar animator delegate after securing a reference for that
                val layoutManager = recyclerView.layoutManager ?: return
                // Any other layout manager type is ignored, since the animator only accepts a
                // LinearLayoutManager.
                val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

                toolbarAnimator?.dispatchScrollEvent(linearLayoutManager)
            }
        })

        // Anonymous subclass so the rules and options icons are tinted with whatever color the
        // animator computes while the toolbar fades.
        toolbarAnimator = object : FadingToolbarAnimator(
            this,
            true,
            false,
            binding.toolbar,
            binding.backButton,
            null,
            binding.toolbarBottomDivider,
            false
        ) {

            override fun onAnimateViews(color: Int) {
                binding.apply {
                    rules.setDrawableTint(color)
                    options.setDrawableTint(color)
                }
            }
        }
        // Sends one event up front so the toolbar matches the initial scroll position before the
        // user scrolls.
        toolbarAnimator!!.dispatchScrollEvent(binding.recycler.layoutManager as LinearLayoutManager)

        binding.rules.setOnClickListener {
            game?.let {
                listener?.onTriviaGameRulesClicked(it)
            }
        }
        binding.options.setOnClickListener {
            openDialog(TriviaGameActionsDialog.newInstance("TriviaGameActionsDialog"))
        }
        // The main button only acts when it is the player's turn. Picking a subject opens subject
        // selection. Playing passes a copy of the game together with the first round's subject,
        // and does nothing if there are no rounds.
        binding.button.setOnClickListener {
            game?.let {
                when (it.state) {
                    TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT -> listener?.onTriviaGameSubjectSelectionClicked(it)
                    TriviaGameState.PLAYERS_TURN_TO_PLAY -> it.rounds.firstOrNull()?.let { round -> listener?.onTriviaGameReadyClicked(it.copy(), round.subject) }
                    else -> {}
                }
            }
        }
        binding.share.setOnClickListener {
            activity?.let { activity ->
                try {
                    val refreshLayout = binding.refreshLayout
                    val recycler = binding.recycler

                    // The crop offset is the list's top padding minus 6dp. For example, a 180px
                    // padding at density 3 gives 180 − 18 = 162px cut from the top.
                    val scrollPosition = recycler.topPadding + (-6).dp(binding.context)

                    // If the offset is not smaller than the layout height, createBitmap throws and
                    // the catch below reports a sharing error.
                    val bitmap = Bitmap.createBitmap(refreshLayout.width, refreshLayout.height - scrollPosition, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Saving and restoring around the translate keeps the canvas transform from
                    // leaking, even if drawing throws.
                    val saveCount = canvas.save()
                    try {
                        // leave out the area above the list content
                        canvas.translate(0f, -scrollPosition.toFloat())
                        refreshLayout.draw(canvas)
                    } finally {
                        canvas.restoreToCount(saveCount)
                    }

                    // A fixed English locale keeps the timestamp in the file name independent of
                    // the app's language.
                    val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                    val file = Config.saveBitmapToFile(bitmap, String.format(
                        Locale.ENGLISH,
                        "%s%sScreenshot_%s.jpg",
                        activity.cacheDir,
                        File.separator,
                        time
                    ), "image/jpeg")
                    val fileUri: Uri? =
                        FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", file)
                    ShareCompat.IntentBuilder.from(activity)
                        .setStream(fileUri)
                        .setType("image/*")
                        .startChooser()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
                }
            }
        }
        // A tap asks for the ad to be shown as soon as it is ready.
        binding.videoAdClickableView.setOnClickListener { prepareVideoAd(true) }

        // Renders the current game right away. With a null game, the button, share, rules and
        // options views are hidden.
        updateNonAdapterViews()
    }

    /**
     * Runs once for the first view, not on every view recreation.
     */
    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)

        // lets check if this game is correctly populated and up-to-date
        game?.takeIf { it.state != TriviaGameState.PLAYERS_TURN_TO_PLAY || it.rounds.isNotEmpty() }
            ?: presenter.getGameInfo()
    }

    /**
     * The presenter restores its part only after the view hierarchy has restored its own state.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        presenter.restoreViewState()
    }

    /**
     * The guideline starts below the status bar only when the bar is not shown. The list's top
     * padding equals toolbar plus divider height minus 4dp, so content starts under the toolbar;
     * the share crop reuses this padding.
     */
    override fun updateStatusBarHeight() {
        binding?.apply {
            statusBarGuide.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
            recycler.topPadding = (toolbar.measuredHeight + toolbarBottomDivider.measuredHeight) + (-4).dp(context)
        }
    }

    override fun onResume() {
        super.onResume()
        rewardedReputationMessage?.let {
            showRewardedReputationDialog(it)
        }
    }

    /**
     * Detaching the adapter drops the RecyclerView's hold on it, since the adapter outlives the
     * view. The animator is torn down before super.
     */
    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        super.onDestroyView()
    }

    /**
     * The presenter is created in onCreate, so it is destroyed in onDestroy rather than with the
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onUserClicked(userId: Int, photo: String?, level: String?, name: String?) {
        listener?.onUserClicked(userId, photo, level, name)
    }

    override fun onSurrenderClicked() {
        game?.let {
            openDialog(TriviaSurrenderConfirmDialog.newInstance("TriviaSurrenderConfirmDialog", it))
        }
    }

    /**
     * Surrenders directly when the coins cover the cost. Otherwise it asks for an exchange of the
     * shortfall: cost 50 with 30 coins requests 20, carrying the cost in a
     * TriviaSurrenderGameBundle.
     */
    override fun onSurrenderConfirmed(game: TriviaGameInfo) {
        val cost = game.surrenderCost
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        if (cost <= coins) onSurrenderCostPaymentConfirmed()
        else listener?.onCoinExchangeClicked(71236, cost - coins, TriviaSurrenderGameBundle(cost))
    }

    /**
     * Public entry point that sends the surrender to the presenter.
     */
    fun onSurrenderCostPaymentConfirmed() {
        presenter.surrender()
    }

    /**
     * Preloads without showing, and only for games that are eligible to watch.
     */
    private fun checkAndPreloadVideoAd() {
        game?.let { game ->
            if (game.isEligibleToWatch) prepareVideoAd(false)
        }
    }

    /**
     * Clears the verifying flag, redraws the ad row and starts preloading the next ad.
     */
    private fun onVideoAdStatusUpdated() {
        game?.let { game ->
            game.isVerifying = false
            binding?.let { binding -> updateVideoAd(binding) }
            checkAndPreloadVideoAd()
        }
    }

    /**
     * openDialog reports whether the dialog opened. On false the message is kept so onResume can
     * retry.
     */
    private fun showRewardedReputationDialog(message: String) {
        rewardedReputationMessage = if (openDialog(RewardedReputationDialog.newInstance("RewardedReputationDialog", message))) null else message
    }

    /**
     * Does nothing for ineligible games or while an ad is loading, which avoids duplicate
     * requests. A ready ad is shown only if asked. Otherwise it requests from Tapsell when that is
     * the provider, or moves on to the next provider.
     */
    private fun prepareVideoAd(showIfReady: Boolean) {
        game?.let { game ->
            if (game.isEligibleToWatch) {
                if (game.isReady) {
                    if (showIfReady) showVideoAd()
                } else if (!game.isLoading) {
                    if (AdProvider.TAPSELL.`is`(game.rewardedVideoProvider)) {
                        TapsellVideoAd.request(activity, game, TapsellVideoAd.AdZones.TRIVIA_GAME, object : Ad.SimpleAdRequestCallback() {
                            override fun response(ad: TapsellPlusAdModel) {
                                // On a successful load it either shows the ad immediately or just
                                // refreshes the row.
                                if (showIfReady) showVideoAd() else binding?.let { updateVideoAd(it) }
                            }

                            override fun error(message: String) {
                                binding?.let { updateVideoAd(it) }
                                switchToNextAdProvider(showIfReady)
                            }
                        })
                        // Refreshes the ad row right after the request is issued, before any
                        // response arrives.
                        binding?.let { binding -> updateVideoAd(binding) }
                    } else switchToNextAdProvider(showIfReady)
                }
            }
        }
    }

    /**
     * Retries with the next eligible provider. The recursion stops when VideoAd returns the same
     * provider as the current one.
     */
    private fun switchToNextAdProvider(showIfReady: Boolean) {
        game?.let { game ->
            val newProvider = VideoAd.getNextEligibleProvider(game.rewardedVideoProvider)
            if (game.rewardedVideoProvider != newProvider) {
                game.rewardedVideoProvider = newProvider
                prepareVideoAd(showIfReady)
            }
        }
    }

    /**
     * Only Tapsell ads can be shown; with any other provider this does nothing.
     */
    private fun showVideoAd() {
        game?.let { game ->
            if (AdProvider.TAPSELL.`is`(game.rewardedVideoProvider)) {
                TapsellVideoAd.show(activity, game, TapsellVideoAd.AdZones.TRIVIA_GAME, object : Ad.SimpleAdShowListener() {
                    override fun onError(error: TapsellPlusErrorModel) {
                        showErrorMessage(R.string.video_ad_provider_error)
                        binding?.let { updateVideoAd(it) }
                        // A show error tells the user and then falls through to the next provider,
                        // asking to show at once.
                        switchToNextAdProvider(true)
                    }

                    override fun onOpened(ad: TapsellPlusAdModel) {
                        binding?.let { updateVideoAd(it) }
                    }

                    // Marks the game as verifying so the row is disabled, then asks the server to
                    // validate the reward for this ad zone.
                    override fun onRewarded(ad: TapsellPlusAdModel) {
                        game.isVerifying = true
                        binding?.let { updateVideoAd(it) }

                        presenter.validateVideoAd(TapsellVideoAd.AdZones.TRIVIA_GAME.zoneId)
                    }

                    override fun onClosed(ad: TapsellPlusAdModel) {
                        // Reapplies the app's saved language to the context once the ad screen
                        // closes, then preloads again.
                        LocaleManager.setNewLocale(context, LocaleManager.getLanguage(context))
                        binding?.let { updateVideoAd(it) }
                        checkAndPreloadVideoAd()
                    }
                })
            }
        }
    }

    /**
     * Implemented by the host, which handles navigation to profiles, rules, the round screen,
     * subject selection and the coin exchange.
     */
    interface Listener {
        fun onUserClicked(userId: Int, photo: String?, level: String?, name: String?)
        fun onTriviaGameRulesClicked(game: TriviaGameInfo)
        fun onTriviaGameReadyClicked(game: TriviaGameInfo, subject: TriviaSubject)
        fun onTriviaGameSubjectSelectionClicked(game: TriviaGameInfo)
        fun onCoinExchangeClicked(requestId: Int, remainingAmount: Int, extra: Parcelable?)
    }

    /**
     * Pull-to-refresh stays disabled while loading so a second fetch cannot be started from the
     * swipe.
     */
    override fun showProgress(): Runnable = Runnable { binding?.apply { refreshLayout.isEnabled = false; toolbarProgress.progressBar.show() } }

    override fun hideProgress(): Runnable = Runnable { binding?.apply { refreshLayout.isEnabled = true; toolbarProgress.progressBar.hide() } }

    /**
     * When a different object arrives, it first calls extractValues with the old one. The identity
     * check skips this when the presenter hands back the same instance.
     */
    override fun showGameInfo(gameInfo: TriviaGameInfo): Runnable = Runnable {
        val oldGame = this.game
        if (oldGame !== gameInfo && oldGame != null) gameInfo.extractValues(oldGame)
        this.game = gameInfo
        binding?.recycler?.apply {
            // Replays the list's entry animation on every full game load.
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_trivia_game)
            scheduleLayoutAnimation()
        }
        adapter.resetAdapter(gameInfo)
        updateNonAdapterViews()

        checkAndPreloadVideoAd()
    }

    /**
     * Does nothing while no game is loaded, because the update is applied onto the existing
     * object.
     */
    override fun updateGame(updatedGame: TriviaUpdatedGame): Runnable = Runnable {
        this.game?.apply {
            update(updatedGame)

            adapter.resetAdapter(this)
            updateNonAdapterViews()

            checkAndPreloadVideoAd()
        }
    }

    override fun onGameSurrenderedSuccessfully(): Runnable = Runnable { disposeFragment() }

    /**
     * Only clears the verifying flag so the ad row becomes clickable again. No reward dialog is
     * shown.
     */
    override fun failedToValidateVideoAd(): Runnable = Runnable { game?.isVerifying = false; binding?.let { updateVideoAd(it) } }

    override fun onVideoAdValidated(message: String): Runnable = Runnable { onVideoAdStatusUpdated(); showRewardedReputationDialog(message) }

    /**
     * Sets up every view outside the list from the current game. The main button is full width in
     * active states and a wrap-content result badge in finished ones. Example: PLAYER_WON gives a
     * disabled green badge with the share button visible. PLAYERS_TURN_TO_PLAY gives a full-width
     * accent button with share hidden.
     */
    private fun updateNonAdapterViews() {
        val binding = binding ?: return
        val button = binding.button
        var dynamicWidth = false
        game?.let { game ->
            val rectangularCornerRadius = 24.dp(button.context)
            val buttonCornerRadius = 8.dp(button.context)

            // finished games show a tinted, disabled result badge
            fun showResult(textRes: Int, colorRes: Int, iconRes: Int) {
                button.setTextRes(textRes)
                button.setTextColorRes(colorRes)
                button.setBackgroundTint(colorRes.toColorInt(button.context).withAlpha(5))
                button.cornerRadius = buttonCornerRadius
                button.setIconRes(iconRes)
                button.isEnabled = false
            }

            // A value of 0 means no stroke; the states that wait on the opponent set one.
            var strokeColorRes = 0
            var isBold = true
            when (game.state) {
                TriviaGameState.PLAYERS_TURN_TO_PICK_SUBJECT, TriviaGameState.PLAYERS_TURN_TO_PLAY -> {
                    // With no rounds yet the button says the game starts; otherwise it says to
                    // play the turn.
                    button.setTextRes(if (game.rounds.isEmpty()) R.string.start_the_game else R.string.play_your_turn)
                    button.setTextColorRes(button.context.colorOnAccentRes)
                    button.setBackgroundTintRes(button.context.colorAccentRes)
                    button.cornerRadius = rectangularCornerRadius
                    button.setIconRes(0)
                    button.isEnabled = true
                    isBold = false
                    dynamicWidth = true
                }
                TriviaGameState.OPPONENTS_TURN_TO_PICK_SUBJECT, TriviaGameState.OPPONENTS_TURN_TO_PLAY -> {
                    button.setTextRes(R.string.hold_on_opponent_s_turn)
                    button.setTextColorRes(R.color.secondaryColor)
                    button.setBackgroundTintRes(R.color.transparent)
                    button.cornerRadius = rectangularCornerRadius
                    button.setIconRes(0)
                    button.isEnabled = false
                    strokeColorRes = R.color.colorSurface
                    isBold = false
                    dynamicWidth = true
                }
                TriviaGameState.WAITING_FOR_OPPONENT_TO_ACCEPT_REQUEST -> {
                    button.setTextRes(R.string.awaiting_rival_response)
                    button.setTextColorRes(R.color.secondaryColor)
                    button.setBackgroundTintRes(R.color.transparent)
                    button.cornerRadius = rectangularCornerRadius
                    button.setIconRes(0)
                    button.isEnabled = false
                    strokeColorRes = R.color.secondaryColor
                    isBold = false
                    dynamicWidth = true
                }
                TriviaGameState.PLAYER_WON, TriviaGameState.OPPONENT_SURRENDERED ->
                    showResult(R.string.sweet_victory, R.color.dark_green, R.drawable.trivia_won)
                TriviaGameState.OPPONENT_WON ->
                    showResult(R.string.bad_luck, R.color.red, R.drawable.trivia_lost)
                TriviaGameState.PLAYER_TIE, TriviaGameState.OPPONENT_TIE ->
                    showResult(R.string.tie, R.color.secondaryColor, R.drawable.trivia_tie)
                TriviaGameState.PLAYER_SURRENDERED ->
                    showResult(R.string.you_surrendered, R.color.orange_opaque, R.drawable.trivia_surrender)
                TriviaGameState.OPPONENT_TIMEOUT ->
                    showResult(R.string.you_won_opponent_didn_t_make_it_on_time, R.color.dark_green, R.drawable.trivia_expired_win)
                TriviaGameState.PLAYER_TIMEOUT ->
                    showResult(R.string.you_lost_you_didn_t_make_it_on_time, R.color.red, R.drawable.trivia_expired_lose)
                else -> {}
            }
            button.setBold(isBold)
            if (strokeColorRes != 0) {
                button.strokeWidth = 1.dp(button.context)
                button.setStrokeRes(strokeColorRes)
            } else button.strokeWidth = 0

            button.updateLayoutParams {
                width = if (dynamicWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            button.show()
        } ?: button.hide()
        binding.share.apply {
            if (game != null && !dynamicWidth) show() else hide()
        }
        binding.topUserHint.apply {
            // Builds a list of one or two names, the player's and/or the opponent's, and picks the
            // plural form by that count.
            game?.takeIfThis { playerIsTop || opponentIsTop }?.also { game ->
                val names = ArrayList<String>(2)
                if (game.playerIsTop) names.add(SharedPreference.Default.getInstance().getUserFullName()!!)
                if (game.opponentIsTop) names.add(game.opponentName!!)
                text = getQuantityString(R.plurals.name_is_top_user_finished_game_hint, names.size, Config.join(context, names))
                show()
            } ?: hide()
        }
        binding.rules.apply {
            if (game != null) show() else hide()
        }
        binding.options.apply {
            if (game != null) show() else hide()
        }
        updateVideoAd(binding)
    }

    private fun updateVideoAd(binding: FragmentTriviaGameBinding) {
        val game = game
        // The row appears only for an eligible, loaded and unexpired ad. It stays visible but is
        // not clickable while loading or while a reward is being verified.
        val showAdComponent = game != null && game.isEligibleToWatch && game.isReady && !game.isExpired
        binding.videoAdContainer.apply {
            if (showAdComponent) {
                binding.videoAdClickableView.isEnabled = !game!!.isLoading && !game.isVerifying
                binding.videoAd.text = string(R.string.watch_a_short_ad_and_get_count_reputation, game.rewardedVideoReputation)
                show()
            } else hide()
        }
    }

    companion object {

        /**
         * Keyed by the game's id, or by the fallback id when no game is passed, so both ways of
         * opening the same game give the same tag.
         */
        @JvmStatic
        fun getUniqueTag(name: String, game: TriviaGameInfo?, potentialGameId: Long): String =
            BaseFragment.createUniqueTag(name, game?.id ?: potentialGameId)

        /**
         * Stores the game under "game" and the fallback id under "gameId", the keys onCreate and
         * getUniqueTag read back.
         */
        @JvmStatic
        fun newInstance(name: String, game: TriviaGameInfo?, potentialGameId: Long): TriviaGameFragment =
            TriviaGameFragment().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).run {
                    inAs(game, "game")
                    inAs(potentialGameId, "gameId")
                    build()
                }
            }
    }
}
