/*
 * Shows a scrollable list of contacts for picking participants, either for a new group when no
 * conversation is passed in the arguments, or for adding members to or inviting people into an
 * existing conversation. Search text is debounced and sent to the presenter. Its callbacks come
 * back as Runnables that this fragment builds and the presenter runs on the UI thread. A fresh
 * search replaces the list, and scrolling near the end appends the next page. Selected friends
 * live in a map keyed by id, and a second map from id to list position lets single rows be
 * refreshed. A confirm bar appears once anything is selected.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import android.content.Context;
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

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContactSelectorFragment extends BaseFragment<ContactSelectorFragment.Listener> implements ContactSelectorContract.View, ContactSelectorAdapter.Listener {
    /**
     * Debounce delay in milliseconds for typed search text. Clearing non-empty text sets
     * mInstantSearch, which makes the next posted search use 0 instead.
     */
    private static final long INSTANT_SEARCH_DELAY = 1000;

    /**
     * Host callbacks: onConversationClicked fires after a new conversation is created, and
     * onGroupParticipantsSelected fires on confirm when no conversation is being managed.
     */
    public interface Listener {
        void onConversationClicked(Conversation conversation);

        void onGroupParticipantsSelected(ArrayList<Friend> participants);
    }

    private FrameLayout mBottomLayout;
    private FrameLayout mConfirmButton;
    private TextView mConfirmText;
    private TextView mToolbarTitle;
    private ImageButton mSearchButton;
    private FrameLayout mSearchContainer;

    /**
     * Set by onSearchBarClicked. While true, a back press closes the search bar instead of leaving
     * the fragment.
     */
    private boolean mIsSearchBarShowing;

    private PreImeEditText mSearchEditText;

    private RecyclerView mRecyclerView;

    private ContactSelectorPresenter mPresenter;

    /**
     * Read lazily from the arguments by getConversationType and getConversationId while still
     * null.
     */
    private Conversation mManagingConversation;//This will be set if we're managing an existing conversation

    /**
     * List backing the adapter. It is null while a fresh search is loading, so any page that
     * arrives in that window is ignored by loadMoreContactsSuccess.
     */
    private List<Friend> mContacts;

    /**
     * Selected friends keyed by id. These same Friend objects are swapped into later result lists,
     * so a reload keeps the selected instance and any flags set on it.
     */
    private Map<String, Friend> mSelectedContacts = new HashMap<>();
    /**
     * Maps a friend id to its position in mContacts, so clicks and last-seen updates can refresh
     * one row. It is rebuilt by updateIndexMappers.
     */
    private Map<String, Integer> mIndexMapper = new HashMap<>();
    private ContactSelectorAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging cursor from the last result, where null means there are no more pages.
     * mRequestedNextContacts holds the cursor already asked for, compared by reference, so each
     * cursor is requested once.
     */
    private JSONObject mNextContacts = new JSONObject();
    private JSONObject mRequestedNextContacts = new JSONObject();
    /**
     * Keyword of the last fresh search. The text watcher skips text that equals it.
     */
    private String mSearchedKeyword;

    @Override
    public String getUniqueTag() {
        boolean multiSelectable = getArguments().getBoolean("multiSelectable");
        Conversation conversation = getArguments().getParcelable("managingConversation");
        return getUniqueTag(getName(), multiSelectable, conversation);
    }

    /**
     * The tag combines the name, the multiSelectable flag and the conversation id, which is 0 when
     * creating a chat. This gives selectors for different conversations different tags.
     */
    public static String getUniqueTag(String fragmentName, boolean multiSelectable, @Nullable Conversation conversation) {
        return BaseFragment.createUniqueTag(fragmentName, multiSelectable, conversation != null ? conversation.getId() : 0L);
    }

    /**
     * All state goes into the arguments bundle, so getUniqueTag and onCreate can rebuild it after
     * the fragment is recreated.
     */
    public static ContactSelectorFragment newInstance(String name, boolean multiSelectable, @Nullable Conversation managingConversation) {
        ContactSelectorFragment fragment = new ContactSelectorFragment();

        Bundle bundle = init(name);

        bundle.putBoolean("multiSelectable", multiSelectable);
        bundle.putParcelable("managingConversation", managingConversation);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    Handler mSearchHandler = new Handler();
    Runnable mSearchRunnable = null;

    private boolean mInstantSearch;

    /**
     * Returns type 1 when no conversation is passed, meaning a chat is being created. It also
     * caches the conversation from the arguments on first use.
     */
    private byte getConversationType() {
        if (mManagingConversation != null)
            return mManagingConversation.getType();

        //Since we don't have the Conversation object, let's tear it down from the arguments
        mManagingConversation = getArguments().getParcelable("managingConversation");
        if (mManagingConversation != null)
            return mManagingConversation.getType();

        //We're creating a chat
        return 1;
    }

    /**
     * Same lookup as getConversationType, returning id 0 when no conversation exists.
     */
    public long getConversationId() {
        if (mManagingConversation != null)
            return mManagingConversation.getId();

        //Since we don't have the Conversation object, let's tear it down from the arguments
        mManagingConversation = getArguments().getParcelable("managingConversation");
        if (mManagingConversation != null)
            return mManagingConversation.getId();

        //We're creating a chat
        return 0;
    }

    @Override
    public boolean isContactSelected(String friendId) {
        return mSelectedContacts.containsKey(friendId);
    }

    @Override
    @CheckResult
    public Runnable loadContacts(ArrayList<Friend> contacts, JSONObject nextContacts) {
        return () -> loadContactsSuccess(contacts, nextContacts);
    }

    /**
     * Replaces the whole list. The index map is cleared before rebuilding because
     * updateIndexMappers only adds or overwrites entries, so ids from an older result would
     * otherwise keep stale positions. A null nextContacts tells the adapter that no more pages
     * exist.
     */
    void loadContactsSuccess(ArrayList<Friend> contacts, JSONObject nextContacts) {
        // Selected entries are swapped back in. When a different list comes back, the old list
        // is emptied before it is replaced.
        if (mContacts != null && !contacts.equals(mContacts))
            mContacts.clear();
        restoreSelectedContacts(contacts);

        mContacts = contacts;
        mIndexMapper.clear();
        updateIndexMappers();
        mNextContacts = nextContacts;

        mAdapter.loadContacts(contacts, nextContacts == null, false);
    }

    /**
     * When managing a conversation, each incoming friend has admin reset to false. Any id already
     * selected is then replaced by the stored selected object. For example, if "a" was selected
     * earlier, the fresh "a" is replaced by that earlier object, so rows and addGroupMembers see
     * the same instance.
     */
    private void restoreSelectedContacts(ArrayList<Friend> contacts) {
        if (contacts != null) {
            //lets check if we can restore any data
            for (int i = 0; i < contacts.size(); i++) {
                Friend contact = contacts.get(i);
                if (mManagingConversation != null)
                    contact.setAdmin(false);
                String id = contact.getId();
                if (isContactSelected(id))
                    contacts.set(i, mSelectedContacts.get(id));
            }
        }
    }

    @Override
    @CheckResult
    public Runnable loadMoreContacts(ArrayList<Friend> contacts, JSONObject nextContacts) {
        return () -> loadMoreContactsSuccess(contacts, nextContacts);
    }

    /**
     * Appends a page, but only when a list is present. A fresh search sets mContacts to null,
     * which drops late pages from the previous query.
     */
    void loadMoreContactsSuccess(ArrayList<Friend> contacts, JSONObject nextContacts) {
        if (mContacts != null) {
            //lets check if we can restore any data
            restoreSelectedContacts(contacts);
            mContacts.addAll(contacts);
            mNextContacts = nextContacts;
            // Positions of earlier rows stay the same, and new rows continue after them. For
            // example, 20 existing plus 10 new map the new ids to positions 20 through 29.
            updateIndexMappers();

            mAdapter.loadMoreContacts(contacts, mNextContacts == null);
        }
    }

    @Override
    @CheckResult
    public Runnable onConversationDeleted() {
        return this::disposeFragment;
    }

    @Override
    @CheckResult
    public Runnable onConversationCreated(Conversation conversation) {
        return () -> notifyConversationCreated(conversation);
    }

    /**
     * The listener is read into a local before disposeFragment, so the call afterwards uses the
     * reference held before disposal.
     */
    void notifyConversationCreated(Conversation conversation) {
        Listener listener = mListener;
        disposeFragment();
        listener.onConversationClicked(conversation);
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInputMethod();
        if (mIsSearchBarShowing) {
            onSearchBarClicked(!mIsSearchBarShowing);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Toggles selection by id, refreshes the row only if its id has a position, then shows, hides
     * or recounts the confirm bar.
     */
    @Override
    public void onContactClicked(Friend contact) {
        if (isContactSelected(contact.getId())) {
            mSelectedContacts.remove(contact.getId());
        } else {
            mSelectedContacts.put(contact.getId(), contact);
        }
        Integer index;
        if ((index = mIndexMapper.get(contact.getId())) != null && index >= 0)
            mAdapter.updateContact(index);
        updateConfirmLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the presenter is built, because the presenter needs the conversation type
        // and id.
        mManagingConversation = getArguments().getParcelable("managingConversation");

        mPresenter = new ContactSelectorPresenter(this, getConversationType(), getConversationId());
        mAdapter = new ContactSelectorAdapter(this, mManagingConversation);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact_selector, container, false);
        mToolbarTitle = v.findViewById(R.id.toolbar_title);
        mSearchButton = v.findViewById(R.id.search_button);
        mSearchContainer = v.findViewById(R.id.search_container);
        mSearchEditText = v.findViewById(R.id.search_edit_text);
        ImageButton clearButton = v.findViewById(R.id.clear_image_view);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        mBottomLayout = v.findViewById(R.id.bottom_layout);
        mConfirmButton = v.findViewById(R.id.confirm_layout);
        mConfirmText = v.findViewById(R.id.confirm_text);

        mSearchButton.setOnClickListener(view -> onSearchBarToggleClicked(view));
        onSearchBarClicked(mIsSearchBarShowing);

        // Debounced search. It acts only when the changed span's length differs (before != count)
        // and the text differs from the last search. It cancels any pending search and posts a new
        // one. For example, typing "a" then "b" within 1000 ms cancels the "a" search, so only
        // "ab" runs. Replacing one character with one other (before 1, count 1) posts nothing.
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (before != count && !charSequence.toString().equals(mSearchedKeyword)) {
                    if (mSearchRunnable != null)
                        mSearchHandler.removeCallbacks(mSearchRunnable);
                    mSearchRunnable = () -> {
                        searchKeyWord(charSequence.toString(), null);
                        // Reset after running, so onDestroy and the next keystroke see nothing
                        // pending.
                        mSearchRunnable = null;
                    };
                    mSearchHandler.postDelayed(mSearchRunnable, mInstantSearch ? 0 : INSTANT_SEARCH_DELAY);
                    // One-shot flag: only the first post after a clear is immediate.
                    mInstantSearch = false;
                }
            }
        }, true);
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while there is text.
                if (s.toString().length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        mSearchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchEditorAction(textView, actionId, keyEvent));
        mSearchEditText.setOnEditTextImeListener((keyCode, event) -> {
            return handleBackKey(keyCode, event);
        });
        clearButton.setOnClickListener(view -> {
            onClearSearchClicked(view);
        });
        // Inherited flag. When the view is recreated while the keyboard was open, the keyboard is
        // reopened after 200 ms.
        if (mIsInputMethodShowing)
            mSearchEditText.postDelayed(() -> showSoftInput(), 200);

        // Type 2 conversations get the club title, and everything else gets the group title.
        mToolbarTitle.setText(mManagingConversation != null && mManagingConversation.getType() == 2 ? R.string.select_club_participants : R.string.select_group_participants);

        mLayoutManager =
                new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Requests the next page when scrolling down, a cursor exists, the last visible
                // item is within 6 of the end, a listener is attached, and this cursor was not
                // already requested. For example, with 40 items the request fires at last visible
                // position 34 (40 <= 40) but not at 33 (40 <= 39).
                if (dy > 0 && mNextContacts != null && mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 6 && mListener != null && (mNextContacts != mRequestedNextContacts)) {
                    // Recorded before sending, so further scroll events for the same cursor send
                    // nothing.
                    mRequestedNextContacts = mNextContacts;
                    searchKeyWord(null, mNextContacts);
                }
            }
        });

        updateConfirmLayout();
        mConfirmButton.setOnClickListener(view -> onConfirmClicked(view));

        return v;
    }

    void onSearchBarToggleClicked(View v) {
        onSearchBarClicked(!mIsSearchBarShowing);
    }

    /**
     * A back key only hides the keyboard. Search, done or an Enter key-down runs the trimmed text
     * at once, skipping the debounce.
     */
    private boolean onSearchEditorAction(TextView v, int keyCode, KeyEvent event) {
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                hideSoftInputMethod();
                return true;
            }
        }
        if (keyCode == EditorInfo.IME_ACTION_SEARCH || keyCode == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            searchKeyWord(mSearchEditText.getText().toString().trim(), null);
            hideSoftInputMethod();
            return true;
        }
        return false;
    }

    /**
     * On back key-up, hides the keyboard and consumes the event only when hideSoftInputFromWindow
     * reports success. Otherwise back is left for normal handling.
     */
    private boolean handleBackKey(int keyCode, KeyEvent event) {
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean backHandled = false;
                    if (getActivity().getCurrentFocus() != null)
                        backHandled = imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    if (backHandled)
                        mIsInputMethodShowing = false;
                    return backHandled;
                }
            }
        }
        return false;
    }

    /**
     * Clearing non-empty text sets mInstantSearch, so the watcher's search for the now-empty text
     * runs without the 1000 ms wait.
     */
    void onClearSearchClicked(View v) {
        if(!mSearchEditText.getText().toString().trim().isEmpty())
            mInstantSearch = true;
        mSearchEditText.getText().clear();
        mSearchEditText.openInputMethod();
        mIsInputMethodShowing = true;
    }

    void showSoftInput() {
        mSearchEditText.openInputMethod();
    }

    /**
     * Does nothing with an empty selection. For a new group, the listener gets a copy of the
     * selected friends. For an existing conversation, type 2 sends an invite and type 1 adds
     * members, and then back is pressed.
     */
    void onConfirmClicked(View v) {
        if (mSelectedContacts.isEmpty())
            return;

        if (mManagingConversation == null) {
            mListener.onGroupParticipantsSelected(new ArrayList<>(mSelectedContacts.values()));
        } else {
            switch (mManagingConversation.getType()) {
                case 2:
                    mPresenter.inviteClubMembers(mManagingConversation.getId(), new ArrayList<>(mSelectedContacts.values()));
                    break;
                case 1:
                    mPresenter.addGroupMembers(mManagingConversation.getId(), new ArrayList<>(mSelectedContacts.values()));
                    break;
            }
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Drops a pending debounced search so it cannot run after destruction.
        if (mSearchRunnable != null)
            mSearchHandler.removeCallbacks(mSearchRunnable);
        mSearchRunnable = null;
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // First load: a null keyword and a null cursor make this a fresh search.
        searchKeyWord(null, null);
    }

    /**
     * Showing the bar opens the keyboard. Hiding it clears the text, and if there was text, sets
     * mInstantSearch so the unfiltered list reloads immediately.
     */
    public void onSearchBarClicked(boolean isShowing) {
        mIsSearchBarShowing = isShowing;

        if (isShowing) {
            mSearchContainer.setVisibility(View.VISIBLE);
            mToolbarTitle.setVisibility(View.GONE);
            mSearchButton.setVisibility(View.GONE);
            mIsSearchBarShowing = true;
            mSearchEditText.openInputMethod();
        } else {
            mSearchContainer.setVisibility(View.GONE);
            mToolbarTitle.setVisibility(View.VISIBLE);
            mSearchButton.setVisibility(View.VISIBLE);
            if(!mSearchEditText.getText().toString().trim().isEmpty())
                mInstantSearch = true;
            mSearchEditText.getText().clear();
        }
    }

    /**
     * A null nextContacts means a fresh search. It records the keyword, nulls the list and empties
     * the adapter, and updateIndexMappers then clears the index map. A non-null cursor fetches the
     * next page and keeps the list. The request is sent only while a listener is attached.
     */
    public void searchKeyWord(String keyword, JSONObject nextContacts) {
        if (nextContacts == null)
            mSearchedKeyword = keyword;
        if (mListener != null)
            mPresenter.getContacts(keyword, getConversationType(), getConversationId(), nextContacts);
        if (nextContacts == null) {
            mContacts = null;
            mAdapter.loadContacts(null, false, true);
        }

        updateIndexMappers();
    }

    /**
     * Only ids present in the current list are updated.
     */
    public void updateLastSeen(String userId, long lastSeen) {
        Integer index;
        if ((index = mIndexMapper.get(userId)) != null && index >= 0) {
            mContacts.get(index).setLastSeen(lastSeen);
            mAdapter.updateContact(index);
        }
    }

    /**
     * The plural resource depends on mode: new group, club invite for type 2, or add members. The
     * count is passed both as the quantity and as the format argument.
     */
    private void updateConfirmLayout() {
        if (mSelectedContacts.isEmpty()) {
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mConfirmText.setText(getQuantityString(mManagingConversation == null ? R.plurals.new_group_with_count : mManagingConversation.getType() == 2 ? R.plurals.invite_users_count : R.plurals.add_members_count, mSelectedContacts.size(), mSelectedContacts.size()));
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list clears the map. Otherwise every id is written with its current position.
     */
    private void updateIndexMappers() {
        if (mContacts == null)
            mIndexMapper.clear();
        else {
            for (int i = 0; i < mContacts.size(); i++)
                mIndexMapper.put(mContacts.get(i).getId(), i);
        }
    }
}
