/*
 * Shows a two-tab pager of invite friends and follow suggestions under a collapsing toolbar, and
 * forwards its pages' clicks to its own listener. onCreateView builds the adapter, binds the tab
 * layout, and opens the suggestions tab on first creation when the focusOnSuggestions argument is
 * set. Back presses go first to the invite page while it is showing. onViewPatoghOffersClicked
 * switches the pager to the suggestions tab instead of being forwarded.
 */
package com.drarotor.pasaj.profile.friend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.friend.invite.InviteFriendsFragment;
import com.drarotor.pasaj.profile.friend.suggestion.FollowSuggestionsFragment;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.viewpager2.widget.ViewPager2;

public class AddFriendsFragment extends BaseFragment<AddFriendsFragment.Listener> implements AddFriendsAdapter.Listener, FollowSuggestionsFragment.Listener,
		InviteFriendsFragment.Listener
{
	private ViewPager2 mPager;
	private ThemedTabLayout mTabLayout;
	private AddFriendsAdapter mTabsAdapter;

	public static AddFriendsFragment newInstance(String name, boolean focusOnSuggestions)
	{
		AddFriendsFragment fragment = new AddFriendsFragment();
		Bundle args = BaseFragment.init(name);
		// Read back in onCreateView to pick the starting tab.
		args.putBoolean("focusOnSuggestions", focusOnSuggestions);
		fragment.setArguments(args);
		return fragment;
	}

	public static String getUniqueTag(String name)
	{
		return BaseFragment.createUniqueTag(name);
	}

	@Override
	public String getUniqueTag()
	{
		return getUniqueTag(getName());
	}

	@Override
	public boolean onBackPressed()
	{
		// These fields are null until onCreateView runs, so before then back handling goes
		// straight to BaseFragment.
		if(mPager != null && mTabsAdapter != null && mPager.getCurrentItem() == AddFriendsAdapter.INVITE_FRIENDS_POSITION)
		{
			InviteFriendsFragment invite = (InviteFriendsFragment) mTabsAdapter.getFragment(AddFriendsAdapter.INVITE_FRIENDS_POSITION);
			// The invite page gets the first chance to consume back; if it has not been created
			// yet or returns false, BaseFragment decides.
			return (invite != null && invite.onBackPressed()) || super.onBackPressed();
		}
		else return super.onBackPressed();
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_add_friends, container, false);

		mPager = view.findViewById(R.id.pager);
		Toolbar toolbar = view.findViewById(R.id.toolbar);
		ImageButton navigationButton = ((CollapsingToolbarLayout) view.findViewById(R.id.header_container)).findViewById(R.id.navigation);
		mTabLayout = toolbar.findViewById(R.id.tab_layout);

		// This fragment is both the adapter's listener and its host, so the pages live in this
		// fragment's child fragment manager, which is where getFragment looks them up.
		mTabsAdapter = new AddFriendsAdapter(this, this);
		navigationButton.setOnClickListener(v -> getActivity().onBackPressed());
		mPager.setAdapter(mTabsAdapter);
		// configureTab leaves each tab unchanged; titles come from the adapter through
		// setTabTitles.
		new TabLayoutMediator(mTabLayout, mPager, AddFriendsFragment::configureTab).attach();
		mTabLayout.setTabTitles(mTabsAdapter);

		// A null savedInstanceState means first creation, so a restored pager keeps its page;
		// false jumps to the suggestions tab without animation.
		if(savedInstanceState == null && getArguments().getBoolean("focusOnSuggestions"))
			mPager.setCurrentItem(1, false);

		return view;
	}

	private static void configureTab(TabLayout.Tab tab, int position)
	{
	}

	@Override
	public void onUserClicked(String username, String displayName, String avatar, String badgeVisibility)
	{
		mListener.onUserClicked(username, displayName, avatar, badgeVisibility);
	}

	@Override
	public void onProfilePromotionClicked()
	{
		mListener.onProfilePromotionClicked();
	}

	@Override
	public void onViewPatoghOffersClicked()
	{
		// Smooth-scrolls to the suggestions tab; ignored if the view was never created.
		if(mPager != null)
			mPager.setCurrentItem(AddFriendsAdapter.FOLLOW_SUGGESTIONS_POSITION);
	}

	@Override
	public void onInvitePhoneContactsClicked()
	{
		mListener.onInvitePhoneContactsClicked();
	}

	//region Listener
	public interface Listener
	{
		void onProfilePromotionClicked();

		void onUserClicked(String username, String displayName, String avatar, String badgeVisibility);

		void onInvitePhoneContactsClicked();
	}
	//endregion
}
