/*
 * Shows the usage terms and privacy policy as two swipeable tabs under a collapsing app bar,
 * opening on the tab passed to newInstance. The focused tab travels through the arguments bundle
 * into mFocusedTab in onCreate. It is applied to the pager only on first view creation. The
 * adapter supplies both pages and, as a TabTitleProvider, the tab titles. updateStatusBarHeight
 * pads the app bar by the status bar height, because this screen reports the status bar as not
 * visible.
 */
package com.drarotor.pasaj.profile.options.setting.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.options.setting.terms.privacy.PrivacyPolicyFragment;
import com.drarotor.pasaj.profile.options.setting.terms.usage.UsageTermsFragment;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TermsAndConditionsFragment extends BaseFragment<TermsAndConditionsFragment.Listener> implements TermsAndConditionsAdapter.Listener, PrivacyPolicyFragment.Listener, UsageTermsFragment.Listener
{
    private TermsAndConditionsAdapter mTabsAdapter;
    private ViewPager2 mPager;
    private AppBarLayout mAppBar;
    private ThemedTabLayout mTabLayout;
    /**
     * This is the page index shown first. FocusedTab values equal the adapter's page positions, so
     * it goes to setCurrentItem unchanged.
     */
    private int mFocusedTab;

    public static String getUniqueTag(String subTag)
    {
        return createUniqueTag(subTag);
    }

    public static TermsAndConditionsFragment newInstance(String tag, @FocusedTab int focusedTab)
    {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle bundle = init(tag);
        // This key must match the one read in onCreate.
        bundle.putInt("focusedTab", focusedTab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        //noinspection ConstantConditions
        mFocusedTab = arguments.getInt("focusedTab", FocusedTab.TERMS_OF_USE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_terms_and_conditions, container, false);
        mPager = view.findViewById(R.id.pager);
        mAppBar = view.findViewById(R.id.appBar);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        CollapsingToolbarLayout container1 = view.findViewById(R.id.header_container);
        ImageButton navigation = container1.findViewById(R.id.navigation);
        mTabLayout = toolbar.findViewById(R.id.tab_layout);

        // The fragment is passed twice: as the adapter's listener and as the Fragment hosting the
        // pages.
        mTabsAdapter = new TermsAndConditionsAdapter(this, this);
        navigation.setOnClickListener(v -> getActivity().onBackPressed());
        mPager.setAdapter(mTabsAdapter);
        // Tab titles are applied through setTabTitles below
        new TabLayoutMediator(mTabLayout, mPager, (tab, position) -> { }).attach();

        if (mTabsAdapter.getItemCount() < 2)
        {
            toolbar.setVisibility(View.GONE);
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams)toolbar.getLayoutParams();
            layoutParams.setScrollFlags(0xFFFFFFFF);
            toolbar.setLayoutParams(layoutParams);
        }

        // Runs only on first creation. After recreation savedInstanceState is non-null, and
        // ViewPager2 keeps its restored page instead of jumping back to the focused tab. Passing
        // false switches the jump from animated to immediate.
        if (savedInstanceState == null)
            mPager.setCurrentItem(mFocusedTab, false);

        // Called after attach, by which point the mediator has created one tab per adapter page.
        mTabLayout.setTabTitles(mTabsAdapter);

        return view;
    }

    @Override
    public void updateStatusBarHeight()
    {
        // mAppBar is set only in onCreateView, so a call before the view exists does nothing.
        if (mAppBar != null)
            mAppBar.setPadding(0, getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, 0, 0);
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
    public String getUniqueTag()
    {
        return getUniqueTag(getName());
    }

    /**
     * SOURCE retention makes this a lint-only check on the values passed to newInstance; at
     * runtime it is a plain int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({FocusedTab.TERMS_OF_USE, FocusedTab.TERMS_OF_PRIVACY_POLICY})
    public @interface FocusedTab
    {
        int TERMS_OF_USE = 0;
        int TERMS_OF_PRIVACY_POLICY = 1;
    }

    public interface Listener { }
}
