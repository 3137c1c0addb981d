/*
 * Terms screen pointed at the terms-of-use endpoint; everything else comes from TermsFragment, and
 * newInstance stores just the title via BaseFragment.init.
 */
package com.drarotor.pasaj.profile.options.setting.terms.usage;

import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.options.setting.terms.TermsFragment;

public class UsageTermsFragment extends TermsFragment<UsageTermsFragment.Listener> {
    public static UsageTermsFragment newInstance(String title) {
        UsageTermsFragment dialog = new UsageTermsFragment();
        dialog.setArguments(BaseFragment.init(title));
        return dialog;
    }

    @Override
    public String getUrl() {
        return Endpoints.ACCOUNT.TERMS_OF_USE;
    }

    /**
     * Empty subtype of TermsListener used as this screen's listener type argument.
     */
    public interface Listener extends TermsFragment.TermsListener {
    }
}
