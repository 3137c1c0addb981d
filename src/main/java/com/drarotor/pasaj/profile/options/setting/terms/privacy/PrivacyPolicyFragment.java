/*
 * Terms screen whose content URL is the privacy-policy endpoint; TermsFragment supplies the rest
 * of the behaviour, and newInstance puts only the title into the arguments built by
 * BaseFragment.init.
 */
package com.drarotor.pasaj.profile.options.setting.terms.privacy;

import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.profile.options.setting.terms.TermsFragment;

public class PrivacyPolicyFragment extends TermsFragment<PrivacyPolicyFragment.Listener> {
    public static PrivacyPolicyFragment newInstance(String title) {
        PrivacyPolicyFragment dialog = new PrivacyPolicyFragment();
        dialog.setArguments(BaseFragment.init(title));
        return dialog;
    }

    @Override
    public String getUrl() {
        return Endpoints.ACCOUNT.PRIVACY_POLICY;
    }

    /**
     * Adds nothing to TermsListener; it only gives this screen its own listener type argument.
     */
    public interface Listener extends TermsFragment.TermsListener {
    }
}
