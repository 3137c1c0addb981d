/*
 * Shows a leaderboard for the WrongWay game in a RecyclerView, which it loads through a view model
 * for a digest read from the fragment arguments. onCreate reads the digest and requests the
 * leaderboard. onBindingCreated then applies the theme, wires the click and refresh listeners,
 * installs the adapter and observes the view model's LiveData. Each viewState emission resets the
 * adapter when a leaderboard is present and rebinds the toolbar, timer and "scroll to me" buttons.
 * A task repeating every second refreshes the adapter's countdown while the fragment is in the
 * foreground, and Share renders the view below the share button into a cached JPEG offered through
 * a chooser.
 */
package com.drarotor.pasaj.games.wrongway.leaderboards.details

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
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
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.databinding.FragmentWrongwayLeaderboardBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.games.wrongway.dialog.WrongWayLeaderboardPrizesDialog
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.ProfileAvatarDecoration
import com.drarotor.pasaj.util.liveImmutableBackingField
import com.drarotor.pasaj.view.CustomToast
import java.io.File
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmStatic

/**
 * Acts as the adapter's and the prizes dialog's listener; user clicks from rows are passed on to
 * the host's Listener.
 */
class WrongWayLeaderboardFragment : BaseBindingFragment<FragmentWrongwayLeaderboardBinding, WrongWayLeaderboardFragment.Listener>(), NonRetainable, WrongWayLeaderboardAdapter.Listener, WrongWayLeaderboardPrizesDialog.Listener {
    @Inject lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * Created lazily through the injected factory, so modelFactory must already be set when model
     * is first touched in onCreate.
     */
    private val model: WrongWayLeaderboardViewModel by viewModels { modelFactory }

    private val viewState by liveImmutableBackingField { model.viewState }

    /**
     * Evaluated on every access, so it is null whenever viewState or its leaderboard is null, and
     * each caller handles that with safe calls.
     */
    private val leaderboard get() = viewState?.leaderboard
    /**
     * Set in onCreate from the arguments; any read before that throws.
     */
    private lateinit var leaderboardDigest: TriviaLeaderboardDigest
    /**
     * Assigned in onBindingCreated; the safe calls make timer ticks and position lookups do
     * nothing until then.
     */
    private var adapter: WrongWayLeaderboardAdapter? = null

    override val statusBarVisible get() = false
    override val bottomTabsVisible get() = false
    override fun isPortrait(): Boolean = true
    override fun getStatusBarColor(): Int = WrongWayTheme.statusBarColor(requireContext())
    override fun getNavigationBarColor(): Int = WrongWayTheme.navigationBarColor(requireContext())

