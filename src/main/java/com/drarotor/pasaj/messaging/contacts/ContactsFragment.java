/*
 * Hosts the contacts screen, a two-page ViewPager2 of friends and uninvited tabs, and drives a
 * ContactsPresenter that uploads the phone book. When the first view is created it asks the
 * presenter to send; lacking permission, the presenter calls requestContactsPermission, and the
 * answer either triggers another send or shows error messages. Permission results and VIP status
 * changes are pushed to whichever tab pages already exist, while tab clicks go up to the host
 * listener.
 */
package com.drarotor.pasaj.messaging.contacts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.messaging.contacts.friends.FriendsFragment;
import com.drarotor.pasaj.messaging.contacts.uninvited.UninvitedFragment;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The contacts fragment
 */
@SuppressLint("UseSparseArrays")
public class ContactsFragment extends BaseFragment<ContactsFragment.Listener> implements ContactsContract.View, ContactsAdapter.Listener, FriendsFragment.Listener, UninvitedFragment.Listener {
    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int CONTACTS_PERMISSION_RC = 9486;
    private ThemedTabLayout mTabLayout;
    private ViewPager2 mPager;
    private ContactsAdapter mTabsAdapter;
    /**
     * Created in onCreate, before any view callback needs it, and destroyed in onDestroy.
     */
    ContactsPresenter mPresenter;

    /**
     * Communications listener
     */
    public interface Listener {
        void onFriendClicked(int aType, @Nullable String aPhoneNumber, long aChatId);
        void onPrivateChatClicked(@Nullable ConversationStatus aConversationStatus, byte aChatType, @NonNull Object aChatId, int aBackgroundId, @Nullable String aConversationTitle, int aMuteStatus, long aMessageId, boolean aShowUserInfo, boolean isTemp);
        void onUserClicked(int type, String userId, String userName, String picture);
    }

    /**
     * Instantiates an instance of this fragment and returns it
     * @return an instance of this fragment
     */
    public static ContactsFragment newInstance(String tag)
    {
        ContactsFragment fragment = new ContactsFragment();
        // BaseFragment.init builds the arguments from the tag; once set as arguments, they are
        // restored when the system recreates the fragment.
        Bundle args = BaseFragment.init(tag);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter holds this view only through a weak reference.
        mPresenter = new ContactsPresenter(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_contacts, container, false);

        mTabLayout = layout.findViewById(R.id.tab_layout);
        mPager = layout.findViewById(R.id.pager);
        mTabsAdapter = new ContactsAdapter(this, this);
        mPager.setAdapter(mTabsAdapter);
        // The mediator keeps the selected tab and the pager page in step; titles come from the
        // adapter through setTabTitles.
        new TabLayoutMediator(mTabLayout, mPager, ContactsFragment::configureTab).attach();
        mTabLayout.setTabTitles(mTabsAdapter);

        return layout;
    }

    private static void setupTab(TabLayout.Tab aTab, int aPosition) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also clears the static contacts map the presenter filled.
        mPresenter.destroy();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);

        // With false, a missing permission leads to a permission request instead of an empty
        // upload.
        mPresenter.sendPhoneBook(false);
    }

    @Override
    public void onFriendClicked(int aType, @Nullable String aPhoneNumber, long aUserId)
    {
        mListener.onFriendClicked(aType, aPhoneNumber, aUserId);
    }

    private void onContactsPermissionDenied() {
        // This is true only when the user denied without blocking further prompts; otherwise the
        // message sends them to the system settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS))
            showErrorMessage(R.string.patogh_contacts_permission_rationale);
        else showErrorMessage(R.string.contacts_permission_shall_be_granted_through_settings);

        showContactsPermissionDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array arrives when the request is cancelled; reading index 0 would
        // throw.
        if (grantResults.length == 0) return;

        if (requestCode == CONTACTS_PERMISSION_RC) {
            // Only READ_CONTACTS is requested under this code, so the first result decides.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                onContactsPermissionGranted();
            else onContactsPermissionDenied();
        }
    }

    private void onContactsPermissionGranted() {
        final ContactsPresenter presenter = mPresenter;
        // The send now passes the permission check and goes straight to collection.
        if (presenter != null) presenter.sendPhoneBook(false);

        showContactsPermissionGranted();
    }

    @Override
    public void onUninvitedContactClicked(@NonNull String aInviteData, @Nullable String aInviteText)
    {
        // The invite data fills the chat id slot and the invite text the title slot; every other
        // argument is fixed for each uninvited tap, with a new ConversationStatus.
        mListener.onPrivateChatClicked(new ConversationStatus(), (byte) 2, aInviteData, 0, aInviteText, 0, -2L, false, false);
    }

    private void showContactsPermissionDenied() {
        // getChildFragmentManager throws when the fragment is not attached, hence this guard.
        if (!isAdded()) return;

        BaseFragment fragment;
        // Two passes match the adapter's two pages; a page not yet created comes back null, fails
        // both instanceof tests and is skipped.
        for (byte i = 0; i < 2; i++) {
            fragment = (BaseFragment) getTabFragment(i);

            if (fragment instanceof FriendsFragment)
                ((FriendsFragment) fragment).showContactsPermissionDenied();
            else if (fragment instanceof UninvitedFragment)
                ((UninvitedFragment) fragment).showContactsPermissionDenied();
        }
    }

    private void showContactsPermissionGranted() {
        if (!isAdded()) return;

        BaseFragment fragment;
        // Same walk as the denied case, telling each existing tab that permission is now granted.
        for (byte i = 0; i < 2; i++) {
            fragment = (BaseFragment) getTabFragment(i);

            if (fragment instanceof FriendsFragment)
                ((FriendsFragment) fragment).showContactsPermissionGranted();
            else if (fragment instanceof UninvitedFragment)
                ((UninvitedFragment) fragment).showContactsPermissionGranted();
        }
    }

    @Override
    public void onVIPMembershipStatusChanged(boolean isVIPMember) {
        if (!isAdded()) return;

        BaseFragment fragment;
        for (byte i = 0; i < 2; i++) {
            fragment = (BaseFragment) getTabFragment(i);
            // Every created page, whatever its type, gets the new status.
            if (fragment != null) fragment.onVIPMembershipStatusChanged(isVIPMember);
        }
    }

    @Override
    public void onViewCreated(@NonNull View aView, @Nullable Bundle aSavedInstanceState)
    {
        super.onViewCreated(aView, aSavedInstanceState);
    }

    @Override
    public void requestContactsPermission() {
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION_RC);
    }

    /**
     * The page fragment at the given tab, or null when it is not created yet; ViewPager2's
     * FragmentStateAdapter adds its pages to the child fragment manager under "f" + item id.
     */
    private Fragment getTabFragment(int position) {
        return getChildFragmentManager().findFragmentByTag("f" + mTabsAdapter.getItemId(position));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before onCreateView has set the adapter and pager; both are assigned
        // together there, so checking the adapter covers the pager.
        if (mTabsAdapter != null) {
            Fragment fragment = getTabFragment(mPager.getCurrentItem());
            // Only the current page gets the hint, read back after the super call stored it.
            if (fragment != null) fragment.setUserVisibleHint(getUserVisibleHint());
        }
    }

    /**
     * Built from getName through the static overload, which wraps BaseFragment.createUniqueTag.
     */
    @Override
    public String getUniqueTag() { return getUniqueTag(getName()); }

    public static void configureTab(TabLayout.Tab tab, int position) { setupTab(tab, position); }
    public static String getUniqueTag(String tag) { return BaseFragment.createUniqueTag(tag); }
}
