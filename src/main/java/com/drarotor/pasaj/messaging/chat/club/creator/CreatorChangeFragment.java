/*
 * Shows a club's members so the user can pick one and transfer the creator role to them through
 * the presenter. searchKeyWord asks the presenter for a page of members. Results come back as
 * Runnables (loadMembers, loadMoreMembers, updateMembers, updateClubInfo) that apply them to the
 * list, the id-to-position map and the paging cursor, which updateIndexMappers keeps in step.
 * Search text is debounced through a Handler, and colors are taken from the conversation's club
 * properties. Once a verification code is sent, the host listener is told; a confirmed change
 * shows a toast and closes the screen.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class CreatorChangeFragment extends BaseFragment<CreatorChangeFragment.Listener>
        implements CreatorChangeAdapter.Listener, CreatorChangeContract.View, ChangeCreatorConfirmDialog.Listener
{
    @Inject
    CreatorChangePresenter mPresenter;

    /**
     * Milliseconds to wait after the last text change before searching; a delay of 0 is used
     * instead when mInstantSearch is set.
     */
    private static final long INSTANT_SEARCH_DELAY = 1000L;

    private Conversation mConversation;
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private ImageButton mSearchButton;
    private FrameLayout mSearchContainer;
    private PreImeEditText mSearchEditText;
    private ImageButton mClearButton;
    private View mToolbarBottomDivider;
    private RecyclerView mRecyclerView;
    private FrameLayout mBottomLayout;
    private FrameLayout mConfirmLayout;
    private ImageView mConfirmIcon;
    private TextView mConfirmText;
    private CreatorChangeAdapter mAdapter;
    private boolean mIsSearchBarShowing;
    private String mSearchedKeyword;
    /**
     * Set when non-blank text is cleared from the search field, so the resulting text change
     * searches at once with an empty keyword instead of waiting; reset after each scheduled
     * search.
     */
    private boolean mInstantSearch;

    /**
     * Maps member id to its index in mMembers, letting onMemberClicked redraw the previously
     * selected row. updateIndexMappers only overwrites entries for a non-empty list, so removed
     * ids must be deleted from it explicitly.
     */
    private Map<String, Integer> mMembersIndexMapper = new HashMap<>();
    private ArrayList<ClubMember> mMembers;

    /**
     * Cursor for the next page of members; null or an empty JSON object means no further page,
     * which also decides the adapter's end-of-list flag.
     */
    @Nullable
    private ParcelizeFriendlyNextObject mNextUsers = null;

    /**
     * Last cursor a page was requested for, compared by reference in the scroll listener so each
     * cursor triggers one request. It starts as its own empty object so that the first real cursor
     * never matches it.
     */
    @Nullable
    private ParcelizeFriendlyNextObject mRequestedNextObject = new ParcelizeFriendlyNextObject(new LinkedTreeMap<>());

    private ClubMember mSelectedMember = null;

    /**
     * mSearchRunnable holds the pending debounced search so a newer keystroke or onDestroy can
     * cancel it.
     */
    Handler mSearchHandler = new Handler();
    Runnable mSearchRunnable = null;

    public static String getUniqueTag(String tag, Conversation conversation)
    {
        return createUniqueTag(tag, conversation.getId());
    }

    /**
     * The conversation is stored under the "conversation" argument key, which getConversation,
     * getThemeProvider, updateClubInfo and getUniqueTag all read back.
     */
    public static CreatorChangeFragment newInstance(String uniqueTag, Conversation conversation)
    {
        final CreatorChangeFragment fragment = new CreatorChangeFragment();
        final Bundle args = init(uniqueTag);
        args.putParcelable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    public Conversation getConversation()
    {
        return getArguments().getParcelable("conversation");
    }

    @Override
    public ClubProperties getThemeProvider()
    {
        // Lazily loads the conversation from the arguments; a missing club properties object or
        // any exception yields default ClubProperties, so callers always get a non-null value to
        // theme with.
        try {
            if(mConversation == null)
                mConversation = getArguments().getParcelable("conversation");
            if (mConversation.getClubProperties() != null)
                return mConversation.getClubProperties();
            return new ClubProperties();
        }catch (Exception e)
        {
            return new ClubProperties();
        }
    }

    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility()
    {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Injection runs first so mPresenter exists before searchKeyWord below uses it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
        mConversation = getConversation();
        mAdapter = new CreatorChangeAdapter(this);
        // Starts the initial unfiltered load: the null cursor makes searchKeyWord clear the list,
        // and the request is only sent if a listener is attached and the conversation has an id.
        searchKeyWord(null, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // On a dark club background, inflation goes through a dark theme wrapper with the accent
        // applied, so stock widgets in the layout match.
        if (!Config.isLight(getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())))
        {
            BaseThemeWrapper wrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
            inflater = inflater.cloneInContext(wrapper);
            AccentManager.setAccentColor(wrapper);
        }

        final View view = inflater.inflate(R.layout.fragment_change_creator, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mBackButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mSearchButton = view.findViewById(R.id.search_button);
        mSearchContainer = view.findViewById(R.id.search_container);
        mSearchEditText = view.findViewById(R.id.search_edit_text);
        mClearButton = view.findViewById(R.id.clear_image_view);
        mToolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mBottomLayout = view.findViewById(R.id.bottom_layout);
        mConfirmLayout = view.findViewById(R.id.confirm_layout);
        mConfirmIcon = view.findViewById(R.id.confirm_icon);
        mConfirmText = view.findViewById(R.id.confirm_text);

        mSearchButton.setOnClickListener(this::toggleSearchBar);
        // Applies the stored search-bar state to the freshly inflated views, since the flag
        // outlives view recreation.
        onSearchBarClicked(mIsSearchBarShowing);
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count)
            {
                // Reacts only when the counts of inserted and removed characters differ and the
                // text differs from the keyword already searched; typing "a" into an empty field
                // gives before 0 and count 1, so it schedules a search.
                if(count != before && !s.toString().equals(mSearchedKeyword))
                {
                    // Each change cancels the pending search and posts a new one, so typing "a"
                    // then "b" within 1000 ms searches only "ab".
                    if(mSearchRunnable != null)
                        mSearchHandler.removeCallbacks(mSearchRunnable);
                    mSearchRunnable = () -> {
                        searchKeyWord(s.toString(), null);
                        mSearchRunnable = null;
                    };
                    mSearchHandler.postDelayed(mSearchRunnable, mInstantSearch ? 0 : INSTANT_SEARCH_DELAY);
                    mInstantSearch = false;

                    if(s.toString().length() == 0)
                        mClearButton.setVisibility(View.GONE);
                    else
                        mClearButton.setVisibility(View.VISIBLE);
                }
            }
        }, true);
        mSearchEditText.setOnEditorActionListener(this::handleEditorAction);
        // The pre-IME listener sees the back key before the activity does, letting it close the
        // keyboard first.
        mSearchEditText.setOnEditTextImeListener((keyCode, event) -> handleBackKeyEvent(keyCode, event));
        mClearButton.setOnClickListener(this::resetSearchInput);
        // After the view is recreated while the keyboard was up, it is reopened once the view has
        // had 200 ms to settle.
        if (mIsInputMethodShowing)
            mSearchEditText.postDelayed(this::openSearchInputMethod,200);

        final LinearLayoutManager llm = new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Paging runs only while scrolling down and while a non-empty cursor exists.
                // llm.getItemCount() is the adapter's total count, so with 30 items and last
                // visible position 24 the test 30 <= 24 + 6 passes and the next page is requested.
                if (dy > 0 && mNextUsers != null && mNextUsers.getJson().length() != 0)
                {
                    int pastVisiblesItems;
                    int visibleItemCount = llm.getItemCount();
                    pastVisiblesItems = llm.findLastVisibleItemPosition();
                    int lastItemIndexBeforeLoad = 6;
                    if (visibleItemCount <= pastVisiblesItems + lastItemIndexBeforeLoad)
                    {
                        // A null mListener means no request is made; the reference check keeps a
                        // cursor from being requested twice while its page is still loading.
                        if (mListener != null && mNextUsers != mRequestedNextObject)
                        {
                            mRequestedNextObject = mNextUsers;
                            // Passing the current keyword continues the same search, and the
                            // non-null cursor stops searchKeyWord from clearing the list.
                            searchKeyWord(mSearchedKeyword, mNextUsers.getJson());
                        }
                    }
                }
            }
        });
        mConfirmLayout.setOnClickListener(this::confirmCreatorChange);
        // Re-applies members held from before a view recreation; on first creation mMembers is
        // null, so only the toolbar, background and bottom bar are themed.
        loadMembers(mMembers, mNextUsers).run();
        return view;
    }

    @Override
    public boolean onBackPressed()
    {
        // The first back press closes the search bar, which clears its text and can trigger an
        // instant search, and is consumed; otherwise the base class handles it.
        hideSoftInputMethod();
        if (mIsSearchBarShowing)
        {
            onSearchBarClicked(!mIsSearchBarShowing);
            return true;
        }
        return super.onBackPressed();
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // A back key only hides the keyboard; search, done or an Enter key-down runs the trimmed
        // query right away and hides the keyboard.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            hideSoftInputMethod();
            return true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
        {
            searchKeyWord(mSearchEditText.getText().toString().trim(), null);
            hideSoftInputMethod();
            return true;
        }
        return false;
    }

    private boolean handleBackKeyEvent(int keyCode, KeyEvent event)
    {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            int action = event.getAction();
            // Acts only on key-up, and returns true only if a focused window's keyboard was
            // actually hidden, so an already hidden keyboard lets back fall through.
            if (action == KeyEvent.ACTION_UP)
            {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                boolean isHidden = getActivity().getCurrentFocus() != null && imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                if (isHidden)
                    mIsInputMethodShowing = false;
                return isHidden;
            }
        }
        return false;
    }

    /**
     * Showing the bar swaps the title and search button for the input field and opens the
     * keyboard. Hiding it restores them and clears the text; when that text was non-blank, the
     * cleared field searches at once with an empty keyword to restore the full list.
     */
    public void onSearchBarClicked(boolean checked)
    {
        mIsSearchBarShowing = checked;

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
            if(!mSearchEditText.getText().toString().trim().isEmpty())
                mInstantSearch = true;
            mSearchEditText.getText().clear();
        }
    }

    private void toggleSearchBar(View v)
    {
        onSearchBarClicked(!mIsSearchBarShowing);
    }

    private void resetSearchInput(View v)
    {
        // Text such as " ab" sets mInstantSearch, so clearing it posts an immediate empty search;
        // text that is only spaces waits the usual 1000 ms. The keyboard is kept open and flagged
        // as showing.
        if(!mSearchEditText.getText().toString().trim().isEmpty())
            mInstantSearch = true;
        mSearchEditText.getText().clear();
        mSearchEditText.openInputMethod();
        mIsInputMethodShowing = true;
    }

    private void openSearchInputMethod()
    {
        mSearchEditText.openInputMethod();
    }

    private void confirmCreatorChange(View v) {
        // Without a selection the confirm bar does nothing; otherwise the presenter gets the
        // conversation id and the chosen member's id, and updateChangeCreatorProgress disables the
        // bar while the request is in flight.
        if(mSelectedMember == null)
            return;
        mPresenter.changeCreator(mConversation.getId(), mSelectedMember.getId());
    }

    @Override
    public Runnable onConversationDeleted() {
        return () -> disposeFragment();
    }

    @Override
    public Runnable onCreatorRoleChanged() {
        // The returned Runnable shows the success toast and then closes this screen.
        return this::showCreatorChangedToast;
    }

    private void showCreatorChangedToast() {
        CustomToast.success(getActivity(), R.string.creator_changed_successfully);
        disposeFragment();
    }

    @Override
    public void onChangeConfirmed(ClubMember creator) {}

    @Override
    public void showCreatorChangeVerificationCodeSendFailed() {}

    @Override
    public void showCreatorChangeVerificationCodeSentSuccessfully(long toPhone100FromAdminId, @NonNull String toPhoneNumber) {
        // Hands the sent code's id and target number to the host, which takes the flow on from
        // here.
        mListener.onChangeCreatorVerificationClicked(toPhone100FromAdminId, toPhoneNumber);
    }

    @Override
    public void updateChangeCreatorProgress(boolean loading) {
        mConfirmLayout.setEnabled(!loading);
    }

    @Override
    public ClubMember getSelectedMember() {
        return mSelectedMember;
    }

    @Override
    public Runnable updateClubInfo(ClubInfo clubInfo) {
        // Re-reads the conversation if needed, merges the new club info into it, then refreshes
        // the rows and the themed views; it does nothing before the adapter exists.
        return () -> {
            if(mConversation == null)
                mConversation = getArguments().getParcelable("conversation");
            if(mConversation != null && mAdapter != null)
            {
                mConversation.updateValues(clubInfo);
                mAdapter.updateAdapter();
                updateNonAdapterViews();
            }
        };
    }

    @Override
    public Runnable updateMembers(UpdateClubMembers update) {
        return () -> applyMembersUpdate(update);
    }

    /**
     * Works only once a list is loaded. Additions are checked first, and the removal branch runs
     * only when the update adds no members.
     */
    private void applyMembersUpdate(UpdateClubMembers update)
    {
        if(mMembers != null)
        {
            if(update.hasAddedMembers())
            {
                mMembers.addAll(update.getAddedMembers());
                updateIndexMappers();

                // The end flag is true only when no further page exists and the list is non-empty,
                // e.g. a null cursor with 5 members gives true.
                mAdapter.loadMoreMembers(update.getAddedMembers(), (mNextUsers == null || mNextUsers.getJson().length() == 0) && !mMembers.isEmpty());
            }
            else if(update.hasRemovedMemberIds())
            {
                // Walking backward keeps the indices not yet visited valid as members are removed;
                // each removed id is also dropped from the map because updateIndexMappers will not
                // overwrite it.
                for(int i = mMembers.size() - 1;i >= 0;i--)
                {
                    ClubMember member = mMembers.get(i);
                    if(update.getRemovedMemberIds().contains(member.getId()))
                    {
                        mMembers.remove(member);
                        mMembersIndexMapper.remove(member.getId());
                    }
                }
                updateIndexMappers();

                mAdapter.resetAdapter(mMembers, (mNextUsers == null || mNextUsers.getJson().length() == 0) && !mMembers.isEmpty(), false);
            }
        }
    }

    @Override
    public Runnable loadMembers(ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject nextUsers) {
        return () -> applyMembers(members, nextUsers);
    }

    /**
     * Replaces the whole list and cursor; a null list leaves both unchanged but still refreshes
     * the themed views.
     */
    private void applyMembers(ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject nextUsers)
    {
        if (members != null)
        {
            mMembers = members;
            mNextUsers = nextUsers;
            updateIndexMappers();

            mAdapter.resetAdapter(
                    members,
                    ((mNextUsers == null || mNextUsers.getJson().length() == 0) && !mMembers.isEmpty()),
                    false
            );
        }
        updateNonAdapterViews();
    }

    @Override
    public Runnable loadMoreMembers(ArrayList<ClubMember> members, @Nullable ParcelizeFriendlyNextObject nextUsers) {
        return () -> applyMoreMembers(members, nextUsers);
    }

    /**
     * Merges a further page into the list. With current members [A, B] and a page [B, C], the map
     * holds B and C, B is found and removed from the incoming list, and only C is appended. The
     * passed list itself is shortened, and unlike the other paths the end flag here does not
     * require a non-empty list.
     */
    private void applyMoreMembers(ArrayList<ClubMember> newMembers, @Nullable ParcelizeFriendlyNextObject nextUsers)
    {
        if(mMembers != null)
        {
            Map<String, ClubMember> newRepeatedMembersMap = new HashMap<>();
            for (ClubMember member : newMembers)
                newRepeatedMembersMap.put(member.getId(), member);

            // Drop incoming members that are already in the current list.
            for (int i = mMembers.size() - 1 ; i >= 0 ; i--)
                if (newRepeatedMembersMap.containsKey(mMembers.get(i).getId()))
                    newMembers.remove(newRepeatedMembersMap.get(mMembers.get(i).getId()));

            mMembers.addAll(newMembers);

            mNextUsers = nextUsers;
            updateIndexMappers();

            mAdapter.loadMoreMembers(newMembers, (mNextUsers == null || mNextUsers.getJson().length() == 0));
        }
    }

    /**
     * Records the keyword for paging and text-change checks. Called with a null cursor it is a
     * fresh search: the request is sent, then the local list is dropped and the adapter reset with
     * no members until results arrive. mConversation must already be set for hasId.
     */
    public void searchKeyWord(String keyword, JSONObject nextUsers)
    {
        mSearchedKeyword = keyword;
        if (mListener != null && mConversation.hasId())
            mPresenter.getMembers(mConversation, mSearchedKeyword, nextUsers);
        if(nextUsers == null)
        {
            mMembers = null;
            mAdapter.resetAdapter(null, false, true);
        }
    }

    /**
     * Updates the mapper to match the current state of the items.
     */
    private void updateIndexMappers() {
        if (mMembers != null && !mMembers.isEmpty()) {
            // For [A, B, C] this writes A=0, B=1, C=2; an empty or null list clears the whole map
            // instead.
            for (int i = 0; i < mMembers.size(); i++) {
                mMembersIndexMapper.put(mMembers.get(i).getId(), i);
            }
        } else {
            mMembersIndexMapper.clear();
        }
    }

    @Override
    public void onMemberClicked(ClubMember member)
    {
        // Clicking the selected member deselects it. Otherwise the previously selected row is
        // redrawn through its mapped position before the selection moves, and in both cases the
        // confirm bar is updated.
        if(member.equals(mSelectedMember))
            mSelectedMember = null;
        else {
            if (mSelectedMember != null) {
                Integer updatePosition = mMembersIndexMapper.get(mSelectedMember.getId());
                if (updatePosition != null && updatePosition >= 0)
                    mAdapter.updateMember(updatePosition);
            }

            mSelectedMember = member;
        }
        updateBottomLayout();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState)
    {
        super.onViewStateRestored(savedInstanceState);
        // Lets the presenter restore its state, then syncs the clear button with the restored
        // search text.
        mPresenter.restoreViewState();
        if(mSearchEditText.getText().toString().length() == 0)
            mClearButton.setVisibility(View.GONE);
        else
            mClearButton.setVisibility(View.VISIBLE);
    }
    /**
     * Updates the colors and visibility of the confirm bar for the current selection.
     */
    private void updateBottomLayout()
    {
        // The confirm bar shows only while a member is selected; its background uses the accent
        // color, and its icon and text use a contrasting color so they stay readable.
        if(mConversation != null && mBottomLayout != null)
        {
            ClubProperties clubProperties = getThemeProvider();
            mConfirmIcon.setImageDrawable(Config.getContrastDrawable(getContext(), R.drawable.submit, clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            mConfirmText.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            mBottomLayout.setVisibility(mSelectedMember != null? View.VISIBLE : View.GONE);
            mBottomLayout.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
        }
    }

    private void updateMainContainer()
    {
        if(mConversation == null)
            return;
        ClubProperties clubProperties = getThemeProvider();
        // Only the list background is themed here, using the club's background color.
        mRecyclerView.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()));
    }

    /**
     * Updates the UI components on the view, except the adapter visible items and contents, so they have to be updated separately. Known values will be used.
     */
    private void updateNonAdapterViews()
    {
        updateMainContainer();
        updateToolbar();
        updateBottomLayout();
    }

    /**
     * Updates the toolbar and its items to fit the theme color.
     */
    private void updateToolbar()
    {
        if(mConversation == null)
            return;

        ClubProperties clubProperties = getThemeProvider();
        mBackButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("back"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()))));
        mToolbar.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
        mToolbarTitle.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
        mSearchButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("search"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()))));
        ViewCompat.setBackgroundTintList(mSearchEditText, ColorStateList.valueOf(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()))));
        mSearchEditText.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
        mSearchEditText.setHintTextColor(Config.getARGBColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())),0.75f));
        mClearButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("close"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()))));
        // The divider blends 10% of the primary color's contrast color into the primary color, so
        // it stands out slightly from the bar.
        mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1f));

        // Status and navigation bars follow the primary color, not the accent used by the toolbar.
        setStatusBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
        setNavigationBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);

    }

    @Override
    public void updateStatusBarHeight() {
        // With the status bar hidden from this screen, the toolbar takes its height as top padding
        // and grows by it; if 48 dp converts to 144 px and the status bar is 72 px, the toolbar
        // becomes 216 px tall.
        if (mToolbar != null) {
            mToolbar.setPaddingRelative(
                    mToolbar.getPaddingStart(),
                    getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight,
                    mToolbar.getPaddingEnd(),
                    mToolbar.getPaddingBottom()
            );
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48) + (getStatusBarVisibility() ? 0: BaseActivity.sStatusBarHeight );
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A pending debounced search is cancelled so it cannot run after destruction, then the
        // presenter is released.
        if(mSearchRunnable != null)
            mSearchHandler.removeCallbacks(mSearchRunnable);
        mPresenter.destroy();
    }

    @Override
    public String getUniqueTag()
    {
        // Built from the fragment name and the conversation id, the same way as the static helper,
        // so the tag differs for each conversation.
        final Conversation conversation = getArguments().getParcelable("conversation");
        return getUniqueTag(getName(), conversation);
    }

    /**
     * Implemented by the host to continue the creator change after a verification code has been
     * sent.
     */
    public interface Listener {
        void onChangeCreatorVerificationClicked(long toPhone100FromAdminId, @NonNull String toPhoneNumber);
    }
}
