/*
 * Lets the player pick up to three users to invite to a friendly Ludo game, with a delayed name
 * search and paged loading, then passes the chosen users' sId values to the Listener. The
 * presenter fetches users and answers through the View callbacks, each of which returns a Runnable
 * for the presenter to run. The adapter asks this fragment whether a user is selected, and reports
 * taps and requests for more rows. The presenter and adapter are created in onCreate, so they
 * exist before onBindingCreated attaches the adapter and before onFirstViewCreated starts the
 * first load.
 */
package com.drarotor.pasaj.games.ludo.game.friendly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentLudoFriendlyGameUsersBinding
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUser
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.view.CustomToast

class LudoFriendlyGameUsersFragment : BaseBindingFragment<FragmentLudoFriendlyGameUsersBinding, LudoFriendlyGameUsersFragment.Listener>(),
    LudoFriendlyGameUsersContract.View, LudoFriendlyGameUsersAdapter.Listener {
    override fun getUniqueTag(): String = getUniqueTag(name)
    override val bottomTabsVisible: Boolean get() = false
    override val statusBarVisible: Boolean get() = false
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentLudoFriendlyGameUsersBinding.inflate(inflater, container, false)

    /**
     * Latest loaded list, null until the first showUsers. While it is null the search button is
     * hidden, so onSearchButtonClick is reached only after a list has arrived.
     */
    private var users: LudoFriendlyGameUsers? = null
    /**
     * Users picked for invitation, at most three (see onUserSelected). Membership relies on the
     * user type's equals and hashCode.
     */
    private val selectedUsers = HashSet<LudoFriendlyGameUser>(4)

    private lateinit var adapter: LudoFriendlyGameUsersAdapter

    /**
     * Trimmed search text, or null outside search mode so requests fall back to the unfiltered
     * list. The presenter also drops any non-null term shorter than three characters, so "ab"
     * sends nothing.
     */
    private val searchTerm: String? get() = if (isSearching) binding?.search?.text?.toString()?.trim() else null
    private val isSearching: Boolean get() = users?.isSearching ?: false

    override fun onDestroyView() {
        // The adapter is created in onCreate and outlives the view, so it is detached here to let
        // the old RecyclerView go.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onBindingCreated(binding: FragmentLudoFriendlyGameUsersBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener {
            // Reloads with the current term and clears the swipe spinner at once; the toolbar
            // progress bar from showProgress shows the load instead.
            presenter.getUsers(searchTerm)
            binding.refreshLayout.isRefreshing = false
        }
        binding.recycler.adapter = adapter
        // Searches only after typing has paused for INSTANT_SEARCH_DELAY
        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            private val runnable = Runnable {
                // isSearching is checked again because search mode may have been left during the
                // delay. For example, clearing the text on exit fires this watcher.
                if (isSearching) presenter.getUsers(searchTerm)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change cancels the pending run and restarts the delay, so typing "abc"
                // quickly yields one request for "abc", not three.
                binding.search.removeCallbacks(runnable)
                binding.search.postDelayed(runnable, INSTANT_SEARCH_DELAY)
            }
        }, true)
        binding.searchButton.setOnClickListener { onSearchButtonClick(binding) }
        binding.next.setOnClickListener(::onNextButtonClick)

        // Sets the toolbar, search button and Next visibility for the current state, including
        // users and selectedUsers kept across a rebuilt view.
        updateNonAdapterViews(binding)
    }

    private fun onSearchButtonClick(binding: FragmentLudoFriendlyGameUsersBinding) {
        val users = users!!
        users.isSearching = !users.isSearching
        if (users.isSearching) {
            updateToolbar(binding)
            // Entering search mode sends no request; the list is only refetched once typing
            // pauses.
            adapter.onSearchModeChanged()
            binding.search.openInputMethod()
        } else {
            // Clearing the text fires the watcher, but its runnable sees search mode off. The
            // explicit getUsers call with a null term reloads the full list.
            binding.search.text = null
            hideSoftInputMethod()
            presenter.getUsers(searchTerm)
            updateToolbar(binding)
        }
    }

    private fun onNextButtonClick(v: View) {
        // Read into a local before disposeFragment, so the call goes to the listener held at click
        // time.
        val listener = listener
        disposeFragment()
        // HashSet iteration order is unspecified, so the ids do not follow the order of selection.
        listener?.onLudoClassSelectionClicked(selectedUsers.map { it.sId }.toIntArray())
    }

    //region Presenter's call-backs
    private lateinit var presenter: LudoFriendlyGameUsersPresenter
    override fun showProgress() = Runnable {
        binding?.apply {
            refreshLayout.isEnabled = false
            toolbarProgress.progressBar.show()
        }
    }

    override fun showUsers(users: LudoFriendlyGameUsers) = Runnable {
        // Given the previous list, possibly null, before it is replaced. Then the adapter is reset
        // and the search button and Next state are refreshed.
        users.extract(this@LudoFriendlyGameUsersFragment.users)
        this@LudoFriendlyGameUsersFragment.users = users
        adapter.resetAdapter(users)
        binding?.run { updateNonAdapterViews(this) }
    }

    override fun showMoreUsers(users: LudoFriendlyGameMoreUsers) = Runnable {
        adapter.loadMoreUsers(users)
    }

    override fun hideProgress() = Runnable {
        binding?.apply {
            refreshLayout.isEnabled = true
            toolbarProgress.progressBar.hide()
        }
    }

    override fun showLoadMoreProgress() = Runnable {
        // Deferred with post, so the adapter changes after the current call chain, which may start
        // in the adapter's own loadMoreUsers call.
        binding?.recycler?.post { adapter.showLoadMoreProgress() }
    }

    override fun hideLoadMoreProgress() = Runnable {
        binding?.recycler?.post { adapter.hideLoadMoreProgress() }
    }
    //endregion Presenter's call-backs

    //region Adapter's call-backs
    override fun isSelected(user: LudoFriendlyGameUser) = selectedUsers.contains(user)
    override fun onUserSelected(user: LudoFriendlyGameUser, position: Int) {
        val done: Boolean

        // Toggles the user. A selected one is removed; an unselected one is added only while fewer
        // than three are chosen, so with three picked a fourth tap only shows the warning. done is
        // true only when the set changed, and only then are Next visibility and that one row
        // refreshed.
        if (isSelected(user)) done = selectedUsers.remove(user)
        else {
            if (selectedUsers.size < 3) done = selectedUsers.add(user)
            else {
                CustomToast.warning(context, R.string.you_can_invite_3_users_at_most)
                done = false
            }
        }
        if (done) {
            binding?.run { updateNextButtonEnabledState(this) }
            adapter.updateUserAt(position)
        }
    }

    override fun loadMoreUsers() {
        // Does nothing before the first list arrives; the presenter also ignores this while a
        // request is pending or the list has ended.
        users?.run { presenter.getMoreUsers(this) }
    }
    //endregion Adapter's call-backs

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Reapplies the progress state kept in the presenter to the restored views.
        presenter.restoreViewState()
    }

    override fun updateStatusBarHeight() {
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    private fun updateToolbar(binding: FragmentLudoFriendlyGameUsersBinding) = binding.run {
        if (isSearching) {
            toolbarTitle.hide()
            search.show()
            searchButton.setDrawableRes(R.drawable.cancel_on_primary)
        } else {
            toolbarTitle.show()
            search.hide()
            searchButton.setDrawableRes(R.drawable.search_on_primary)
        }
    }

    private fun updateNonAdapterViews(binding: FragmentLudoFriendlyGameUsersBinding) {
        updateToolbar(binding)
        users.let {
            if (it == null) binding.searchButton.hide()
            else binding.searchButton.show()
        }
        updateNextButtonEnabledState(binding)
    }

    private fun updateNextButtonEnabledState(binding: FragmentLudoFriendlyGameUsersBinding) {
        val nextButton = binding.next
        // Next is visible only while at least one user is selected.
        if (selectedUsers.isNotEmpty()) nextButton.show()
        else nextButton.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LudoFriendlyGameUsersPresenter(this)
        adapter = LudoFriendlyGameUsersAdapter(this)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Loads the unfiltered list; the presenter and adapter already exist from onCreate.
        presenter.getUsers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives from onCreate to onDestroy, matching the fragment rather than its
        // view.
        presenter.destroy()
    }

    companion object {
        const val INSTANT_SEARCH_DELAY: Long = 1000

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = LudoFriendlyGameUsersFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    interface Listener {
        /**
         * ids defaults to null, but this fragment always passes the selected users' sId values.
         */
        fun onLudoClassSelectionClicked(ids: IntArray? = null)
    }
}