    companion object {
        // The tag combines the fragment name with the digest id, so fragments for different
        // leaderboards get distinct tags.
        @JvmStatic
        fun getUniqueTag(name: String, leaderboardDigest: TriviaLeaderboardDigest): String = BaseFragment.createUniqueTag(name, leaderboardDigest.id)

        @JvmStatic
        fun newInstance(name: String, leaderboardDigest: TriviaLeaderboardDigest): WrongWayLeaderboardFragment {
            val fragment = WrongWayLeaderboardFragment()

            // The digest is stored under "leaderboardDigest", the key that onCreate and
            // getUniqueTag read back.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(leaderboardDigest, "leaderboardDigest")
            fragment.arguments = builder.build()

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was built without newInstance and the argument is missing.
        leaderboardDigest = requireArguments().getParcelable("leaderboardDigest")!!
        // The load is requested once per fragment creation; pull-to-refresh asks again.
        model.getLeaderboard(leaderboardDigest)
    }

    private fun bindScrollButtons(binding: FragmentWrongwayLeaderboardBinding) {
        leaderboard?.getMe()?.let { me ->
            val numberFormatter = NumberFormat.getInstance(Locale.ENGLISH)
            // Only a numbered rank under 100 is shown as text: numericalValue 7 gives "7", while
            // 150 or any other rank kind clears the text and shows the sad-face icon instead.
            if (me.rank == TriviaLeaderboardPlayerRank.RANK && me.rank.numericalValue < 100L) {
                val rank = numberFormatter.format(me.rank.numericalValue)
                binding.scrollUpRank.text = rank
                binding.scrollDownRank.text = rank
                // The icon is cleared because the same buttons may previously have shown the sad
                // face.
                binding.scrollUpRank.icon = null
                binding.scrollDownRank.icon = null
            } else {
                binding.scrollUpRank.text = null
                binding.scrollDownRank.text = null
                binding.scrollUpRank.setIconRes(R.drawable.sad_face_mini)
                binding.scrollDownRank.setIconRes(R.drawable.sad_face_mini)
            }

            // Both buttons get the same avatar and decoration; updateScrollButtonsVisibility shows
            // at most one of them, since the first visible position never exceeds the last.
            imageRequestManager.load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.getContext(), R.drawable.user_avatar_placeholder)).into(binding.scrollUpAvatar)
            imageRequestManager.load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(binding.getContext(), R.drawable.user_avatar_placeholder)).into(binding.scrollDownAvatar)
            ProfileAvatarDecoration.bind(imageRequestManager, binding.scrollUpDecoration, me.decoration)
            ProfileAvatarDecoration.bind(imageRequestManager, binding.scrollDownDecoration, me.decoration)
        }
    }

    override fun onUserClicked(userId: Int, firstName: String?, lastName: String?, picture: String?) {
        listener?.onUserClicked(userId, firstName, lastName, picture)
    }

    private fun onPrizesClicked(view: View) {
        // Prizes are passed as null if no leaderboard has loaded yet.
        openDialog(WrongWayLeaderboardPrizesDialog.newInstance(name, viewState?.leaderboard?.prizes))
    }

    private fun onShareClicked(binding: FragmentWrongwayLeaderboardBinding, view: View) {
        val activity = activity ?: return

        try {
            val rootView = binding.root
            val shareButton = binding.share
            // The capture starts at the share button's bottom edge, so everything above it is left
            // out of the image.
            val topOffset = shareButton.bottom

            // Create a bitmap with the dimensions of the entire View hierarchy minus the top offset
            val outputWidth = rootView.width
            // Example: root height 1920 and share bottom 200 give a 1920x1720 bitmap, and the
            // canvas is shifted up by 200 so that root row 200 lands on bitmap row 0. A height of
            // zero or less makes createBitmap throw, which the catch below handles.
            val outputHeight = rootView.height - topOffset
            val outputBitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(outputBitmap)
            val saveCount: Int = canvas.save()
            try {
                canvas.translate(0f, (-topOffset).toFloat())
                rootView.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }

            // The timestamp makes each share a new cache file; two shares in the same second reuse
            // one name.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
            val destination = String.format(Locale.ENGLISH, "%s%sScreenshot_%s.jpg", activity.cacheDir, File.separator, timestamp)
            val file = Config.saveBitmapToFile(outputBitmap, destination, "image/jpeg")
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", (file))
            ShareCompat.IntentBuilder.from(activity).setStream(uri).setType("image/*").startChooser()
        } catch (error: Throwable) {
            error.printStackTrace()
            CustomToast.error(requireActivity(), R.string.error_in_sharing_image)
        }
    }

    /**
     * Maps the player's leaderboard index to an adapter position. It yields -1 when there is no
     * leaderboard, no index, a negative index or no adapter yet.
     */
    private val myPositionInList: Int get() = leaderboard?.myIndex?.takeIf { it >= 0 }?.let { adapter?.getPosition(it) } ?: -1

    private fun onSmoothScrollToMeClicked(binding: FragmentWrongwayLeaderboardBinding, view: View) {
        // The up button scrolls smoothly, while the down button at 158 jumps directly.
        binding.recycler.smoothScrollToPosition(myPositionInList)
    }

    private fun onScrollToMeClicked(binding: FragmentWrongwayLeaderboardBinding, view: View) {
        binding.recycler.scrollToPosition(myPositionInList)
    }

    private fun onErrorMessageChanged(errorMessage: Any) {
        showErrorMessage(errorMessage)
    }

    private fun onUnauthorizedChanged(unauthorized: Boolean?) {
        if (unauthorized == true) showUnauthorized()
    }

    private fun onTimerTick() {
        updateRemainingTimer()
    }

    /**
     * Called by the repeating task from onBindingCreated. Ticks are posted to the main handler
     * only while the fragment is in the foreground, so ticks in the background are dropped rather
     * than queued.
     */
    private fun postRemainingTimerUpdate(mainHandler: Handler) {
        if (isInForeground) {
            mainHandler.post { onTimerTick() }
        }
    }

    private fun updateNonAdapterViews(binding: FragmentWrongwayLeaderboardBinding) {
        binding.toolbarTitle.setText(R.string.wrongway_leaderboards_title)
        // The prizes button appears only for the digest with id 2 that also reports hasPrize.
        binding.prizesButton.visibility = if (leaderboardDigest.id == 2 && leaderboardDigest.hasPrize) View.VISIBLE else View.GONE
        updateRemainingTimer()
        bindScrollButtons(binding)
        updateScrollButtonsVisibility(binding)
    }

    private fun updateRemainingTimer() {
        adapter?.updateTimer()
    }

    private fun updateScrollButtonsVisibility(binding: FragmentWrongwayLeaderboardBinding) {
        val me = leaderboard?.getMe()
        val ownRankPosition = myPositionInList
        val layoutManager = binding.recycler.layoutManager
        val firstVisibleScroll = layoutManager.getFirstVisiblePosition()
        val lastVisibleScroll = layoutManager.getLastVisiblePosition()

        // Example: own position 30 with rows 10..20 visible shows the down button (20 < 30) and
        // hides the up button. Both buttons are hidden whenever the leaderboard has no "me" entry.
        val shouldShowScrollUp = firstVisibleScroll > ownRankPosition
        if (me != null) binding.scrollUpContainer.setVisible(shouldShowScrollUp) else binding.scrollUpContainer.hide()

        val shouldShowScrollDown = lastVisibleScroll < ownRankPosition
        if (me != null) binding.scrollDownContainer.setVisible(shouldShowScrollDown) else binding.scrollDownContainer.hide()
    }

    override fun onBindingCreated(binding: FragmentWrongwayLeaderboardBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        WrongWayTheme.bindSurfaceBackground(binding.heroBackground, requireContext())
        // One of two fixed translucent shade colours is chosen by whether the theme is dark.
        binding.blurShade.setBackgroundColor(if (WrongWayTheme.isDark(requireContext())) 0x400C111D.toInt() else 0x59EDF1FC.toInt())
        binding.rootContainer.setBackgroundColor(WrongWayTheme.backgroundColor(requireContext()))
        binding.toolbarTitle.setTextColor(WrongWayTheme.primaryTextColor(requireContext()))
        binding.backButton.setColorFilter(WrongWayTheme.primaryTextColor(requireContext()))
        binding.toolbarTitle.setText(R.string.wrongway_leaderboards_title)
        binding.prizesButton.setOnClickListener(fun(view) = onPrizesClicked(view))
        binding.share.setOnClickListener(fun(view) = onShareClicked(binding, view))

        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once; loading is shown by the toolbar progress bar
            // instead, and refresh stays disabled while loading.
            binding.refreshLayout.isRefreshing = false
            model.getLeaderboard(leaderboardDigest)
        }

        // This adapter instance is also kept in the field so the timer and position lookups can
        // reach it.
        val leaderboardAdapter = WrongWayLeaderboardAdapter(this)
        adapter = leaderboardAdapter
        leaderboardAdapter.setHeader(leaderboardDigest.hint, if (leaderboardDigest.id == 0) R.string.wrongway_leaderboard_all_time_desc else R.string.wrongway_leaderboard_league_desc)
        binding.recycler.adapter = leaderboardAdapter
        // Every scroll recomputes which "scroll to me" button is visible.
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateScrollButtonsVisibility(binding)
            }
        })
        binding.selfScrollUp.setOnClickListener(fun(view) = onSmoothScrollToMeClicked(binding, view))
        binding.selfScrollDown.setOnClickListener(fun(view) = onScrollToMeClicked(binding, view))

        model.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState.leaderboard?.let(leaderboardAdapter::resetAdapter)
            updateNonAdapterViews(binding)
            binding.toolbarProgress.progressBar.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
            binding.refreshLayout.isEnabled = !viewState.isLoading
        }

        model.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            onErrorMessageChanged(errorMessage)
        }
        model.unauthorized.observe(viewLifecycleOwner) { unauthorized ->
            onUnauthorizedChanged(unauthorized)
        }

        // Starts immediately and repeats every second; the helper is handed this fragment.
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, 1, TimeUnit.SECONDS, fun(mainHandler: Handler) = postRemainingTimerUpdate(mainHandler))
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentWrongwayLeaderboardBinding.inflate(inflater, parent, false)
    override fun onDestroyView() {
        // Detaching the adapter releases the RecyclerView's hold on it when the view goes; the
        // field keeps the old adapter until the next onBindingCreated replaces it.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun updateStatusBarHeight() {
        binding?.apply {
            // The layout is pushed down by the status bar height only when statusBarVisibility is
            // false; otherwise the guideline sits at 0.
            statusBarGuide.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
        }
    }

    interface Listener {
        /**
         * The host receives the row clicks that onUserClicked forwards.
         */
        fun onUserClicked(id: Int, name: String?, lastName: String?, picture: String?)
    }

    /**
     * Reads the digest from the arguments again, so the tag does not depend on onCreate having set
     * the lateinit field.
     */
    override fun getUniqueTag() = getUniqueTag(name, requireArguments().getParcelable("leaderboardDigest")!!)
}
