/*
 * Shows a list of possible opponents for a friendly battleship game, with a search bar that can be
 * toggled, and hands the chosen user's id to the listener. The presenter and adapter are created
 * once in onCreate and outlive each view. The presenter calls back through the contract View
 * methods, which return Runnables instead of acting directly. users holds the latest list and its
 * searching flag, and searchTerm and the toolbar state are read from that flag. The adapter asks
 * for further pages through loadMoreUsers, which passes the current list back to the presenter.
 */
package com.drarotor.pasaj.games.battleship.game.friendly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setIconRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentBattleshipFriendlyGameUsersBinding
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUser
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers
import com.drarotor.pasaj.util.SimpleTextWatcher

class BattleshipFriendlyGameUsersFragment : BaseBindingFragment<FragmentBattleshipFriendlyGameUsersBinding, BattleshipFriendlyGameUsersFragment.Listener>(), BattleshipFriendlyGameUsersContract.View,
    BattleshipFriendlyGameUsersAdapter.Listener {
    private lateinit var presenter: BattleshipFriendlyGameUsersPresenter

    /**
     * Stays null until the first reply arrives, and the search button stays hidden while it is
     * null, so the button can only be toggled once a list exists.
     */
    private var users: BattleshipFriendlyGameUsers? = null

    private lateinit var adapter: BattleshipFriendlyGameUsersAdapter

    private val isSearching: Boolean get() = users?.isSearching == true
    /**
     * Gives null when not searching, so the presenter fetches the unfiltered list; while
     * searching, text such as "  ab " is trimmed to "ab".
     */
    private val searchTerm: String? get() = if (isSearching) binding?.search?.text?.toString()?.trim() else null

    override val bottomTabsVisible get() = false
    override val statusBarVisible get() = false
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = BattleshipFriendlyGameUsersPresenter(this)
        adapter = BattleshipFriendlyGameUsersAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter lives as long as the fragment, not the view, so a pending reply still has
        // a presenter after the view is recreated.
        presenter.destroy()
    }

    override fun onDestroyView() {
        // The adapter is reused across views, so it is detached before the old RecyclerView goes
        // away.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBattleshipFriendlyGameUsersBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentBattleshipFriendlyGameUsersBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads with the current term, and its own spinner is stopped at
            // once because loading is shown in the toolbar, where showProgress also disables the
            // refresh layout.
            presenter.getUsers(searchTerm)
            binding.refreshLayout.isRefreshing = false
        }

        binding.recycler.adapter = adapter

        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            // isSearching is checked again when the delay ends, because the search may have been
            // closed in the meantime.
            private val runnable = Runnable {
                if (isSearching) presenter.getUsers(searchTerm)
            }

            // Restarts the search delay on every text change
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.search.removeCallbacks(runnable)
                binding.search.postDelayed(runnable, INSTANT_SEARCH_DELAY)
            }
        }, true)
        binding.searchButton.setOnClickListener { onSearchToggled(binding) }

        updateNonAdapterViews(binding)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The presenter reapplies the toolbar progress state that it remembers for the recreated
        // view.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The first view loads the full list with no search term.
        presenter.getUsers()
    }

    override fun updateStatusBarHeight() {
        // When statusBarVisibility is false, the guideline is pushed down by the status bar
        // height.
        binding?.statusBarGuide?.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    private fun updateNonAdapterViews(binding: FragmentBattleshipFriendlyGameUsersBinding) {
        updateToolbar(binding)
        binding.searchButton.apply {
            if (users == null) hide() else show()
        }
    }

    private fun updateToolbar(binding: FragmentBattleshipFriendlyGameUsersBinding) {
        if (isSearching) {
            binding.toolbarTitle.hide()
            binding.search.show()
            binding.searchButton.setIconRes(R.drawable.battleship_close)
        } else {
            binding.toolbarTitle.show()
            binding.search.hide()
            binding.searchButton.setIconRes(R.drawable.battleship_search)
        }
    }

    /**
     * Each view callback is wrapped in a Runnable for the presenter to run, and binding?. turns it
     * into a no-op once the view is gone.
     */
    override fun showProgress() = Runnable {
        binding?.run {
            refreshLayout.isEnabled = false
            toolbarProgress.progressBar.show()
        }
    }

    override fun hideProgress() = Runnable {
        binding?.run {
            refreshLayout.isEnabled = true
            toolbarProgress.progressBar.hide()
        }
    }

    override fun showLoadMoreProgress() = Runnable {
        // The adapter change is posted to the recycler's queue rather than run in the Runnable
        // itself.
        binding?.recycler?.post { adapter.showLoadMoreProgress() }
    }

    override fun hideLoadMoreProgress() = Runnable {
        binding?.recycler?.post { adapter.hideLoadMoreProgress() }
    }

    override fun showUsers(users: BattleshipFriendlyGameUsers) = Runnable {
        // The new list is given the previous one before it replaces it, then the adapter is reset
        // and the toolbar and search button are redrawn, which shows the button after the first
        // load.
        users.extract(this.users)
        this.users = users
        adapter.resetAdapter(users)
        binding?.let { updateNonAdapterViews(it) }
    }

    override fun showMoreUsers(users: BattleshipFriendlyGameMoreUsers) = Runnable {
        adapter.loadMoreUsers(users)
    }

    override fun loadMoreUsers() {
        // Does nothing until the first list has arrived.
        users?.let(presenter::getMoreUsers)
    }

    override fun onUserSelected(user: BattleshipFriendlyGameUser) {
        // The listener is copied first, so the callback still reaches it after disposeFragment
        // runs.
        val listener = listener
        disposeFragment()
        listener?.onBattleshipClassSelectionClicked(user.sId)
    }

    private fun onSearchToggled(binding: FragmentBattleshipFriendlyGameUsersBinding) {
        with(binding) {
            // Flips the flag on the current list object, which drives isSearching, searchTerm and
            // the toolbar.
            users!!.setSearching(users!!.isSearching.not())
            if (users!!.isSearching) {
                updateToolbar(this)
                adapter.onSearchModeChanged()
                search.openInputMethod()
            } else {
                search.text = null
                hideSoftInputMethod()
                presenter.getUsers(searchTerm)
                updateToolbar(this)
            }
        }
    }

    interface Listener {
        /**
         * Null is the default, when no opponent id is given.
         */
        fun onBattleshipClassSelectionClicked(opponentId: Int? = null)
    }

    companion object {
        /**
         * In milliseconds: a search runs one second after the last keystroke.
         */
        const val INSTANT_SEARCH_DELAY = 1000L

        @JvmStatic
        fun newInstance(name: String) = BattleshipFriendlyGameUsersFragment().apply { arguments = BaseFragment.init(name) }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
