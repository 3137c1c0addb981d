/*
 * Fetches a list of challenges from the server and shows it in a RecyclerView, along with a header
 * progress bar, a network-failure state and a button that turns on challenge notifications.
 * onCreate builds the presenter and adapter. The first view creation starts the fetch, and the
 * presenter reports back through the ChallengesContract.View methods. Adapter clicks are forwarded
 * to the host's Listener. A swipe refresh or a retry click calls presenter.retry. When the view is
 * restored, presenter.restoreViewState replays the last recorded UI state.
 */
package com.drarotor.pasaj.profile.challenges

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isBottom
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentChallengesBinding
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast

/** The fragment that holds the challenges. */
class ChallengesFragment : BaseBindingFragment<FragmentChallengesBinding, ChallengesFragment.Listener>(), ChallengesContract.View, ChallengesAdapter.Listener {
    /**
     * Callbacks the hosting screen implements. The fragment reaches them through the inherited
     * listener, which can be null, so every forward below uses a safe call and is silently dropped
     * when no host is attached.
     */
    interface Listener {
        /**
         * Should be called when user clicks on the top users button.
         */
        fun onTopUsersClicked(fromFaq: Boolean)

        /**
         * Should be called when user clicks a coin exchange offer.
         */
        fun onCoinExchangeClicked(id: Int, coins: Int, extra: Parcelable?)

        fun onWebsiteClicked(url: String)

        fun onBatchPostLikeBountyClicked(orderingCount: BatchLikeBounty.OrderingCount?)

        fun onInternalLinkClicked(path: String)

        fun showVipDialog()
    }

    /**
     * Both the adapter and the presenter are assigned in onCreate, so the binding setup and
     * companion helpers that read them depend on onCreate having run first.
     */
    private lateinit var adapter: ChallengesAdapter
    private lateinit var presenter: ChallengesPresenter
    /**
     * Holds the last list handed to showChallengesInfo, including any reputation rows the
     * presenter inserted.
     */
    private var challenges: Challenges? = null

    companion object {
        /**
         * Get ChallengesFragment unique tag.
         *
         * @return Challenges fragment unique tag
         */
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        /**
         * Instantiate a new instance of ChallengesFragment.
         *
         * @return A new instance of fragment ChallengesFragment.
         */
        @JvmStatic
        fun newInstance(name: String): ChallengesFragment = ChallengesFragment().apply {
            arguments = init(name)
        }

        @JvmStatic
        private fun retryFromRefresh(fragment: ChallengesFragment, b: FragmentChallengesBinding) {
            // presenter.retry shows the toolbar progress bar and disables the refresh layout. The
            // swipe spinner is stopped at once, so only the toolbar progress remains visible.
            fragment.presenter.retry()
            b.refreshLayout.isRefreshing = false
        }

        @JvmStatic
        private fun getItemOffset(fragment: ChallengesFragment, position: Int, edge: ItemOffsetDecoration.OffsetListener.Edge, spacing: Int): Int {
            // The extra spacing applies only to view type 1 on a non-bottom edge. For example,
            // with spacing 8, a type-1 item gets 16 on its top, left and right edges and 0 on its
            // bottom; every other type gets 0 everywhere.
            val i = fragment.adapter.getItemViewType(position)
            return if (i == 1 && !edge.isBottom) spacing * 2 else 0
        }

        @JvmStatic
        private fun showFailedState(fragment: ChallengesFragment) {
            fragment.adapter.showFailed()
        }

        @JvmStatic
        private fun showNormalState2(fragment: ChallengesFragment) {
            fragment.adapter.showNormalState()
        }

        @JvmStatic
        private fun hideHeaderProgress(b: FragmentChallengesBinding) {
            b.toolbarProgress.progressBar.hide()
            // Re-enables the swipe gesture that showHeaderProgressBar disabled.
            b.refreshLayout.isEnabled = true
        }

        @JvmStatic
        private fun onInformClicked(v: MaterialButton, vv: View?) {
            // Enables notifications for key 106, saves the setting with apply, confirms with a
            // toast and hides the button. On later binds onBindingCreated finds the setting
            // enabled and keeps the button hidden.
            SharedPreference.NotificationSettings.getInstance()
                .setNotificationsEnabledFor(106, true).apply()
            CustomToast.success(v.context, R.string.you_will_notified_for_challenges)
            v.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ChallengesPresenter(this)
        adapter = ChallengesAdapter(this)
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The fetch starts here rather than in onBindingCreated. A rebuilt view gets its progress
        // or failure state back through restoreViewState.
        presenter.getChallengesInfo()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released in onDestroy, not when the view is destroyed, so it and its
        // recorded state outlive view recreation.
        presenter.destroy()
    }

    // UI methods

    override fun showChallengesInfo(challenges: Challenges) {
        this.challenges = challenges
        // The adapter is rebuilt from the whole list on every result.
        adapter.resetAdapter(challenges)
        binding?.let { bindNonAdapterViews(it) }
    }

    override fun showHeaderProgressBar() {
        binding?.let {
            it.toolbarProgress.progressBar.show()
            it.refreshLayout.isEnabled = false
        }
    }

    override fun showNetworkFailedHeaderMessage() {
        binding?.let {
            // The failed state is posted to the RecyclerView's queue, so the adapter change runs
            // later, not during this call.
            it.recyclerView.post { showFailedState(this) }
            it.refreshLayout.isEnabled = true
        }
    }

    override fun hideFailedNetworkHeaderMessage() {
        binding?.recyclerView?.post { showNormalState2(this) }
    }

    override fun hideProgressBar() {
        binding?.let { b ->
            b.root.post { hideHeaderProgress(b) }
        }
    }

    override fun onRetryChallengesClicked() {
        presenter.retry()
    }

    override fun onTopUsersClicked() {
        listener?.onTopUsersClicked(true)
    }

    override fun onBatchPostLikeBountyClicked() {
        listener?.onBatchPostLikeBountyClicked(null)
    }

    override fun onInternalLinkClicked(internalLink: String) {
        listener?.onInternalLinkClicked(internalLink)
    }

    /**
     * The tag is built from the fragment's name property, so two fragments with the same name
     * share a tag.
     */
    override fun getUniqueTag(): String = Companion.getUniqueTag(name)

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChallengesBinding =
        FragmentChallengesBinding.inflate(inflater, container, false)

    override fun onBindingCreated(binding: FragmentChallengesBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // The decoration asks getItemOffset for each item's spacing on each edge.
        binding.recyclerView.offsetDecoration.setOffsetListener { position, edge, spacing ->
            getItemOffset(this, position, edge, spacing)
        }
        binding.refreshLayout.setOnRefreshListener { retryFromRefresh(this, binding) }
        val inform: MaterialButton? = binding.inform
        // The inform button is shown only while notifications for key 106 are off.
        if (!SharedPreference.NotificationSettings.getInstance()
                .areNotificationsEnabledFor(106)
        ) {
            if (inform != null) {
                inform.setOnClickListener { onInformClicked(inform, it) }
            }
            inform.show()
        } else inform.hide()
        bindNonAdapterViews(binding)
    }

    private fun bindNonAdapterViews(b: FragmentChallengesBinding) {

    }
}
