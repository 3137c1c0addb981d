/*
 * Shows the users a player can challenge to a friendly trivia game, with refresh, debounced
 * search, paging and the steps to start a game. The presenter loads data and calls back view
 * methods that hand back Runnables for the caller to run, so UI updates happen only when those
 * run. The users field is the shared state: it feeds the adapter, holds the search flag and
 * decides whether the search button is shown. A user click opens a confirm dialog, then
 * presenter.startNewGame; with no free slot a plan dialog follows, and the chosen plan either goes
 * to the presenter or sends the host to coin exchange.
 */
package com.drarotor.pasaj.games.trivia.game.friendly

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTriviaFriendlyGameUsersBinding
import com.drarotor.pasaj.games.trivia.dialog.NoEmptyGameSlotsDialog
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUser
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionBundle
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResults
import com.drarotor.pasaj.util.SimpleTextWatcher
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast

/**
 * Implements the view contract plus the adapter and dialog listeners, so clicks, confirmations and
 * plan choices all come back to this fragment.
 */
class TriviaFriendlyGameUsersFragment :
    BaseBindingFragment<FragmentTriviaFriendlyGameUsersBinding, TriviaFriendlyGameUsersFragment.Listener>(),
    TriviaFriendlyGameUsersContract.View,
    TriviaFriendlyGameUsersAdapter.Listener,
    TriviaSendGameRequestConfirmDialog.Listener,
    NoEmptyGameSlotsDialog.Listener {
    /**
     * Host callback used when the player lacks coins for a plan; parcelable carries what is needed
     * to resume the purchase.
     */
    fun interface Listener {
        fun onCoinExchangeClicked(requestCode: Int, coinsCountNeeded: Int, parcelable: Parcelable?)
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): TriviaFriendlyGameUsersFragment {
            val fragment = TriviaFriendlyGameUsersFragment()
            // The name stored in the arguments is what getUniqueTag later builds the tag from.
            val args = BaseFragment.init(name)
            fragment.arguments = args
            return fragment
        }

        /**
         * Debounce window between the last keystroke and the search request.
         */
        const val INSTANT_SEARCH_DELAY: Long = 1000 // 1 second
    }

    lateinit var presenter: TriviaFriendlyGameUsersPresenter

    private lateinit var adapter: TriviaFriendlyGameUsersAdapter

    /**
     * Null until the first showUsers; the search button stays hidden while it is null.
     */
    private var users: TriviaFriendlyGameUsers? = null
    override var bottomTabsVisible = false
    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter and adapter are made in onCreate, not with the view, so they outlive view
        // recreation and are released only in onDestroy.
        presenter = TriviaFriendlyGameUsersPresenter(this)
        adapter = TriviaFriendlyGameUsersAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onBindingCreated(binding: FragmentTriviaFriendlyGameUsersBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Reloads with the current search term; the swipe spinner is cleared at once because
        // showProgress shows loading in the toolbar instead.
        binding.refreshLayout.setOnRefreshListener {
            presenter.getUsers(getSearchTerm())
            binding.refreshLayout.isRefreshing = false
        }

        val recycler = binding.recycler
        recycler.adapter = adapter

        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            // isSearching is read when the Runnable runs, so a search still pending after leaving
            // search mode does nothing.
            private val runnable = Runnable { if (isSearching) presenter.getUsers(getSearchTerm()) }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change cancels the pending search and reposts it, e.g. three keystrokes 300
                // ms apart give one request 1000 ms after the last.
                binding.search.removeCallbacks(runnable)
                binding.search.postDelayed(runnable, INSTANT_SEARCH_DELAY)
            }
        }, true)

        binding.searchButton.setOnClickListener {
            // The button is only shown once users is set, which this relies on.
            users!!.run {
                setSearching(!isSearching())
                if (isSearching()) {
                    updateToolbar(binding)
                    adapter.onSearchModeChanged()
                    binding.search.openInputMethod()
                } else {
                    // Clearing the text fires the watcher, but its Runnable skips the request
                    // since searching is now off; the reload below runs with a null term, giving
                    // the unfiltered list.
                    binding.search.text = null
                    hideSoftInputMethod()
                    presenter.getUsers(getSearchTerm())

                    updateToolbar(binding)
                }
            }
        }

        updateNonAdapterViews(binding)
    }

    private fun updateToolbar(binding: FragmentTriviaFriendlyGameUsersBinding) {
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

    private fun updateNonAdapterViews(binding: FragmentTriviaFriendlyGameUsersBinding) {
        updateToolbar(binding)
        binding.searchButton.let {
            if (users != null) it.show()
            else it.hide()
        }
    }

    val isSearching get() = users?.isSearching() == true
    /**
     * Null outside search mode; inside it the text is trimmed, so " cat " searches "cat".
     */
    fun getSearchTerm() = if (isSearching) binding?.search?.text?.toString()?.trim() else null

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The first load runs without a term and only when the view is first created.
        presenter.getUsers()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the recycler first.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentTriviaFriendlyGameUsersBinding.inflate(inflater, parent, false)

    override fun showUsers(users: TriviaFriendlyGameUsers) = Runnable {
        // The previous list, null on first load, is passed to extract before being replaced.
        users.extract(this.users)
        this.users = users
        adapter.resetAdapter(users)
        binding?.let(::updateNonAdapterViews)
    }

    override fun showMoreUsers(users: TriviaFriendlyGameMoreUsers) = Runnable {
        adapter.loadMoreUsers(users)
    }

    override fun showLoadMoreProgress() = Runnable {
        // Posted to the recycler's queue rather than changing the adapter inside the current call.
        binding?.recycler?.post { adapter.showLoadMoreProgress() }
    }

    override fun hideLoadMoreProgress() = Runnable {
        binding?.recycler?.post { adapter.hideLoadMoreProgress() }
    }

    override fun loadMoreUsers() {
        // Paging does nothing until a first list has arrived; the current list is passed to the
        // presenter.
        users?.let(presenter::getMoreUsers)
    }

    override fun showProgress() = Runnable {
        binding?.let {
            // Pull-to-refresh is disabled while a load is running, and re-enabled in hideProgress.
            it.refreshLayout.isEnabled = false
            it.toolbarProgress.progressBar.show()
        }
    }

    override fun hideProgress() = Runnable {
        binding?.let {
            it.refreshLayout.isEnabled = true
            it.toolbarProgress.progressBar.hide()
        }
    }

    override fun onUserClicked(user: TriviaFriendlyGameUser) {
        openDialog(TriviaSendGameRequestConfirmDialog.newInstance(
            "TriviaSendGameRequestConfirmDialog",
            user))
    }

    override fun onSendGameRequestConfirmed(user: TriviaFriendlyGameUser) {
        presenter.startNewGame(user)
    }

    override fun onFriendlyGameRequestSent() = Runnable {
        CustomToast.success(activity, R.string.game_request_sent)
        disposeFragment()
    }

    override fun showNoFreeSlotsToStartFriendlyGame(result: TriviaNewGameResult, user: TriviaFriendlyGameUser) =
        Runnable {
            // Only the no-free-slots result opens the plan dialog; any other result does nothing
            // here.
            if (result.results == TriviaNewGameResults.NO_FREE_GAME_SLOTS) openDialog(NoEmptyGameSlotsDialog.newInstance(
                "NoEmptyGameSlotsDialog",
                result,
                user))
        }

    override fun showNewGameStartingProgress() = Runnable {
        showActivityProgress()
    }

    override fun hideNewGameStartingProgress() = Runnable {
        hideActivityProgress()
    }

    override fun onNewGameExtensionPlanSelected(
        result: TriviaNewGameResult,
        plan: TriviaNewGameExtensionPlans,
        user: TriviaFriendlyGameUser?,
    ) {
        // Plans other than SINGLE and UNLIMITED cost 0, so they go straight to the start branch.
        val price = when (plan) {
            TriviaNewGameExtensionPlans.SINGLE -> result.singleGamePrice
            TriviaNewGameExtensionPlans.UNLIMITED -> result.unlimitedGamesPrice
            else -> 0
        }
        val coinsCount = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // E.g. a price of 50 with 30 coins asks the host to exchange 20 coins, passing price, plan
        // and user back in the bundle.
        if (price > coinsCount) listener?.onCoinExchangeClicked(
            98431,
            price - coinsCount,
            TriviaNewGameExtensionBundle(price, plan, user))
        else onNewGameExtensionPaymentConfirmed(user!!, plan)
    }

    /**
     * Starts the game with the chosen plan through the same presenter call used for plain
     * requests.
     */
    fun onNewGameExtensionPaymentConfirmed(user: TriviaFriendlyGameUser, plan: TriviaNewGameExtensionPlans) {
        presenter.startNewGame(user, plan)
    }
}
