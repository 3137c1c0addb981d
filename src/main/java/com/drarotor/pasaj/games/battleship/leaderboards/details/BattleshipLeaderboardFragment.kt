/*
 * Shows one Battleship leaderboard, chosen by the TriviaLeaderboardDigest in the fragment
 * arguments. A presenter keyed by the digest id fetches the data and calls back through Runnables
 * (showProgress, onLeaderboardLoaded, hideProgress), which this fragment runs against the binding
 * and the adapter. Once a leaderboard is held, the title, the floating "my rank" buttons and the
 * adapter rows are filled from it; the buttons appear only while the user's own row is scrolled
 * out of view, and tapping one scrolls back to it. A task repeating every second refreshes the
 * adapter's timer, and the share button turns the visible list into a JPEG and offers it through
 * the system share chooser. onCreate must set leaderboardDigest, presenter and adapter before any
 * view callback reads these lateinit fields.
 */
package com.drarotor.pasaj.games.battleship.leaderboards.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.firstVisiblePosition
import com.drarotor.pasaj.component.lastVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentBattleshipLeaderboardBinding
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
 * Acts as the presenter's View and as the adapter's Listener, so row clicks are passed on to the
 * host's Listener.
 */
class BattleshipLeaderboardFragment : BaseBindingFragment<FragmentBattleshipLeaderboardBinding, BattleshipLeaderboardFragment.Listener>(), BattleshipLeaderboardContract.View, BattleshipLeaderboardAdapter.Listener {
    /**
     * Listener for the activity to handle the interactions with this fragment
     */
    interface Listener {
        /**
         * Called when a user is clicked
         */
        fun onUserClicked(index: Int, id: String?, picture: String?, name: String?)
    }

    /**
     * Created in onCreate and released in onDestroy, not onDestroyView, so a request can outlive a
     * view that is recreated.
     */
    private lateinit var presenter: BattleshipLeaderboardPresenter
    private lateinit var leaderboardDigest: TriviaLeaderboardDigest
    /**
     * Null until the first load; every reader falls back: the title uses the digest, the scroll
     * buttons are hidden and the list position is -1.
     */
    private var leaderboard: TriviaLeaderboard? = null
    private lateinit var adapter: BattleshipLeaderboardAdapter

    companion object {
        /**
         * Built from the name plus the digest id, so fragments for different leaderboards get
         * different tags.
         */
        @JvmStatic fun getUniqueTag(name: String, leaderboardDigest: TriviaLeaderboardDigest): String =
            BaseFragment.createUniqueTag(name, leaderboardDigest.id)

        /**
         * The digest is stored under the key "leaderboardDigest", which getUniqueTag and onCreate
         * read back, so the keys must match.
         */
        @JvmStatic fun newInstance(name: String, leaderboardDigest: TriviaLeaderboardDigest): BattleshipLeaderboardFragment {
            val fragment = BattleshipLeaderboardFragment()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(leaderboardDigest, "leaderboardDigest")
            fragment.arguments = builder.build()
            return fragment
        }
    }

    override var statusBarVisible = false
    override var bottomTabsVisible = false

