/*
 * Shows a daily league ranking in a RecyclerView and keeps two floating buttons that jump to the
 * current user's row. Loading starts through the view model the first time the page becomes
 * visible, or on pull-to-refresh or retry. Observers registered in onViewCreated route each
 * published response to showData, which stores it, records its expiry in Config, resets the
 * adapter and rebinds the buttons. Scrolling re-runs the check for which button to show, and a
 * 60-second repeating task keeps the adapter's remaining-seconds display current from onResume
 * until onDestroyView.
 */
package com.drarotor.pasaj.notification.dailyleague

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentDailyLeagueBinding
import com.drarotor.pasaj.explore.top.users.TopUsersFragment
import com.drarotor.pasaj.model.profile.dailyrank.DailyLeagueResponse
import com.drarotor.pasaj.model.profile.dailyrank.DailyRank
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FragmentExecutorHelper
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Receives row clicks and the retry action from DailyLeagueAdapter and the details action from
 * LeaguesDetailsActionDialog, and forwards user clicks to its own Listener.
 */
class DailyLeagueFragment : BaseBindingFragment<FragmentDailyLeagueBinding, DailyLeagueFragment.Listener>(),
    NonRetainable,
    DailyLeagueAdapter.Listener,
    LeaguesDetailsActionDialog.Listener {
    /**
     * The tag comes only from the fragment's name, so two instances built with the same name share
     * a tag.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    interface Listener {
        /**
         * Called when the user with the specified [userId] should be visited
         *
         * @param userId The id of the user being visited
         */
        fun onUserClicked(userId: Int, extra1: String?, extra2: String?, extra3: String?)
    }

    /**
     * Created lazily on first access, which must come after modelFactory has been injected, or the
     * lateinit read throws.
     */
    private val model: DailyLeagueViewModel by viewModels { modelFactory }

    @Inject lateinit var modelFactory: ViewModelProvider.Factory

    /**
     * Holds the last response shown; null means nothing has been shown yet, which is what
     * setUserVisibleHint checks before loading.
     */
    private var data: DailyLeagueResponse? = null

    /**
     * Last value passed to setUserVisibleHint, re-read by the delayed check in getData.
     */
    var visibility: Boolean = false
    private var callBack: TopUsersFragment.DailyLeagueFragmentCallBack? = null
    private var dailyLeagueExpiryFuture: ScheduledFuture<*>? = null
    private var dailyRank: DailyRank? = null
    private var layoutManager: LinearLayoutManager? = null
    lateinit var adapter: DailyLeagueAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the value newInstance stored under the same "dailyRank" key; if no parser is
        // returned, dailyRank stays null.
        ParcelableParser.of(requireArguments())?.let { parser ->
            dailyRank = parser.get("dailyRank")
        }
        // The adapter is built once per fragment, outlives each view, and is reattached in
        // onBindingCreated.
        adapter = DailyLeagueAdapter(this)
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDailyLeagueBinding {
        return FragmentDailyLeagueBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: FragmentDailyLeagueBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // The spinner is cleared at once; ongoing loading is shown by the toolbar progress bar
        // driven by mldLoadingState, which also disables refresh meanwhile.
        binding.refresh.setOnRefreshListener {
            model.getLeagueData(requireContext())
            binding.refresh.setRefreshing(false)
        }
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateScrollButtonsVisibility(binding)
            }
        })

        // Both buttons act only while the fragment is shown, attached and in the foreground; this
        // one scrolls smoothly, the down button jumps straight to the row.
        binding.selfScrollUp.setOnClickListener {
            if (isVisible && activity != null && isInForeground) {
                binding.recycler.smoothScrollToPosition(adapter.myPosition)
            }
        }
        binding.selfScrollDown.setOnClickListener {
            if (isVisible && activity != null && isInForeground) {
                binding.recycler.scrollToPosition(adapter.myPosition)
            }
        }
        model.errorMessage.observe(viewLifecycleOwner) { message -> showErrorMessage(message) }
        bindNonAdapterViews(binding)
    }

    private fun bindNonAdapterViews(binding: FragmentDailyLeagueBinding) {
        bindScrollButtons(binding)
        updateScrollButtonsVisibility(binding)
    }

    /**
     * Does nothing until the adapter knows the current user and a binding exists, and it writes to
     * the fragment's current binding rather than the argument.
     */
    private fun bindScrollButtons(binding: FragmentDailyLeagueBinding) {
        val myData = adapter.me

        if (myData != null && this.binding != null) {
            val binding = this.binding!!
            val format = NumberFormat.getInstance(Locale.ENGLISH)
            // A rank of 7 is shown as "7" on both buttons; a rank of 0, a negative rank or 100 and
            // above shows no text and a sad-face icon instead.
            if (myData.rank in 1..99) {
                val rank = format.format(myData.rank)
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
            // The same picture is loaded twice, once into each button's avatar, with the
            // placeholder shown until it arrives.
            imageRequestManager
                    .load(myData.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(binding.scrollUpAvatar)
            imageRequestManager
                    .load(myData.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                    .into(binding.scrollDownAvatar)
        }
    }

    override fun onUserClicked(userId: Int?) {
        if (userId != null) listener?.onUserClicked(userId, null, null, null)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibility = isVisibleToUser
        // Loads only the first time the page becomes visible with nothing shown; later visibility
        // changes reuse the stored response.
        if (visibility && data == null) getData()
    }

    override fun onResume() {
        // Restarting here replaces any task left from an earlier resume, as startTimer cancels the
        // previous one.
        startTimer()
        super.onResume()
    }

    override fun onDetailsClicked() {
        openDialog(LeaguesDetailsActionDialog.newInstance("LeaguesDetailsActionDialog"))
    }

    override fun onLeaveGameClicked() {
    }

    override fun onRetryClicked() {
        // The adapter leaves its failure state before the new request so the list is back in its
        // normal state while loading.
        adapter.showNormalState()
        model.getLeagueData(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are tied to the view lifecycle, so responses published while no view
        // exists are not delivered to these callbacks.
        model.mlgDailyLeagues.observe(viewLifecycleOwner) { value: DailyLeagueResponse? ->
            onDailyLeagueResponse(value)
        }
        model.mldLoadingState.observe(viewLifecycleOwner) { value: Boolean -> onLoadingChange(value) }
    }

    fun getData() {
        Log.i("DAilyLEagueDebug", "getData: CALLED")
        // The 200 ms delay runs on the main thread, and the conditions are checked again when it
        // fires, so a page hidden or detached in that window makes no request.
        Handler(Looper.getMainLooper()).postDelayed({
            if (visibility && activity != null && isVisible) model.getLeagueData(requireContext())
        }, 200L)
    }

    fun onRestoreViewState(viewState: Int) {
        // Only a view state of 0 switches the adapter to its network-failed display; any other
        // value is ignored.
        if (viewState == 0) adapter.showNetworkFailed()
    }

    internal fun onDailyLeagueResponse(response: DailyLeagueResponse?) {
        // A response arriving without a binding is dropped without being stored in data, so the
        // next time the page becomes visible it loads again.
        if (response == null || binding == null) return
        showData(response)
    }

    internal fun onLoadingChange(loading: Boolean) {
        if (loading) showProgressBar() else hideProgress()
    }

    fun hideProgress() {
        binding?.run {
            toolbarProgress.progressBar.hide()
            refresh.setEnabled(true)
        }
    }

    fun showProgressBar() {
        binding?.run {
            toolbarProgress.progressBar.show()
            refresh.isEnabled = false
        }
    }

    private fun showData(data: DailyLeagueResponse) {
        this.data = data
        // The response's remaining seconds are saved to Config on every response shown,
        // overwriting the previous value.
        Config.setDailyLeagueExpiry(data.secondsRemaining)
        // Informs the parent through the callback passed to newInstance; with no callback this
        // step is skipped.
        if (callBack != null) callBack!!.setCurrentLevelFromDaily(1, R.string.daily)
        adapter.resetAdapter(data)
        binding?.apply {
            bindNonAdapterViews(this)
        }
    }

    /**
     * With the user's row at position 40 and rows 10 to 25 visible, only the down button shows
     * because 25 is less than 40; with rows 45 to 60 visible, only the up button shows; without a
     * known user both are hidden.
     */
    private fun updateScrollButtonsVisibility(binding: FragmentDailyLeagueBinding) {
        if (this@DailyLeagueFragment.binding == null) return
        val binding: FragmentDailyLeagueBinding = this@DailyLeagueFragment.binding!!
        val meInfo = adapter.me
        val myPos = adapter.myPosition
        val firstVisiblePos = binding.recycler.layoutManager.getFirstVisiblePosition()
        val lastVisiblePos = binding.recycler.layoutManager.getLastVisiblePosition()
        if (meInfo != null) binding.scrollUpContainer.setVisible(firstVisiblePos > myPos) else binding.scrollUpContainer.hide()
        if (meInfo != null) binding.scrollDownContainer.setVisible(lastVisiblePos < myPos) else binding.scrollDownContainer.hide()
    }

    override fun onDestroyView() {
        // The repeating task is cancelled so it stops posting adapter updates once the view is
        // gone, and the adapter, which outlives the view, is detached from the RecyclerView being
        // destroyed.
        dailyLeagueExpiryFuture?.cancel(true)
        binding?.recycler?.adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    fun startTimer() {
        // Ticks every 60 seconds, first after 60 seconds, and posts to the main thread because the
        // adapter touches views. Started in onResume; any earlier task is cancelled first so only
        // one runs, and the current one is cancelled in onDestroyView.
        dailyLeagueExpiryFuture?.cancel(true)
        dailyLeagueExpiryFuture = FragmentExecutorHelper.scheduleAtFixedRateWithMain(
            60L,
            60L,
            TimeUnit.SECONDS,
        ) { mainHandler: Handler ->
            mainHandler.post { adapter.updateSecondsRemaining() }
        }
    }

    companion object {
        /**
         * The name goes through BaseFragment.init and dailyRank is added under "dailyRank" for
         * onCreate to read back.
         */
        @JvmStatic fun newInstance(
            name: String,
            dailyRank: DailyRank?,
            callBack: TopUsersFragment.DailyLeagueFragmentCallBack,
        ): DailyLeagueFragment {
            val fragment = DailyLeagueFragment()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(dailyRank, "dailyRank")
            fragment.arguments = builder.build()
            // The callback is kept only in a field, not in the arguments, so a fragment recreated
            // by the system has no callback.
            fragment.callBack = callBack
            return fragment
        }

        /**
         * Gets the unique tag for this fragment class
         *
         * @param name The name of the fragment used for identification
         *
         * @return The unique tag of this fragment class
         */
        @JvmStatic fun getUniqueTag(name: String): String {
            // Delegates entirely to BaseFragment.createUniqueTag, so the result depends only on
            // name.
            return BaseFragment.createUniqueTag(name)
        }
    }
}
