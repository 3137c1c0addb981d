/*
 * Hosts a search box above a three-tab pager and pushes the trimmed text of the box to whichever
 * search page is current. Typed text is debounced through a Handler, while selecting a tab, the
 * pager settling, resuming, becoming visible and the keyboard's search, done or enter action each
 * push the text at once through notifyCurrentFragment, which reaches the page via
 * SearchAdapter.getFragment. User and tag clicks from the pages come back through their listener
 * interfaces, hide the keyboard and go on to this fragment's own Listener. The clear button sets
 * mInstantSearch so the next text change searches without delay.
 */
package com.drarotor.pasaj.explore.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.explore.search.tabs.BaseSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.all.AllSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.tag.TagSearchFragment;
import com.drarotor.pasaj.explore.search.tabs.user.UsersSearchFragment;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.viewpager2.widget.ViewPager2;
import com.drarotor.pasaj.view.text.edit.PreImeEditText;

import dagger.android.support.AndroidSupportInjection;

public class SearchFragment extends BaseFragment<SearchFragment.Listener> implements SearchAdapter.Listener, TabLayout.OnTabSelectedListener, AllSearchFragment.Listener, UsersSearchFragment.Listener, TagSearchFragment.Listener {

    public interface Listener {
        void onUserClicked(final String userId, final String username, final String picture, final String name);
        void onTagClicked(@NonNull String tag);
    }

    /**
     * Debounce in milliseconds for typed text: keystrokes at t=0 and t=400 give a single search,
     * run at t=1400 with the later text.
     */
    private static final long INSTANT_SEARCH_DELAY = 1000;

    private ViewPager2 mPager;
    private PreImeEditText mSearchEditText;

    /**
     * Set by clearSearchText and reset by the next onTextChanged, so only that one change skips
     * the delay.
     */
    private boolean mInstantSearch;
    private SearchAdapter mTabsAdapter;

    public static String getUniqueTag(String name) {
        return BaseFragment.createUniqueTag(name);
    }

    @Override
    public boolean getInitialSoftInputMethodVisibility(){
        return true;
    }

    public static SearchFragment newInstance(String uniqueTag) {
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(init(uniqueTag));
        return fragment;
    }

