/*
 * Shows suggested users in a two-column grid with full-width rows, and relays actions between a
 * presenter and an adapter that both live as long as the fragment instance. onBindingCreated sets
 * up the grid, per-cell spacing and pull-to-refresh. onFirstViewCreated then asks for the first
 * page, and every onViewCreated asks the presenter to restore view state. Presenter callbacks
 * update the adapter, the header progress bar and whether refresh is enabled. Adapter and dialog
 * callbacks feed back into the presenter, and a follow tap on a followed or requested user first
 * goes through a confirmation dialog.
 */
package com.drarotor.pasaj.profile.friend.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentFollowSuggestionsBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser
import com.drarotor.pasaj.user.dialog.CancelRequestedFollowConfirmationDialog
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog
import com.drarotor.pasaj.util.ItemOffsetDecoration.OffsetListener.Edge
import java.util.ArrayList

class FollowSuggestionsFragment : BaseBindingFragment<FragmentFollowSuggestionsBinding, FollowSuggestionsFragment.Listener>(), FollowSuggestionsContract.View, FollowSuggestionsAdapter.Listener, UserUnFollowConfirmationDialog.Listener<SuggestedUser>, CancelRequestedFollowConfirmationDialog.Listener<SuggestedUser> {
    interface Listener {
        fun onProfilePromotionClicked()
        fun onUserClicked(userId: String?, userName: String?, displayName: String?, userImage: String?)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String): FollowSuggestionsFragment {
            val fragment = FollowSuggestionsFragment()
            fragment.arguments = BaseFragment.init(name)
            return fragment
        }
    }

    /**
     * Both fields are created with the fragment, not the view, so they keep their data when the
     * view is rebuilt. That is why restoreViewState below can refill a new view.
     */
    private var presenter = FollowSuggestionsPresenter(this)
    private var adapter = FollowSuggestionsAdapter(this)
    override fun onBindingCreated(binding: FragmentFollowSuggestionsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = object : GridLayoutManager(context, 2) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    // Any IndexOutOfBoundsException thrown during a layout pass is printed and
                    // dropped, so the grid skips that pass instead of crashing.
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }

                }
            }.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // View types 0, 1 and any unknown type span both columns. Type 2 spans one
                        // column, so type 2 cells sit two per row.
                        return when (this@FollowSuggestionsFragment.adapter.getItemViewType(position)) {
                            0, 1 -> 2
                            2 -> 1
                            else -> 2
                        }
                    }
                }
            }
            adapter = this@FollowSuggestionsFragment.adapter
            // Only type 2 cells get extra spacing; every edge of any other row returns 0.
            offsetDecoration.setOffsetListener { position, edge, offset ->
                this@FollowSuggestionsFragment.adapter.let {
                    if (it.getItemViewType(position) == 2) {
                        // The parity of this index picks the column side. An even index gets
                        // double START and zero END spacing, and an odd index gets the reverse.
                        // With offset 8, that is 16/0 for even and 0/16 for odd.
                        val index = it.getIndex(position)
                        when (edge) {
                            // The last three adapter positions get double bottom spacing. With
                            // itemCount 10, positions 7, 8 and 9 get offset*2 and the rest get
                            // offset.
                            Edge.BOTTOM -> if (position >= it.itemCount - 3) offset * 2 else offset
                            Edge.START -> when {
                                index % 2 == 0 -> offset * 2
                                else -> 0
                            }
                            Edge.END -> when {
                                index % 2 == 0 -> 0
                                else -> offset * 2
                            }
                            Edge.TOP -> 0
                        }
                    } else {
                        0
                    }
                }
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared right after retry starts, so the header progress bar
            // shown by the presenter is the only loading indicator.
            presenter.retry()
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        presenter.getFollowSuggestions()
    }

    override fun loadData(users: ArrayList<SuggestedUser>) {
        adapter.loadData(users)
    }

    override fun loadMoreData(users: ArrayList<SuggestedUser>) {
        adapter.loadMoreData(users)
    }

    override fun getMoreFollowSuggestions() {
        presenter.getMoreFollowSuggestions()
    }

    override fun hideUserFromList(user: SuggestedUser) {
        // The adapter marks the row first. The presenter's answer later arrives through
        // onHideFollowSuggestionSuccess or failedToHideFollowSuggestion.
        adapter.onHideFollowSuggestionRequested(user)
        presenter.hideUserFromList(user)
    }

    override fun onHideFollowSuggestionSuccess(user: SuggestedUser) {
        adapter.onHideFollowSuggestionSuccess(user)
    }

    override fun failedToHideFollowSuggestion(user: SuggestedUser) {
        adapter.failedToHideFollowSuggestion(user)
    }

    override fun followUser(requestStatus: Boolean, id: String, user: SuggestedUser) {
        val status = user.followingStatus
        // A followed user gets the unfollow dialog and a requested user gets the cancel dialog.
        // Both are hosted by childFragmentManager, and their confirm callbacks below lead to
        // onConfirmUnFollow. Any other status goes straight there with no dialog.
        if (status == FollowingStatus.FOLLOWING) {
            val fragment: DialogFragment = UserUnFollowConfirmationDialog.newInstance("UserUnFollowConfirmationDialog", user, false, true)
            fragment.showsDialog = true
            fragment.show(childFragmentManager, "UserUnFollowConfirmationDialog")
        } else if (status == FollowingStatus.REQUESTED) {
            val fragment: DialogFragment = CancelRequestedFollowConfirmationDialog.newInstance("CancelRequestedFollowConfirmationDialog", user, true)
            fragment.showsDialog = true
            fragment.show(childFragmentManager, "CancelRequestedFollowConfirmationDialog")
        } else {
            onConfirmUnFollow(user)
        }
    }

    override fun followCommandComplete(followingStatus: FollowingStatus, user: SuggestedUser) {
        adapter.followCommandComplete(followingStatus, user)
    }

    override fun failedToCompleteFollow(user: SuggestedUser) {
        adapter.failedToCompleteFollow(user)
    }

    override fun showUsersProgressBar() {
        // Adapter changes are posted to the progress bar's queue, so they run on a later UI pass
        // instead of inside the presenter's call. With no binding, nothing is posted.
        binding?.toolbarProgress?.progressBar?.post { adapter.showUsersLoadMore() }
    }

    override fun hideHeaderProgressBar() {
        binding?.let {
            // Hiding the bar and re-enabling refresh happen in the same posted block. This undoes
            // showHeaderProgressPar, which disables refresh while the header load runs.
            it.toolbarProgress.progressBar.post {
                it.toolbarProgress.progressBar.hide()
                it.refreshLayout.isEnabled = true
            }
        }
    }

    override fun showHeaderProgressPar() {
        binding?.let {
            it.toolbarProgress.progressBar.show()
            it.refreshLayout.isEnabled = false
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        binding?.let {
            // The failure header is added on a later pass, but refresh is re-enabled at once so
            // the user can pull to retry.
            it.toolbarProgress.progressBar.post { adapter.showNetworkFailedHeader() }
            it.refreshLayout.isEnabled = true
        }
    }

    override fun hideFailedNetworkHeaderMessage() {
        binding?.toolbarProgress?.progressBar?.post { adapter.hideNetworkFailedHeader() }
    }

    override fun showUsersEnded() {
        binding?.toolbarProgress?.progressBar?.post { adapter.showUsersEnded() }
    }

    override fun showUsersFailed() {
        binding?.toolbarProgress?.progressBar?.post { adapter.showUsersFailed() }
    }

    override fun retryFollowSuggestion() {
        presenter.retry()
        // Refresh stays disabled until hideHeaderProgressBar or showNetworkFailedHeaderMessage
        // turns it back on.
        binding?.refreshLayout?.isEnabled = false
    }

    override fun onUserClicked(userId: String?, userName: String?, displayName: String?, userImage: String?) {
        listener?.onUserClicked(userId, userName, displayName, userImage)
    }

    override fun onProfilePromotionClicked() {
        listener?.onProfilePromotionClicked()
    }

    override fun onConfirmCancelRequest(user: SuggestedUser) {
        // Confirming a cancelled request takes the same path as a confirmed unfollow: the adapter
        // marks the row and the presenter's followUser is called.
        onConfirmUnFollow(user)
    }

    override fun onConfirmUnFollow(user: SuggestedUser) {
        // The row is marked before the presenter call. followCommandComplete or
        // failedToCompleteFollow then settles it.
        adapter.onFollowSuggestionRequested(user)
        presenter.followUser(user)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFollowSuggestionsBinding.inflate(inflater, container, false)

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible reloads the first page only when the adapter holds three or fewer rows.
        // A count of 3 triggers it and 4 does not.
        if (isVisibleToUser && adapter.itemCount <= 3)
            presenter.getFollowSuggestions()
    }
}
