/*
 * Hosts the achievements grid. It creates the presenter and adapter once per fragment instance,
 * wires them to the recycler when the view is built, and forwards presenter calls to the adapter
 * and the toolbar progress bar. Loading starts on the first view creation, and when the view is
 * rebuilt the presenter replays its saved state through onViewStateRestored. The retry banner and
 * swipe-to-refresh both lead to presenter.getAchievements, and taps on achievements are passed up
 * to the fragment's Listener.
 */
package com.drarotor.pasaj.user.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isBottom
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentAchievementsBinding
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.model.user.achievements.ProfileAchievements
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager

class AchievementsFragment : BaseBindingFragment<FragmentAchievementsBinding, AchievementsFragment.Listener>(), AchievementsContract.View, AchievementsAdapter.Listener {
    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String {
            return BaseFragment.createUniqueTag(name)
        }

        @JvmStatic
        fun newInstance(name: String): AchievementsFragment {
            val fragment = AchievementsFragment()
            val arguments = BaseFragment.init(name)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Gives the header row zero offset on every edge except the bottom, so the banner reaches
         * the grid's sides and top; achievement cells keep the offset they were given.
         */
        private fun AchievementsFragment.getEdgeOffset(position: Int, edge: ItemOffsetDecoration.OffsetListener.Edge, offset: Int): Int {
            return if (adapter.getItemViewType(position) == AchievementsAdapter.VIEW_TYPE_NETWORK_FAILED && !edge.isBottom) 0 else offset
        }
    }

    private lateinit var presenter: AchievementsPresenter
    /**
     * Last list handed to showAchievements.
     */
    private var achievements: ProfileAchievements? = null
    private lateinit var adapter: AchievementsAdapter
    override val bottomTabsVisible = false

    override fun getUniqueTag(): String {
        return getUniqueTag(name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are created here rather than with the view, so the adapter's data and the
        // presenter's state outlive view recreation.
        presenter = AchievementsPresenter(this)
        adapter = AchievementsAdapter(this)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAchievementsBinding {
        return FragmentAchievementsBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(binding: FragmentAchievementsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.refreshLayout.apply {
            setOnRefreshListener {
                // The swipe spinner is cleared at once because load progress is shown in the
                // toolbar instead.
                onRetryClicked()
                binding.refreshLayout.isRefreshing = false
            }
        }
        binding.recycler.run recycler@{
            val layoutManager = MinSpanWidthGridLayoutManager.withDp(context, 180).apply {
                spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The header spans the whole row and each achievement takes one cell; e.g.
                        // with three spans the banner fills its own row and the cards sit three to
                        // a row.
                        return if (this@AchievementsFragment.adapter.getItemViewType(position) == AchievementsAdapter.VIEW_TYPE_NETWORK_FAILED) spanCount else 1
                    }
                }
            }
            offsetDecoration.setOffsetListener { position, edge, offset -> this@AchievementsFragment.getEdgeOffset(position, edge, offset) }
            this@recycler.layoutManager = layoutManager
            this@recycler.adapter = this@AchievementsFragment.adapter
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Replays the presenter's last state (loading, failed or normal) onto the recreated views.
        presenter.restoreViewState()
    }

    override fun onRetryClicked() {
        presenter.getAchievements()
    }

    override fun onAchievementClicked(achievement: AchievementThumb) {
        listener?.onAchievementClicked(achievement)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Starts the initial load of the achievements.
        presenter.getAchievements()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached here so that it no longer keeps the
        // destroyed RecyclerView as an observer.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun showNetworkFailed() {
        adapter.showNetworkFailed()
    }

    override fun hideNetworkFailed() {
        adapter.hideNetworkFailed()
    }

    override fun showProgress() {
        binding?.run {
            // Swipe-to-refresh is disabled while loading so a pull cannot start a second request;
            // when there is no binding, nothing happens.
            refreshLayout.isEnabled = false
            toolbarProgress.progressBar.show()
        }
    }

    override fun hideProgress() {
        binding?.run {
            // Re-enables pull-to-refresh once the load has ended.
            refreshLayout.isEnabled = true
            toolbarProgress.progressBar.hide()
        }
    }

    override fun showAchievements(achievements: ProfileAchievements) {
        this.achievements = achievements
        // The adapter diffs against its previous list, so a repeated result only animates what
        // changed.
        adapter.resetAdapter(achievements)
    }

    /**
     * Receives taps on achievement cards from this fragment.
     */
    interface Listener {
        fun onAchievementClicked(achievement: AchievementThumb)
    }
}
