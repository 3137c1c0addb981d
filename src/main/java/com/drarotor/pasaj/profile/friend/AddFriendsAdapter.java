/*
 * Supplies the two pages of a ViewPager2 tab screen, an invite page at position 0 and a
 * follow-suggestions page at position 1, along with the string resource each tab uses as its
 * title. getFragment lets the hosting fragment reach a page the pager has already created.
 */
package com.drarotor.pasaj.profile.friend;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.profile.friend.invite.InviteFriendsFragment;
import com.drarotor.pasaj.profile.friend.suggestion.FollowSuggestionsFragment;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener;

public class AddFriendsAdapter extends FragmentStateAdapter<AddFriendsAdapter.Listener> implements ThemedTabLayout.TabTitleProvider
{
	/**
	 * Positions are fixed; createFragment and getTabTitle compare only against
	 * INVITE_FRIENDS_POSITION.
	 */
	static final int INVITE_FRIENDS_POSITION = 0, FOLLOW_SUGGESTIONS_POSITION = 1;

    private final Fragment host;

	public AddFriendsAdapter(Listener listener, @NonNull Fragment fragment)
	{
		super(listener, fragment);
        host = fragment;
	}

    /**
     * The page fragment at the position, if ViewPager2 has created it; ViewPager2 adds its pages
     * to the host's child fragment manager under the tag "f" + item id.
     */
    public Fragment getFragment(int position) {
        // Returns null for positions outside 0..1 and while the host is not added, so the child
        // fragment manager is read only from an added host.
        if (position < 0 || position >= getItemCount() || !host.isAdded()) return null;
        return host.getChildFragmentManager().findFragmentByTag("f" + getItemId(position));
    }

	@Override
	@NonNull
	public Fragment createFragment(int position)
	{
		// Any position other than 0 yields the suggestions page, so position 1 maps to
		// FollowSuggestionsFragment.
		return position != INVITE_FRIENDS_POSITION ? FollowSuggestionsFragment.newInstance("FollowSuggestionsFragment")
		                                           : InviteFriendsFragment.newInstance("InviteFriendsFragment");
	}

	@Override
	public int getItemCount()
	{
		// The fixed count of 2 matches the two position constants and bounds getFragment's range
		// check.
		return 2;
	}

	@Override
	public int getTabTitle(int position)
	{
		return position != INVITE_FRIENDS_POSITION ? R.string.friend_suggestions : R.string.invite_friends;
	}

	//region Listener
	public interface Listener extends FragmentStateAdapterListener
	{
	}
	//endregion
}
