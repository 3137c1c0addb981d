/*
 * Watches scrolling of the user's post grid. On downward scrolls near the end it asks the
 * presenter for the next page, unless posts already failed. It forwards every scroll to the
 * toolbar animator and toggles the toolbar's status-bar cover on leaving or reaching the top.
 */
package com.drarotor.pasaj.user

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.util.FadingToolbarAnimator

class PostsScrollListener(private val layoutManager: GridLayoutManager, private val fragment: UserFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            // Prefetches while the last visible position is within 18 items of the end; e.g. with
            // 40 items loaded, seeing position 22 triggers a load (40 <= 22 + 18).
            if (layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 18) {
                if (!fragment.adapter.isPostsFailed)
                    fragment.presenter.loadMorePosts(fragment.userInfo)
            }
        }
        fragment.toolbarAnimator?.dispatchScrollEvent(layoutManager)

        val shouldToolbarCoverStatusBar = layoutManager.findFirstVisibleItemPosition() > 0
                || layoutManager.findFirstCompletelyVisibleItemPosition() > 0

        // cover the status bar with the toolbar once the list is scrolled away from the top
        if (shouldToolbarCoverStatusBar != fragment.isToolbarCoveringStatusBar) {
            // The flag is kept on the fragment so the inset is only adjusted when the state flips,
            // not on every scroll event.
            fragment.isToolbarCoveringStatusBar = shouldToolbarCoverStatusBar
            fragment.adjustToolbarTopInset(shouldToolbarCoverStatusBar)
        }
    }
}
