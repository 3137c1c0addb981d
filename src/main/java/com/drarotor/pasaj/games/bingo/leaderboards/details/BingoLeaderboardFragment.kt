/*
 * Shows one bingo leaderboard as a scrolling list, with two floating buttons that bring the user's
 * own row back into view and a button that shares a screenshot of the screen. onCreate reads a
 * leaderboard digest from the arguments and asks the view model to load it. The view model's
 * viewState LiveData then drives the adapter rows, the toolbar title, the progress bar and the
 * scroll buttons. The user's list position is recomputed from the current leaderboard whenever it
 * is needed, and every scroll event re-evaluates which scroll button is shown.
 */
package com.drarotor.pasaj.games.bingo.leaderboards.details

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.withTranslation
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.firstVisiblePosition
import com.drarotor.pasaj.component.lastVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.databinding.FragmentBingoLeaderboardBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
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

class BingoLeaderboardFragment : BaseBindingFragment<FragmentBingoLeaderboardBinding, BingoLeaderboardFragment.Listener>(), NonRetainable, BingoLeaderboardAdapter.Listener {
    /**
     * Forwards an adapter row click to the host listener by position, and does nothing when no
     * listener is attached.
     */
    override fun onUserClicked(userId: Int, name: String?, picture: String?, avatar: String?) {
        listener?.onUserClicked(userId, name, picture, avatar)
    }
    override fun updateStatusBarHeight() {
        // When statusBarVisibility is true the guideline sits at 0; otherwise it is pushed down by
        // the status bar height so the content starts below it.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * The view model is scoped to this fragment and built by the injected factory, so injection
     * must happen before model is first touched in onCreate.
     */
    private val model by viewModels<BingoLeaderboardViewModel> { modelFactory }
    private val viewState by liveImmutableBackingField { model.viewState }
    /**
     * Set once in onCreate and reused by pull-to-refresh and by the toolbar title fallback.
     */
    private lateinit var leaderboardDigest: TriviaLeaderboardDigest
    private var adapter: BingoLeaderboardAdapter? = null

    override val statusBarVisible = false
    override val bottomTabsVisible = false
    override fun isPortrait(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws when the argument is missing, so the fragment must be created through
        // newInstance.
        leaderboardDigest = requireArguments().getParcelable("leaderboardDigest")!!
        // Loading is requested once per fragment creation, not on every view recreation.
        model.getLeaderboard(leaderboardDigest)
    }

    override fun onDestroyView() {
        // Detaches the adapter from the RecyclerView before the view goes away; onBindingCreated
        // creates a fresh adapter for the next view.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun getUniqueTag(): String {
        // Reads the digest from the arguments rather than the lateinit field, so the tag does not
        // depend on onCreate having run.
        val leaderboardDigest: TriviaLeaderboardDigest = requireArguments().getParcelable("leaderboardDigest")!!
        return Companion.getUniqueTag(name, leaderboardDigest)
    }
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBingoLeaderboardBinding = FragmentBingoLeaderboardBinding.inflate(inflater, container, false)
    override fun onBindingCreated(binding: FragmentBingoLeaderboardBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.share.setOnClickListener {
            (activity ?: return@setOnClickListener).run {
                try {
                    val w = binding.root.width
                    // The capture leaves out everything above the share button's bottom edge: with
                    // a 2000px root and the share bottom at 150, the bitmap is 1850px tall.
                    val h = binding.root.height - binding.share.bottom

                    val bitmap = Bitmap.createBitmap(w, h, ARGB_8888)

                    val canvas = Canvas(bitmap)
                    // Shifting the canvas up by the share button's bottom edge draws the region
                    // starting there at the bitmap's top, so the toolbar strip is cut off.
                    canvas.withTranslation(0F, -binding.share.bottom.toFloat()) {
                        binding.root.draw(this)
                    }

                    // The file name carries a timestamp to the second in the cache directory, so
                    // two shares within the same second write to the same path.
                    val path = String.format(
                            Locale.ENGLISH, "%s%sScreenshot_%s.jpg",
                            cacheDir, File.separator, SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
                    )
                    val file = Config.saveBitmapToFile(bitmap, path, "image/jpeg")
                    // This authority must match the FileProvider declared in the manifest, or
                    // getUriForFile throws.
                    val uri = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", file)
                    ShareCompat.IntentBuilder.from(this).setStream(uri).setType("image/*").startChooser()
                } catch(e: Throwable) {
                    e.printStackTrace()
                    CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
                }
            }
        }

        binding.refreshLayout.run {
            setOnRefreshListener {
                // The swipe spinner is dismissed at once; loading is shown by the toolbar progress
                // bar instead, and the refresh layout stays disabled until loading ends.
                isRefreshing = false
                model.getLeaderboard(leaderboardDigest)
            }
        }

        adapter = BingoLeaderboardAdapter(this)
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtonsVisibility(binding)
            }
        })
        // Scrolling up animates smoothly, while scrolling down jumps directly to the row.
        binding.selfScrollUp.setOnClickListener { binding.recycler.smoothScrollToPosition(myPositionInList) }
        binding.selfScrollDown.setOnClickListener { binding.recycler.scrollToPosition(myPositionInList) }

        model.viewState.observe(viewLifecycleOwner) {
            // The adapter is reset only when a leaderboard is present, so a state with no
            // leaderboard keeps the rows already shown.
            it.leaderboard?.let { leaderboard -> adapter?.resetAdapter(leaderboard) }
            updateNonAdapterViews(binding)

            binding.toolbarProgress.progressBar.visibility = if(it.isLoading) View.VISIBLE else View.GONE
            binding.refreshLayout.isEnabled = !it.isLoading
        }
        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        model.unauthorized.observe(viewLifecycleOwner) { if(it == true) showUnauthorized() }

        // Refreshes the timer every second while the app is in the foreground.
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground()) mainHandler.post { updateRemainingTimer() }
        }
    }

    /**
     * Updates views except the adapter.
     */
    private fun updateNonAdapterViews(binding: FragmentBingoLeaderboardBinding) {
        // The title falls back in order: the loaded leaderboard's title, then the digest's title
        // if it is non-empty, then the generic league string.
        binding.toolbarTitle.text = leaderboard?.title ?: leaderboardDigest.title.takeIf(String::isNotEmpty) ?: string(R.string.league)

        updateRemainingTimer()
        bindScrollButtons(binding) // Updating the scroll buttons.
        updateScrollButtonsVisibility(binding) // Updating the visibilities of the scroll buttons.
    }

    /**
     * Refreshes the timer item of the adapter.
     */
    private fun updateRemainingTimer() {
        adapter?.updateTimer()
    }

    /**
     * Updates the scroll buttons visibility according to whether the user's position in the list is visible or not.
     */
    private fun updateScrollButtonsVisibility(binding: FragmentBingoLeaderboardBinding) {
        val me = leaderboard?.getMe()
        val myPositionInList = myPositionInList

        val layoutManager = binding.recycler.layoutManager
        val firstVisibleItemPosition = layoutManager.firstVisiblePosition
        val lastVisibleItemPosition = layoutManager.lastVisiblePosition
        // The up button shows when the user's row lies above the visible window. With rows 10..20
        // visible and the user at 5, the up button shows and the down button hides; with the user
        // at 25, only the down button shows.
        if(me != null) binding.scrollUpContainer.setVisible(firstVisibleItemPosition > myPositionInList) else binding.scrollUpContainer.hide()
        if(me != null) binding.scrollDownContainer.setVisible(lastVisibleItemPosition < myPositionInList) else binding.scrollDownContainer.hide()
    }

    /**
     * Binds content of the [BingoLeaderboardFragment] scroll up and down buttons to the data we have.
     */
    private fun bindScrollButtons(binding: FragmentBingoLeaderboardBinding) {
        leaderboard?.getMe()?.let { me ->
            // Binding the ranking.
            when {
                // Only ranks below 100 are shown as a number, so rank 42 shows "42"; any other
                // case shows a sad-face icon with no text.
                me.rank == TriviaLeaderboardPlayerRank.RANK && me.rank.numericalValue < 100L -> {
                    val rank = NumberFormat.getInstance(Locale.ENGLISH).format(me.rank.numericalValue)
                    binding.scrollUpRank.text = rank
                    binding.scrollDownRank.text = rank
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

            // Binding the avatar image.
            imageRequestManager.load(me.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(binding.scrollUpAvatar)
            // The same picture is loaded into both avatars, because only one of the two buttons is
            // visible at a time.
            imageRequestManager.load(me.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(binding.scrollDownAvatar)
        }
    }

    // region Accessors
    private val leaderboard: TriviaLeaderboard? get() = viewState?.leaderboard
    /**
     * A negative myIndex, or no leaderboard, yields -1; otherwise the leaderboard index is mapped
     * through the adapter's getPosition to a list position.
     */
    private val myPositionInList get() = leaderboard?.myIndex?.takeIf { it >= 0 }?.let { adapter?.getPosition(it.toInt()) } ?: -1
    // endregion

    interface Listener {
        fun onUserClicked(userId: Int, firstName: String?, lastName: String?, gender: String?)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String, leaderboardDigest: TriviaLeaderboardDigest): String = BaseFragment.createUniqueTag(name, leaderboardDigest.id)

        @JvmStatic
        fun newInstance(name: String, leaderboardDigest: TriviaLeaderboardDigest) = BingoLeaderboardFragment().apply {
            // The digest is stored under "leaderboardDigest", the key that onCreate and
            // getUniqueTag read back.
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(leaderboardDigest, "leaderboardDigest")
            }.build()
        }
    }
}
