/*
 * Shows the user's blocked users with a searchable list, and leaves searching, paging and
 * unblocking to the injected presenter, which reports back through the view methods here. Text
 * typed in the search field waits in a handler (one second, or no wait right after clearing)
 * before it reaches searchKeyWord. That method sends a keyword only when it differs from the last
 * one or is forced, and then empties the list. Scrolling down near the end asks the presenter for
 * the next page, whose rows are appended to mUsers. Most presenter callbacks post their adapter
 * change onto the recycler view and are dropped while no view exists.
 */
package com.drarotor.pasaj.user.list.blocked;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class BlockedUsersFragment extends BaseFragment<BlockedUsersFragment.Listener> implements BlockedUsersContract.View, BlockedUsersAdapter.Listener {

    private PreImeEditText mSearchEditText;
    private ProgressBar mProgressBar;
    private TextView mTitleText;
    private FrameLayout mSearchContainer;
    private MenuItem mSearchMenu;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private BlockedUsersAdapter mAdapter;

    /**
     * Set when non-blank search text is cleared, so the text change that follows searches at once
     * instead of after the delay; each text change resets it.
     */
    private boolean mInstantSearch;
    /**
     * Last keyword sent to the presenter; it stays null until the first search, so that search
     * always goes through the equality check in searchKeyWord.
     */
    private String mKeyword;
    /**
     * Rows shown by the adapter; unblock callbacks find a user's row position with indexOf, which
     * relies on BlockedUser equality.
     */
    private ArrayList<BlockedUser> mUsers;
    private boolean mIsSearchBarShowing;

    /**
     * Debounce for typed searches, in milliseconds.
     */
    private static final long INSTANT_SEARCH_DELAY = 1000;

    public static String getUniqueTag(String prefix) { return BaseFragment.createUniqueTag(prefix); }
    @Inject
    BlockedUsersPresenter mPresenter;

    private void onNavigationClicked(View view) {
        // With the search bar open, navigation closes it, which also clears the search text;
        // otherwise it acts as back.
        if (mIsSearchBarShowing) onSearchBarClicked(!mIsSearchBarShowing); else getActivity().onBackPressed();
        hideSoftInputMethod();
    }

    /**
     * On release of the back key this hides the soft keyboard when some view has focus. It returns
     * true, and so consumes the key, only when the hide call reports success; otherwise back
     * handling goes on as usual.
     */
    private boolean handleBackKeyEvent(int keyCode, KeyEvent event) {
        if (event != null) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    boolean isVisible = getActivity().getCurrentFocus() != null && imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                    if (isVisible) mIsInputMethodShowing = false;

                    return isVisible;
                }
            }
        }
        return false;
    }

    private void onClearClicked(View view){
        // Marks the search that the clear triggers as instant, so the full list returns without
        // the one-second wait.
        if(!mSearchEditText.getText().toString().trim().isEmpty()) mInstantSearch = true;
        mSearchEditText.getText().clear();

        mSearchEditText.openInputMethod();
        mIsInputMethodShowing = true;
    }

    private void openSearchInput() {
        mSearchEditText.openInputMethod();
    }

    /**
     * Swipe refresh sends the last keyword straight to the presenter, skipping the same-keyword
     * check in searchKeyWord. The swipe spinner stops at once because showProgress shows the
     * separate progress bar.
     */
    private void searchAndStopRefresh() {
        mPresenter.searchKeyWord(mKeyword);
        mSwipeRefreshLayout.setRefreshing(false);
    }
    
    
    // Adapter Functions
    private void showLoadMoreFailedInAdapter(){ mAdapter.showResultsFailed(); }

    private void showIsEndedInAdapter(boolean isEnded){
        if(isEnded) mAdapter.showResultsEnded();
        else mAdapter.showResultsNormalState();
    }

    private void showNoResultsInAdapter(){ mAdapter.showNoResultsFound(); }

    private void showNormalInAdapter(){ mAdapter.showResultsNormalState(); }

    private void showResultsLoadMoreInAdapter(){ mAdapter.showResultsLoadMore(); }

    /**
     * init turns the tag into the fragment's argument bundle.
     */
    public static BlockedUsersFragment newInstance(String uniqueTag) {
        BlockedUsersFragment fragment = new BlockedUsersFragment();
        fragment.setArguments(init(uniqueTag));
        return fragment;
    }

    @Override
    public void hideProgress() {
        // Posting runs the change after any pending work on the recycler view; before the view
        // exists the call does nothing.
        if(mRecyclerView != null)
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    @Override
    public void loadMoreResults() {
        mPresenter.loadMore();
    }


    // LIFE-CYCLE
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills mPresenter before super.onCreate and before any other code can use it.
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The adapter is made once per fragment instance and outlives view recreation; the
        // fragment receives its row and retry callbacks.
        mAdapter = new BlockedUsersAdapter(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blocked_users, parent, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mTitleText = view.findViewById(R.id.toolbar_title);
        mSearchContainer = view.findViewById(R.id.search_container);
        mSearchEditText = view.findViewById(R.id.search_edit_text);
        ImageView clearImageView = view.findViewById(R.id.clear_image_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);

        // Set click and touch listeners for TOP VIEW
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        toolbar.inflateMenu(R.menu.search_menu);
        mSearchMenu = toolbar.getMenu().findItem(R.id.action_search);
        mSearchMenu.setIcon(R.drawable.search_on_primary);
        mSearchMenu.setOnMenuItemClickListener(item -> {
            onSearchBarClicked(!mIsSearchBarShowing);
            return false;
        });
        // Applies the remembered bar state to the newly inflated toolbar, so a recreated view
        // keeps the bar as it was; the closed state also clears the text.
        onSearchBarClicked(mIsSearchBarShowing);

        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            // One handler and pending runnable per watcher. Each change cancels the pending search
            // and schedules a new one. For example, typing "a" then "b" within a second leaves a
            // single search for "ab". This path passes the text untrimmed.
            Handler mHandler = new Handler();
            Runnable mRunnable = null;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                mRunnable = () -> searchKeyWord(s.toString(), false);
                mHandler.postDelayed(mRunnable, mInstantSearch ? 0 : INSTANT_SEARCH_DELAY);
                mInstantSearch = false;
                if(s.toString().length() == 0) clearImageView.setVisibility(View.GONE);
                else clearImageView.setVisibility(View.VISIBLE);
            }
        });
        // The back key only hides the keyboard. Search, done or an enter key-down searches the
        // trimmed text at once, without the debounce.
        mSearchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                hideSoftInputMethod();
                return true;
            } else if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                searchKeyWord(mSearchEditText.getText().toString().trim(), false);
                hideSoftInputMethod();
                return true;
            }
            return false;
        });
        // Gets key events before the keyboard does, so back can close the keyboard first.
        mSearchEditText.setOnEditTextImeListener(this::handleBackKeyEvent);
        if(mSearchEditText.getText().toString().length() == 0) clearImageView.setVisibility(View.GONE);
        else clearImageView.setVisibility(View.VISIBLE);
        clearImageView.setOnClickListener(this::onClearClicked);
        // Reopens the keyboard after a recreated view if it was showing; the 200 ms delay lets the
        // new view settle first.
        if(mIsInputMethodShowing) mSearchEditText.postDelayed(this::openSearchInput, 200);

        //Swiping Refreshlayout
        mSwipeRefreshLayout.setOnRefreshListener(this::searchAndStopRefresh);
        //Recyclerview

        final LinearLayoutManager llm = new LinearLayoutManager(MainApplication.getAppContext(), LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls count. A page is requested when the last visible position
                // plus 6 reaches the item count. For example, with 20 items and position 14
                // visible, 20 <= 20 triggers loadMore unless the adapter reports the results
                // ended.
                if(dy > 0) {
                    hideSoftInputMethod();
                    if (!mAdapter.isResultsEnded() && llm.getItemCount() <=
                            (llm.findLastVisibleItemPosition() + 6)) {
                        if(mPresenter != null)
                        mPresenter.loadMore();
                    }
                }
            }
        });

        return view;
    }
    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // The first creation of the view loads the whole list, using an empty keyword.
        searchKeyWord("", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resends the current trimmed text; the keyword check in searchKeyWord makes this a no-op
        // when it hasn't changed.
        searchKeyWord(mSearchEditText.getText().toString().trim(), false);
    }

    @Override
    public void onRetryClicked() {
        // Retry forces the same keyword out again and keeps the rows already shown, since forced
        // searches skip the list reset.
        searchKeyWord(mKeyword, true);
    }

    public void onSearchBarClicked(boolean open) {
        mIsSearchBarShowing = open;
        if (open) {
            mSearchContainer.setVisibility(View.VISIBLE);
            mTitleText.setVisibility(View.GONE);
            mSearchMenu.setVisible(false);
            mIsSearchBarShowing = true;
            openSearchInput();
        } else {
            mSearchContainer.setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
            mSearchMenu.setVisible(true);
            // Closing the bar drops the filter; non-blank text marks the resulting search instant.
            if(!mSearchEditText.getText().toString().trim().isEmpty()) mInstantSearch = true;
            mSearchEditText.getText().clear();
        }
    }

    @Override
    public void onUnblockFailed(BlockedUser user) {
        // Clears the sending flag and redraws the row so it can be tapped again.
        user.setSendingRequest(false);
        int index = mUsers.indexOf(user);
        if (index != -1) {
            mAdapter.updateUser(index);
        }
    }

    @Override
    public void onUnblockSuccessful(BlockedUser user) {
        user.setSendingRequest(false);
        int index = mUsers.indexOf(user);
        if (index != -1) {
            // The list and the adapter are updated at the same index so the two stay aligned.
            mUsers.remove(index);
            mAdapter.removeUser(index);
        }
    }

    @Override
    public void onUnblockUserClicked(BlockedUser user) {

        // Marks the row as sending before the request and redraws it, so the row shows the pending
        // state while the presenter works.
        user.setSendingRequest(true);
        mPresenter.unblockUser(user);
        int index = mUsers.indexOf(user);
        if (index != -1)
            mAdapter.updateUser(index);
    }

    @Override
    public void onUserClicked(String id, String name, String image, String username) {
        hideSoftInputMethod();
        mListener.onUserClicked(id, name, image, username);
    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The presenter replays the outcome of its last search onto the restored view.
        mPresenter.restoreViewState();
    }

    public void searchKeyWord(String keyword, boolean isForce) {
        // A null mKeyword or a changed keyword sends a search; isForce sends even when the keyword
        // is unchanged.
        if(mKeyword == null || !mKeyword.equals(keyword) || isForce){
            mKeyword = keyword;
            mPresenter.searchKeyWord(mKeyword);
            // A new keyword starts from an empty list until showLoadedData replaces it.
            if(!isForce) {
                mUsers = new ArrayList<>();
                mAdapter.resetAdapter(mUsers, false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes with the current text, subject to the same-keyword check.
        if (isVisibleToUser) {
            searchKeyWord(mSearchEditText.getText().toString().trim(), false);
        }
    }

    @Override
    public void showFailedLoadMoreData() {
        if(mRecyclerView != null)
        mRecyclerView.post(this::showLoadMoreFailedInAdapter);
    }

    @Override
    public void showIsEnded(boolean isEnded) {
        if(mRecyclerView != null)
            mRecyclerView.post(() -> showIsEndedInAdapter(isEnded));
    }

    @Override
    public void showLoadedData(ArrayList<BlockedUser> users) {
        // A null result leaves the current rows in place.
        if(users == null) return;
        mUsers = users;
        mAdapter.resetAdapter(mUsers, false);
    }
    @Override
    public void showLoadedMoreData(ArrayList<BlockedUser> results) {
        // Appends a page and tells the adapter where it starts. For example, 20 rows plus 10
        // results inserts from position 20.
        if (mUsers == null) mUsers = new ArrayList<>();
        int startingIndex = mUsers.size();
        mUsers.addAll(results);
        mAdapter.insertResultsAtPosition(startingIndex);
    }

    @Override
    public void showNetworkFailed() { //distinguishish it from  loadmore fail
        // Unlike the other view callbacks, this one changes the adapter and progress bar directly
        // instead of posting.
        mAdapter.showSearchFailed();
        mProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showNoResultsFound() {
        if(mRecyclerView != null)
            mRecyclerView.post(this::showNoResultsInAdapter);
    }

    @Override
    public void showNormal() {
        if(mRecyclerView != null)
            mRecyclerView.post(this::showNormalInAdapter);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mAdapter.showSearchNormalState();
        // Swipe refresh is off while the search runs and comes back in hideProgress or
        // showNetworkFailed.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void showResultsProgress(){
        if(mRecyclerView != null)
            mRecyclerView.post(this::showResultsLoadMoreInAdapter);
    }





    @Override
    public String getUniqueTag() {
        return getUniqueTag(getName());
    }

    /**
     * Implemented by whatever receives the user taps forwarded by onUserClicked.
     */
    public interface Listener {

        void onUserClicked(String id, String name, String image, String username);
    }
}
