/*
 * Shows a grid of the users behind a batch post-like bounty and passes taps on them to the host's
 * Listener. The fragment is a passive view: it asks the injected presenter to load, and the
 * presenter calls back into the show and hide methods here. Those methods change either adapter
 * rows (users, the failure header, the load-more failure) or the toolbar progress bar and the
 * swipe refresh. The last full user list is kept in users so that paging requests can be built
 * from it. The adapter lives as long as the fragment, while a new layout manager is built for each
 * view, and its span count also drives the item spacing.
 */
package com.drarotor.pasaj.content.view.post.like.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentBatchPostLikeBountyUsersBinding
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyMoreUsers
import com.drarotor.pasaj.model.content.post.like.users.BatchPostLikeBountyUsers
import com.drarotor.pasaj.util.ItemOffsetDecoration
import com.drarotor.pasaj.util.MinSpanWidthGridLayoutManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class BatchPostLikeBountyUsersFragment : BaseBindingFragment<FragmentBatchPostLikeBountyUsersBinding, BatchPostLikeBountyUsersFragment.Listener>(), BatchPostLikeBountyUsersContract.View, BatchPostLikeBountyUsersAdapter.Listener {
    /**
     * Implemented by the host, which is reached through the base class's nullable listener, so
     * every call is made with a safe call.
     */
    interface Listener {
        fun onBatchPostLikeBountyClicked(orderingCount: BatchLikeBounty.OrderingCount?)
        fun onUserClicked(username: String?, avatar: String?, name: String?, verifiedStatus: String?)
    }

    @Inject lateinit var presenter: BatchPostLikeBountyUsersPresenter
    private lateinit var adapter: BatchPostLikeBountyUsersAdapter
    private var layoutManager: MinSpanWidthGridLayoutManager? = null
    /**
     * Falls back to 1 when there is no view, so the modulo in getItemOffset never divides by zero
     * after onDestroyView clears the manager.
     */
    private val spanCount: Int get() = layoutManager?.spanCount ?: 1

    /* Lifecycle methods | override --------------------------------------------------------------------------------------------- */
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBatchPostLikeBountyUsersBinding = FragmentBatchPostLikeBountyUsersBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit presenter is set before any later
        // step reads it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Built here rather than with the view, so loaded items survive view teardown and are
        // reattached to the next RecyclerView.
        adapter = BatchPostLikeBountyUsersAdapter(this)
    }

    override fun onBindingCreated(binding: FragmentBatchPostLikeBountyUsersBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recyclerView.apply {
            val adapter = this@BatchPostLikeBountyUsersFragment.adapter
            val manager = MinSpanWidthGridLayoutManager.withDp(MainApplication.getAppContext(), 180).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // User items take a single column, every other item spans the whole row
                    override fun getSpanSize(position: Int) = when(adapter.getItemViewType(position)) {
                        0, 1, 2-> it.spanCount
                        // With 3 spans, three type-3 rows share a line, while rows of every other
                        // type take all 3 spans.
                        3-> 1
                        4-> it.spanCount
                        else-> it.spanCount
                    }
                }
            }
            // Kept so spanCount and getItemOffset read the column count the manager settles on,
            // not a fixed value.
            this@BatchPostLikeBountyUsersFragment.layoutManager = manager
            this.layoutManager = manager
            this.adapter = adapter
            // Each item's padding per edge comes from getItemOffset; the local adapter is the same
            // instance as the field.
            offsetDecoration.setOffsetListener { position, edge, offset ->
                getItemOffset(adapter, this@BatchPostLikeBountyUsersFragment, position, edge, offset)
            }
        }
        // A swipe reloads from scratch through the same path as the first load.
        binding.refreshLayout.setOnRefreshListener { refreshItems(this, binding) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view gets the header state the presenter
        // last recorded.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The first load is started only from this hook, so a recreated view does not fetch again.
        getUsers()
    }

    override fun onDestroyView() {
        layoutManager = null
        // Detaching the long-lived adapter lets the old RecyclerView be released; onBindingCreated
        // attaches it again.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    /* View methods | implements -------------------------------------------------------------------------------------------------------- */
    override fun getUniqueTag() = getUniqueTag(name)
    override fun onUserClicked(userId: String?, name: String?, username: String?, avatar: String?) {
        listener?.onUserClicked(userId, name, username, avatar)
    }

    override fun onBatchPostLikeBountyClicked() {
        listener?.onBatchPostLikeBountyClicked(null)
    }

    private var users: BatchPostLikeBountyUsers? = null
    override fun getUsers() {
        presenter.getUsers()
    }

    override fun getMoreUsers() {
        // Does nothing until showUsers has stored a list, because paging needs that list.
        users?.run(presenter::getMoreUsers)
    }

    override fun showUsers(users: BatchPostLikeBountyUsers) {
        // Gets the previous list, which is null on the first load, before that list is replaced.
        users.extract(this.users)
        this.users = users
        adapter.resetAdapter(users)
    }

    override fun showMoreUsers(newUsers: BatchPostLikeBountyMoreUsers) {
        adapter.insertMoreUsers(newUsers)
    }

    override fun showHeaderProgressBar() {
        binding?.run {
            toolbarProgress.progressBar.show()
            // Swipe refresh is off while the header load runs, so a second full load cannot start
            // over it.
            refreshLayout.isEnabled = false
        }
    }

    override fun hideHeaderProgressBar() {
        binding?.run {
            toolbarProgress.progressBar.hide()
            refreshLayout.isEnabled = true
        }
    }

    override fun showNetworkFailedHeader() {
        adapter.showNetworkFailedHeader()
    }

    override fun hideNetworkFailedHeader() {
        adapter.hideNetworkFailedHeader()
    }

    override fun showLoadMoreFailed() {
        // Posting moves the adapter change out of any layout or scroll pass that may be running
        // when the presenter calls this.
        binding?.recyclerView?.post {
            adapter.showLoadMoreFailed()
        }
    }

    override fun hideLoadMoreFailed() {
        binding?.recyclerView?.post {
            adapter.hideLoadMoreFailed()
        }
    }

    companion object {
        @JvmStatic fun getUniqueTag(name: String?): String = BaseFragment.createUniqueTag(name)

        @JvmStatic fun newInstance(name: String) = BatchPostLikeBountyUsersFragment().apply {
            arguments = BaseFragment.init(name)
        }

        private fun refreshItems(fragment: BatchPostLikeBountyUsersFragment, binding: FragmentBatchPostLikeBountyUsersBinding) {
            fragment.getUsers()
            // Stops the swipe spinner at once, since the toolbar progress bar shown by the
            // presenter tracks the load.
            binding.refreshLayout.isRefreshing = false
        }

        /**
         * Only type-3 rows get spacing. Outer edges get double the offset and inner edges get a
         * single offset or none. Example with spanCount 2 and offset 8: i=0 gets START 16 and END
         * 0, i=1 gets START 0 and END 16, and both get TOP 16 because i < 2.
         */
        private fun getItemOffset(adapter: BatchPostLikeBountyUsersAdapter, fragment: BatchPostLikeBountyUsersFragment, index: Int, edge: ItemOffsetDecoration.OffsetListener.Edge, offset: Int): Int =
            if(adapter.getItemViewType(index) == 3) {
                val i = adapter.getIndex(index)
                when(edge) {
                    ItemOffsetDecoration.OffsetListener.Edge.START-> if(i % fragment.spanCount == 0) offset * 2 else 0
                    ItemOffsetDecoration.OffsetListener.Edge.TOP-> if(i < fragment.spanCount) offset * 2 else offset
                    ItemOffsetDecoration.OffsetListener.Edge.END-> if(i % fragment.spanCount == fragment.spanCount - 1) offset * 2 else 0
                    // Example: with 10 items and 2 spans, positions 7 and up get a bottom of 16,
                    // and the rest get 8.
                    ItemOffsetDecoration.OffsetListener.Edge.BOTTOM-> if(index >= adapter.getItemCount() - 1 - fragment.spanCount) offset * 2 else offset
                }
            }
            else 0
    }
}
