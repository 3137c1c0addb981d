/*
 * Shows a searchable list of users for a Wrong Way game, where the player marks each user as an
 * ally or an opponent and then moves on to the lobby. newInstance packs a game config into the
 * fragment's arguments, and onCreate reads it back. onBindingCreated then connects the views to a
 * view model that holds the search results and the chosen roles. Typing, pull-to-refresh and the
 * search button all send the trimmed query to the model, and the viewState and selectionChanged
 * observers redraw the list and the selection counter. The next button hands the host listener a
 * copy of the config that carries the picked allies and opponents.
 */
package com.drarotor.pasaj.games.wrongway.friendly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.R
import com.drarotor.pasaj.analytics.PatoghAnalytics
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentWrongwayFriendlyUsersBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.model.games.wrongway.WrongWayGameConfig
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteRole
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteUser
import com.drarotor.pasaj.util.SimpleTextWatcher
import javax.inject.Inject

/**
 * Also acts as the adapter's listener, so role toggles and the adapter's questions about roles and
 * remaining capacity go straight to the view model.
 */
class WrongWayFriendlyUsersFragment : BaseBindingFragment<FragmentWrongwayFriendlyUsersBinding, WrongWayFriendlyUsersFragment.Listener>(), WrongWayFriendlyUsersAdapter.Listener, NonRetainable {
    private lateinit var config: WrongWayGameConfig
    /**
     * Created in onBindingCreated, so it is null before then, and every use goes through a safe
     * call.
     */
    private var adapter: WrongWayFriendlyUsersAdapter? = null

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory

    /**
     * Built lazily through the injected factory on first access, so modelFactory must already be
     * injected before anything reads model.
     */
    private val model: WrongWayFriendlyViewModel by viewModels { modelFactory }

    override val statusBarVisible: Boolean get() = false
    override val bottomTabsVisible: Boolean get() = false
    override fun isPortrait(): Boolean = true

    override fun getStatusBarColor(): Int = WrongWayTheme.statusBarColor(requireContext())

    override fun getNavigationBarColor(): Int = WrongWayTheme.navigationBarColor(requireContext())

