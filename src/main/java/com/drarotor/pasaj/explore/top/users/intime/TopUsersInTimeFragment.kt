/*
 * Shows the ranked user list for one time value taken from the fragment arguments, and loads it
 * through the presenter the first time the page becomes visible with no data yet. The presenter
 * calls back with progress, results or failure. Results are stored in topUsers and given to the
 * adapter. They also drive two floating buttons that show the current user's rank and avatar and
 * jump to that user's row when it is scrolled off screen. Clicks, the VIP dialog request and the
 * current level are passed on to the host through Listener.
 */
package com.drarotor.pasaj.explore.top.users.intime

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.getFirstVisiblePosition
import com.drarotor.pasaj.component.getLastVisiblePosition
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTopUsersInTimeBinding
import com.drarotor.pasaj.model.explore.top.users.TopUser
import com.drarotor.pasaj.model.explore.top.users.TopUsers
import com.drarotor.pasaj.util.DrawableBuilder
import dagger.android.support.AndroidSupportInjection
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class TopUsersInTimeFragment : BaseBindingFragment<FragmentTopUsersInTimeBinding, TopUsersInTimeFragment.Listener>(), TopUsersInTimeContract.View,
    TopUsersInTimeAdapter.Listener {
    interface Listener {
        fun showVipDialog()
        fun setCurrentLevel(time: Int, level: Int)
        fun onUserClicked(userId: String?, username: String?, picture: String?, name: String?)
    }

    /**
     * Injected in onCreate, so it must not be touched before that call.
     */
    @Inject lateinit var presenter: TopUsersInTimePresenter
    /**
     * Stays null until the first result arrives; while null, becoming visible triggers a load and
     * the scroll buttons stay hidden.
     */
    private var topUsers: TopUsers? = null
    /**
     * Last value given to setUserVisibleHint; the delayed load in getData checks it again before
     * firing.
     */
    var visibility = false
    private lateinit var adapter: TopUsersInTimeAdapter
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Read from the EXTRA_TIME argument and reported back with the level in showReputableUsers.
     */
    private var time = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger Android injection has to run before super.onCreate so that injected members exist
        // during the superclass setup.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        time = getTime()
        // The adapter belongs to the fragment instance and outlives any single view; each new view
        // attaches it here and onDestroyView detaches it.
        adapter = TopUsersInTimeAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view gets the presenter's current state (progress, failure or idle) applied
        // again, because the request may still be running.
        presenter.restoreViewState()
    }

    override fun onBindingCreated(binding: FragmentTopUsersInTimeBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refresh.setOnRefreshListener {
            presenter.getReputableUsers()
            // The swipe spinner is cleared at once, because the toolbar progress bar shown by the
            // presenter marks the load instead.
            binding.refresh.isRefreshing = false
        }
        layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.recycler.layoutManager = layoutManager
        with(binding.recycler) {
            adapter = this@TopUsersInTimeFragment.adapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // The jump buttons depend on which rows are on screen, so they are
                        // rechecked on every scroll.
                        updateScrollButtonsVisibility(binding)
                    }
                }
            )
        }
        // Both buttons target the current user's row; up scrolls smoothly, down jumps directly.
        binding.selfScrollUp.setOnClickListener { binding.recycler.smoothScrollToPosition(myPositionInList) }
        binding.selfScrollDown.setOnClickListener { binding.recycler.scrollToPosition(myPositionInList) }
        bindNonAdapterViews(binding)
    }

    override fun onRetryClicked() {
        adapter.showNormalState()
        presenter.retry()
    }

    override fun onUserClicked(
        userId: String?,
        username: String?,
        picture: String?,
        name: String?
    ) {
        listener?.onUserClicked(userId, username, picture, name)
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentTopUsersInTimeBinding = FragmentTopUsersInTimeBinding.inflate(inflater, parent, false)

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
    }

    fun getTime(): Int = requireArguments().getInt(EXTRA_TIME)

    override fun hideNetworkFailedMessage() = adapter.showNormalState()

    override fun hideProgress() {
        binding?.let {
            it.toolbarProgress.progressBar.hide()
            it.refresh.isEnabled = true
        }
    }

    override fun onVIPMembershipStatusChanged(isMember: Boolean) {
        adapter.onVIPMembershipStatusChanged(isMember)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        visibility = isVisibleToUser
        // Loads only the first time the page is shown; once topUsers is set, later visibility
        // changes reuse the data.
        if (isVisibleToUser && topUsers == null) getData()
    }

    fun getData() {
        val handler = Handler(Looper.getMainLooper())
        // The load waits 200 ms and checks visibility again, so a page that is swiped past within
        // that window does not start a request.
        handler.postDelayed({
            if (visibility) {
                presenter.getReputableUsers()
            }
        }, 200)
    }

    override fun showNetworkFailedMessage() = adapter.showNetworkFailed()

    override fun showProgressBar() {
        binding?.let {
            it.toolbarProgress.progressBar.show()
            it.refresh.isEnabled = false
        }
    }

    override fun showReputableUsers(topUsers: TopUsers) {
        this.topUsers = topUsers
        // The list is replaced, the view returns to the top, and the buttons are rebound because
        // the rank and the user's position may have changed.
        adapter.resetAdapter(topUsers)
        binding?.let {
            it.recycler.scrollToPosition(0)
            bindNonAdapterViews(it)
        }
        listener?.setCurrentLevel(time, topUsers.currentLevel)
    }

    override fun showVipDialog() {
        listener?.showVipDialog()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here to stop it holding the old
        // RecyclerView.
        binding?.recycler?.adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    /**
     * Adapter position of the current user's row, or -1 when there is no data or myIndex is
     * negative. isRivalsIndex chooses which adapter mapping converts the index.
     */
    private val myPositionInList: Int
        get() {
            var position = -1
            topUsers?.let { t ->
                if (t.myIndex >= 0) {
                    position = if (t.isRivalsIndex) adapter.toRivalPosition(t.myIndex) else adapter.toUserPosition(t.myIndex)
                }
            }

            return position
        }

    /**
     * The up button shows when the user's row is above the first visible row, and the down button
     * when it is below the last. Example: visible rows 10 to 20 and a position of 5 show only up;
     * a position of 25 shows only down.
     */
    private fun updateScrollButtonsVisibility(binding: FragmentTopUsersInTimeBinding) {
        val me: TopUser? = topUsers?.me
        val myPosition = myPositionInList
        val lm = binding.recycler.layoutManager
        val firstVisibleItem = getFirstVisiblePosition(lm)
        val lastVisibleItem = getLastVisiblePosition(lm)
        with(binding.scrollUpContainer) {
            // With no current user in the data, both containers are hidden.
            if (me != null) setVisible(this != null && firstVisibleItem > myPosition) else hide()
        }
        with(binding.scrollDownContainer) {
            if (me != null) setVisible(this != null && lastVisibleItem < myPosition) else hide()
        }
    }

    private fun bindNonAdapterViews(binding: FragmentTopUsersInTimeBinding) {
        bindScrollButtons(binding)
        updateScrollButtonsVisibility(binding)
    }

    private fun bindScrollButtons(binding: FragmentTopUsersInTimeBinding) {
        // Does nothing when there is no current user, which leaves any earlier content in place.
        topUsers?.me?.let { me ->
            with(NumberFormat.getInstance(Locale.ENGLISH)) {
                // The rank is formatted with English grouping, so 12345 shows as "12,345". Without
                // a rank, the text is cleared and a sad-face icon is shown instead.
                if (me.hasRank()) {
                    val rank = format(me.rank)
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
            }
            // The same avatar goes into both buttons, with a placeholder shown until the image
            // loads.
            imageRequestManager.load(me.pictureFull)
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.scrollUpAvatar)
            imageRequestManager.load(me.pictureFull)
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.scrollDownAvatar)
        }
    }

    companion object {
        const val EXTRA_TIME = "time"

        @JvmStatic
        fun newInstance(name: String, time: Int): TopUsersInTimeFragment {
            val fragment = TopUsersInTimeFragment()

            val args = BaseFragment.init(name)
            args.putInt(EXTRA_TIME, time)
            fragment.arguments = args
            return fragment
        }
    }
}
