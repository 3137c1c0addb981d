/*
 * Supplies three search pages (all, users, tags) to a ViewPager2 and their title string resources
 * to the tab layout. createFragment and getTabTitle share one position order, and a position
 * outside it falls to the tags entry in both. getFragment lets the host reach a page the pager has
 * already created, so the host can push a search to it.
 */
package com.drarotor.pasaj.explore.search;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener;

public class SearchAdapter extends FragmentStateAdapter<SearchAdapter.Listener> implements ThemedTabLayout.TabTitleProvider {
    /**
     * Page order shared by getTabTitle and createFragment; changing a constant moves both the tab
     * title and the page.
     */
    static final int ALL_POSITION = 0;
    static final int USERS_POSITION = 1;
    static final int TAGS_POSITION = 2;

    public interface Listener extends FragmentStateAdapterListener {
    }

    private final Fragment host;

    public SearchAdapter(Listener listener, @NonNull Fragment fragment) {
        super(listener, fragment);
        host = fragment;
    }

    /**
     * The page fragment at the position, if ViewPager2 has created it; ViewPager2 adds its pages
     * to the host's child fragment manager under the tag "f" + item id.
     */
    public Fragment getFragment(int position) {
        // Returns null for a position outside 0..2, or while the host is not added, since its
        // child fragment manager is only usable once it is attached.
        if (position < 0 || position >= getItemCount() || !host.isAdded()) return null;
        return host.getChildFragmentManager().findFragmentByTag("f" + getItemId(position));
    }

    @Override
    public int getTabTitle(int position) {
        switch (position) {
            case ALL_POSITION:
                return R.string.all;
            case USERS_POSITION:
                return R.string.users;
            case TAGS_POSITION:
            default:
                return R.string.tags;
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case ALL_POSITION:
                // Each page gets a fixed name string through newInstance.
                return AllSearchFragment.newInstance("AllSearchFragment");
            case USERS_POSITION:
                return UsersSearchFragment.newInstance("UsersSearchFragment");
            case TAGS_POSITION:
            default:
                return TagSearchFragment.newInstance("TagSearchFragment");
        }
    }

    @Override
    public int getItemCount() {
        // Must match the three position constants; getFragment also uses this count to bound
        // positions.
        return 3;
    }
}
