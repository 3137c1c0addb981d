/*
 * Shows the paged list of users blocked in a club conversation, lets the user search it and
 * unblock entries, and themes the screen from the conversation's club properties. Requests go to
 * the presenter through searchKeyWord. Results come back as Runnables from loadBlockedUsers,
 * loadMoreUsers, updateBlockedUsers, updateClubInfo and onFailedToUnblockUser. When run, each of
 * these changes mUsers, rebuilds mMembersIndexMapper and pushes the list to the adapter.
 * mNextUsers holds the paging cursor from the last response, and mRequestedNextObject stops the
 * same cursor from being requested twice. SearchTextWatcher shares mSearchHandler, mSearchRunnable
 * and the instant-search flag to debounce typed queries.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class BlockedClubUsersFragment extends BaseFragment<BlockedClubUsersFragment.Listener> implements BlockedClubUsersContract.View,
    BlockedClubUsersAdapter.Listener
{
    /**
     * Implemented by the host and reached through BaseFragment's mListener; it receives clicks on
     * a user row, which are forwarded only after the keyboard is hidden.
     */
    public interface Listener
    {
        void onUserClicked(@NonNull String userId, @NonNull String username, @NonNull String imageTid, @Nullable String conversationId);
    }

    @Inject BlockedClubUsersPresenter mPresenter;

    private static final long INSTANT_SEARCH_DELAY = 1000;

    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private ImageButton mSearchButton;
    private FrameLayout mSearchContainer;
    private PreImeEditText mSearchEditText;
    private ImageButton mClearButton;
    private View mToolbarBottomDivider;
    private RecyclerView mRecyclerView;

    /**
     * Whether the search field replaces the toolbar title; it outlives the view, so onCreateView
     * restores the same toolbar state.
     */
    private boolean mIsSearchBarShowing;

    private BlockedClubUsersAdapter mAdapter;

    /**
     * Set when a non-blank query is cleared, so the watcher runs the next search with zero delay
     * instead of waiting for typing to pause.
     */
    private boolean mInstantSearch;
    /**
     * Keyword of the latest request. getMoreUsers reuses it so later pages stay within the same
     * search, and the watcher skips text equal to it.
     */
    private String mSearchedKeyword;

    private Conversation mConversation;

    /**
     * Maps a user id to its position in mUsers so a single row can be found and refreshed by id;
     * it must be rebuilt after every change to mUsers.
     */
    private Map<String, Integer> mMembersIndexMapper = new HashMap<>();

    /**
     * Null means no page has arrived for the current search; searchKeyWord without a cursor sets
     * it back to null.
     */
    private ArrayList<BlockedUser> mUsers;
    /**
     * Paging cursor from the last response; null or empty means there are no more pages.
     */
    private JSONObject mNextUsers = new JSONObject();
    /**
     * Cursor already sent by getMoreUsers, compared by reference, so repeated end-of-list
     * callbacks for the same cursor send one request.
     */
    private JSONObject mRequestedNextObject = new JSONObject();

    public BlockedClubUsersFragment()
    {
    }

    /**
     * Stores the conversation under "conversation", the key that onCreate, getThemeProvider and
     * getUniqueTag read back.
     */
    public static BlockedClubUsersFragment newInstance(@Nullable String name, @NonNull Conversation conversation)
    {
        BlockedClubUsersFragment fragment = new BlockedClubUsersFragment();
        Bundle bundle = BaseFragment.init(name);
        bundle.putParcelable("conversation", conversation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public static String getUniqueTag(@Nullable String fragmentName, @NonNull Conversation conversation)
    {
        // The tag combines the fragment name with the conversation id, so each conversation gets
        // its own instance.
        return BaseFragment.createUniqueTag(fragmentName, conversation.getId());
    }

    /**
     * Replaces the whole list with a first page. The adapter's second argument is true only when
     * no cursor remains and the list is non-empty: 3 users with an empty cursor pass true, 0 users
     * pass false. A null list leaves the current list untouched but still applies the theme
     * colours, which is how onCreateView themes the screen before any data arrives.
     */
    void applyLoadedBlockedUsers(ArrayList<BlockedUser> users, JSONObject next)
    {
        if(users != null)
        {
            mUsers = users;
            mNextUsers = next;
            updateIndexMappers();
            mAdapter.resetAdapter(mUsers, (mNextUsers == null || mNextUsers.length() == 0) && !mUsers.isEmpty(), false);
        }

        updateNonAdapterViews();
    }

    void applyLoadedMoreUsers(ArrayList<BlockedUser> users, JSONObject next)
    {
        if(mUsers != null)
        {
            // Indexes the incoming page by id so users already in mUsers can be dropped from it
            // before appending, which keeps overlapping pages from adding duplicates.
            HashMap<String, BlockedUser> bm = new HashMap<>();
            for(BlockedUser user : users) bm.put(user.getId(), user);
            for(int i = mUsers.size() - 1; i >= 0; i--)
            {
                BlockedUser user = mUsers.get(i);
                if(bm.containsKey(user.getId()))
                    users.remove(bm.get(user.getId()));
            }

            mUsers.addAll(users);
            mNextUsers = next;
            updateIndexMappers();
            // The adapter receives only the new entries, plus whether the list is now complete.
            mAdapter.loadMoreUsers(users, mNextUsers == null || mNextUsers.length() == 0);
        }
    }

    /**
     * Applies later changes: added users are appended and unblocked ids are removed, then the
     * adapter is reset. It does nothing before the first page has loaded.
     */
    private void applyBlockedUsersUpdate(List<BlockedUser> users, HashSet<String> unblockedUsers)
    {
        if(mUsers == null) return;

        if(users != null)
        {
            mUsers.addAll(users);
            updateIndexMappers();
            mAdapter.loadMoreUsers((ArrayList<BlockedUser>) users, mNextUsers == null || mNextUsers.length() == 0);
        }

        if(unblockedUsers != null)
        {
            // Walks backwards so removing an entry does not shift the indexes still to be visited.
            for(int i = mUsers.size() - 1; i >= 0; i--)
            {
                BlockedUser user = mUsers.get(i);
                if(unblockedUsers.contains(user.getId()))
                {
                    mUsers.remove(user);
                    mMembersIndexMapper.remove(user.getId());
                }
            }

            // Rebuilt after removal so the remaining users map to their new positions.
            updateIndexMappers();
            mAdapter.resetAdapter(mUsers, (mNextUsers == null || mNextUsers.length() == 0) && !mUsers.isEmpty(), false);
        }
    }

    private void applyClubInfoUpdate(ClubInfo clubInfo)
    {
        // Falls back to the arguments in case this runs before onCreate has set the conversation.
        if(mConversation == null) mConversation = getArguments().getParcelable("conversation");
        if(mConversation == null || mAdapter == null) return;

        mConversation.updateValues(clubInfo);
        mAdapter.updateAdapter();
        updateNonAdapterViews();
    }

    /**
     * Clears the pending state of the row whose unblock request failed, found by id; ids that are
     * no longer listed are ignored.
     */
    private void applyFailedUnblock(String userId)
    {
        if(mUsers == null || mAdapter == null) return;

        Integer index = mMembersIndexMapper.get(userId);
        if(index == null || index < 0) return;
        mUsers.get(index).setSendingRequest(false);
        mAdapter.updateUser(index);
    }

    void onSearchButtonClicked(View view)
    {
        onSearchBarClicked(!mIsSearchBarShowing);
    }

    void openSearchInputMethod()
    {
        mSearchEditText.openInputMethod();
    }

    /**
     * Shared with SearchTextWatcher, which posts the debounced search here; onDestroy removes any
     * search still pending.
     */
    Handler mSearchHandler = new Handler();
    Runnable mSearchRunnable = null;
    /**
     * An IME action sent without a key event (the usual case for a soft keyboard search key) is
     * still handled here.
     */
    private boolean handleSearchEditorAction(TextView view, int actionId, KeyEvent keyEvent)
    {
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            hideSoftInputMethod();
            return true;
        }
        else if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE ||
            keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            searchKeyWord(mSearchEditText.getText().toString().trim(), null);
            hideSoftInputMethod();
            return true;
        }
        return false;
    }

    /**
     * Called by the edit text before the keyboard consumes the key. On release of Back it hides
     * the keyboard for the focused view and returns true only if that worked; otherwise it returns
     * false and leaves the event unhandled here.
     */
    private boolean handleImeBackKey(int keyCode, KeyEvent keyEvent)
    {
        if(keyEvent == null) return false;
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
        {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean success = getActivity().getCurrentFocus() != null && inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            if (success)
                mIsInputMethodShowing = false;
            return success;
        }
        return false;
    }

    void onClearSearchClicked(View view)
    {
        // Only a non-blank query makes the clear start an immediate search of the full list.
        if(!mSearchEditText.getText().toString().trim().isEmpty())
            mInstantSearch = true;
        mSearchEditText.getText().clear();
        mSearchEditText.openInputMethod();
        mIsInputMethodShowing = true;
    }

    @Override
    public void updateStatusBarHeight()
    {
        if(mToolbar != null)
        {
            // Top padding and height grow by the status bar height when getStatusBarVisibility is
            // false, which it always is here: the toolbar becomes 48dp plus the status bar, so its
            // content sits below the bar.
            mToolbar.setPaddingRelative(mToolbar.getPaddingStart(), getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48) + (getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight);
        }
    }
    @Override
    public ClubProperties getThemeProvider()
    {
        // Falls back to default properties when the arguments, the conversation or its properties
        // are missing, so theming callers always get an object.
        try
        {
            if (mConversation == null)
                mConversation = getArguments().getParcelable("conversation");
            return mConversation.getClubProperties() != null ? mConversation.getClubProperties() : new ClubProperties();
        }
        catch (Exception ex)
        {
            return new ClubProperties();
        }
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
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injects mPresenter before super.onCreate, as Dagger's Android support expects;
        // searchKeyWord below already needs the presenter.
        AndroidSupportInjection.inject(this);

        super.onCreate(savedInstanceState);
        mConversation = getArguments().getParcelable("conversation");
        mAdapter = new BlockedClubUsersAdapter(this);
        // Requests the first unfiltered page and clears the list. The presenter is called only
        // when a listener is attached and the conversation has an id.
        searchKeyWord(null, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        LayoutInflater layoutInflater = inflater;
        // A dark club background makes inflation use a dark theme wrapper, with the accent colour
        // applied to that wrapper.
        if(mConversation.getClubProperties() != null && !Config.isLight(mConversation.getClubProperties().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())))
        {
            BaseThemeWrapper contextThemeWrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
            layoutInflater = inflater.cloneInContext(contextThemeWrapper);
            AccentManager.setAccentColor(contextThemeWrapper);
        }
        View rootView = layoutInflater.inflate(R.layout.fragment_blocked_club_users, container, false);

        mToolbar = rootView.findViewById(R.id.toolbar);
        mBackButton = rootView.findViewById(R.id.back_button);
        mToolbarTitle = rootView.findViewById(R.id.toolbar_title);

        mSearchButton = rootView.findViewById(R.id.search_button);
        mSearchContainer = rootView.findViewById(R.id.search_container);
        mSearchEditText = rootView.findViewById(R.id.search_edit_text);
        mClearButton = rootView.findViewById(R.id.clear_image_view);
        mToolbarBottomDivider = rootView.findViewById(R.id.toolbar_bottom_divider);

        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        mSearchButton.setOnClickListener(this::onSearchButtonClicked);
        // Reapplies the saved search-bar state to the newly inflated views.
        onSearchBarClicked(mIsSearchBarShowing);

        mSearchEditText.addTextChangedListener(new SearchTextWatcher(this), true);
        mSearchEditText.setOnEditorActionListener(this::handleSearchEditorAction);
        mSearchEditText.setOnEditTextImeListener(this::handleImeBackKey);
        mClearButton.setOnClickListener(this::onClearSearchClicked);

        // mIsInputMethodShowing comes from BaseFragment; the keyboard is reopened 200 ms later
        // rather than during inflation.
        if (mIsInputMethodShowing)
            mSearchEditText.postDelayed(this::openSearchInputMethod, 200);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MainApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);

        // Runs the apply step at once with whatever list is held, so a recreated view shows the
        // users loaded earlier, or only the theme when none are loaded.
        loadBlockedUsers(mUsers, mNextUsers).run();

        return rootView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Clear button visibility follows the restored text by the same rule the watcher uses.
        if (mSearchEditText.getText().toString().length() == 0)
            mClearButton.setVisibility(View.GONE);
        else
            mClearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Showing swaps the title and search button for the search field and opens the keyboard.
     * Hiding clears the field; if it held a non-blank query, the search is marked instant so the
     * watcher reloads the full list without the delay.
     */
    public void onSearchBarClicked(boolean show)
    {
        mIsSearchBarShowing = show;
        if (mIsSearchBarShowing)
        {
            mSearchContainer.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            mIsSearchBarShowing = true;

            mSearchEditText.openInputMethod();
        }
        else
        {
            mSearchContainer.setVisibility(View.GONE);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mSearchButton.setVisibility(View.VISIBLE);
            if (!mSearchEditText.getText().toString().trim().isEmpty())
                mInstantSearch = true;
            mSearchEditText.getText().clear();
        }
    }

    private void updateNonAdapterViews()
    {
        updateMainContainer();
        updateToolbar();
    }
    /**
     * Every toolbar colour derives from the club's primary colour: icons, text and the field
     * underline use its contrast colour, and the divider blends the primary colour 10% toward that
     * contrast colour.
     */
    private void updateToolbar()
    {
        if(mConversation == null) return;

        ClubProperties clubProperties = getThemeProvider();
        mBackButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("back"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))));
        mToolbar.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()));
        mToolbarTitle.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())));
        mSearchButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("search"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))));
        ViewCompat.setBackgroundTintList(mSearchEditText, ColorStateList.valueOf(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))));
        mSearchEditText.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())));
        mSearchEditText.setHintTextColor(Config.getARGBColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.75F));
        mClearButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("close"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))));
        mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1F));

        setStatusBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
        setNavigationBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
    }
    private void updateMainContainer()
    {
        if(mConversation == null) return;

        mRecyclerView.setBackgroundColor(getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND,
                getContext()));
    }
    /**
     * The map is rebuilt from the current list on every call, so ids no longer listed are dropped.
     */
    private void updateIndexMappers()
    {
        if(mUsers == null || mUsers.isEmpty())
        {
            mMembersIndexMapper.clear();
        }
        else
        {
            mMembersIndexMapper.clear();
            for(int i = 0; i < mUsers.size(); i++)
                mMembersIndexMapper.put(mUsers.get(i).getId(), i);
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Back first closes an open search bar; the base handling runs only when the bar is
        // already hidden.
        hideSoftInputMethod();
        if (mIsSearchBarShowing)
        {
            onSearchBarClicked(!mIsSearchBarShowing);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onUserClicked(@NonNull String userId, @NonNull String username, @NonNull String imageTid, @Nullable String conversationId)
    {
        hideSoftInputMethod();
        mListener.onUserClicked(userId, username, imageTid, conversationId);
    }

    @Override
    public void onUnblockUserClicked(BlockedUser user)
    {
        // Marks both the clicked instance and, through the id map, the listed instance, then
        // refreshes that row. A failure comes back through onFailedToUnblockUser, which clears the
        // mark.
        user.setSendingRequest(true);
        mPresenter.unblockUser(mConversation.getId(), user.getId());

        Integer index = mMembersIndexMapper.get(user.getId());
        if(index == null || index < 0) return;
        mUsers.get(index).setSendingRequest(true);
        mAdapter.updateUser(index);
    }

    @Override
    public void getMoreUsers()
    {
        // Skips when there are no more pages, when no listener is attached, or when this cursor
        // has already been requested.
        if(mNextUsers == null || mNextUsers.length() == 0 || mListener == null || mNextUsers == mRequestedNextObject) return;

        mRequestedNextObject = mNextUsers;
        searchKeyWord(mSearchedKeyword, mNextUsers);
    }

    /**
     * A null cursor starts a new search: the list is set to null and the adapter is reset right
     * away, and the presenter's answer arrives later. A non-null cursor asks for the next page of
     * the same keyword.
     */
    public void searchKeyWord(String keyword, JSONObject next)
    {
        mSearchedKeyword = keyword;
        if(mListener != null && mConversation.hasId())
            mPresenter.getBlockedUsers(mConversation.getId(), keyword, next);

        if(next == null)
        {
            mUsers = null;
            mAdapter.resetAdapter(mUsers, false, true);
        }
    }

    String getSearchedKeyword()
    {
        return mSearchedKeyword;
    }

    boolean isInstantSearch()
    {
        return mInstantSearch;
    }

    void resetInstantSearch()
    {
        mInstantSearch = false;
    }

    ImageButton getClearButton()
    {
        return mClearButton;
    }

    @Override
    public Runnable onConversationDeleted()
    {
        return this::disposeFragment;
    }

    @Override
    public Runnable loadBlockedUsers(final ArrayList<BlockedUser> users, final JSONObject next)
    {
        return () -> BlockedClubUsersFragment.this.applyLoadedBlockedUsers(users, next);
    }

    @Override
    public Runnable loadMoreUsers(final ArrayList<BlockedUser> users, final JSONObject next)
    {
        return () -> BlockedClubUsersFragment.this.applyLoadedMoreUsers(users, next);
    }

    @Override
    public Runnable updateBlockedUsers(final List<BlockedUser> users, final HashSet<String> unblockedUsers)
    {
        return () -> BlockedClubUsersFragment.this.applyBlockedUsersUpdate(users, unblockedUsers);
    }

    @Override
    public Runnable updateClubInfo(final ClubInfo clubInfo)
    {
        return () -> BlockedClubUsersFragment.this.applyClubInfoUpdate(clubInfo);
    }

    @Override
    public Runnable onFailedToUnblockUser(final String userId)
    {
        return () -> BlockedClubUsersFragment.this.applyFailedUnblock(userId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops a pending debounced search so it cannot run after destruction, then releases the
        // presenter.
        if(mSearchRunnable != null) mSearchHandler.removeCallbacks(mSearchRunnable);
        mPresenter.destroy();
    }

    @NonNull
    @Override
    public String getUniqueTag()
    {
        // Built from the arguments, so the tag matches the one the static getUniqueTag produces
        // for the same name and conversation.
        return getUniqueTag(getName(), getArguments().getParcelable("conversation"));
    }
}
