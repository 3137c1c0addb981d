/*
 * One callback object serves users-list requests and divider sizing, and target's type depends on
 * the use. As a Volley listener, target must be a UsersListRequest: mode 0 routes success and
 * error to the get-more-users handlers, and mode 1 routes them to the get-users handlers. As a
 * divider size provider, target must be a UsersListFragment, and getSize delegates to its
 * itemDividerSize.
 */
package com.drarotor.pasaj.user.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.util.DividerItemDecoration;

import org.json.JSONObject;

public final class UsersListCallback implements Response.Listener<JSONObject>, Response.ErrorListener, DividerItemDecoration.DividerSizeProvider {
    public final int mode;
    public final Object target;

    public UsersListCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject json) {
        switch (mode) {
            case 0: ((UsersListRequest) target).getMoreUsersSuccess(json); break;
            default: ((UsersListRequest) target).getUsersSuccess(json); break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 1: ((UsersListRequest) target).getUsersError(error); break;
            default: ((UsersListRequest) target).getMoreUsersError(error); break;
        }
    }

    @Override
    public int getSize(int position, boolean last, int step) {
        return ((UsersListFragment) target).itemDividerSize(position, last, step);
    }
}
