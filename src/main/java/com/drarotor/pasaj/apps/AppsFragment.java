/*
 * Shows the apps showcase as a two-column grid that loads further games as the user scrolls and
 * slides a featured-links carousel on a timer. Data arrives through the injected presenter, which
 * hands back runnables that call showShowcase to replace the whole Apps model or addMoreGames to
 * append a page. The presenter's request id acts as an in-flight flag: a nonzero id blocks new
 * loads and is cleared to 0 whenever a response is applied. The model mApps outlives view
 * recreation and is rebound when the view is built again.
 */
package com.drarotor.pasaj.apps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.apps.Apps;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.ItemOffsetDecoration;

import dagger.android.support.AndroidSupportInjection;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AppsFragment extends BaseFragment<AppsFragment.Listener> implements AppsContract.View, AppsAdapter.Listener
{
    @Inject AppsPresenter mPresenter;

    private AppsAdapter mAdapter;
    private RecyclerView mRecyclerView;

    private ScheduledFuture<?> mScheduledFuture;

    public static final int CAROUSEL_SLIDING_SECS_INTERVAL = 4;
    private boolean mIsSlidingEnabled = true;

    private Apps mApps;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Created once per fragment, not per view, so it survives view recreation along with
        // mApps.
        mAdapter = new AppsAdapter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        final GridLayoutManager layoutManager = new GridLayoutManager(MainApplication.getAppContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                if(mAdapter == null)
                    return 2;

                // View types 0 and 1 fill both columns; every other type takes one cell, so those
                // items sit two per row.
                switch (mAdapter.getItemViewType(position))
                {
                    case 0:
                    case 1:
                        return 2;
                }

                return 1;
            }
        });

        // 6 dp in pixels is the base gap; grid edges get twice this.
        final int mainSpace = Config.convertDpToPx(getContext(), 6);
        mRecyclerView.addItemDecoration(new ItemOffsetDecoration((position, edge, defaultOffset) -> getItemOffset(this, mainSpace, position, edge, defaultOffset)));

        mRecyclerView .setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Loads only while scrolling down, with data present, no request in flight (id 0)
                // and a further page announced by the model.
                if (mApps == null || dy < 0 || mPresenter.getRequestId() != 0 || !mApps.hasNextGames())
                    return;

                int maxItemsVisible = layoutManager.getItemCount();
                int lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Prefetches when the last visible position is within 18 of the end: with 40
                // items, reaching position 22 gives 40 <= 40 and sends the request.
                if (maxItemsVisible <= lastCompletelyVisibleItemPosition + 18)
                    mPresenter.getAppsShowcase(mApps.getNextGamesAsString());//Load other games
            }
        });

        // The callback is scheduled with the 4-second interval constant and posts each slide
        // through the UI handler; it does nothing until featured links exist or while the adapter
        // has reported sliding as disabled.
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0, CAROUSEL_SLIDING_SECS_INTERVAL, TimeUnit.SECONDS, ui_handler -> {
            if (mApps != null && mApps.hasFeaturedLinks() && mIsSlidingEnabled)
                ui_handler.post(() -> mAdapter.onCarouselSlide());
        });

        // When the view is rebuilt with data already loaded, the stored model is rebound to the
        // adapter instead of being requested again.
        if (mApps != null)
            loadShowcase(mApps).run();

        return view;
    }

    // Offsets for game grid items in a two-column layout; other item types get none.
    public static int getItemOffset(AppsFragment fragment, int mainSpace, int adapterPosition, ItemOffsetDecoration.OffsetListener.Edge edge, int spanIndex)
    {
        switch (fragment.mAdapter.getItemViewType(adapterPosition))
        {
            case 2:
                int gameIndex = fragment.mAdapter.getGameIndex(adapterPosition);
                // gameIndex counts games only, so even indices form the left column: left items
                // get a double start gap, right items a double end gap, and the first two a double
                // top gap.
                switch (edge)
                {
                    case START:
                        return gameIndex % 2 == 0 ?
                                mainSpace * 2 :
                                mainSpace;
                    case TOP:
                        return gameIndex < 2 ?
                                mainSpace * 2 :
                                mainSpace;
                    case END:
                        return gameIndex % 2 == 0 ?
                                mainSpace :
                                mainSpace * 2;
                    case BOTTOM:
                        // 2 * ((size - 1) / 2) is the index of the first game in the last row;
                        // with 5 games it is 4, so only index 4 gets the double bottom gap, and
                        // with 6 games both 4 and 5 do.
                        return fragment.mApps != null && fragment.mApps.hasGames() && gameIndex + 1 > 2 * ((fragment.mApps.getGames().size() - 1) / 2) ?
                                mainSpace * 2 :
                                mainSpace;
                }
                return 0;
        }
        return 0;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void onFeaturedLinkClicked(String linkParameters)
    {
        mListener.onInternalLinkClicked(linkParameters);
    }

    @Override
    public void onGameProfileClicked(Game game)
    {
        mListener.onGameProfileClicked(game);
    }

    @Override
    public void onCarouselSlidingStateChange(boolean isSlidingEnabled)
    {
        this.mIsSlidingEnabled = isSlidingEnabled;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // First load only: an empty Apps model is created so its next-games payload asks for the
        // first page, and the request id then stays nonzero until the response is applied.
        if (mPresenter.getRequestId() == 0 && mApps == null)
        {
            mApps = new Apps();//start with an empty list to get first portion of result
            mPresenter.getAppsShowcase(mApps.getNextGamesAsString());//Load games
        }
    }

    @Override
    public Runnable loadMoreGames(Apps newApps)
    {
        return new AppsShowcaseRunnable(this, newApps, 1);
    }

    @Override
    public Runnable loadShowcase(Apps apps)
    {
        return new AppsShowcaseRunnable(this, apps, 0);
    }

    public static void addMoreGames(AppsFragment fragment, Apps newApps)
    {
        // Pages that arrive before any model exists are dropped.
        if(fragment.mApps == null)
            return;

        // Clearing the id lets the scroll listener send the next load.
        fragment.mPresenter.setRequestId(0);

        // New games are appended to the model only when both lists have games; the next-page
        // marker is replaced regardless, and the adapter receives just the new games.
        if (fragment.mApps.hasGames() && newApps.hasGames())
            fragment.mApps.getGames().addAll(newApps.getGames());

        fragment.mApps.setNextGames(newApps.getNextGames());
        fragment.mAdapter.updateAdapter(newApps.getGames());
    }

    public static void showShowcase(AppsFragment fragment, Apps apps)
    {
        // A null model leaves the current model and the request id untouched.
        if(apps == null)
            return;

        fragment.mApps = apps;
        fragment.mPresenter.setRequestId(0);
        fragment.mAdapter.resetAdapter(fragment.mApps);
    }

    public static AppsAdapter getAdapter(AppsFragment fragment)
    {
        return fragment.mAdapter;
    }

    public static Apps getApps(AppsFragment fragment)
    {
        return fragment.mApps;
    }

    @Override
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    public static String getUniqueTag(String name)
    {
        return BaseFragment.createUniqueTag(name);
    }

    public static AppsFragment newInstance(String name)
    {
        AppsFragment fragment = new AppsFragment();
        fragment.setArguments(init(name));
        return fragment;
    }

    public interface Listener
    {
        void onGameProfileClicked(Game game);
        void onInternalLinkClicked(String linkParameters);
    }
}
