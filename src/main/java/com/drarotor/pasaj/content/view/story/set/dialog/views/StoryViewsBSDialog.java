/*
 * Bottom-sheet dialog that lists who viewed a story and loads more viewers as the user scrolls.
 * onCreate reads the story from the arguments, creates the presenter, starts the first fetch and
 * builds the adapter. createView then sets up the recycler, the scroll listener and the divider
 * sizes, and shows any data that has already arrived. Results come back from the presenter through
 * the contract methods: loadViews replaces the list, loadMoreViewers appends a page, and the
 * failure methods put the adapter into error states. mViews holds the shared page state, including
 * the next-page cursor and a loading flag that stops the scroll listener from asking for the same
 * page twice.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StoryViews;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public class StoryViewsBSDialog extends BaseBSDialog<StoryViewsBSDialog.Listener> implements StoryViewsContract.View, StoryViewsAdapter.Listener
{
    /**
     * The bundle from BaseDialog.init(tag) carries the dialog tag, and the story is added under
     * STORY so getStory can read it back in onCreate.
     */
    public static StoryViewsBSDialog newInstance(@NonNull String tag, @NonNull Story story)
    {
        StoryViewsBSDialog dialog = new StoryViewsBSDialog();
        Bundle bundle = BaseDialog.init(tag);
        bundle.putParcelable(STORY, story);
        dialog.setArguments(bundle);
        return dialog;
    }

    private static final String STORY = "story";

    private Story mStory;

    private StoryViewsPresenter mPresenter;

    private StoryViewsAdapter mAdapter;
    private SingleTouchRecyclerView mRecyclerView;

    /**
     * Null until the first successful response. After that it holds the merged viewer list, the
     * next-page cursor and the in-flight flag.
     */
    private StoryViews mViews;

    @Override
    public boolean hideTopDivider()
    {
        return true;
    }

    /**
     * Reads mStory, so it only works after onCreate has set it.
     */
    @Override
    public boolean hasLightTheme()
    {
        return Config.isLight(mStory.getProminentColor());
    }

    @Override
    public int getMainLayoutId()
    {
        return R.layout.story_views_dialog;
    }

    @Override
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        final View view = super.createView(inflater, container, savedInstanceState);

        mRecyclerView = view.findViewById(R.id.recycler);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MainApplication.getAppContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Divider sizes go through StoryViewsCallback to computeDividerSize. Kind 4 has no meaning
        // for getSize, which ignores kind.
        mRecyclerView.getDividerDecoration().setCustomSizeProvider(new StoryViewsCallback(this, 4));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                //check for scroll down
                if (mViews != null && dy > 0)
                {
                    // Skips when no further page exists or one is already loading. Setting the
                    // flag below is what stops later scroll events from sending the same request
                    // again.
                    if (mViews.hasNextViewers() && !mViews.isLoadingNext())
                    {
                        int visibleItemCount = layoutManager.getItemCount();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // The layout manager's total item count is compared with the last visible
                        // position plus 6. For example, with 30 items a last visible position of
                        // 24 gives 30 <= 30 and loads, while 23 gives 30 <= 29 and does not.
                        if (visibleItemCount <= (lastVisibleItemPosition + 6)) //about to end <Load More> threshold
                        {
                            // Near the end: load the next page
                            mViews.setLoadingNext(true);
                            mPresenter.getMoreStoryViewers(mViews.getNextViewers());
                        }
                    }
                }
            }
        });

        // Shows a response that arrived before the view existed. If nothing has arrived yet,
        // mViews is null and loadViews returns at once.
        loadViews(mViews);

        return view;
    }

    @Override
    public boolean shouldSkipReportingDismissToNavigationHandler() { return true; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mStory = getStory();
        // The presenter holds this dialog only weakly, and it drops results once isAdded() is
        // false.
        mPresenter = new StoryViewsPresenter(this);
        mPresenter.getStoryViews(mStory);

        mAdapter = new StoryViewsAdapter(this, mStory);
    }

    public Story getStory() { return getArguments().getParcelable(STORY); }

    @Override
    public void loadViews(@NonNull StoryViews views)
    {
        // This guard makes the call from createView safe before the first response arrives.
        if (views == null) return;

        mViews = views;

        // Replaces all adapter content. The flag tells the adapter whether this first page is also
        // the last one.
        mAdapter.resetAdapter(mViews, !mViews.hasNextViewers());
        updateBottomLayoutPositionWithDelay();
    }

    @Override
    public void failedToLoadViews(Object errorMessage)
    {
        // Defers the adapter update to the recycler's message queue. If the view hasn't been
        // created yet, the error is not shown.
        if (mRecyclerView != null)
            mRecyclerView.post(() -> {
                if (mAdapter != null)
                    mAdapter.onFailed(errorMessage);
            });
    }

    @Override
    public void loadMoreViewers(@NonNull StoryViews views)
    {
        if (mViews == null) return;

        // New viewers are merged into the stored list only when both the stored and the new page
        // report having viewers.
        if (mViews.hasViewers() && views.hasViewers())
            mViews.getViewers().addAll(views.getViewers());

        // Takes the cursor from this page, so the next scroll-driven request continues from here.
        mViews.setNextViewers(views.getNextViewers());

        mViews.setLoadingNext(false);
        // The adapter receives only the new page's viewers, not the merged list, plus whether this
        // page was the last one.
        mAdapter.updateAdapter(views.getViewers(), !views.hasNextViewers());
        updateBottomLayoutPositionWithDelay();
    }

    @Override
    public void failedToLoadMoreViewers()
    {
        // Clearing the flag lets the next downward scroll try to load the page again.
        if (mViews != null) mViews.setLoadingNext(false);
        if (mAdapter != null)
            mAdapter.onViewersFailed();
    }

    @Override
    public void onUserClicked(@Nullable String channelId, @Nullable String groupId, @Nullable String userId, @Nullable String username)
    {
        // The dialog is dismissed before the host listener is told, so the host handles the user
        // after the sheet closes.
        dismissDialog();
        mListener.onUserClicked(channelId, groupId, userId, username);
    }

    @Override
    public void loadMoreViewers()
    {
        if (mViews == null) return;

        // Unlike the scroll path, this retry checks neither hasNextViewers nor the loading flag
        // before asking for the page again.
        mViews.setLoadingNext(true);
        mPresenter.getMoreStoryViewers(mViews.getNextViewers());
        mAdapter.onViewersRetry();
    }

    @Override
    public void retry()
    {
        // Restarts the first-page fetch for the same story. The adapter is switched out of its
        // error state while the request runs.
        mPresenter.getStoryViews(mStory);
        mAdapter.onRetry();
    }

    // No divider before the first or after the last item
    int computeDividerSize(int position, boolean isInverted, int defaultSize)
    {
        // For example, with 5 items, positions 0 and 4 return 0 and positions 1 to 3 return
        // defaultSize.
        return position == 0 || position == mAdapter.getItemCount() - 1 ? 0 : defaultSize;
    }

    /**
     * Implemented by the host that opens the dialog, which is told which user was tapped.
     */
    public interface Listener
    {
        void onUserClicked(@Nullable String channelId, @Nullable String groupId, @Nullable String userId, @Nullable String alias);
    }
}
