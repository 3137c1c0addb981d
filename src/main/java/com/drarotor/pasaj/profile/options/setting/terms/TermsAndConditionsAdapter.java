/*
 * Feeds the terms screen's ViewPager2 with two pages and their tab titles: position 0 is the usage
 * terms and position 1 the privacy policy. Every createFragment call builds a new fragment
 * instance.
 */
package com.drarotor.pasaj.profile.options.setting.terms;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.profile.options.setting.terms.privacy.PrivacyPolicyFragment;
import com.drarotor.pasaj.profile.options.setting.terms.usage.UsageTermsFragment;
import com.drarotor.pasaj.view.group.ThemedTabLayout;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter;
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener;

public class TermsAndConditionsAdapter extends FragmentStateAdapter<TermsAndConditionsAdapter.Listener> implements ThemedTabLayout.TabTitleProvider
{
    /**
     * These positions equal the FocusedTab values in TermsAndConditionsFragment, which passes them
     * straight to setCurrentItem.
     */
    static final int USAGE_TERMS_POSITION = 0;
    static final int PRIVACY_POLICY_POSITION = 1;

    public TermsAndConditionsAdapter(Listener listener, @NonNull Fragment fragment)
    {
        super(listener, fragment);
    }

    @Override
    public int getItemCount()
    {
        return 2;
    }

    @Override
    public @NonNull Fragment createFragment(int position)
    {
        switch (position)
        {
            case USAGE_TERMS_POSITION: return UsageTermsFragment.newInstance("UsageTermsFragment");
            // Any other position falls through to the privacy policy, so createFragment returns a
            // fragment even for an unexpected index.
            default:
            case PRIVACY_POLICY_POSITION: return PrivacyPolicyFragment.newInstance("PrivacyPolicyFragment");
        }
    }

    @StringRes
    @Override
    public int getTabTitle(int position)
    {
        switch (position)
        {
            case USAGE_TERMS_POSITION: return R.string.terms_of_use;
            // This uses the same fallback as createFragment, so a tab title always matches the
            // page built for that position.
            default:
            case PRIVACY_POLICY_POSITION: return R.string.privacy;
        }
    }

    public interface Listener extends FragmentStateAdapterListener { }
}
