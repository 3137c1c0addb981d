/*
 * Shows the posts for one tag in a three-column grid, whose first and last rows are the adapter's
 * header and footer and span the full width. The injected TagDetailsPresenter drives the screen
 * through the TagDetailsContract.View methods. Taps and scrolling flow back to that presenter
 * through the adapter listener methods and the scroll listener, and post clicks go to the host's
 * Listener. mPosts is the same list instance the adapter holds, so loaded pages are appended to it
 * and then reported as an inserted range. The adapter is created once in onCreate, and the
 * presenter restores its state only after onCreateView has bound the views.
 */
package com.drarotor.pasaj.details.tag;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.content.post.PostDigest;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class TagDetailsFragment extends BaseFragment<TagDetailsFragment.Listener> implements TagDetailsContract.View, TagDetailsAdapter.Listener
{
    /**
     * Package-visible rather than private because TagDetailsFragment_MembersInjector assigns it
     * directly.
     */
    @Inject
    TagDetailsPresenter mPresenter;

    private LinearLayout mMainLayout;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private TagDetailsAdapter mAdapter;
    private GridLayoutManager mLayoutManager;

    /**
     * Shared by reference with mAdapter after showMainData, so appends and removals made here
     * change what the adapter shows.
     */
    private ArrayList<PostDigest> mPosts;

    public TagDetailsFragment()
    {
        // Required empty public constructor
    }

    public static TagDetailsFragment newInstance(String uniqueId, String tagTitle)
    {
        TagDetailsFragment fragment = new TagDetailsFragment();

        // init(uniqueId) supplies the arguments Bundle. The tag title is stored under "tagTitle",
        // the key that getTagTitle, onCreateView and getUniqueTag read.
        Bundle args = init(uniqueId);
        args.putString("tagTitle", tagTitle);
        fragment.setArguments(args);

        return fragment;
    }


    /* Getters and Add ons section */

    public String getTagTitle()
    {
        return getArguments().getString("tagTitle");
    }

    /* Getters and Add ons section */

    /* LifeCycle Section */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate, so mPresenter is already set for the rest of
        // creation.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The adapter lives as long as the fragment instance, so a recreated view reattaches the
        // same adapter and its data in onCreateView.
        mAdapter = new TagDetailsAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tag_details, container, false);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(this::onBackClick);
        TextView txtTag = view.findViewById(R.id.tag_text);

        mMainLayout = view.findViewById(R.id.main_layout);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        // The title is optional; without it the tag text keeps its layout default.
        if(getArguments().getString("tagTitle") != null)
            txtTag.setText("#" + getArguments().getString("tagTitle"));

        mLayoutManager = new GridLayoutManager(MainApplication.getAppContext(), 3);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // The header (position 0) and the footer (last position) span all 3 columns, and
                // each post takes 1. With 5 posts the count is 7: positions 1 to 5 get 1 span each
                // and position 6 gets 3.
                if(position <= 0)
                    return 3;
                else if(position < mAdapter.getItemCount() - 1)
                {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    {
                        return 1;
                    }
                    else
                    {
                        return 1;
                    }
                }
                else
                    return 3;
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshRetry);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count, and nothing is requested once the adapter reports
                // that the posts have ended.
                if(dy < 0)
                    return;

                if(mAdapter.isPostsEnded())
                    return;

                // Loads the next page when the last visible row is within 18 rows of the end: with
                // 40 rows and last visible position 22, 40 <= 40 triggers the load. This fires on
                // every qualifying scroll event, so the presenter can receive repeated calls.
                if(mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 18)
                {
                    if(mPresenter != null)
                        mPresenter.loadMorePosts();
                }
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has set every view field and attached the adapter, so View
        // methods called during the restore find them in place.
        mPresenter.restoreViewState(this);
    }

    /* LifeCycle Section */

    /* Task Section */

    @Override
    public void showMainData(ArrayList<PostDigest> posts)
    {
        // A null list is ignored. Otherwise the list becomes the shared list, the footer flags are
        // reset and the grid scrolls back to the top.
        if(posts == null)
            return;
        mPosts = posts;

        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.resetPostsAdapter(mPosts, false);
        mRecyclerView.smoothScrollToPosition(0);
        mMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showHeaderNetWorkFailed()
    {
        // Shows the retry header and hides the full-screen progress, leaving pull-to-refresh
        // enabled for another attempt.
        mAdapter.showFailed();
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void hideHeaderNetWorkFailed()
    {
        mAdapter.showNormalState();
    }

    @Override
    public void showMainProgress()
    {
        // Pull-to-refresh is disabled while the main load shows its own progress bar, and any
        // retry header is hidden.
        mProgressBar.setVisibility(View.VISIBLE);
        mAdapter.showNormalState();
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void hideMainProgress()
    {
        // Posted to the activity's UI thread, so this can be called from a background thread.
        getActivity().runOnUiThread(this::hideMainProgressNow);
    }

    private void hideMainProgressNow()
    {
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showLoadedMorePost(ArrayList<PostDigest> posts)
    {
        // Ignored until main data exists. With oldSize 20 and 10 new posts, the append is followed
        // by an insertion of rows 21 to 30, and the footer moves to 31.
        if(mPosts == null)
            return;
        int oldSize = mPosts.size();
        mPosts.addAll(posts);
        mAdapter.insertPostsDataAtPosition(oldSize);
    }

    @Override
    public void showPostsLoadMoreProgress()
    {
        mAdapter.showPostsLoadMore();
    }

    @Override
    public void showFailedLoadMorePosts()
    {
        mAdapter.showPostsFailed();
    }

    @Override
    public void showEndedPosts()
    {
        // Deferred through the RecyclerView's message queue instead of notifying immediately.
        // Nothing happens if the view was never created.
        if(mRecyclerView != null)
            mRecyclerView.post(this::showEndedPostsNow);
    }

    private void showEndedPostsNow()
    {
        mAdapter.showPostsEnded();
    }

    @Override
    public void loadMorePosts()
    {
        // Reached from the footer's retry tap: the next page is requested, then the footer is set
        // to its spinner.
        mPresenter.loadMorePosts();
        mAdapter.showPostsLoadMore();
    }

    /* Task Section */

    /* Callbacks Section */

    void onRefreshRetry()
    {
        // The swipe indicator is stopped at once, not when the retry completes.
        mPresenter.retry();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void onBackClick(View view)
    {
        getActivity().onBackPressed();
    }

    /* Callbacks Section */

    /* Adapter Listener Section */

    @Override
    public void notifyPostsDeleted(HashSet<Long> deletedPosts)
    {
        // There is nothing to prune before any posts are loaded.
        if(mAdapter == null || mPosts == null || mPosts.isEmpty())
            return;

        // Removal is handed to FragmentExecutorHelper and posted back through the given handler,
        // as is the adapter reset.
        FragmentExecutorHelper.submitWithMain(handler -> removeDeletedPostsNow(deletedPosts, handler));
    }

    private void resetPostsNow()
    {
        mAdapter.resetPostsAdapter(mPosts, true);
    }

    private void removeDeletedPostsNow(HashSet<Long> deletedPosts, Handler handler)
    {
        handler.post(() -> {
            boolean removed = false;
            // Walks backwards, so removing an entry does not shift the indices still to be
            // visited.
            for(int i = mPosts.size() - 1; i >= 0 ; i--)
            {
                PostDigest p = mPosts.get(i);
                if(deletedPosts.contains(p.getId()))
                {
                    mPosts.remove(p);
                    removed = true;
                }
            }
            // The adapter is reset in the same main-thread step, before it can bind the shrunk list.
            if(removed)
                resetPostsNow();
        });
    }

    /* Adapter Listener Section */

    @Override
    public void onPostClicked(PostDigest postDigest)
    {
        // Only the post id is passed on to the host.
        mListener.onPostClicked(postDigest.getId());
    }

    @Override
    public void onRetryClicked()
    {
        mPresenter.retry();
    }

    public interface Listener
    {
        void onPostClicked(long postId);
    }

    @Override
    public String getUniqueTag() {
        // Combines getName() with the tag title, so each tag's fragment gets its own tag. The
        // public static overload computes the same value without an instance.
        String tagTitle = getArguments().getString("tagTitle");
        return getUniqueTag(getName(), tagTitle);
    }

    public static String getUniqueTag(String id, String tagTitle)
    {
        return createUniqueTag(id, tagTitle);
    }
}
