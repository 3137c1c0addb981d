/*
 * Shows the user tab of a search: a list of user results fed by a presenter, with paging on
 * scroll, a full-screen progress bar and pull-to-refresh. The presenter calls back through the
 * contract methods below to switch the adapter between progress, results, failure, end and empty
 * states, and row clicks go out through the Listener. Searches start in searchKeyWord, which skips
 * a repeat of the current keyword unless forced. Paging starts when a downward scroll nears the
 * list end. mResults is the list last delivered by the presenter, and later pages are appended to
 * it.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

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

public class UsersSearchFragment extends BaseSearchFragment<UsersSearchFragment.Listener> implements UsersSearchContract.View, UsersSearchAdapter.Listener
{
	public static final int IDX = 1;

	public static UsersSearchFragment newInstance(String keyWord)
	{
		UsersSearchFragment f = new UsersSearchFragment();
		f.setArguments(BaseFragment.init(keyWord));
		return f;
	}

	@Inject
	UsersSearchPresenter mPresenter;

	private ArrayList<SearchResult> mResults;
	private String mKeyword = "";
	private UsersSearchAdapter mAdapter;

	private ProgressBar mProgressBar;
	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;

	@Override public void onCreate(@Nullable Bundle savedInstanceState)
	{
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);

		// The adapter is built once per fragment instance, so it keeps its rows when the view is
		// recreated and onCreateView only reattaches it.
		mAdapter = new UsersSearchAdapter(this);
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_search_user, container, false);

		mProgressBar = view.findViewById(R.id.progress_bar);
		mRecyclerView = view.findViewById(R.id.recycler_view);
		mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
		// A pull reruns the current keyword as a forced search and drops the pull spinner at once;
		// mProgressBar then shows progress, and showProgress disables the refresh gesture until
		// the search ends.
		mSwipeRefreshLayout.setOnRefreshListener(() -> {
			onRetryClicked();
			mSwipeRefreshLayout.setRefreshing(false);
		});

		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				if (dy > 0)
				{
					hideSoftInputMethod();

					// load the next page when the list is scrolled close to its end
					if (!mAdapter.isResultsEnded())
					{
						// Loads when six or fewer rows lie past the last visible one, e.g. 30 rows
						// with row 24 visible gives 30 <= 30, so the next page is requested.
						if (layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition() + 6))
						{
							if (mPresenter != null)
							{
								mPresenter.loadMore();
							}
						}
					}
				}
			}
		});

		return view;
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Lets the presenter redraw its last state, or deliver results that arrived while no view
		// was attached.
		mPresenter.restoreViewState();
	}

	@Override public void searchKeyWord(String keyWord, boolean force)
	{
		if (mPresenter != null)
		{
			// With mKeyword starting as "", the first non-empty keyword always goes through; a
			// forced call keeps the current rows on screen, while a new keyword clears them at
			// once.
			if (mKeyword == null || !mKeyword.equals(keyWord) || force)
			{
				mKeyword = keyWord;
				mPresenter.searchKeyWord(keyWord);
				if (!force)
				{
					mAdapter.resetAdapter(new ArrayList<SearchResult>(), false);
				}
			}
		}
	}

	@Override public void onRetryClicked()
	{
		searchKeyWord(mKeyword, true);
	}

	@Override public void onUserClicked(String userId, String username, String picture, String name)
	{
		mListener.onUserClicked(userId, username, picture, name);
	}

	@Override public void showProgress()
	{
		mProgressBar.setVisibility(View.VISIBLE);
		mAdapter.showSearchNormalState();
		mAdapter.setMainProgressState(true);
		mSwipeRefreshLayout.setEnabled(false);
	}

	@Override public void hideProgress()
	{
		mProgressBar.setVisibility(View.GONE);
		mAdapter.setMainProgressState(false);
		mSwipeRefreshLayout.setEnabled(true);
	}

	@Override public void showLoadedData(ArrayList<SearchResult> results)
	{
		mResults = results;
		mAdapter.resetAdapter(results, false);
	}

	@Override public void showLoadedMoreData(ArrayList<SearchResult> results)
	{
		// The count before appending is where the new page starts, e.g. 20 existing rows plus 10
		// new ones inserts from position 20.
		int oldPos = mResults.size();
		mResults.addAll(results);
		mAdapter.insertResultsAtPosition(oldPos);
	}

	@Override public void showResultsProgress()
	{
		// Posted because loadMore is called from onScrolled, so the footer change runs after the
		// scroll callback has returned.
		mRecyclerView.post(new Runnable()
		{
			@Override
			public void run()
			{
				mAdapter.showResultsLoadMore();
			}
		});
	}

	@Override public void showNormal()
	{
		// Skipped while the fragment has no activity to run the update on.
		if (getActivity() != null)
		{
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					mAdapter.showResultsNormalState();
				}
			});
		}
	}

	@Override public void showIsEnded(final boolean isEnded)
	{
		mRecyclerView.post(new Runnable()
		{
			@Override
			public void run()
			{
				if (isEnded)
				{
					mAdapter.showResultsEnded();
				}
				else
				{
					mAdapter.showResultsNormalState();
				}
			}
		});
	}

	@Override public void loadMoreResults()
	{
		mPresenter.loadMore();
	}

	@Override public void showFailedNetwork()
	{
		mAdapter.showSearchFailed();
		mProgressBar.setVisibility(View.GONE);
		mSwipeRefreshLayout.setEnabled(true);
	}

	@Override public void showFailedLoadMoreData()
	{
		mAdapter.showResultsFailed();
	}

	@Override public void showNoResult()
	{
		mAdapter.showNoResultsFound();
	}

	public interface Listener
	{
		void onUserClicked(String userId, String username, String picture, String name);
	}
}
