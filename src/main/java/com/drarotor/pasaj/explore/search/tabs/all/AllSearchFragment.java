/*
 * Hosts the all-results search tab. It places one AllSearchAdapter in a two-column staggered grid,
 * sends keyword, retry and load-more requests to the injected AllSearchPresenter, and turns the
 * presenter's callbacks into header, footer and progress states. The adapter is built once in
 * onCreate, while the presenter is started from both onCreateView and onResume. The first page's
 * list is kept in mPostings and handed to the adapter by reference, so later pages are appended to
 * that same list and then announced as an insert. User and tag clicks from result rows go on to
 * the host's Listener.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.explore.search.tabs.BaseSearchFragment;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class AllSearchFragment extends BaseSearchFragment<AllSearchFragment.Listener> implements AllSearchContract.View, AllSearchAdapter.Listener {

    public static final int IDX = 0;

    @Inject
    AllSearchPresenter mPresenter;

    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AllSearchAdapter mAdapter;

    private ArrayList<SearchResult> mPostings;

    /**
     * Starts empty, so the first searchKeyWord with any other keyword runs; the same keyword runs
     * again only when forced.
     */
    private String mKeyword = "";

    public AllSearchFragment() {
    }

    public static AllSearchFragment newInstance(String title) {
        AllSearchFragment fragment = new AllSearchFragment();
        Bundle args = BaseFragment.init(title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so mPresenter is set before onCreateView calls
        // onStart on it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Created here and not in onCreateView, so its list and flags survive when the view is
        // recreated.
        mAdapter = new AllSearchAdapter(this);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        android.view.View view = inflater.inflate(R.layout.fragment_search_all, container, false);

        mProgressBar = view.findViewById(R.id.progress_bar);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        // Two columns with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, 1);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The 6dp spacing is applied only to rows that isContent accepts.
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration(Config.convertDpToPx(getContext(), 6.0f), this::isContent));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls hide the keyboard and may trigger paging.
                if (dy > 0) {
                    hideSoftInputMethod();

                    AllSearchAdapter adapter = mAdapter;
                    if (adapter.isResultsEnded()) {
                        return;
                    }

                    // Uses only the first span's last visible position. With 40 items and that
                    // position at 22, the test 40 <= 22 + 18 passes and loadMore runs; it runs
                    // again on each later downward scroll event while the test still passes.
                    int[] into = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    int pastVisiblesItems = 0;
                    if (into != null && into.length > 0) {
                        pastVisiblesItems = into[0];
                    }
                    int visibleItemCount = staggeredGridLayoutManager.getItemCount();
                    if (visibleItemCount <= pastVisiblesItems + 18) {
                        if (mPresenter != null) {
                            mPresenter.loadMore();
                        }
                    }
                }
            }
        });

        mPresenter.onStart();

        return view;
    }

    private void onRefresh() {
        // Forces a search for the current keyword, then hides the swipe indicator at once.
        onRetryClicked();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onStart();
        mRecyclerView.requestLayout();
    }

    // Header and footer positions are excluded from item offsets
    private boolean isContent(int position) {
        return position != 0 && position != mAdapter.getItemCount() - 1;
    }

    @Override
    public void searchKeyWord(String keyword, boolean expressReq) {
        if (mPresenter != null) {
            // Runs for a new keyword, a null stored keyword or a forced retry; the same keyword
            // without the force flag does nothing.
            if (mKeyword == null || !mKeyword.equals(keyword) || expressReq) {
                mKeyword = keyword;
                mPresenter.searchKeyWord(keyword);

                // A new keyword clears the rows and footer flags; a retry keeps the current rows
                // until new data arrives.
                if (expressReq == false)
                    mAdapter.resetAdapter(new ArrayList<SearchResult>(), false);
            }
        }
    }

    @Override
    public void showNormal() {
        // Skipped when the fragment is detached; otherwise the footer update runs on the main
        // thread.
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> showNormalState());
    }

    private void showNormalState() {
        mAdapter.showResultsNormalState();
    }

    @Override
    public void showNoResult() {
        mAdapter.showNoResultsFound();
    }

    @Override
    public void showProgress() {
        // Hides the header retry layout and turns off swipe-refresh while the main search runs;
        // hideProgress and showFailedNetwork turn it back on.
        mProgressBar.setVisibility(android.view.View.VISIBLE);
        mAdapter.showSearchNormalState();
        mAdapter.setMainProgressState(true);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(android.view.View.GONE);
        mAdapter.setMainProgressState(false);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showResultsProgress() {
        // Posting delays the adapter notification until after the current scroll or layout pass.
        // loadMore can be called from onScrolled, and RecyclerView rejects notifications made
        // during those passes.
        mRecyclerView.post(() -> showLoadMoreState());
    }

    private void showLoadMoreState() {
        mAdapter.showResultsLoadMore();
    }

    @Override
    public void loadMoreResults() {
        mPresenter.loadMore();
    }

    @Override
    public void onRetryClicked() {
        searchKeyWord(mKeyword, true);
    }

    @Override
    public void onUserClicked(String userId, String username, String imageFull, String name) {
        mListener.onUserClicked(userId, username, imageFull, name);
    }

    @Override
    public void onTagClicked(@NonNull String tag) {
        mListener.onTagClicked(tag);
    }

    private void showEnded(boolean result) {
        // false puts the footer back into its normal state rather than leaving it unchanged.
        if (result)
            mAdapter.showResultsEnded();
        else
            mAdapter.showResultsNormalState();
    }

    @Override
    public void showIsEnded(boolean result) {
        mRecyclerView.post(() -> showEnded(result));
    }

    @Override
    public void showFailedNetwork() {
        mAdapter.showSearchFailed();
        mProgressBar.setVisibility(android.view.View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showFailedLoadMoreData() {
        mAdapter.showResultsFailed();
    }

    @Override
    public void showLoadedData(ArrayList<SearchResult> postings) {
        // A null page is ignored and the current rows stay.
        if (postings == null)
            return;

        // The adapter gets this same list object, which lets showLoadedMoreData append through
        // mPostings.
        mPostings = postings;
        mAdapter.resetAdapter(postings, false);
    }

    @Override
    public void showLoadedMoreData(ArrayList<SearchResult> postings) {
        if (mPostings == null)
            mPostings = new ArrayList<>();

        // The size before appending is the first new index; insertResultsAtPosition adds one for
        // the header.
        int startInxex = mPostings.size();
        mPostings.addAll(postings);
        mAdapter.insertResultsAtPosition(startInxex);
    }

    public interface Listener {
        void onTagClicked(@NonNull String tag);
        void onUserClicked(String userId, String username, String imageFull, String name);
    }
}
