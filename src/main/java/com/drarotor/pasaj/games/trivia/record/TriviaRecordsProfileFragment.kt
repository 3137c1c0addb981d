/*
 * Shows a trivia record profile: a hearts badge with a countdown to the next free heart, a
 * recycler of profile content, and a toolbar that fades as the list scrolls. The presenter is
 * created in onCreate and asked for the profile when the view is first created and on
 * pull-to-refresh. It answers through showProgress, showProfileInfo, updateProfile and
 * hideProgress, each of which returns a Runnable for the presenter to run on the UI thread. One
 * mutable profile object is read by the adapter, the heart labels and a once-per-second ticker
 * that regenerates free hearts locally.
 */
package com.drarotor.pasaj.games.trivia.record

import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.setBackgroundRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.setTopPadding
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton
import com.drarotor.pasaj.databinding.FragmentTriviaRecordsProfileBinding
import com.drarotor.pasaj.games.trivia.record.hearts.TriviaRecordHeartPurchaseBSDialog
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class TriviaRecordsProfileFragment : BaseBindingFragment<FragmentTriviaRecordsProfileBinding, TriviaRecordsProfileFragment.Listener>(), TriviaRecordsProfileContract.View, TriviaRecordsProfileAdapter.Listener, TriviaRecordInsufficientHeartsDialog.Listener
{
    override val bottomTabsVisible = false
    override val statusBarVisible = false
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)
    // Returns work rather than doing it. The safe call on binding skips it if the view is already
    // gone, and re-enabling the refresh layout lets the user pull to refresh again.
    override fun hideProgress() = Runnable {
        binding?.apply {
            refreshLayout.isEnabled = true
            toolbarProgress.progressBar.hide()
        }
    }
    // Disables swipe refresh while a load is pending, so the user can't start another pull until
    // hideProgress runs.
    override fun showProgress() = Runnable {
        binding?.apply {
            refreshLayout.isEnabled = false
            toolbarProgress.progressBar.show()
        }
    }
    // Replaces the held profile so the ticker and the heart labels read the new object, then
    // rebuilds the adapter from it.
    override fun showProfileInfo(profile: TriviaRecordProfile) = Runnable {
        this.profile = profile
        adapter.resetAdapter(profile)
        binding?.updateNonAdapterViews()
    }
    // Mutates the existing profile in place instead of replacing it, so the adapter is only
    // notified, not reset.
    override fun updateProfile(updatedProfile: UpdatedTriviaRecordProfile) = Runnable {
        profile.update(updatedProfile)
        adapter.onProfileUpdated()
        binding?.updateNonAdapterViews()
    }

    private lateinit var presenter: TriviaRecordsProfilePresenter
    private lateinit var adapter: TriviaRecordsProfileAdapter
    private var toolbarAnimator: FadingToolbarAnimator? = null
    // Starts as an empty profile. isLoaded() keeps the heart labels, dialogs and record start in
    // their not-ready paths until the presenter delivers real data.
    private var profile: TriviaRecordProfile = TriviaRecordProfile()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TriviaRecordsProfilePresenter(this)
        adapter = TriviaRecordsProfileAdapter(this, profile)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    // The adapter is created in onCreate and outlives the view, so it is detached here. The
    // animator is tied to this view's toolbar, so it is torn down and dropped.
    override fun onDestroyView() {
        binding?.recycler?.adapter = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        super.onDestroyView()
    }

    // The profile request starts here. Progress state after a view recreation is reapplied
    // separately through onViewStateRestored and restoreViewState.
    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getProfileInfo()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTriviaRecordsProfileBinding.inflate(inflater, container, false)
    override fun onBindingCreated(binding: FragmentTriviaRecordsProfileBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // The swipe spinner is cleared at once because the toolbar progress bar shows the load
        // instead.
        binding.refreshLayout.setOnRefreshListener {
            presenter.getProfileInfo()
            binding.refreshLayout.isRefreshing = false
        }
        binding.leaderboards.setOnClickListener(binding.onLeaderboardsClicked)
        binding.hearts.setOnClickListener(binding.onHeartsClicked)
        binding.updateHearts()
        binding.wrapAdapter(adapter)

        binding.heartsCount.setBackgroundRes(R.drawable.liked)
        // On each animation step, the leaderboards icon is retinted with the animator's current
        // colour.
        toolbarAnimator = object : FadingToolbarAnimator(this, true, false, binding.toolbar, binding.backButton, null, binding.toolbarBottomDivider, false) {
            override fun onAnimateViews(argb: Int) {
                binding.leaderboards.setImageDrawable(Config.tintDrawable(binding.getContext(), R.drawable.leagues, argb))
            }
        }
        // One initial dispatch makes the toolbar match the current scroll position before any
        // scroll happens.
        toolbarAnimator!!.dispatchScrollEvent(binding.recycler.layoutManager as LinearLayoutManager)

        // Ticks every second to regenerate free hearts and refresh the countdown
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, 1, TimeUnit.SECONDS) { mainHandler ->
            if (isInForeground()) mainHandler.post {
                // Adds at most one heart per tick and restarts the countdown from newHeartEvery
                // seconds. Example: with 4 of 5 hearts and an expired countdown, hearts becomes 5
                // and a new full interval begins. A full profile with an expired countdown is left
                // unchanged.
                if (profile.nextHeartIn.isExpired && profile.hearts < profile.maxFreeHearts)
                    profile.hearts++.also { profile.nextHeartIn = RemainingSecondsEpoch(profile.newHeartEvery) }

                // Labels are redrawn only while a countdown runs, which includes just after a
                // heart was added. The nested post queues the redraw after the current message.
                if (!profile.nextHeartIn.isExpired)
                    mainHandler.post {
                        binding.updateHearts()
                    }
            }
        }
    }

    private fun FragmentTriviaRecordsProfileBinding.updateNonAdapterViews() {
        updateHearts()
    }

    private fun FragmentTriviaRecordsProfileBinding.wrapAdapter(adapter: RecyclerView.Adapter<*>) {
        recycler.adapter = adapter
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Layout managers that are not linear are skipped by the return inside let.
                recyclerView.layoutManager?.let { toolbarAnimator?.dispatchScrollEvent(it as? LinearLayoutManager ?: return) }
            }
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun updateStatusBarHeight() {
        binding?.run {
            // The guideline is 0 when statusBarVisibility is true, otherwise the status bar
            // height. The recycler padding keeps the first item below the overlaid toolbar: for
            // example, a 56px toolbar, a 1px divider and 12dp at density 2 (24px) give 81px.
            statusBarGuide.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
            recycler.setTopPadding(toolbar.measuredHeight + toolbarBottomDivider.measuredHeight + 12.dp(this.getContext()))
        }
    }

    override fun onLeaderboardClicked(leaderboard: TriviaLeaderboardDigest) {
        listener?.onTriviaLeaderboardClicked(leaderboard)
    }

    override fun onStartNewRecordClicked(crPoint: Point) {
        val profile = profile
        if (!profile.isLoaded()) return
        // Starting needs at least 3 hearts unless getBatch(0) returns a batch. For example, 2
        // hearts and no batch open the insufficient-hearts dialog, while 2 hearts with a batch go
        // straight to the listener.
        if (profile.hearts < 3 && TriviaRecordBatchesSingleton.getBatch(0) == null)
            openDialog(TriviaRecordInsufficientHeartsDialog.newInstance("TriviaRecordInsufficientHeartsDialog"))
        else
            listener?.onTriviaRecordReadyClicked(point = crPoint)
    }

    override fun purchaseHearts(hasHearts: Boolean) {
        // The purchase sheet gets the current profile and the hasHearts flag; the hearts button
        // always passes false.
        if (profile.isLoaded()) openDialog(TriviaRecordHeartPurchaseBSDialog.newInstance("TriviaRecordHeartPurchaseBSDialog", profile, hasHearts, false))
    }

    private val FragmentTriviaRecordsProfileBinding.onLeaderboardsClicked get() = View.OnClickListener { listener?.onTriviaLeaderboardsClicked(true) }
    private val FragmentTriviaRecordsProfileBinding.onHeartsClicked get() = View.OnClickListener { purchaseHearts(false) }

    @SuppressLint("SetTextI18n")
    private fun FragmentTriviaRecordsProfileBinding.updateHearts() {
        if (!profile.isLoaded()) {
            topHeartLabel.hide()
            bottomHeartLabel.setTextRes(R.string.not_ready_info)
            heartsCount.setTextRes(R.string.not_ready_info)
            return
        }

        if (profile.hasFullHearts()) {
            // Above 9 full hearts, the count moves into the bottom label in parentheses, "Full"
            // goes on top and the badge text is cleared. From 1 to 9, the badge shows the number.
            if (profile.hearts > 9) {
                topHeartLabel?.setTextRes(R.string.full)
                topHeartLabel.show()
                bottomHeartLabel.text = "(${Config.separateCurrencyByThreeDigits(profile.hearts)})"
                heartsCount.text = null
            }
            else {
                topHeartLabel.hide()
                bottomHeartLabel.setTextRes(R.string.full)
                heartsCount.text = NumberFormat.getInstance(Locale.getDefault()).format(profile.hearts)
            }
        }
        else {
            topHeartLabel?.setTextRes(R.string.next_heart_in)
            topHeartLabel.show()
            // Splits the remaining seconds into hours, minutes and seconds. For example, 3725
            // gives h=1, m=2, s=5 and shows "1:02:05"; 125 gives "02:05" because the hour field is
            // dropped when it is 0.
            val seconds = profile.nextHeartIn.remainingSeconds
            val s: Int = seconds % 60
            val m : Int = seconds / 60 % 60
            val h: Int = seconds / (60 * 60)
            bottomHeartLabel.text = if (h > 0) {
                String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
            }
            else {
                String.format(Locale.getDefault(), "%02d:%02d", m, s)
            }
            heartsCount.text = NumberFormat.getInstance(Locale.getDefault()).format(profile.hearts)
        }
    }

    interface Listener
    {
        fun onTriviaLeaderboardsClicked(isOwnLeaderboard: Boolean)
        fun onTriviaLeaderboardClicked(leaderboard: TriviaLeaderboardDigest)
        fun onTriviaRecordReadyClicked(subject: TriviaSubject? = null, point: Point? = null)

        fun onCoinExchangeClicked(type: Int, amount: Int,  extra: Parcelable?)

        fun onCoinExchangeClicked(code: String? = null)
    }

    companion object
    {
        // The name passed in becomes the fragment's arguments through BaseFragment.init, and the
        // same name feeds getUniqueTag.
        @JvmStatic fun newInstance(name: String) = TriviaRecordsProfileFragment().apply { arguments = BaseFragment.init(name) }
        @JvmStatic fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
