/*
 * Shows a list of users for a friendly Snakes game and lets the player search it, pick between one
 * and four of them, and pass their ids on. Users come from the view model's viewState LiveData and
 * are pushed into the adapter. The adapter calls back here for selection checks, taps and
 * load-more requests, and extra pages return through the moreUsers flow. The selection lives in
 * the view model's selectedUsers set, not in the view. The next button disposes the fragment and
 * then hands the chosen ids to the listener.
 */
package com.drarotor.pasaj.games.snakes.game.friendly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.databinding.FragmentSnakesFriendlyGameUsersBinding
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.model.games.snakes.SnakesFriendlyGameUser
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.util.immutableBackingField
import com.drarotor.pasaj.util.liveImmutableBackingField
import com.drarotor.pasaj.view.CustomToast
import kotlinx.coroutines.flow.collectLatest
import javax.inject.Inject

class SnakesFriendlyGameUsersFragment : BaseBindingFragment<FragmentSnakesFriendlyGameUsersBinding, SnakesFriendlyGameUsersFragment.Listener>(),
    NonRetainable, SnakesFriendlyGameUsersAdapter.Listener {

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * modelFactory must be injected before model is first read, because the factory lambda runs on
     * that first access.
     */
    private val model: SnakesFriendlyGameUsersViewModel by viewModels { modelFactory }
    private val viewState: SnakesFriendlyGameUsersViewModel.ViewState? by liveImmutableBackingField { model.viewState }
    private var adapter: SnakesFriendlyGameUsersAdapter? = null

    /**
     * The search flag is stored on the current users object from the view state, so it reads false
     * until a first list arrives.
     */
    private val isSearching get() = users?.isSearching ?: false
    /**
     * Gives the trimmed search text only while in search mode; otherwise, or when the binding is
     * gone, it yields null and getUsers receives null.
     */
    private val searchTerm get() = binding?.run { if (isSearching) search?.text?.toString()?.trim() else null }
    /**
     * Delegates to the view model's set, so the selection is kept with the view model rather than
     * with this view.
     */
    private val selectedUsers: HashSet<SnakesFriendlyGameUser> by immutableBackingField { model::selectedUsers }
    override var statusBarVisible = false
    override var bottomTabsVisible = false
    override fun isPortrait() = true

    interface Listener {
        /**
         * Called when the next button is clicked with the selected users.
         *
         * @param usersIds The Ids of the selected snakes users.
         */
        fun onSnakesClassSelectionClicked(usersIds: IntArray? = null)
    }

    override fun getUniqueTag() = getUniqueTag(name)

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSnakesFriendlyGameUsersBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // The adapter holds this fragment as its listener, so both references are dropped before
        // the view is torn down.
        binding?.recycler?.adapter = null
        adapter = null

        super.onDestroyView()
    }

    override fun onBindingCreated(binding: FragmentSnakesFriendlyGameUsersBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener {
            // The pull spinner is stopped at once; loading is shown by the toolbar progress bar
            // instead.
            binding.refreshLayout.isRefreshing = false
            model.getUsers(searchTerm)
        }

        adapter = SnakesFriendlyGameUsersAdapter(this)
        binding.recycler.adapter = adapter

        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            private val runnable = Runnable {
                // The flag is checked again when the delay ends. Closing search clears the text,
                // which posts this runnable, but it then does nothing because the search button
                // handler already reloads.
                if (isSearching)
                    model.getUsers(searchTerm)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Restart the delay so that the search only runs once typing pauses
                binding.search.removeCallbacks(runnable)
                binding.search.postDelayed(runnable, INSTANT_SEARCH_DELAY)
            }
        }, true)

        binding.searchButton.setOnClickListener {
            // The search button is only shown when users is non-null, so a null here throws.
            with(checkNotNull(users)) {
                isSearching = !isSearching

                if (isSearching) {
                    updateToolbar(binding)
                    adapter?.onSearchModeChanged()
                    binding.search.openInputMethod()
                } else {
                    // The text is cleared after the flag is already off, so the debounced runnable
                    // skips and only the reload below runs.
                    binding.search.setText(null as CharSequence?)
                    hideSoftInputMethod()
                    model.getUsers(searchTerm)
                    updateToolbar(binding)
                }
            }
        }

        binding.next.setOnClickListener {
            val listener = listener
            disposeFragment()
            // Ids follow the set's iteration order, so with two users selected the array holds
            // their two sIds in no fixed order.
            listener?.onSnakesClassSelectionClicked(selectedUsers.map { it.sId }.toIntArray())
        }

        model.viewState.observe(viewLifecycleOwner) { state ->
            state.users?.let {
                adapter?.resetAdapter(it)
                updateNonAdapterViews(binding)
            }
            binding.toolbarProgress.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            // Turning off the pull gesture while loading keeps a second refresh from starting on
            // top of a running one.
            binding.refreshLayout.isEnabled = !state.isLoading
        }
        // The adapter update is posted to the recycler so it runs on a later main-thread message
        // rather than inside the observer.
        model.loadMoreState.observe(viewLifecycleOwner) { binding.recycler.post { adapter?.updateLoadMoreProgress() } }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops work for a page that is superseded, and null values are ignored.
            model.moreUsers.collectLatest { if (it != null) adapter?.loadMoreUsers(it) }
        }
        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        // Only an explicit true shows the unauthorized screen.
        model.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }

        updateNonAdapterViews(binding)
    }

    override fun updateStatusBarHeight() {
        // The guideline starts at 0 when getStatusBarVisibility is true, otherwise at the stored
        // status bar height.
        binding?.statusBarGuide?.setGuidelineBegin(if (getStatusBarVisibility()) 0 else BaseActivity.sStatusBarHeight)
    }

    /**
     * Gets whether the passed [user] is a selected one.
     *
     * @param user The user to check its selection state.
     * @return True if the passed [user] is a selected one; otherwise false.
     */
    override fun isSelected(user: SnakesFriendlyGameUser): Boolean {
        return selectedUsers.contains(user)
    }

    /**
     * Tapping a selected user removes it. An unselected one is added only while fewer than four
     * are chosen. With four already chosen, a fifth tap shows a warning and changes nothing.
     */
    override fun onUserSelected(user: SnakesFriendlyGameUser, position: Int) {
        // Checks if the passed user is already selected
        val selectionChanged = if (isSelected(user)) {
            selectedUsers.remove(user)
        } else if (selectedUsers.size < 4) {
            selectedUsers.add(user)
        } else {
            CustomToast.warning(context, R.string.you_can_invite_4_users_at_most)
            false
        }
        // The next button and the row are refreshed only when the set really changed.
        if (selectionChanged) {
            binding?.let(::updateNextButtonEnabledState)
            adapter?.updateUserAt(position)
        }
    }

    override fun loadMoreUsers() {
        Logger.log(SnakesFriendlyGameUsersFragment::class, "loadMoreUsers($users)")
        // Passes the current users object to the view model; it does nothing if no list has
        // loaded.
        users?.let(model::getMoreUsers)
    }

    /**
     * Shows the next button only when enough users are selected.
     */
    private fun updateNextButtonEnabledState(binding: FragmentSnakesFriendlyGameUsersBinding) {
        with(binding.next) {
            // With MIN_SELECTABLE_USERS at 1, the button appears as soon as one user is picked and
            // hides again when the last is removed.
            if (selectedUsers.size >= MIN_SELECTABLE_USERS) show() else hide()
        }
    }

    /**
     * Update the non-adapter views components of this fragment
     */
    private fun updateNonAdapterViews(binding: FragmentSnakesFriendlyGameUsersBinding) {
        updateToolbar(binding)
        // Search stays hidden until a user list exists, because the search flag is stored on that
        // list.
        with(binding.searchButton) { if (users != null) show() else hide() }
        updateNextButtonEnabledState(binding)
    }

    /**
     * Update the state of the toolbar.
     */
    private fun updateToolbar(binding: FragmentSnakesFriendlyGameUsersBinding) {
        // Search mode swaps the title for the text field and turns the button into a cancel icon;
        // leaving it reverses both.
        if (isSearching) {
            binding.toolbarTitle.hide()
            binding.search.show()
            binding.searchButton.setIconRes(R.drawable.cancel_on_primary)
        } else {
            binding.toolbarTitle.show()
            binding.search.hide()
            binding.searchButton.setIconRes(R.drawable.search_on_primary)
        }
    }

    /**
     * Reads the users of the latest view state, which is null before the first state.
     */
    private val users get() = viewState?.users

    companion object {
        /** The minimum number of users that could be selected */
        private const val MIN_SELECTABLE_USERS = 1

        /** The scheduled delay for instant search */
        const val INSTANT_SEARCH_DELAY: Long = 1000

        /**
         * Gets the unique tag for the fragment of the given [name].
         *
         * @param name The name of the fragment
         * @return The unique tag to be used for the fragment.
         */
        @JvmStatic
        fun getUniqueTag(name: String) = BaseFragment.createUniqueTag(name)

        /**
         * Creates a new instance of the [SnakesFriendlyGameUsersFragment]
         *
         * @param name The name of the fragment
         */
        @JvmStatic
        fun newInstance(name: String) = SnakesFriendlyGameUsersFragment().apply { arguments = BaseFragment.init(name) }
    }
}
