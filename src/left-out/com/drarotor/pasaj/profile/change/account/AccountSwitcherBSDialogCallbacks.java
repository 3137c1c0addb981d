/*
 * Lets one object act as a Volley error listener for an AccountSwitcherRequest owner or as a
 * divider size provider for an AccountSwitcherBSDialog owner. Each method casts the owner, so only
 * the method matching the owner's type may be called.
 */
package com.drarotor.pasaj.profile.change.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.DividerItemDecoration;

public final class AccountSwitcherBSDialogCallbacks implements DividerItemDecoration.DividerSizeProvider, Response.ErrorListener {
    public final Object owner;

    public AccountSwitcherBSDialogCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ((AccountSwitcherRequest) owner).onLogoutError(error);
    }

    @Override
    public int getSize(int type, boolean in, int count) {
        return ((AccountSwitcherBSDialog) owner).resolveDragDirs(type, in, count);
    }
}
