package com.drarotor.pasaj.messaging.contacts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.messaging.contacts.friends.FriendsFragment;
import com.drarotor.pasaj.messaging.contacts.uninvited.UninvitedFragment;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener;

/**
 * Contacts tabs adapter
 */
public class ContactsAdapter extends FragmentStateAdapter<ContactsAdapter.Listener> implements ThemedTabLayout.TabTitleProvider
{
    /**
     * Tab positions. createFragment and getTabTitle both switch on them, and getItemCount must
     * stay equal to their count.
     */
    static final int FRIENDS_POSITION = 0;
    static final int UNINVITED_POSITION = 1;

    /**
     * Indicated the listener for events received from the contacts adapter tabs
     */
    public interface Listener extends FragmentStateAdapterListener {
    }

    /**
     * Instantiates an instance of the adapter giving it a communications listener and Fragment manager
     * @param listener the communications listener
     * @param fragment the fragment hosting the tabs
     */
    public ContactsAdapter(Listener listener, @NonNull Fragment fragment) {
        super(listener, fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions outside the known range fall back to the uninvited tab.
        switch (position) {
            case FRIENDS_POSITION:
                return FriendsFragment.newInstance("FriendsFragment");
            case UNINVITED_POSITION:
            default:
                return UninvitedFragment.newInstance("UninvitedFragment");
        }
    }

    @Override
    public int getItemCount() { return 2; }

    @Override
    public int getTabTitle(int position) {
        // Unknown positions fall back to the friends title here, while createFragment falls back
        // to the uninvited tab.
        switch (position) {
            case UNINVITED_POSITION: return R.string.not_registered;
            case FRIENDS_POSITION:
            default: return R.string.patogh;
        }
    }
}
