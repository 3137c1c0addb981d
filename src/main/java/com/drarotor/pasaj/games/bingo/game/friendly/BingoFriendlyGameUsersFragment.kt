/*
 * Shows a list of users for a friendly bingo game, lets the player select two to four of them and
 * passes their ids to the listener. The fragment observes the view model's view state, load-more
 * state, extra user pages, errors and unauthorized flag, and pushes each change into the adapter
 * and the toolbar views. The selection is the view model's selectedUsers set, and the adapter
 * reads it back through isSelected. The search button toggles search mode on the users object, and
 * typing reloads the list after a pause.
 */
package com.drarotor.pasaj.games.bingo.game.friendly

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
import com.drarotor.pasaj.component.invisible
import com.drarotor.pasaj.component.setBackgroundTintRes
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.setTextColorRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentBingoFriendlyGameUsersBinding
import com.drarotor.pasaj.model.games.bingo.BingoFriendlyGameUser
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.util.immutableBackingField
import com.drarotor.pasaj.util.liveImmutableBackingField
import com.drarotor.pasaj.view.CustomToast
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class BingoFriendlyGameUsersFragment : BaseBindingFragment<FragmentBingoFriendlyGameUsersBinding, BingoFriendlyGameUsersFragment.Listener>(), NonRetainable, BingoFriendlyGameUsersAdapter.Listener {
    companion object {
        /**
         * Each keystroke cancels the pending reload and schedules a new one, so a reload runs only
         * once the text has stayed unchanged for one second.
         */
        const val INSTANT_SEARCH_DELAY = 1_000L
        /**
         * The lower bound for enabling Next; the upper bound of 4 is checked separately in
         * onUserSelected.
         */
        private const val MIN_SELECTABLE_USERS = 2

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): BingoFriendlyGameUsersFragment = BingoFriendlyGameUsersFragment().apply { arguments = BaseFragment.init(name) }
    }

    interface Listener {
        fun onBingoClassSelectionClicked(ids: IntArray? = null)
    }

    @Inject lateinit var modelFactory: ViewModelProvider.Factory
    internal val model: BingoFriendlyGameUsersViewModel by viewModels { modelFactory }
    private val viewState by liveImmutableBackingField { model.viewState }
    /**
     * Backed by model::selectedUsers and changed in place by onUserSelected.
     */
    private val selectedUsers: HashSet<BingoFriendlyGameUser> by immutableBackingField { model::selectedUsers }
    private val users get() = viewState?.users
    /**
     * Null outside search mode, so getUsers(searchTerm) then requests the unfiltered list; while
     * searching, text such as "  ali " becomes "ali".
     */
    internal val searchTerm get() = if (isSearching) binding?.search?.text?.toString()?.trim() else null
    internal val isSearching get() = users?.isSearching() == true

    private var adapter: BingoFriendlyGameUsersAdapter? = null

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentBingoFriendlyGameUsersBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentBingoFriendlyGameUsersBinding, savedInstanceState: Bundle?) = with(binding) {
        super.onBindingCreated(this, savedInstanceState)
        // The refresh spinner is cleared at once, because loading is shown by toolbarProgress
        // through isLoading instead.
        refreshLayout.setOnRefreshListener { refreshLayout.isRefreshing = false; model.getUsers(searchTerm) }

        adapter = BingoFriendlyGameUsersAdapter(this@BingoFriendlyGameUsersFragment).apply { recycler.adapter = this }

        search.addTextChangedListener(object : SimpleTextWatcher() {
            // reloads the users with the typed term once typing pauses
            private val runnable = Runnable { if (isSearching) model.getUsers(searchTerm) }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                search.removeCallbacks(runnable)
                search.postDelayed(runnable, INSTANT_SEARCH_DELAY)
            }
        }, true)
        searchButton.setOnClickListener {
            // The search button is hidden while users is null (see updateNonAdapterViews), so
            // users is expected to be loaded here.
            users!!.setSearching(!users!!.isSearching())
            if (users!!.isSearching()) {
                updateToolbar()
                adapter?.onSearchModeChanged()
                search.openInputMethod()
            } else {
                // Clearing the text fires onTextChanged, but the delayed runnable then sees
                // isSearching false and does nothing, so only the explicit reload below runs.
                search.text = null
                hideSoftInputMethod()
                model.getUsers(searchTerm)
                updateToolbar()
            }
        }

        // Only the sId of each selected user is passed on.
        next.setOnClickListener { disposeFragment(); listener?.onBingoClassSelectionClicked(selectedUsers.map { it.sId }.toIntArray()) }

        model.viewState.observe(viewLifecycleOwner) {
            val users = it.users
            if (users != null) {
                // Each view state that carries users replaces the adapter's list, then the
                // toolbar, search button and Next button are brought in line.
                adapter?.resetAdapter(users)
                updateNonAdapterViews()
            }

            toolbarProgress.progressBar.visibility = if (it.isLoading) View.VISIBLE else View.GONE
            // Pull-to-refresh is turned off while a load is running.
            refreshLayout.isEnabled = !it.isLoading
        }

        model.loadMoreState.observe(viewLifecycleOwner) {
            // Posted to the recycler, so the adapter update runs in a later message rather than
            // inside the observer call.
            recycler.post { adapter?.updateLoadMoreProgress() }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels handling of an older batch when a newer one arrives; null
            // batches are skipped.
            model.moreUsers.collectLatest {
                if (it != null) adapter?.loadMoreUsers(it)
            }
        }

        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        model.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }

        updateNonAdapterViews()
    }

    override fun onDestroyView() {
        // The adapter is detached from the recycler before the reference is dropped, so neither
        // outlives the view.
        binding?.recycler?.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun getUniqueTag() = getUniqueTag(name)

    override fun isPortrait() = true
    override val bottomTabsVisible = false
    override val statusBarVisible = false
    override fun updateStatusBarHeight() {
        // When the status bar is hidden the guideline is pushed down by the status bar height;
        // otherwise it sits at 0.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun loadMoreUsers() {
        // Does nothing until a users list exists.
        users?.let { model.getMoreUsers(it) }
    }

    override fun isSelected(user: BingoFriendlyGameUser) = selectedUsers.contains(user)

    override fun onUserSelected(user: BingoFriendlyGameUser, index: Int) {
        // remove returns false if the user was absent and add returns false if already present, so
        // selectionChanged is true only when the set really changed.
        val selectionChanged: Boolean = if (isSelected(user)) {
            selectedUsers.remove(user) // remove selected user
        } else {
            // A user is added only while fewer than 4 are selected, so the selection never exceeds
            // 4.
            if (selectedUsers.size < 4) selectedUsers.add(user)
            else {
                CustomToast.warning(context, R.string.you_can_invite_4_users_at_most)
                false
            }
        }

        if (selectionChanged) {
            // Only the tapped row is rebound, not the whole list.
            binding?.updateNextButtonEnabledState()
            adapter?.updateUserAt(index)
        }
    }

    private fun FragmentBingoFriendlyGameUsersBinding.updateNextButtonEnabledState() = with(next) {
        // With 1 user selected Next stays disabled and transparent; selecting a second enables it.
        if (selectedUsers.size >= MIN_SELECTABLE_USERS) { // enough users are selected, so the Next button is enabled
            setTextColorRes(R.color.white)
            setBackgroundTintRes(R.color.light_orange)
            isEnabled = true
        } else {
            setTextColorRes(R.color.white_50_percent)
            setBackgroundTintRes(R.color.transparent)
            isEnabled = false
        }
    }

    private fun FragmentBingoFriendlyGameUsersBinding.updateNonAdapterViews() {
        updateToolbar()
        // Keeps the search toggle hidden until a users list exists.
        if (users != null) searchButton.show()
        else searchButton.hide()
        updateNextButtonEnabledState()
    }

    private fun FragmentBingoFriendlyGameUsersBinding.updateToolbar() {
        // Search mode swaps the title for the input field, shows a cancel icon and hides the back
        // button.
        if (isSearching) {
            toolbarTitle.hide()
            search.show()
            searchButton.setIconRes(R.drawable.cancel_on_primary)
            backButton.invisible()
        } else {
            toolbarTitle.show()
            search.hide()
            searchButton.setIconRes(R.drawable.search_on_primary)
            backButton.visible()
        }
    }
}
