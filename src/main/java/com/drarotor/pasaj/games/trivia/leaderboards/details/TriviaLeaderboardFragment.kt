/*
 * Shows one trivia leaderboard with a title, a countdown, a ranked list and a pinned row for the
 * current user. The digest in the arguments gives the id and a fallback title. The presenter
 * fetches the full leaderboard and runs the Runnables that the fragment's view methods return, to
 * apply it or toggle progress. A one-second repeating task refreshes the countdown while the app
 * is in the foreground. Scrolling rechecks whether the user's own row is completely visible, and
 * the pinned footer is shown only when it is not.
 */
package com.drarotor.pasaj.games.trivia.leaderboards.details

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import androidx.core.view.isVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentTriviaLeaderboardBinding
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardPlayerRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class TriviaLeaderboardFragment : BaseBindingFragment<FragmentTriviaLeaderboardBinding, TriviaLeaderboardFragment.Listener>(), TriviaLeaderboardContract.View, TriviaLeaderboardAdapter.Listener {

    interface Listener {
        fun onUserClicked(sId: Int, uId: String?, picture: String?, name: String?)
    }

    private lateinit var leaderboardDigest: TriviaLeaderboardDigest
    private var leaderboard: TriviaLeaderboard? = null
    override var bottomTabsVisible: Boolean = false

    private lateinit var adapter: TriviaLeaderboardAdapter
    private lateinit var presenter: TriviaLeaderboardPresenter

    /**
     * Reads the digest straight from the arguments, so the tag depends only on the name and the
     * leaderboard id, and it throws if the arguments lack the digest.
     */
    override fun getUniqueTag(): String = getUniqueTag(name, requireArguments().getParcelable("leaderboardDigest")!!)

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) = FragmentTriviaLeaderboardBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The digest must be stored under this key, as newInstance does; a missing value fails
        // here with a null-pointer exception.
        leaderboardDigest = requireArguments().getParcelable("leaderboardDigest")!!
        presenter = TriviaLeaderboardPresenter(this, leaderboardDigest.id)
        adapter = TriviaLeaderboardAdapter(this)
    }

    override fun onBindingCreated(binding: FragmentTriviaLeaderboardBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once because loading shows in the toolbar progress
            // bar, and showProgress disables the refresh layout until the reply arrives.
            binding.refreshLayout.isRefreshing = false
            presenter.getLeaderboard()
        }
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateFooterVisibility(binding)
            }
        })
        // This first render runs before any leaderboard is loaded, so the title falls back to the
        // digest and the timer stays hidden.
        updateNonAdapterViews(binding)
        // Ticks the remaining time every second while the app is in the foreground
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler: Handler ->
            if (isInForeground()) {
                // The update is posted to the supplied main handler instead of running inside the
                // scheduled callback.
                mainHandler.post { updateRemainingTimer(binding) }
            }
        }
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getLeaderboard()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reapplies the presenter's in-progress flag, so a recreated view shows or hides progress
        // to match a request that is still running.
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    /**
     * Only builds the work; the presenter runs the returned Runnable.
     */
    override fun onLeaderboardLoaded(leaderboard: TriviaLeaderboard) = Runnable {
        applyLeaderboard(leaderboard)
    }

    override fun showProgress() = Runnable {
        binding?.apply {
            toolbarProgress.progressBar.show()
            refreshLayout.isEnabled = false
        }
    }

    override fun hideProgress() = Runnable {
        binding?.apply {
            toolbarProgress.progressBar.hide()
            refreshLayout.isEnabled = true
        }
    }

    private fun applyLeaderboard(leaderboard: TriviaLeaderboard) {
        // Stored first because the title, the timer and the footer position all read this field.
        this.leaderboard = leaderboard
        binding?.recycler?.let {
            it.layoutAnimation = AnimationUtils.loadLayoutAnimation(it.context, R.anim.layout_animation_trivia_leaderboard)
            it.scheduleLayoutAnimation()
        }
        adapter.resetAdapter(leaderboard)
        binding?.let { updateNonAdapterViews(it) }
    }

    private fun updateNonAdapterViews(binding: FragmentTriviaLeaderboardBinding) {
        // Fallback order is the loaded title, then the digest title if it is non-empty, then the
        // league string; an empty loaded title is still used, because only null falls through.
        binding.toolbarTitle.text = leaderboard?.title ?: leaderboardDigest.title.takeIf { it.isNotEmpty() } ?: string(R.string.league)
        updateRemainingTimer(binding)
        bindFooterData(binding)
        updateFooterVisibility(binding, true)
    }

    private fun updateRemainingTimer(binding: FragmentTriviaLeaderboardBinding) {
        val timer = binding.timer
        val remainingSeconds = leaderboard?.remainingSeconds?.takeIf { it.hasLeft() }
        if (remainingSeconds != null) {
            val seconds = remainingSeconds.remainingSeconds
            val second = (seconds % 60).toLong()
            val minute = (seconds / 60 % 60).toLong()
            // For 3725 seconds: second 5, minute 62 % 60 = 2, hour 1, shown as 01:02:05; hours are
            // not wrapped, so 90000 seconds shows 25:00:00.
            val hour = (seconds / 3600).toLong()
            val locale = Locale.getDefault()
            timer?.text = String.format(locale, "%02d:%02d:%02d", hour, minute, second)
            timer?.show()
        } else {
            timer?.hide()
        }
    }

    /**
     * Last applied footer state; each new result is compared with it so that scrolls with no
     * change skip the update.
     */
    private var isFooterVisible = false
    /**
     * Maps the user's leaderboard index to an adapter position; a null or negative index gives -1.
     */
    private val myPositionInList get() = leaderboard?.myIndex?.takeIf { it >= 0 }?.let { adapter.getPosition(it) } ?: -1

    // The footer shows the user's own row whenever that row isn't fully visible in the list
    private fun updateFooterVisibility(binding: FragmentTriviaLeaderboardBinding, forced: Boolean = false) {
        val meRowIndex = myPositionInList
        val layoutManager = binding.recycler.layoutManager?.takeIf { it is LinearLayoutManager } as? LinearLayoutManager
        val firstVisiblePosition = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
        val lastVisiblePosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
        // Example: own row at position 12 with rows 3 to 9 completely visible gives false, so the
        // footer is shown; a partly visible row also counts as not visible.
        val isItemVisible = meRowIndex in firstVisiblePosition..lastVisiblePosition
        // forced skips the change check, so a freshly applied leaderboard always re-sets the
        // footer.
        if (forced || isFooterVisible != !isItemVisible) {
            isFooterVisible = !isItemVisible
            // Captured in a local so that the posted lambda uses this value, not whatever the
            // field holds when it runs.
            val footerVisible = isFooterVisible
            // Posting defers the adapter change past the current scroll callback or layout pass,
            // where RecyclerView rejects adapter updates.
            binding.recycler.post { adapter.setFooterVisibility(footerVisible) }
            binding.self.root.isVisible = isFooterVisible
        }
    }

    override fun onUserClicked(sId: Int, uId: String?, pictureFull: String?, name: String?) {
        listener?.onUserClicked(sId, uId, pictureFull, name)
    }

    private fun onFooterClicked(row: TriviaLeaderboard.Item, view: View) {
        onUserClicked(row.sId, null, row.picture, row.name)
    }

    private fun bindFooterData(binding: FragmentTriviaLeaderboardBinding): TriviaLeaderboard.Item? {
        val self = binding.self
        // Mixes 25% of the accent color into the background color.
        self.root.setBackgroundColor(ColorUtils.blendARGB(Config.getColor(self.context, R.color.colorBackground), Config.getAccentColor(self.context), 0.25f))
        leaderboard?.getMe()?.let { me ->
            val locale = Locale.ENGLISH
            val numberFormat = NumberFormat.getInstance(locale)

            // Only a player whose rank kind is RANK gets a numeric rank; any other kind shows the
            // badRank view instead.
            if (me.rank == TriviaLeaderboardPlayerRank.RANK) {
                self.rank.text = numberFormat.format(me.rank.numericalValue)
                self.rank.show()
                self.badRank.hide()
            } else {
                self.rank.hide()
                self.badRank.show()
            }
            self.name.text = me.name
            self.score.text = numberFormat.format(me.score)

            imageRequestManager.load(me.getPictureFull()).placeholder(DrawableBuilder.ofResource(self.context, R.drawable.user_avatar_placeholder)).into(self.avatar)
            ViewCompat.setElevation(self.root, Config.convertDpToPx(self.context, 8f).toFloat())
            self.container.setOnClickListener { onFooterClicked(me, it) }
            return me
        }
        // Null when no leaderboard is loaded or it has no entry for the user; the footer views
        // then keep their earlier content.
        return null
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String, leaderboardDigest: TriviaLeaderboardDigest): String =
            BaseFragment.createUniqueTag(name, leaderboardDigest.id)

        @JvmStatic
        fun newInstance(name: String, leaderboardDigest: TriviaLeaderboardDigest) = TriviaLeaderboardFragment().apply {
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(leaderboardDigest, "leaderboardDigest")
            arguments = builder.build()
        }
    }
}