    /**
     * Delegates to the companion helper with this fragment's name, so the tag matches the one a
     * caller can compute from the same name.
     */
    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the "config" key that newInstance writes, and falls back to a default
        // WrongWayGameConfig when that value is missing.
        ParcelableParser.of(requireArguments())?.let { parser ->
            config = parser.get<WrongWayGameConfig>("config") ?: WrongWayGameConfig()
        }
    }

    override fun updateStatusBarHeight() {
        // The spacer takes the full status bar height only while the status bar is hidden, and
        // collapses to 0 otherwise.
        binding?.statusBarSpacer?.layoutParams?.height = if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0
        binding?.statusBarSpacer?.requestLayout()
    }

    override fun onRoleToggled(user: WrongWayInviteUser, role: WrongWayInviteRole) {
        model.toggleRole(user, role)
    }

    override fun canSelectMore(): Boolean = model.canSelectMore()

    override fun getInviteRole(user: WrongWayInviteUser): WrongWayInviteRole = model.getRole(user)

    override fun onCreateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentWrongwayFriendlyUsersBinding = FragmentWrongwayFriendlyUsersBinding.inflate(inflater, parent, false)

    override fun onBindingCreated(binding: FragmentWrongwayFriendlyUsersBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // Sets team mode on the model before any users are requested or observed.
        model.configure(config.isTeamMode)
        applyTheme(binding)
        PatoghAnalytics.reportEvent("WRONGWAY_FRIENDS_OPEN")

        binding.backButton.setOnClickListener {
            @Suppress("DEPRECATION")
            activity?.onBackPressed()
        }

        binding.inviteHint.setText(
            if (config.isTeamMode) R.string.wrongway_invite_hint_team else R.string.wrongway_invite_hint
        )

        adapter = WrongWayFriendlyUsersAdapter(this)
        binding.recycler.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            // Clears the spinner at once, and the viewState observer then sets it again from
            // isLoading once the reload starts.
            binding.refreshLayout.isRefreshing = false
            model.getUsers(binding.search.text?.toString()?.trim())
        }

        binding.search.addTextChangedListener(object : SimpleTextWatcher() {
            // Reads the field's current text when it runs rather than the s passed to
            // onTextChanged, so the search always uses the latest text. It is a single instance so
            // that removeCallbacks can find and cancel the pending post.
            private val runnable = Runnable { model.getUsers(binding.search.text?.toString()?.trim()) }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Debounce the search so it only runs once typing pauses
                binding.search.removeCallbacks(runnable)
                // For example, typing three letters 100 ms apart cancels the first two posts, and
                // only one search runs, 800 ms after the last letter.
                binding.search.postDelayed(runnable, SEARCH_DELAY)
            }
        })
        binding.searchButton.setOnClickListener { model.getUsers(binding.search.text?.toString()?.trim()) }

        binding.next.setOnClickListener {
            // Guards against a click that arrives while the button is disabled during loading or
            // with nothing selected.
            if (!binding.next.isEnabled) return@setOnClickListener
            val allies = model.selectedAllies()
            val opponents = model.selectedOpponents()
            // withFriends is true when at least one ally or one opponent was picked, even
            // if the other list is empty.
            listener?.onWrongWayLobbyClicked(
                config.copy(
                    invitedAllies = allies,
                    invitedOpponents = opponents,
                    withFriends = allies.isNotEmpty() || opponents.isNotEmpty()
                )
            )
        }

        model.viewState.observe(viewLifecycleOwner) { state ->
            binding.refreshLayout.isRefreshing = state.isLoading
            binding.search.isEnabled = !state.isLoading
            // updateSelectionCount below recomputes this state from the same inputs and also sets
            // the button's alpha and text color.
            binding.next.isEnabled = !state.isLoading && model.inviteRoles.isNotEmpty()
            state.users?.let {
                adapter?.submitUsers(it, binding.search.text?.toString()?.trim(), config.isTeamMode)
            }
            updateSelectionCount(binding)
        }
        model.selectionChanged.observe(viewLifecycleOwner) {
            // Redraws every row, because the adapter reads roles and capacity through this
            // fragment rather than from its own data.
            adapter?.notifyDataSetChanged()
            updateSelectionCount(binding)
        }
        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        model.unauthorized.observe(viewLifecycleOwner) {
            if (it == true) {
                showUnauthorized()
            }
        }
    }

    private fun applyTheme(binding: FragmentWrongwayFriendlyUsersBinding) {
        val ctx = requireContext()
        // Sets the spacer to the full status bar height here, and updateStatusBarHeight may later
        // set it to 0.
        binding.statusBarSpacer.layoutParams.height = BaseActivity.sStatusBarHeight
        binding.statusBarSpacer.requestLayout()
        WrongWayTheme.bindSurfaceBackground(binding.heroBackground, ctx)
        binding.blurShade.setBackgroundColor(if (WrongWayTheme.isDark(ctx)) 0x260C111D else 0x33EDF1FC)
        binding.rootContainer.setBackgroundColor(WrongWayTheme.backgroundColor(ctx))
        binding.title.setTextColor(WrongWayTheme.primaryTextColor(ctx))
        binding.inviteHint.setTextColor(WrongWayTheme.primaryTextColor(ctx))
        binding.search.setTextColor(WrongWayTheme.primaryTextColor(ctx))
        binding.search.setHintTextColor(WrongWayTheme.secondaryTextColor(ctx))
        binding.next.setTextColor(WrongWayTheme.primaryTextColor(ctx))
        binding.next.setBackgroundResource(R.drawable.wrongway_menu_card_face)
        binding.backButton.setColorFilter(WrongWayTheme.primaryTextColor(ctx))
        updateSelectionCount(binding)
    }

    private fun updateSelectionCount(binding: FragmentWrongwayFriendlyUsersBinding) {
        // The number of users with a role assigned. For example, 2 selected while not loading
        // shows the localized count 2 against maxInvites and enables the next button.
        val selectedCount = model.inviteRoles.size
        val isLoading = model.viewState.value?.isLoading == true
        // With nothing selected, the counter shows a red "none selected" text instead of a count.
        if (selectedCount == 0) {
            binding.selectionCount.setText(R.string.wrongway_invite_none_selected)
            binding.selectionCount.setTextColor(WrongWayTheme.accentRed(requireContext()))
        } else {
            binding.selectionCount.text = getString(
                R.string.wrongway_invite_count,
                selectedCount.toString().toLocalized(),
                model.maxInvites.toString().toLocalized()
            )
            binding.selectionCount.setTextColor(WrongWayTheme.primaryTextColor(requireContext()))
        }

        // Continuing needs at least one selection and no load in progress. With 0 selected, or
        // while loading, the button and its depth view drop to half alpha.
        val canContinue = selectedCount > 0 && !isLoading
        binding.next.isEnabled = canContinue
        binding.next.alpha = if (canContinue) 1f else 0.5f
        binding.nextDepth.alpha = if (canContinue) 1f else 0.5f
        // Dim the label with the secondary text color while the button is disabled.
        binding.next.setTextColor(
            if (canContinue) WrongWayTheme.primaryTextColor(requireContext()) else WrongWayTheme.secondaryTextColor(requireContext())
        )
        binding.next.setBackgroundResource(R.drawable.wrongway_menu_card_face)
    }

    interface Listener {
        fun onWrongWayLobbyClicked(config: WrongWayGameConfig)
    }

    companion object {
        /**
         * Delay in milliseconds that postDelayed uses to debounce typing in the search field.
         */
        const val SEARCH_DELAY = 800L

        @JvmStatic
        fun newInstance(name: String, config: WrongWayGameConfig) = WrongWayFriendlyUsersFragment().apply {
            // Starts from the base fragment's arguments for this name and adds the config under
            // the key that onCreate reads.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(config, "config")
            arguments = builder.build()
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
