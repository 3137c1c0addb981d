/*
 * Shows sticker packs in a three-column grid with a full-width last row, plus a coin balance in
 * the toolbar that opens coin exchange when tapped. The presenter fetches pages and delivers them
 * back as StickerPackLoadTask runnables, which call onStickerPacksLoaded or onMorePacksLoaded.
 * mPacks and mNextObject hold the loaded list and the cursor for the next page, and a null cursor
 * means no more pages. Scrolling down near the end requests the next page with the current cursor.
 * mRequestedNextClubs records the last cursor sent, so the same page is not requested twice.
 */
package com.drarotor.pasaj.market.sticker.all;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.market.stickerpack.StickerPackDigest;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class StickerPacksFragment extends BaseFragment<StickerPacksFragment.Listener> implements StickerPacksContract.View, StickerPacksAdapter.Listener
{
	private static final int TAB_VISUAL = 0;
	private static final int TAB_AUDIO = 1;

	public interface Listener
	{
		void onStickerPackClicked(int packId);

		void onCoinExchangeClicked(@Nullable String authenticationToken);
	}

	private Toolbar mToolbar;
	private TextView mToolbarTitle;
	private TextView mCoinsBalanceText;
	private LinearLayout mCoinsBalanceContainer;
	private TabLayout mTabs;
	private int mSelectedTabIndex = TAB_VISUAL;
	private GridLayoutManager mLayoutManager;
	private StickerPacksAdapter mAdapter;
	private RecyclerView mRecyclerView;
	private List<StickerPackDigest> mPacks;
	private final List<StickerPackDigest> mVisualPacks = new ArrayList<>();
	private final List<StickerPackDigest> mAudioPacks = new ArrayList<>();
	/**
	 * Cursor for the next page request. It starts as an empty, non-null object, so the first
	 * request is sent and the adapter is told more items can follow.
	 */
	private JSONObject mNextObject = new JSONObject();
	/**
	 * Holds the last cursor passed to the presenter from the scroll listener. It is compared by
	 * reference with mNextObject to block repeated requests for the same page.
	 */
	private JSONObject mRequestedNextClubs = new JSONObject();

	@Inject
	StickerPacksPresenter mPresenter;

	public static String getUniqueTag(String name)
	{
		return BaseFragment.createUniqueTag(name);
	}

	public static StickerPacksFragment newInstance(String name)
	{
		Bundle args = BaseFragment.init(name);
		StickerPacksFragment fragment = new StickerPacksFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Replaces the list with a first page. The second adapter argument is true when nextObject is
	 * null, meaning no further page exists.
	 */
	void onStickerPacksLoaded(List<StickerPackDigest> packs, JSONObject nextObject)
	{
		mPacks = packs;
		mNextObject = nextObject;
		mAdapter.resetAdapter(packs, nextObject == null);
	}

	void onMorePacksLoaded(List<StickerPackDigest> packs, JSONObject nextObject)
	{
		// A page that arrives before any first page is dropped, because there is no list to append
		// it to.
		if(mPacks != null)
		{
			// Appends to the same list object stored by onStickerPacksLoaded, so that list must be
			// mutable.
			mPacks.addAll(packs);
			mNextObject = nextObject;
			mAdapter.loadMorePacks(packs, nextObject == null);
		}
	}

	@CheckResult
	@Override
	public Runnable loadStickerPacks(List<StickerPackDigest> packs, JSONObject nextObject)
	{
		return new StickerPackLoadTask(StickerPacksFragment.this, packs, nextObject, StickerPackLoadTask.STICKER_PACKS);
	}

	@CheckResult
	@Override
	public Runnable loadMorePacks(List<StickerPackDigest> packs, JSONObject nextObject)
	{
		return new StickerPackLoadTask(StickerPacksFragment.this, packs, nextObject, StickerPackLoadTask.MORE_PACKS);
	}

	private List<StickerPackDigest> getCurrentList()
	{
		return mPacks;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Injection runs before super.onCreate so mPresenter is set before any lifecycle code that
		// may use it.
		AndroidSupportInjection.inject(this);
		super.onCreate(savedInstanceState);
		mAdapter = new StickerPacksAdapter(StickerPacksFragment.this);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sticker_packs, container, false);

		mToolbar = view.findViewById(R.id.toolbar);
		mToolbarTitle = view.findViewById(R.id.toolbar_title);
		mCoinsBalanceText = view.findViewById(R.id.coins_balance_text);
		mCoinsBalanceContainer = view.findViewById(R.id.coins_balance_container);
		mTabs = view.findViewById(R.id.sticker_type_tabs);
		mRecyclerView = view.findViewById(R.id.recycler_view);

		if(mTabs != null) mTabs.setVisibility(View.GONE);

		mToolbar.setNavigationIcon(R.drawable.back_on_primary);
		mToolbar.setNavigationOnClickListener(this::dispatchBackClick);
		// Updates the balance text each time the stored coin count changes, for as long as this
		// view lives. The count drives the plural form, and the number is formatted by
		// Config.separateCurrencyByThreeDigits.
		SharedPreference.SecureUserBasedDefault.getInstance().getCoinsLiveData().observe(getViewLifecycleOwner(), balance -> mCoinsBalanceText.setText(getQuantityString(R.plurals.count_coins, balance, Config.separateCurrencyByThreeDigits(balance))));
		mCoinsBalanceContainer.setVisibility(View.VISIBLE);
		mCoinsBalanceContainer.setOnClickListener(this::dispatchCoinExchangeClick);

		mLayoutManager = new GridLayoutManager(MainApplication.getAppContext(), 3);
		mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
		{
			@Override
			public int getSpanSize(int pos)
			{
				// Only the last adapter position spans all 3 columns. With 10 items, positions 0
				// to 8 take one column each and position 9 fills a whole row.
				return pos >= mAdapter.getItemCount() - 1? 3 : 1;
			}
		});

		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);

				// Only downward scrolls count, and only after a first page has arrived and while a
				// next cursor exists.
				if(dy > 0 && mPacks != null && mNextObject != null)
				{
					// Prefetches when the last visible item is within 6 of the end. With 30 items,
					// last visible position 24 gives 30 <= 30 and sends a request, while position
					// 23 gives 30 <= 29 and does not. The reference check stops a second request
					// for the same cursor.
					if(mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 6 && mListener != null && mNextObject != mRequestedNextClubs)
					{
						mRequestedNextClubs = mNextObject;
						mPresenter.getStickerPacks(mNextObject);
					}
				}
			}
		});

		// Rebinds the adapter to the current state whenever the view is recreated, since the
		// adapter outlives the view.
		loadStickerPacks(mPacks, mNextObject).run();

		return view;
	}

	@Override
	public void onDestroy()
	{
		mPresenter.destroy();
		if(mAdapter != null) mAdapter.cleanup();
		super.onDestroy();
	}

	@Override
	public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onFirstViewCreated(view, savedInstanceState);
		// Requests the first page with the initial cursor. The result arrives later through
		// loadStickerPacks.
		mPresenter.getStickerPacks(mNextObject);
		if(mAdapter != null) mAdapter.resetAdapter(mPacks, mNextObject == null);
	}

	void dispatchBackClick(View view)
	{
		getActivity().onBackPressed();
	}

	void dispatchCoinExchangeClick(View view)
	{
		// Passes no authentication token to the listener.
		mListener.onCoinExchangeClicked(null);
	}

	@Override
	public void onStickerPackClicked(StickerPackDigest pack)
	{
		mListener.onStickerPackClicked(pack.getId());
	}

	@Override
	public String getUniqueTag()
	{
		return getUniqueTag(getName());
	}

	@Override
	public boolean getBottomTabsVisibility()
	{
		return false;
	}
}
