/*
 * Hosts the tag search tab. It owns the adapter and forwards searches, scroll-driven paging,
 * retries and pull-to-refresh to the injected presenter, then turns the presenter's View callbacks
 * into progress-bar, swipe-refresh and adapter changes. The adapter is built in onCreate and kept
 * across view recreation, and onViewCreated asks the presenter to replay its last state onto the
 * new views. After showLoadedData, mResults is the same list object the adapter holds, which is
 * how appended pages reach the adapter.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.explore.search.tabs.BaseSearchFragment;
import com.drarotor.pasaj.model.SearchResult;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class TagSearchFragment extends BaseSearchFragment<TagSearchFragment.Listener> implements TagSearchContract.View, TagSearchAdapter.Listener {
    public static final int IDX = 2;
    private String mKeyword = "";
    private ArrayList<SearchResult> mResults;
    private TagSearchAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;


    @Inject
    TagSearchPresenter mPresenter;

    public static TagSearchFragment newInstance(String searchKey) {

        Bundle args = BaseFragment.init(searchKey);

        TagSearchFragment fragment = new TagSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes first so mPresenter is set before later lifecycle steps, such as
        // onViewCreated, call it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        mAdapter = new TagSearchAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_tag, container, false);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this::handleRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls trigger paging. layoutManager.getItemCount() is the whole
                // adapter count, so a load starts once the last visible row is within six of the
                // end. Example: 20 results give 22 items; with row 16 last visible, 16 + 6 = 22
                // and loadMore is called.
                if (dy > 0) {
                    hideSoftInputMethod();
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastVisibleCount = layoutManager.findLastVisibleItemPosition() + 6;
                    if (!mAdapter.isResultsEnded()) {
                        if (visibleItemCount <= lastVisibleCount) {
                            if (mPresenter != null) {
                                mPresenter.loadMore();
                            }
                        }
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter.restoreViewState();
    }

    @Override
    public void searchKeyWord(final String key, final boolean doQuery) {
        // Runs when the keyword changed, when none is stored, or when doQuery forces a rerun of
        // the same keyword, as retry and refresh do. A new keyword empties the list right away; a
        // forced rerun keeps the old rows until results arrive.
        if (mPresenter != null && (mKeyword == null || !mKeyword.equals(key) || doQuery)) {
            this.mKeyword = key;
            mPresenter.searchKeyWord(key);
            if (!doQuery) mAdapter.resetAdapter(new ArrayList<>(), false);
        }
    }

    @Override
    public void showFailedNetwork() {
        mAdapter.showSearchFailed();
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showLoadedData(ArrayList<SearchResult> results) {
        // Keeping this reference lets showLoadedMoreData append to the very list the adapter now
        // holds.
        this.mResults = results;
        mAdapter.resetAdapter(results, false);
    }

    @Override
    public void showNoResult() {
        mAdapter.showNoResultsFound();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mAdapter.showSearchNormalState();
        // Pull-to-refresh is disabled while a search runs, and hideProgress or showFailedNetwork
        // enables it again.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showNormal() {
        // Runs the footer reset on the UI thread, whichever thread calls showNormal.
        getActivity().runOnUiThread(() -> handleShowNormal());
    }

    @Override
    public void loadMoreResults() {
        mPresenter.loadMore();
    }

    @Override
    public void showLoadedMoreData(ArrayList<SearchResult> results) {
        // Requires showLoadedData to have run first. The size before appending is the index of the
        // first new result, which insertResultsAtPosition turns into the insert range.
        int size = mResults.size();
        mResults.addAll(results);
        mAdapter.insertResultsAtPosition(size);
    }

    @Override
    public void showFailedLoadMoreData() {
        mAdapter.showResultsFailed();
    }

    @Override
    public void showIsEnded(boolean isEnded) {
        // Posted rather than run directly, because RecyclerView rejects adapter notifications made
        // inside a scroll callback or layout pass.
        mRecyclerView.post(() -> handleShowIsEnded(isEnded));
    }

    @Override
    public void showResultsProgress() {
        // loadMore reaches this from onScrolled, where a direct notify would be rejected, so the
        // footer update is queued instead.
        mRecyclerView.post(() -> handleShowResultsProgress());
    }

    @Override
    public void onRetryClicked() {
        // Retry reruns the current keyword with doQuery true, so the list is not emptied first.
        searchKeyWord(mKeyword, true);
    }

    @Override
    public void onTagClicked(@NonNull String tagWithoutHashtag) {
        mListener.onTagClicked(tagWithoutHashtag);
    }

    public interface Listener {
        void onTagClicked(@NonNull String tagWithoutHashtag);
    }

    private void handleShowResultsProgress() {
        mAdapter.showResultsLoadMore();
    }

    private void handleShowIsEnded(boolean isEnded) {
        if (isEnded)
            mAdapter.showResultsEnded();
        else
            mAdapter.showResultsNormalState();
    }

    private void handleShowNormal() {
        mAdapter.showResultsNormalState();
    }

    /**
     * Stops the swipe spinner at once; the fragment's progress bar, shown through the presenter,
     * tracks the search instead.
     */
    void handleRefresh() {
        onRetryClicked();
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
