/*
 * Hosts the rewarding-posts timeline screen. In onCreate it creates the presenter and adapter and
 * passes itself to both, so it acts as the presenter's view and the adapter's listener. The base
 * timeline view reaches the progress bar, list and swipe-refresh layout through the nullable
 * getters below, which return null while binding is null.
 */
package com.drarotor.pasaj.content.view.post.rewarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.timeline.TimelineView
import com.drarotor.pasaj.databinding.FragmentRewardingPostsBinding
import com.drarotor.pasaj.model.timeline.RewardingPostsTimeline
import com.drarotor.pasaj.view.observe.ObservingRecyclerView

class RewardingPostsFragment : TimelineView<FragmentRewardingPostsBinding, RewardingPostsFragment.Listener?, RewardingPostsTimeline, RewardingPostsAdapter, RewardingPostsPresenter>(), RewardingPostsContract.View, RewardingPostsAdapter.Listener {

    override var timeline: RewardingPostsTimeline? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = RewardingPostsPresenter(this)
        adapter = RewardingPostsAdapter(this)
    }

    /**
     * Uses the same createUniqueTag call as the static helper. A tag built from a name before the
     * fragment exists therefore matches this one when name holds that value.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentRewardingPostsBinding.inflate(inflater, container, false)

    override val progressBar: ProgressBar? get() = binding?.toolbarProgress?.progressBar

    override val recycler: ObservingRecyclerView? get() = binding?.recycler

    override val refreshLayout: SwipeRefreshLayout? get() = binding?.refreshLayout

    interface Listener : TimelineView.TimelineListener

    companion object {
        @JvmStatic
        fun newInstance(name: String): RewardingPostsFragment = RewardingPostsFragment().apply {
            // BaseFragment.init puts the name into the fragment's arguments.
            arguments = BaseFragment.init(name)
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)
    }
}
