/*
 * Shows one snakes leaderboard: the view model loads it in onCreate and again on each
 * pull-to-refresh, and each view state it emits resets the RecyclerView adapter and rebinds the
 * toolbar title, the adapter timer and two "scroll to me" buttons. The scroll buttons are
 * recomputed on every scroll, so they appear only while the player's row is outside the visible
 * range. The share button draws the screen below the toolbar into a bitmap, saves it as a JPEG in
 * the cache directory and offers it through a chooser using a FileProvider URI. A repeating
 * one-second task refreshes the adapter timer while the fragment is in the foreground.
 */
package com.drarotor.pasaj.games.snakes.leaderboards.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.firstVisiblePosition
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.lastVisiblePosition
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.databinding.FragmentSnakesLeaderboardBinding
import com.drarotor.pasaj.games.battleship.leaderboards.details.BattleshipLeaderboardFragment
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.liveImmutableBackingField
import com.drarotor.pasaj.view.CustomToast
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Serves as its own adapter listener and passes user clicks on to the host's Listener.
 */
class SnakesLeaderboardFragment : BaseBindingFragment<FragmentSnakesLeaderboardBinding, SnakesLeaderboardFragment.Listener>(), SnakesLeaderboardAdapter.Listener, NonRetainable {
    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * The factory comes from injection, so injection must finish before onCreate first touches
     * model.
     */
    private val model: SnakesLeaderboardViewModel by viewModels { modelFactory }
    /**
     * Assigned in onCreate from the arguments; the refresh listener and the title fallback read it
     * later.
     */
    private lateinit var leaderboardDigest: TriviaLeaderboardDigest
    override val statusBarVisible = false
    override val bottomTabsVisible = false

    private var adapter: SnakesLeaderboardAdapter? = null

    private val viewState by liveImmutableBackingField { model.viewState }
    /**
     * Null until a view state holding a leaderboard has arrived, so every reader below handles
     * null.
     */
    private val leaderboard get() = viewState?.leaderboard