    /**
     * Does nothing while detached or while the page at that position has not been created; the
     * cast expects every page to be a BaseSearchFragment.
     */
    private void notifyCurrentFragment(int position, String query) {
        if (!isAdded()) return;
        BaseSearchFragment currentFragment = (BaseSearchFragment) mTabsAdapter.getFragment(position);
        if (currentFragment != null) {
            currentFragment.searchKeyWord(query, false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidSupportInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        mSearchEditText = ((PreImeEditText) rootView.findViewById(R.id.search_edit_text));

        ThemedTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        mPager = rootView.findViewById(R.id.pager);
        ImageView clearImage = rootView.findViewById(R.id.clear_image_view);

        // Creating tabs adapter
        mTabsAdapter = new SearchAdapter(this, this);
        // This fragment is both the adapter's listener and its host, so the pages live in this
        // fragment's child fragment manager.
        mPager.setAdapter(mTabsAdapter);

        // The mediator's callback leaves tabs untitled; titles come from setTabTitles with the
        // adapter as title provider, called after attach has created one tab per page.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, mPager, (tab, position) -> {
        });
        tabLayoutMediator.attach();
        tabLayout.setTabTitles(mTabsAdapter);
        tabLayout.addOnTabSelectedListener(this);
        // A page that a tab tap creates is not there yet when the tab is selected: once the pager
        // settles, the page shown searches the field's text.
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE)
                    notifyCurrentFragment(mPager.getCurrentItem(), mSearchEditText.getText().toString().trim());
            }
        });
        mSearchEditText.addTextChangedListener(new SimpleTextWatcher() {
            // Created while the view is being built, so it posts delayed searches to that thread's
            // looper, the main thread.
            Handler mHandler = new Handler();
            Runnable mRunnable = null;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels the pending search and schedules a new one, so only the last
                // text within the delay window is searched.
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
                // The current page is read when the runnable runs, so a tab switch during the
                // delay sends the search to the new page.
                mRunnable = () -> SearchFragment.this.notifyCurrentFragment(mPager.getCurrentItem(), s.toString().trim());
                mHandler.postDelayed(mRunnable, mInstantSearch ? 0 : INSTANT_SEARCH_DELAY);
                mInstantSearch = false;
                // Uses the untrimmed length, so a field holding only spaces still shows the clear
                // button.
                if (s.toString().length() == 0) {
                    clearImage.setVisibility(View.GONE);
                } else
                    clearImage.setVisibility(View.VISIBLE);
            }
        }, true);

        mSearchEditText.setOnEditorActionListener(this::handleEditorAction);
        mSearchEditText.setOnEditTextImeListener(this::handlePreImeKey);

        // Matches the clear button to text already in the field when the view is built, before any
        // change reaches the watcher.
        if (mSearchEditText.getText().toString().length() == 0) {
            clearImage.setVisibility(View.GONE);
        } else {
            clearImage.setVisibility(View.VISIBLE);
        }

        clearImage.setOnClickListener(this::clearSearchText);
        // mIsInputMethodShowing is inherited from BaseFragment; when set, the keyboard is reopened
        // 200 ms after the view is built.
        if (mIsInputMethodShowing) {
            mSearchEditText.postDelayed(this::showInputMethod, 200);
        }

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-sends the current text to the current page.
        notifyCurrentFragment(mPager.getCurrentItem(), mSearchEditText.getText().toString().trim());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!isAdded())
            return;
        final int tabPosition = tab.getPosition();
        // The newly selected page gets the current text, since searches only reach the page
        // current at that time; a page not created yet gets it when the pager settles.
        BaseSearchFragment currentFragment = (BaseSearchFragment) mTabsAdapter.getFragment(tabPosition);
        if (currentFragment != null) {
            currentFragment.searchKeyWord(mSearchEditText.getText().toString().trim(), false);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTagClicked(@NonNull String name) {
        hideSoftInputMethod();
        mListener.onTagClicked(name);
    }

    @Override
    public void onUserClicked(String userId, String username, String picture, String name) {
        hideSoftInputMethod();
        mListener.onUserClicked(userId, username, picture, name);
    }


    /**
     * Runs on key events before the input method sees them. Only Back key-up is handled: it tries
     * to hide the keyboard of the focused view and consumes the event just when hiding succeeded,
     * so a Back with no keyboard to hide passes on to normal back handling.
     */
    private boolean handlePreImeKey(int keyCode, KeyEvent keyEvent) {
        boolean isCatch = false;
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int action = keyEvent.getAction();
            if (action == KeyEvent.ACTION_UP) {
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // With no focused view the result is false, which also keeps getWindowToken from
                // being called on null.
                boolean isKeyboardHide = getActivity().getCurrentFocus() != null && inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                if (isKeyboardHide) {
                    mIsInputMethodShowing = false;
                }
                isCatch = isKeyboardHide;
            }
        }
        return isCatch;
    }


    /**
     * Back hides the keyboard and is consumed; Search, Done or an Enter key-down search the
     * current page at once, bypassing the debounce, then hide the keyboard. Anything else returns
     * false so the editor's default handling runs.
     */
    private boolean handleEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isCatch = false;
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hideSoftInputMethod();
            isCatch = true;
        } else if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || keyEvent != null
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            SearchFragment.this.notifyCurrentFragment(mPager.getCurrentItem(), mSearchEditText.getText().toString().trim());
            SearchFragment.this.hideSoftInputMethod();
            isCatch = true;
        }
        return isCatch;
    }


    private void showInputMethod() {
        mSearchEditText.openInputMethod();
    }

    private void clearSearchText(View view) {
        // Set only when the trimmed text is non-empty, that is when clearing changes the query;
        // clearing "  " leaves the trimmed query empty, and that change still searches after the
        // usual delay.
        if (!mSearchEditText.getText().toString().trim().isEmpty())
            mInstantSearch = true;
        // Clearing fires onTextChanged, which resets mInstantSearch and hides the clear button.
        mSearchEditText.getText().clear();
        mSearchEditText.openInputMethod();
        mIsInputMethodShowing = true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a containing pager marks this fragment visible, the current page searches the
        // current text.
        if (isVisibleToUser) {
            this.notifyCurrentFragment(mPager.getCurrentItem(), mSearchEditText.getText().toString().trim());
        }
    }

    @Override
    public String getUniqueTag() {
        // Built from getName through the same createUniqueTag as the static getUniqueTag, so both
        // forms yield the same tag for one name.
        return getUniqueTag(getName());
    }
}
