/*
 * Hosts the club theme editor. onCreate reads the ClubInfo from the arguments and builds the
 * presenter and the ClubThemeAdapter. onCreateView then paints the toolbar, system bars, back icon
 * and confirm bar from the club's theme colors. The adapter callbacks edit mClubInfo in place and
 * repaint only the parts each change affects. Confirm resolves the theme, sends it through the
 * presenter and leaves the screen. A deletion of the conversation reported by the presenter
 * disposes the fragment, and the presenter is destroyed in onDestroy.
 */
package com.drarotor.pasaj.messaging.chat.club.theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.graphics.ColorUtils;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;

public class ClubThemeFragment extends BaseFragment<ClubThemeFragment.Listener> implements ClubThemeAdapter.Listener, ClubThemeContract.View
{
	private Guideline mStatusBarGuide;
	private Toolbar mToolbar;
	private ImageButton mBackButton;
	private TextView mToolbarTitle;
	private View mToolbarBottomDivider;
	private SingleTouchRecyclerView mRecyclerView;

	private View mConfirmContainer;
	private View mConfirmLayout;
	private ImageView mConfirmIcon;
	private TextView mConfirmButton;

	/**
	 * The working copy the user edits; every selection callback mutates it directly, and confirm
	 * sends its theme.
	 */
	private ClubInfo mClubInfo;

	private ClubThemePresenter mPresenter;
	private ClubThemeAdapter mAdapter;

	public interface Listener
	{

	}

	@Override
	public String getUniqueTag()
	{
		// Reads the arguments rather than mClubInfo, so the tag is available even before onCreate
		// has run.
		final ClubInfo clubInfo = getArguments().getParcelable("clubInfo");
		return getUniqueTag(getName(), clubInfo);
	}

	public static String getUniqueTag(String name, ClubInfo clubInfo)
	{
		return createUniqueTag(name, clubInfo.getId());
	}

	/**
	 * Loads lazily from the arguments because it can be called before onCreate assigns mClubInfo.
	 */
	public long getConversationId()
	{
		if(mClubInfo == null)
			mClubInfo = getArguments().getParcelable("clubInfo");

		return mClubInfo.getId();
	}

	@Override
	public boolean getStatusBarVisibility()
	{
		return false;
	}

	@Override
	public boolean getBottomTabsVisibility()
	{
		return false;
	}

	@Override
	public void updateStatusBarHeight()
	{
		if(mStatusBarGuide != null)
			mStatusBarGuide.setGuidelineBegin(!getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0);
	}

	public static ClubThemeFragment newInstance(String name, ClubInfo clubInfo)
	{
		ClubThemeFragment fragment = new ClubThemeFragment();
		Bundle args = init(name);
		args.putParcelable("clubInfo", clubInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mClubInfo = getArguments().getParcelable("clubInfo");
		// The club id doubles as the conversation id used for requests and for matching deletion
		// events.
		mPresenter = new ClubThemePresenter(this, getConversationId());
		mAdapter = new ClubThemeAdapter(this, mClubInfo);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_club_theme, container, false);

		mStatusBarGuide = rootView.findViewById(R.id.status_bar_guide);
		mToolbar = rootView.findViewById(R.id.toolbar);
		mBackButton = rootView.findViewById(R.id.back_button);
		mToolbarTitle = rootView.findViewById(R.id.toolbar_title);
		mToolbarBottomDivider = rootView.findViewById(R.id.toolbar_bottom_divider);
		mRecyclerView = rootView.findViewById(R.id.recycler_view);

		mConfirmContainer = rootView.findViewById(R.id.confirm_container);
		mConfirmLayout = rootView.findViewById(R.id.confirm_layout);
		mConfirmIcon = rootView.findViewById(R.id.confirm_icon);
		mConfirmButton = rootView.findViewById(R.id.confirm_text);

		// The toolbar's own navigation icon is cleared; the separate back button is themed in
		// updateAssetStyles.
		mToolbar.setNavigationIcon(null);

		mConfirmButton.setOnClickListener(this::onConfirmClicked);

		// The decoration asks for each item's spacing, and the fragment answers by view type in
		// getItemOffset.
		mRecyclerView.getOffsetDecoration().setOffsetListener(new ItemOffsetDecoration.OffsetListener()
		{
			@Override
			public int getOffset(int position, Edge edge, int offset)
			{
				return ClubThemeFragment.this.getItemOffset(position, edge, offset);
			}
		});

		mRecyclerView.setAdapter(mAdapter);
		// mClubInfo is null only when the arguments lacked it; in that case nothing is themed and
		// the confirm bar is hidden.
		if(mClubInfo != null)
			showClubTheme(mClubInfo);
		else
			mConfirmContainer.setVisibility(View.GONE);

		return rootView;
	}

