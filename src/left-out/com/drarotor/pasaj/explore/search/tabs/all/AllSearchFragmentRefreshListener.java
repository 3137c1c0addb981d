/*
 * Lets the all-search fragment answer two callbacks through one object: a swipe-to-refresh retries
 * the search, and the item offset decoration asks the fragment which adapter positions get an
 * offset.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.util.ItemOffsetDecoration;

public final class AllSearchFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener, ItemOffsetDecoration.ApplyOffsetListener {
    public final AllSearchFragment fragment;

    public AllSearchFragmentRefreshListener(AllSearchFragment allSearchFragment) {
        this.fragment = allSearchFragment;
    }

    @Override
    public boolean applyOffset(int i) {
        return this.fragment.isContentPosition(i);
    }

    @Override
    public void onRefresh() {
        this.fragment.runRetry();
    }
}
