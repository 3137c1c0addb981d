/*
 * Shows one Ludo leaderboard, picked by a digest passed in the fragment arguments. onCreate builds
 * a presenter for the digest id and a list adapter. When the presenter delivers a leaderboard,
 * onLeaderboardLoaded stores it, resets the adapter, and refreshes the title, countdown and "jump
 * to me" buttons. A scroll listener keeps those buttons in step with the visible rows, and a task
 * that runs once a second refreshes the countdown. The share button draws the list area into a
 * JPEG in the cache directory and opens a share chooser for it.
 */
package com.drarotor.pasaj.games.ludo.leaderboards.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentLudoLeaderboardBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.view.CustomToast
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Acts as the presenter's view and as the adapter's listener. Row clicks from the adapter are
 * passed on to the host's Listener.
 */
class LudoLeaderboardFragment : BaseBindingFragment<FragmentLudoLeaderboardBinding, LudoLeaderboardFragment.Listener>(),
    LudoLeaderboardContract.View, LudoLeaderboardAdapter.Listener {
    interface Listener {
        fun onUserClicked(userId: Int, name: String?, picture: String?, pictureFull: String?)
    }

    /**
     * The presenter, adapter and leaderboardDigest are set in onCreate and must not be read before
     * it runs.
     */
    private lateinit var presenter: LudoLeaderboardPresenter
    private lateinit var adapter: LudoLeaderboardAdapter
    private lateinit var leaderboardDigest: TriviaLeaderboardDigest
    override val bottomTabsVisible = false
    override val statusBarVisible = false
    /**
     * Stays null until the first load, so every view update below has to handle a missing
     * leaderboard.
     */
    private var leaderboard: TriviaLeaderboard? = null

    /**
     * Returns early when there is no leaderboard or no entry for the current user. If the user's
     * rank equals RANK, both buttons show its numericalValue formatted with English grouping, so
     * 1234 shows as "1,234" on any device. Otherwise both buttons show the sad-face icon and no
     * text.
     */
    private fun bindScrollButtons(binding: FragmentLudoLeaderboardBinding) {
        (leaderboard ?: return).getMe()?.also {
            val format = NumberFormat.getInstance(Locale.ENGLISH)
            if (it.rank == TriviaLeaderboardPlayerRank.RANK) {
                val rank = format.format(it.rank.numericalValue)
                binding.scrollUpRank.text = rank
                binding.scrollDownRank.text = rank
                binding.scrollUpRank.icon = null
                binding.scrollDownRank.icon = null
            } else {
                binding.scrollUpRank.text = null
                binding.scrollDownRank.text = null
                binding.scrollUpRank.setIconRes(R.drawable.sad_face_mini)
                binding.scrollDownRank.setIconRes(R.drawable.sad_face_mini)
            }

            // Both avatars load the same full-size picture, with a placeholder shown until it
            // arrives.
            imageRequestManager.load(it.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)).into(binding.scrollUpAvatar)
            imageRequestManager.load(it.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)).into(binding.scrollDownAvatar)
        }
    }

    /**
     * Maps the leaderboard's myIndex to an adapter position. Gives -1 when there is no
     * leaderboard, no index, or a negative index.
     */
    private val myPositionInList get() = leaderboard?.myIndex?.takeIf { it >= 0 }?.let { adapter.getPosition(it) } ?: -1

    private fun updateNonAdapterViews(binding: FragmentLudoLeaderboardBinding) {
        // Because of how the elvis operators group, a non-null loaded title is used even if it is
        // empty. The digest title is used only when the loaded title is null and the digest title
        // is non-empty. Otherwise the league string is shown.
        binding.toolbarTitle.text = leaderboard?.title ?: leaderboardDigest.title
                .takeIf { it.isNotEmpty() } ?: string(R.string.league)

        updateRemainingTimer(binding)
        bindScrollButtons(binding)
        updateScrollButtonsVisibility(binding)
    }

    /**
     * Shows the timer only when the remaining time reports hasLeft(). 3725 seconds shows as
     * 01:02:05. Hours never wrap, so 90000 seconds shows as 25:00:00.
     */
    private fun updateRemainingTimer(binding: FragmentLudoLeaderboardBinding) {
        val timer = binding.timer
        val epoch = leaderboard?.remainingSeconds?.takeIf { it.hasLeft() }
        if (epoch != null) {
            val seconds = epoch.remainingSeconds.toLong()
            timer.text = String.format(
                Locale.getDefault(), "%02d:%02d:%02d",
                seconds / 3600,
                seconds / 60 % 60,
                seconds % 60
            )
            timer.show()
        } else {
            timer.hide()
        }
    }

    /**
     * The up button shows when the user's row is above the first visible row, and the down button
     * when it is below the last visible row. With rows 10–20 visible and the user at 35, only the
     * down button shows. Both are hidden when the user has no entry.
     */
    private fun updateScrollButtonsVisibility(binding: FragmentLudoLeaderboardBinding) {
        val me = leaderboard?.getMe()
        val myPosition = myPositionInList
        with(binding.recycler.layoutManager) {
            val firstPosition = getFirstVisiblePosition()
            val lastPosition = getLastVisiblePosition()
            if (me != null) {
                binding.scrollUpContainer.setVisible(firstPosition > myPosition)
            } else {
                binding.scrollUpContainer.hide()
            }

            if (me != null) {
                binding.scrollDownContainer.setVisible(lastPosition < myPosition)
            } else {
                binding.scrollDownContainer.hide()
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // Throws if the argument is missing; newInstance is what puts it there.
        leaderboardDigest = requireArguments().getParcelable<TriviaLeaderboardDigest>("leaderboardDigest")!!
        presenter = LudoLeaderboardPresenter(this, leaderboardDigest.id)
        adapter = LudoLeaderboardAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives as long as the fragment, not its view, so it is destroyed here
        // rather than in onDestroyView.
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the RecyclerView is torn down.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onFirstViewCreated(view: View, savedState: Bundle?) {
        super.onFirstViewCreated(view, savedState)
        // This is the first load request; later loads come from swipe-to-refresh.
        presenter.getLeaderboard()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    /**
     * The binding is read when the Runnable runs, so it does nothing if the view is gone by then.
     * Disabling swipe-to-refresh stops a second load from starting while one is in progress.
     */
    override fun showProgress() = Runnable {
        binding?.also {
            it.toolbarProgress.progressBar.show()
            it.refreshLayout.isEnabled = false
        }
    }

    override fun hideProgress() = Runnable {
        binding?.also {
            it.toolbarProgress.progressBar.hide()
            it.refreshLayout.isEnabled = true
        }
    }

    override fun updateStatusBarHeight() {
        // The guideline is offset by the status bar height only while statusBarVisibility is
        // false.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun getUniqueTag(): String {
        // Reads the digest from the arguments instead of the lateinit field, so this works even
        // before onCreate.
        val leaderboardDigest = requireArguments().getParcelable<TriviaLeaderboardDigest>("leaderboardDigest")!!
        return getUniqueTag(name, leaderboardDigest)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentLudoLeaderboardBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentLudoLeaderboardBinding, savedState: Bundle?) {
        super.onBindingCreated(binding, savedState)

        val refreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once, and the toolbar progress bar shows the load
            // instead.
            refreshLayout.isRefreshing = false
            presenter.getLeaderboard()
        }
        binding.share.setOnClickListener {
            val activity = activity ?: return@setOnClickListener
            try {
                val rootLayout: View = binding.refreshLayout
                // The captured area skips everything above the list's top edge. For a
                // 1920-pixel-high layout with the list at 200, the bitmap is 1720 pixels high. The
                // canvas is shifted up 200 pixels so that drawing starts at the list.
                val headerHeight = binding.recycler.top
                val bitmap = Bitmap.createBitmap(
                    rootLayout.width,
                    rootLayout.height - headerHeight, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                val state = canvas.save()
                try {
                    canvas.translate(0F, -headerHeight.toFloat())
                    rootLayout.draw(canvas)
                } finally {
                    canvas.restoreToCount(state)
                }

                // The file name in cacheDir carries a yyyyMMdd_HHmmss timestamp, so each share
                // writes a new file.
                val file = Config.saveBitmapToFile(
                    bitmap, String.format(
                        Locale.ENGLISH, "%s%sScreenshot_%s.jpg",
                        activity.cacheDir, File.separator,
                        SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                    ), "image/jpeg"
                )
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws and the catch below shows the error toast.
                val uri = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", file)
                ShareCompat.IntentBuilder.from(activity).setStream(uri).setType("image/*").startChooser()
            } catch (ex: Throwable) {
                ex.printStackTrace()
                CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
            }
        }
        binding.recycler.adapter = adapter
        // Each scroll recomputes which jump button is visible against the new first and last
        // visible rows.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollButtonsVisibility(binding)
            }
        })
        // Scrolling up animates smoothly to the user's row; scrolling down jumps there at once.
        binding.selfScrollUp.setOnClickListener { binding.recycler.smoothScrollToPosition(myPositionInList) }
        binding.selfScrollDown.setOnClickListener { binding.recycler.scrollToPosition(myPositionInList) }

        // Before any load, leaderboard is null, so this sets the title from the digest, hides the
        // timer and hides both jump buttons.
        updateNonAdapterViews(binding)

        // Refreshing any view that's related to time or dates
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(
            this, 0L, 1L, TimeUnit.SECONDS
        ) { mainHandler ->
            if (isInForeground) mainHandler.post { updateRemainingTimer(binding) }
        }
    }

    /**
     * The leaderboard is stored first because the view updates and myPositionInList read it. The
     * layout animation is scheduled before the adapter reset, so the new rows animate in.
     */
    override fun onLeaderboardLoaded(leaderboard: TriviaLeaderboard) = Runnable {
        this.leaderboard = leaderboard

        // Run layout animation
        binding?.apply {
            recycler?.let {
                it.layoutAnimation = AnimationUtils.loadLayoutAnimation(it.getContext(),
                    R.anim.layout_animation_trivia_leaderboard)
                it.scheduleLayoutAnimation()
            }
        }

        // Update the adapter
        adapter.resetAdapter(leaderboard)

        // Update non recycler views
        binding?.let { updateNonAdapterViews(it) }
    }

    /**
     * Passes the click to the host; it is dropped if no listener is attached.
     */
    override fun onUserClicked(userId: Int, userName: String?, userPicture: String?, userPictureFull: String?) {
        listener?.onUserClicked(userId, userName, userPicture, userPictureFull)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, leaderboardDigest: TriviaLeaderboardDigest) = LudoLeaderboardFragment().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(leaderboardDigest, "leaderboardDigest")
            }.build()
        }

        /**
         * The tag depends only on the name and digest id, so two instances for the same
         * leaderboard and name get the same tag.
         */
        @JvmStatic
        fun getUniqueTag(name: String, leaderboardDigest: TriviaLeaderboardDigest): String =
            BaseFragment.createUniqueTag(name, leaderboardDigest.id)
    }
}
