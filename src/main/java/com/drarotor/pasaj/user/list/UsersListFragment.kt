package com.drarotor.pasaj.user.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentUsersListBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.list.MoreUsersList
import com.drarotor.pasaj.model.user.list.UsersList
import com.drarotor.pasaj.model.user.list.UsersListItem
import com.drarotor.pasaj.user.dialog.CancelRequestedFollowConfirmationDialog
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog
import com.drarotor.pasaj.util.SimpleTextWatcher
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

class UsersListFragment : BaseBindingFragment<FragmentUsersListBinding, UsersListFragment.Listener>(), UsersListContract.View, UsersListAdapter.Listener, UserUnFollowConfirmationDialog.Listener<UsersListItem>, CancelRequestedFollowConfirmationDialog.Listener<UsersListItem>, RemoveFollowerConfirmationDialog.Listener {
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        ListType.POST_LIKES,
        ListType.FOLLOWERS,
        ListType.FOLLOWINGS
    )
    annotation class ListType {
        companion object {
            const val POST_LIKES = 0
            const val FOLLOWERS = 1
            const val FOLLOWINGS = 2
        }
    }

    /**
     * Used to communicate with the activity.
     */
    interface Listener {
        /**
         * Notifies the activity when a user is selected.
         */
        fun onUserClicked(username: String?, firstName: String?, lastName: String?, picture: String?)
    }

    private lateinit var adapter: UsersListAdapter
    private lateinit var presenter: UsersListPresenter

    private var users: UsersList? = null
    private val isSearching: Boolean
        get() = users?.isSearching ?: false

    /**
     * Null when not searching, so reloads outside search mode always fetch the unfiltered list;
     * surrounding whitespace is trimmed off the query.
     */
    private val searchTerm: String?
        get() = if (isSearching) binding?.search?.text?.toString()?.trim() else null

    /////////////////////////////////////////////////
    ///////////// UI Events Handling ////////////////
    /////////////////////////////////////////////////
    override fun onBindingCreated(binding: FragmentUsersListBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        //Init views
        binding.toolbarTitle.setText(presenter.getPageTitleRes())
        binding.refreshLayout.setOnRefreshListener {
            presenter.getUsers(searchTerm)
            // The refresh spinner is cleared at once; loading progress is shown through
            // showProgress in the toolbar instead.
            binding.refreshLayout.isRefreshing = false
        }
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls (positive dy) close the keyboard, so scrolling back up
                // while typing keeps it open.
                if (dy > 0) {
                    hideSoftInputMethod()
                }
            }
        })
        // Only items of view type 1 get a divider
        binding.recycler.dividerDecoration.setCustomSizeProvider { position: Int, canBeReplaced: Boolean, dividerSize: Int ->
            when (adapter.getItemViewType(position)) {
                0 -> 0
                1 -> dividerSize
                else -> 0
            }
        }
        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            // Cancelling the pending runnable before posting a new one debounces typing: only the
            // last edit within INSTANT_SEARCH_DELAY (1000 ms) reaches the presenter. For example,
            // keystrokes at 0 ms, 300 ms and 700 ms produce a single request at 1700 ms.
            private val searchRunnable = Runnable {
                // The runnable is re-checked when it fires, so a query posted just before search
                // mode was turned off is dropped instead of reloading with a null term.
                if (isSearching) {
                    presenter.getUsers(searchTerm)
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.search.run {
                    removeCallbacks(searchRunnable)
                    postDelayed(searchRunnable, INSTANT_SEARCH_DELAY)
                }
            }
        }, true)
        binding.searchButton.setOnClickListener {
            // The button is only shown once a list exists (see updateNonAdapterViews), so users is
            // expected to be non-null here.
            val users = this.users!!

            // The search state lives on the UsersList object rather than the fragment, so it is
            // carried along when showUsers replaces the list.
            users.isSearching = !users.isSearching
            if (users.isSearching) {
                updateToolbar(binding)
                binding.search.openInputMethod()
            } else {
                // Clearing the text fires onTextChanged and posts the search runnable, but
                // isSearching is already false by then, so that runnable does nothing and the
                // reload below is the only one.
                binding.search.setText(null)
                hideSoftInputMethod()
                presenter.getUsers(searchTerm)
                updateToolbar(binding)
            }
        }
        updateNonAdapterViews(binding)
    }

    private fun updateNonAdapterViews(binding: FragmentUsersListBinding) {
        updateToolbar(binding)

        // The search button stays hidden until the first list arrives, because its click handler
        // needs a non-null users.
        binding.searchButton.run { if (users != null) show() else hide() }
    }

    private fun updateToolbar(binding: FragmentUsersListBinding) {
        if (isSearching) {
            binding.toolbarTitle.hide()
            binding.search.show()
            binding.searchButton.setDrawableRes(R.drawable.cancel_on_primary)
        } else {
            binding.toolbarTitle.show()
            binding.search.hide()
            binding.searchButton.setDrawableRes(R.drawable.search_on_primary)
        }
    }

    /////////////////////////////////////////////////
    //////////// UI Adapter Callbacks ///////////////
    /////////////////////////////////////////////////
    /**
     * Asks the presenter to ask the model to load more users.
     */
    override fun getMoreUsers() {
        users?.also { presenter.getMoreUsers(it) }
    }

    /**
     * Asks the presenter to ask the model to retry loading the users list.
     */
    override fun retryToGetUsers() {
        presenter.getUsers(searchTerm)
    }

    /**
     * Forwards the request for hiding the failed state to the adapter.
     */
    override fun hideFailed() {
        adapter.hideFailed()
    }

    /**
     * Forwards the request for hiding the load more failed state to the adapter.
     */
    override fun hideLoadMoreFailed() {
        // Posted to the RecyclerView so the adapter change runs after any layout pass in progress;
        // changing items during layout or scroll callbacks can throw.
        binding?.recycler?.post { adapter.hideLoadMoreFailed() }
    }

    /**
     * Forwards the request for showing the failed state to the adapter.
     */
    override fun showFailed() {
        adapter.showFailed()
    }

    /**
     * Forwards the request for showing the load more failed state to the adapter.
     */
    override fun showLoadMoreFailed() {
        binding?.recycler?.post { adapter.showLoadMoreFailed() }
    }

    /**
     * Forwards the request for showing a user's profile to the activity.
     */
    override fun onUserClicked(
        username: String?,
        firstName: String?,
        lastName: String?,
        picture: String?
    ) {
        hideSoftInputMethod()
        listener?.onUserClicked(username, firstName, lastName, picture)
    }

    /////////////////////////////////////////////////
    /////////// Notification Handling ///////////////
    /////////////////////////////////////////////////
    //If the unFollow dialog is confirmed
    override fun onConfirmUnFollow(user: UsersListItem) {
        // Follow changes are ignored until a list has been shown.
        if (users == null) return

        // The in-progress flag is set before the request and cleared again by
        // updateFollowingStatus or onFollowCommandFailed, so the row shows progress for the whole
        // round trip.
        user.isInFollowProgress = true
        presenter.sendFollowRequest(user)
        adapter.updateUser(user)
    }

    override fun onFollowCommandFailed(user: UsersListItem) {
        user.isInFollowProgress = false
        adapter.updateUser(user)
    }

    override fun onUserRemovedSuccessfully(user: UsersListItem) {
        adapter.removeUser(user)
    }

    /////////////////////////////////////////////////
    ///////////////// Events Notifier ///////////////
    /////////////////////////////////////////////////
    /**
     * Updates the user's following status and refreshes it in the adapter.
     */
    override fun updateFollowingStatus(
        user: UsersListItem,
        followingStatus: FollowingStatus
    ) {
        user.followingStatus = followingStatus
        user.isInFollowProgress = false
        adapter.updateUser(user)
    }

    //////////// REMOVE FOLLOWER //////////////////////
    /**
     * Forwards the remove user progress to the adapter.
     */
    override fun updateRemoveUserProgress(user: UsersListItem, show: Boolean) {
        user.isBeingRemoved = show
        adapter.updateUser(user)
    }

    /**
     * Shows [RemoveFollowerConfirmationDialog] for removing a user from being a follower.
     */
    override fun removeUser(user: UsersListItem) {
        openDialog(RemoveFollowerConfirmationDialog.newInstance("RemoveFollowerConfirmationDialog", user))
    }

    override fun onConfirmRemoveFollower(user: UsersListItem) {
        presenter.removeFollower(user)
    }

    /**
     * Whenever a user's follow button is clicked.
     */
    override fun onFollowUserClicked(user: UsersListItem) {
        val status = user.followingStatus
        if (status == FollowingStatus.FOLLOWING) {
            openDialog(
                UserUnFollowConfirmationDialog.newInstance(
                    "UserUnFollowConfirmationDialog",
                    user,
                    user.isPrivate,
                    false
                )
            )
        } else if (status == FollowingStatus.REQUESTED) {
            openDialog(
                CancelRequestedFollowConfirmationDialog.newInstance(
                    "CancelRequestedFollowConfirmationDialog",
                    user,
                    false
                )
            )
        } else {
            // For any status other than FOLLOWING or REQUESTED, no confirmation is needed and the
            // follow request is sent straight away through the same path.
            onConfirmUnFollow(user)
        }
    }

    override fun onConfirmCancelRequest(user: UsersListItem) {
        // Cancelling a pending request uses the same path as unfollowing; the presenter decides
        // the action from the user's current status.
        onConfirmUnFollow(user)
    }

    /////////////////////////////////////////////////
    //////////////// Contract Methods ////////////////
    /////////////////////////////////////////////////
    /**
     * Disables pull-to-refresh and shows the toolbar progress bar.
     */
    override fun showProgress() {
        binding?.run {
            // Pull-to-refresh is disabled while loading so a second request cannot start on top of
            // the first.
            refreshLayout.isEnabled = false
            toolbarProgress.progressBar.show()
        }
    }

    /**
     * Re-enables pull-to-refresh and hides the toolbar progress bar.
     */
    override fun hideProgress() {
        binding?.run {
            refreshLayout.isEnabled = true
            toolbarProgress.progressBar.hide()
        }
    }

    /**
     * Forwards the request for showing the users to the adapter.
     */
    override fun showUsers(users: UsersList) {
        // The previous list is passed to the new one before the swap, so state held on the old
        // object, such as isSearching, can be carried over to the new one.
        users.extract(this.users)
        this.users = users
        adapter.resetAdapter(users)
        binding?.also { updateNonAdapterViews(it) }
    }

    /**
     * Forwards the request for showing new users to the adapter.
     */
    override fun showMoreUsers(newUsers: MoreUsersList) {
        adapter.insertMoreUsers(newUsers)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Instantiate presenter
        val parser = ParcelableParser.of(requireArguments())
        // The presenter and adapter are only created when the arguments can be parsed; otherwise
        // the lateinit fields stay unset and later access throws.
        parser?.also {
            presenter = UsersListPresenter(
                this,
                it["type"],
                it["id"]
            )
            //Instantiate adapter
            adapter = UsersListAdapter(this, presenter.canRemoveItems())
        }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUsersListBinding =
        FragmentUsersListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation so a recreated view gets the presenter's current state,
        // while onFirstViewCreated triggers the initial load only once.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The first load has no search term, so it fetches the full list.
        presenter.getUsers()
    }

    override fun getUniqueTag(): String {
        val parser = ParcelableParser(requireArguments())
        // Builds the tag from the same name, type and id given to newInstance, so two fragments
        // for the same list share one tag.
        return Companion.getUniqueTag(name, parser["type"], parser["id"])
    }

    companion object {
        /**
         * Delay in milliseconds between the last keystroke and the search request.
         */
        private const val INSTANT_SEARCH_DELAY: Long = 1000

        /**
         * Users List Fragment's factory method
         * @param name the Fragment's tag
         * @param listType the Page's List type
         * @param id the Data Object needed to find the correct users
         */
        @JvmStatic
        fun newInstance(name: String, @ListType listType: Int, id: Any) =
            UsersListFragment().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    // The list type is stored under "type" and read back by onCreate and
                    // getUniqueTag, so these keys must stay in step.
                    inAs(listType, "type")
                    // Only String and Number ids are stored; any other type leaves "id" absent.
                    // Any Number is converted to a Long before it is stored.
                    when (id) {
                        is String -> inAs(id, "id")
                        is Number -> inAs(id.toLong(), "id")
                    }
                }.build()
            }

        @JvmStatic
        fun getUniqueTag(name: String, @ListType listType: Int, id: Any): String =
            BaseFragment.createUniqueTag(name, listType, id)
    }
}
