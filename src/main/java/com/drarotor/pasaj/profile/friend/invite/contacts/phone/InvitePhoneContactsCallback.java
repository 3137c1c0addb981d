/*
 * One object serves as the contact screen's pull-to-refresh listener, its background select-all
 * job and the contacts request's error listener. Each callback casts the shared target to the
 * class it needs, so the target must match whichever role the instance is given.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

public final class InvitePhoneContactsCallback implements SwipeRefreshLayout.OnRefreshListener,
        FragmentExecutorHelper.WorkerThreadCallback,
        Response.ErrorListener {

    public final Object target;

    public InvitePhoneContactsCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        InvitePhoneContactsRequest.handleMatchingContactsError((InvitePhoneContactsRequest) this.target, volleyError);
    }

    /**
     * Pulling to refresh runs the same path as the retry button.
     */
    @Override
    public void onRefresh() {
        ((InvitePhoneContactsFragment) this.target).onRetryClicked();
    }

    @Override
    public void run(Handler handler) {
        ((InvitePhoneContactsFragment) this.target).selectAllContactsInBackground(handler);
    }
}