	private void onConfirmClicked(View view)
	{
		if(mClubInfo != null)
		{
			// The ClubInfo is updated before getTheme is read. Only when a theme string exists is
			// it sent and the screen closed; otherwise the tap does nothing.
			mClubInfo.setThemeColorFromResolvedTheme(getContext());
			if(mClubInfo.getTheme() != null)
			{
				mPresenter.setClubTheme(mClubInfo.getTheme());
				// The screen closes right after sending, without waiting for the server's reply.
				getActivity().onBackPressed();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mPresenter.destroy();
	}

	@Override
	public void onColorSelected(byte colorElement, int color)
	{
		// The order matters: the color is stored first, so the repaint of the toolbar, the back
		// icon (tinted against primary) and the adapter rows all read the new value.
		mClubInfo.setThemeColor(colorElement, color, getContext());
		updateColors();
		updateAssetStyles();
		updateAdapterTheme();
	}

	@Override
	public int getSelectedAssetStyle()
	{
		return mClubInfo.getThemeAssetStyle();
	}

	@Override
	public void onAssetStyleSelected(int assetStyle)
	{
		// A style change leaves the colors alone, so only the back icon is repainted.
		mClubInfo.setThemeAssetStyle(assetStyle);
		updateAssetStyles();
	}

	@CheckResult
	@Override
	public Runnable onConversationDeleted()
	{
		// The caller must run the returned Runnable; the presenter runs it on the UI thread when
		// the conversation is deleted.
		return () -> disposeFragment();
	}

	private int getItemOffset(int position, ItemOffsetDecoration.OffsetListener.Edge edge, int defaultOffset)
	{
		int type = mAdapter.getItemViewType(position);
		switch(type)
		{
			// Items of view type 3 get no spacing; every other type keeps the decoration's default
			// offset.
			case 3:
				return 0;

			default:
				return defaultOffset;
		}
	}

	private void showClubTheme(ClubInfo clubInfo)
	{
		if(clubInfo == null)
			return;

		mClubInfo = clubInfo;
		// The adapter gets its data before the confirm bar is shown and the chrome is painted.
		mAdapter.resetAdapter(clubInfo);
		mConfirmContainer.setVisibility(View.VISIBLE);
		updateColors();
		updateAssetStyles();
	}

	private void updateAdapterTheme()
	{
		if(mClubInfo != null && mAdapter != null)
			mAdapter.updateTheme();
	}

	private void updateAssetStyles()
	{
		if(mClubInfo == null)
			return;

		mBackButton.setImageDrawable(Config.getContrastDrawable(getContext(), mClubInfo.getThemeAsset("back"), mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())));
	}

	private void updateColors()
	{
		if(mClubInfo == null)
			return;

		mRecyclerView.setBackgroundColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()));

		mToolbar.setBackgroundColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()));
		mToolbarTitle.setTextColor(Config.getContrastColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())));
		// The divider is the primary color mixed 10% toward its contrast color, a faint line that
		// follows the theme.
		mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1f));

		// Both system bars follow the primary color.
		setStatusBarColorUsingPrimaryColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
		setNavigationBarColorUsingPrimaryColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);

		mConfirmLayout.setBackgroundColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
		mConfirmIcon.setImageDrawable(Config.getContrastDrawable(getContext(), R.drawable.submit, mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
		mConfirmButton.setTextColor(Config.getContrastColor(mClubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
	}
}
