package com.drarotor.pasaj.component.fragment.intro.verify;

import com.android.volley.Response;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.drarotor.pasaj.messaging.contacts.ContactsFragment;
import com.drarotor.pasaj.profile.change.password.ChangePasswordRequest;

import org.json.JSONObject;

/**
 * One dispatcher class stands in for single-method callbacks; each instance serves the interface
 * method its users build it for (20: the password recovery code's response, 14: the contacts
 * pager's tabs).
 */
public final
class VerifyCallbacks implements Response.Listener, TabLayoutMediator.TabConfigurationStrategy
{
    // Selects which target each callback is forwarded to.
    public
    final int type;

    /**
     * The type is fixed at construction, so a single instance always routes to the same targets
     * for its whole life.
     */
    public VerifyCallbacks(int type) {
        this.type = type;
    }

    @Override
    public
    void onResponse(Object response) {
        // The response is cast to JSONObject without a check, so it is only valid when the request
        // delivers JSON; other payloads throw ClassCastException.
        ChangePasswordRequest.onRegisterResponse((JSONObject) response);
    }

    @Override
    public
    void onConfigureTab(TabLayout.Tab tab, int position) {
        ContactsFragment.configureTab(tab, position);
    }
}