    /**
     * Both buttons get identical content. A rank of RANK shows its numericalValue in English
     * grouping (12345 becomes "12,345") with no icon; any other rank clears the text and shows a
     * sad-face icon. Nothing is bound when the leaderboard has no entry for the player.
     */
    private fun bindScrollButtons(binding: FragmentSnakesLeaderboardBinding) {
        leaderboard?.getMe()?.let { me ->
            val formatter = NumberFormat.getInstance(Locale.ENGLISH)
            when (me.rank) {
                TriviaLeaderboardPlayerRank.RANK -> formatter.format(me.rank.numericalValue).let { text ->
                    binding.scrollUpRank.text = text
                    binding.scrollDownRank.text = text
                    binding.scrollUpRank.icon = null
                    binding.scrollDownRank.icon = null
                }
                else -> {
                    binding.scrollUpRank.text = null
                    binding.scrollDownRank.text = null
                    binding.scrollUpRank.setIconRes(R.drawable.sad_face_mini)
                    binding.scrollDownRank.setIconRes(R.drawable.sad_face_mini)
                }
            }

            // The player's full picture goes into both avatars, with the avatar placeholder shown
            // until it loads.
            imageRequestManager.load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.scrollUpAvatar)
            imageRequestManager.load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.scrollDownAvatar)
        }
    }

    /**
     * Maps the player's index in the data to an adapter position through getPosition. The result
     * is -1 when there is no leaderboard, index or adapter, or when the index is negative.
     */
    private val myPositionInList
        get() = leaderboard?.myIndex?.toInt()?.takeIf { it >= 0 }?.let { adapter?.getPosition(it) } ?: -1

    private fun updateNonAdapterViews(binding: FragmentSnakesLeaderboardBinding) {
        // Falls back from the leaderboard title, to a non-empty digest title, to the generic
        // league string.
        binding.toolbarTitle.text = leaderboard?.title ?: leaderboardDigest.title.takeIf { it.isNotEmpty() } ?: string(R.string.league)
        updateRemainingTimer()
        bindScrollButtons(binding)
        updateScrollButtonsVisibility(binding)
    }

    private fun updateRemainingTimer() {
        adapter?.updateTimer()
    }

    /**
     * The up button shows when the player's row lies above the first visible row, and the down
     * button when it lies below the last one. With rows 10..20 visible, position 5 shows only up
     * and position 25 shows only down. Both are hidden when there is no player entry.
     */
    private fun updateScrollButtonsVisibility(binding: FragmentSnakesLeaderboardBinding) {
        val me = leaderboard?.getMe()
        val myPosition = myPositionInList
        val layoutManager = binding.recycler.layoutManager
        val firstPosition = layoutManager.firstVisiblePosition
        val lastPosition = layoutManager.lastVisiblePosition

        binding.scrollUpContainer.let { scrollUp ->
            if (me != null) scrollUp.setVisible(scrollUp != null && firstPosition > myPosition)
            else scrollUp.hide()
        }
        binding.scrollDownContainer.let { scrollDown ->
            if (me != null) scrollDown.setVisible(scrollDown != null && lastPosition < myPosition)
            else scrollDown.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion makes a missing argument throw here. The load starts before the
        // view exists, and its result arrives through the viewState observer.
        leaderboardDigest = requireArguments().getParcelable<TriviaLeaderboardDigest>("leaderboardDigest")!!
        model.getLeaderboard(leaderboardDigest)
    }

    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView before the view goes away; the adapter field
        // is replaced in the next onBindingCreated.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onUserClicked(userId: Int, name: String?, picture: String?, rank: String?) {
        listener?.onUserClicked(userId, name, picture, rank)
    }

    override fun updateStatusBarHeight() {
        // Offsets content by the status bar height only when statusBarVisibility is false.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    interface Listener {
        fun onUserClicked(userId: Int, name: String?, picture: String?, rank: String?)
    }

    /**
     * Reads the same argument key as onCreate and passes the name and digest to the Battleship
     * fragment's tag helper.
     */
    override fun getUniqueTag() = BattleshipLeaderboardFragment.getUniqueTag(name, requireArguments().getParcelable<TriviaLeaderboardDigest>("leaderboardDigest")!!)

    override fun isPortrait() = true

    override fun onBindingCreated(binding: FragmentSnakesLeaderboardBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.share.setOnClickListener {
            activity?.let { activity ->
                try {
                    val contentView = binding.root
                    // Cropping the toolbar: the bitmap is shorter by the toolbar's bottom edge and
                    // the canvas is shifted up by the same amount. A 1920-pixel root with the
                    // toolbar ending at 168 gives a 1752-pixel image.
                    val topOffset = binding.toolbar.bottom
                    val bitmap = Bitmap.createBitmap(contentView.width, contentView.height - topOffset, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.apply {
                        // The canvas state is saved and restored around the shift so the
                        // translation is undone even if drawing throws.
                        val save = save()
                        try {
                            translate(0f, -topOffset.toFloat())
                            contentView.draw(this)
                        } finally {
                            restoreToCount(save)
                        }
                    }

                    // create uri to share
                    val savePath = String.format(
                            Locale.ENGLISH,
                            "%s%sScreenshot_%s.jpg",
                            activity.cacheDir,
                            File.separator,
                            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                    )
                    // The file gets a timestamped name in the cache directory, and the URI uses
                    // this app's provider authority. The provider must expose that directory or
                    // getUriForFile throws.
                    val photoUri = FileProvider.getUriForFile(
                            MainApplication.getAppContext(),
                            "com.drarotor.pasaj.provider",
                            Config.saveBitmapToFile(bitmap, savePath, "image/jpeg")
                    )

                    // create share intent
                    ShareCompat.IntentBuilder.from(activity)
                            .setStream(photoUri)
                            .setType("image/*")
                            .startChooser()
                } catch (t: Throwable) {
                    // Any failure is logged and reported with an error toast. This includes
                    // createBitmap rejecting a zero-sized view and errors while saving or sharing.
                    t.printStackTrace()
                    CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
                }
            }
        }

        binding.refreshLayout.apply {
            setOnRefreshListener {
                // The swipe spinner is stopped at once; the toolbar progress bar shows loading
                // instead, and refresh stays disabled until it ends.
                isRefreshing = false
                model.getLeaderboard(leaderboardDigest)
            }
        }

        // A fresh adapter is made for each view and must exist before the observer below first
        // delivers a state.
        adapter = SnakesLeaderboardAdapter(this).also { binding.recycler.adapter = it }

        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll event moves the visible range, so button visibility is recomputed.
                updateScrollButtonsVisibility(binding)
            }
        })

        binding.selfScrollUp.setOnClickListener {
            // Scrolling up animates to the player's row, while scrolling down jumps there
            // directly.
            binding.recycler.smoothScrollToPosition(myPositionInList)
        }
        binding.selfScrollDown.setOnClickListener {
            binding.recycler.scrollToPosition(myPositionInList)
        }

        model.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.leaderboard?.let { adapter?.resetAdapter(it) }
            updateNonAdapterViews(binding)
            binding.toolbarProgress.progressBar.isVisible = viewState.isLoading
            binding.refreshLayout.isEnabled = !viewState.isLoading
        }
        model.errorMessage.observe(viewLifecycleOwner, ::showErrorMessage)
        // Only an explicit true shows the unauthorized screen; false or null is ignored.
        model.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }

        // Starts immediately and repeats every second. The timer is updated on the main thread and
        // skipped while the fragment is not in the foreground.
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, 1, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground) mainHandler.post { updateRemainingTimer() }
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSnakesLeaderboardBinding.inflate(inflater, container, false)

    companion object {
        // Builds the tag from the fragment name and the digest id.
        @JvmStatic
        fun getUniqueTag(name: String, leaderboardDigest: TriviaLeaderboardDigest): String = BaseFragment.createUniqueTag(name, leaderboardDigest.id)

        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @param name The name given to the fragment.
         * @param leaderboardDigest The leaderboard digest object to use its ID.
         * @return A new instance of fragment [SnakesLeaderboardFragment].
         */
        @JvmStatic
        fun newInstance(name: String, leaderboardDigest: TriviaLeaderboardDigest) = SnakesLeaderboardFragment().also {
            // The digest is stored under "leaderboardDigest", the key that onCreate and
            // getUniqueTag read back.
            it.arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply { inAs(leaderboardDigest, "leaderboardDigest") }.build()
        }
    }
}
