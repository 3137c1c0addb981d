/*
 * Shows the clubs showcase screen. In onCreate the fragment builds a presenter and a list adapter,
 * starts the fetch from onFirstViewCreated, and draws whatever the presenter pushes back through
 * the contract's View methods. The pull-to-refresh switch and the toolbar spinner show progress,
 * while the adapter shows a network failure inside the list. Taps in the list come in through the
 * adapter's Listener callbacks and are passed on to the host's Listener, which may be null. After
 * the view is rebuilt, onViewStateRestored lets the presenter reapply its last state to the new
 * views.
 */
package com.drarotor.pasaj.explore.clubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentExploreClubsBinding
import com.drarotor.pasaj.model.explore.clubs.ClubsShowcase

class ExploreClubsFragment : BaseBindingFragment<FragmentExploreClubsBinding, ExploreClubsFragment.Listener>(), ExploreClubsContract.View, ExploreClubsAdapter.Listener {
    /**
     * Callbacks the host implements; the fragment only passes them on and adds no logic of its
     * own.
     */
    interface Listener {
        fun onTopUsersClicked()
        fun onTopClubsClicked(tagId: Int)
        fun onClubInfoClicked(clubId: Long, type: String?, name: String?, image: String?)
        fun onCreateNewClubClicked()
    }

    /**
     * Last showcase handed in by showClubs.
     */
    private var clubs: ClubsShowcase? = null
    private lateinit var presenter: ExploreClubsPresenter
    private lateinit var adapter: ExploreClubsAdapter

    override val bottomTabsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both are built with the fragment rather than with its view, so they outlive a view
        // recreation; the presenter keeps this fragment only through a weak reference.
        presenter = ExploreClubsPresenter(this)
        adapter = ExploreClubsAdapter(this)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The presenter hides the failure row and shows progress before it issues the request.
        presenter.getClubs()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Puts the progress or failure indicators that match the presenter's recorded state onto
        // the freshly inflated views.
        presenter.restoreViewState()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is unhooked here; otherwise the
        // adapter's observer would keep the destroyed RecyclerView reachable.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    /**
     * The failure row's retry and pull-to-refresh both rerun the whole fetch.
     */
    override fun onRetryClicked() = presenter.getClubs()
    override fun onTopUsersClicked() { listener?.onTopUsersClicked() }
    override fun onTopClubsClicked(tagId: Int) { listener?.onTopClubsClicked(tagId) }
    override fun onClubInfoClicked(clubId: Long, type: String?, name: String?, image: String?) { listener?.onClubInfoClicked(clubId, type, name, image) }

    override fun showProgress() {
        binding?.let {
            // Refresh is turned off while loading so that a pull cannot start a second request;
            // hideProgress turns it back on.
            it.refreshLayout.isEnabled = false
            show(it.toolbarProgress.progressBar)
        }
    }

    override fun hideProgress() {
        binding?.let {
            it.refreshLayout.isEnabled = true
            hide(it.toolbarProgress.progressBar)
        }
    }

    override fun showClubs(clubs: ClubsShowcase) {
        this.clubs = clubs
        // The adapter gets the localized title for the top-clubs section together with the data.
        adapter.resetAdapter(clubs, getString(R.string.top_clubs))
    }

    override fun showNetworkFailed() = adapter.showNetworkFailed()

    override fun hideNetworkFailed() = adapter.hideNetworkFailed()

    override fun onBindingCreated(binding: FragmentExploreClubsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.refreshLayout.setOnRefreshListener {
            onRetryClicked()
            // Stops the swipe spinner at once, because the toolbar progress bar from showProgress
            // gives the loading feedback instead.
            binding.refreshLayout.isRefreshing = false
        }
        // Attaches the adapter, which keeps its data across view recreation, to each new recycler.
        binding.recycler.adapter = adapter
        binding.create.setOnClickListener { listener?.onCreateNewClubClicked() }
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentExploreClubsBinding.inflate(inflater, container, false)

    /**
     * Delegates to the companion so the same tag can be computed without an instance.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): ExploreClubsFragment {
            val fragment = ExploreClubsFragment()
            fragment.arguments = BaseFragment.init(name)
            return fragment
        }
    }
}