    /**
     * Reads the arguments directly and force-unwraps them, so it throws if the fragment was not
     * built through newInstance.
     */
    override fun getUniqueTag(): String =
        getUniqueTag(name, requireArguments().getParcelable<Parcelable>("leaderboardDigest")!! as TriviaLeaderboardDigest)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaderboardDigest = requireArguments().getParcelable<Parcelable>("leaderboardDigest")!! as TriviaLeaderboardDigest
        // The presenter keeps only a weak reference to this view and queries the leaderboard by
        // the digest id.
        presenter = BattleshipLeaderboardPresenter(this, leaderboardDigest.id)
        adapter = BattleshipLeaderboardAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(if (getStatusBarVisibility()) 0 else BaseActivity.sStatusBarHeight)
    }

    override fun onDestroyView() {
        // Detaches the adapter, which lives as long as the fragment, so the discarded RecyclerView
        // no longer holds it.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBattleshipLeaderboardBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentBattleshipLeaderboardBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is dismissed at once; the toolbar progress bar from showProgress
            // marks the load and also disables the refresh layout until hideProgress.
            binding.refreshLayout.isRefreshing = false
            presenter.getLeaderboard()
        }

        binding.share.setOnClickListener { shareScreenshot(binding, it) }

        with(binding.recycler) {
            adapter = this@BattleshipLeaderboardFragment.adapter
            addOnScrollListener(object: RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Runs on every scroll so the buttons appear or disappear as the user's row
                    // leaves or enters the viewport.
                    updateScrollButtonsVisibility(binding)
                }
            })
        }

        // The up button scrolls smoothly, while the down button jumps straight to the position.
        binding.selfScrollUp.setOnClickListener { smoothScrollToMyPosition(binding, it) }
        binding.selfScrollDown.setOnClickListener { scrollToMyPosition(binding, it) }

        // Applies whatever leaderboard is already held, so a recreated view shows the earlier data
        // without a new request.
        updateNonAdapterViews(binding)
        // Refresh the remaining time every second while the app is in the foreground
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler: Handler ->
            if (isInForeground) {
                // The task receives a main-thread Handler and posts the timer update through it;
                // with an initial delay of 0, the first tick runs at once.
                mainHandler.post { updateRemainingTimer() }
            }
        }
    }

    private fun shareScreenshot(binding: FragmentBattleshipLeaderboardBinding, v: View) {
        activity?.run {
            try {
                // The back button's bottom edge is treated as the toolbar height; the bitmap is
                // that much shorter and the canvas is shifted up. For example, with a height of
                // 2000 and a bottom of 150, the bitmap is 1850 tall and starts at y=150.
                val toolbarHeight = binding.backButton.bottom
                val bitmap = Bitmap.createBitmap(binding.refreshLayout.width, binding.refreshLayout.height - toolbarHeight, Bitmap.Config.ARGB_8888)

                val canvas = Canvas(bitmap)
                val count = canvas.save()
                try {
                    canvas.translate(0f, -toolbarHeight.toFloat())
                    binding.refreshLayout.draw(canvas)
                } finally {
                    // Restoring in finally resets the canvas matrix even if draw throws.
                    canvas.restoreToCount(count)
                }

                // Locale.ENGLISH keeps the digits in the timestamp file name ASCII whatever the
                // device locale is.
                val screenshotName = "Screenshot_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())}.jpg"
                val imagePath = String.format(Locale.ENGLISH, "%s%s%s", cacheDir, File.separator, screenshotName)
                val imageFile = Config.saveBitmapToFile(bitmap, imagePath, "image/jpeg")

                // FileProvider.getUriForFile throws IllegalArgumentException when the authority or
                // path is not configured; the catch below handles that.
                val imageUri: Uri = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", imageFile)
                ShareCompat.IntentBuilder.from(this)
                    .setStream(imageUri)
                    .setType("image/*")
                    .startChooser()
            } catch (t: Throwable) {
                // Any failure here, such as Bitmap.createBitmap rejecting a zero width or height,
                // a failed save or a missing provider, ends in an error toast instead of a crash.
                t.printStackTrace()
                CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
            }
        }
    }

    private fun smoothScrollToMyPosition(binding: FragmentBattleshipLeaderboardBinding, v: View?) {
        binding.recycler.smoothScrollToPosition(myPositionInList)
    }

    private fun scrollToMyPosition(binding: FragmentBattleshipLeaderboardBinding, v: View?) {
        binding.recycler.scrollToPosition(myPositionInList)
    }

    /**
     * Yields -1 when there is no leaderboard or myIndex is negative; otherwise myIndex is mapped
     * through adapter.getPosition to a RecyclerView position.
     */
    private val myPositionInList get() = leaderboard?.myIndex?.takeIf { it >= 0 }?.run(adapter::getPosition) ?: -1

    private fun updateNonAdapterViews(binding: FragmentBattleshipLeaderboardBinding) {
        // Takes the loaded title first, then the digest title if it is non-empty, then the generic
        // league string.
        binding.toolbarTitle.text = leaderboard?.title ?: leaderboardDigest.title.takeIf { it.isNotEmpty() } ?: string(R.string.league)

        updateRemainingTimer()
        bindScrollButtons(binding)
        updateScrollButtonsVisibility(binding)
    }

    private fun bindScrollButtons(binding: FragmentBattleshipLeaderboardBinding) {
        // Returns early when the user is not on the board; updateScrollButtonsVisibility then
        // hides both buttons.
        val me = leaderboard?.getMe() ?: return

        with(NumberFormat.getInstance(Locale.ENGLISH)) {
            // A non-RANK rank shows a sad-face icon with no text; a RANK rank shows its number
            // with English grouping, so 1234 becomes "1,234", and the icon is cleared.
            if (me.rank != TriviaLeaderboardPlayerRank.RANK) {
                binding.scrollUpRank.text = null
                binding.scrollDownRank.text = null
                binding.scrollUpRank.setIconRes(R.drawable.sad_face_mini)
                binding.scrollDownRank.setIconRes(R.drawable.sad_face_mini)
            } else {
                format(me.rank.numericalValue).run { binding.scrollUpRank.text = this; binding.scrollDownRank.text = this }
                binding.scrollUpRank.icon = null
                binding.scrollDownRank.icon = null
            }
        }

        // Both buttons show the same full-size picture, with the placeholder used until it loads.
        getImageRequestManager().load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)).into(binding.scrollUpAvatar)
        getImageRequestManager().load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder)).into(binding.scrollDownAvatar)
    }

    private fun updateRemainingTimer() {
        adapter.updateTimer()
    }

    private fun updateScrollButtonsVisibility(binding: FragmentBattleshipLeaderboardBinding) {
        val me = leaderboard?.getMe()
        val myPositionInList = myPositionInList
        val linearLayoutManager = binding.recycler.layoutManager
        // The up button shows when the first visible position is past the user's row, and the down
        // button when the last visible position is before it; with visible rows 10–20 and the user
        // at 5, only the up button shows.
        val firstVisiblePosition = linearLayoutManager.firstVisiblePosition
        val lastVisiblePosition = linearLayoutManager.lastVisiblePosition
        if (me != null) {
            binding.scrollUpContainer.setVisible(binding.scrollUpContainer != null && firstVisiblePosition > myPositionInList)
        } else {
            binding.scrollUpContainer.hide()
        }
        if (me != null) {
            binding.scrollDownContainer.setVisible(binding.scrollDownContainer != null && lastVisiblePosition < myPositionInList)
        } else {
            binding.scrollDownContainer.hide()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter outlives the view, so this call re-applies its in-progress state to the
        // newly restored views.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Loads only on the first view creation; later recreations rely on the held leaderboard.
        presenter.getLeaderboard()
    }

    /**
     * Stores the leaderboard before updateNonAdapterViews reads it, and schedules the layout
     * animation before resetAdapter so the new rows animate in.
     */
    override fun onLeaderboardLoaded(leaderboard: TriviaLeaderboard): Runnable = Runnable {
        this.leaderboard = leaderboard

        binding?.recycler?.run {
            val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_trivia_leaderboard)
            layoutAnimation = controller
            scheduleLayoutAnimation()
        }

        adapter.resetAdapter(leaderboard)
        // If the view was destroyed during the request, only the field and the adapter are
        // updated, and the next view picks them up in onBindingCreated.
        binding?.let { updateNonAdapterViews(it) }
    }

    override fun showProgress(): Runnable = Runnable {
        binding?.run {
            toolbarProgress.progressBar.show()
            // Pull-to-refresh stays disabled while a request is in progress.
            refreshLayout.isEnabled = false
        }
    }

    override fun hideProgress(): Runnable = Runnable {
        binding?.run {
            toolbarProgress.progressBar.hide()
            refreshLayout.isEnabled = true
        }
    }

    override fun onUserClicked(index: Int, id: String?, picture: String?, name: String?) {
        // If no host listener is attached, the click is ignored.
        listener?.onUserClicked(index, id, picture, name)
    }
}
