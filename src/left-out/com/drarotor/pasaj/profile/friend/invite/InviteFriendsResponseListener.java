/*
 * Lets one object serve as a Volley response listener, a Volley error listener and a
 * swipe-to-refresh listener. Each callback is forwarded to a method on the stored target, picked
 * by the selector. The target must be an InviteFriendsRequest for the Volley callbacks and an
 * InviteFriendsFragment for refresh, otherwise the cast throws.
 */
package com.drarotor.pasaj.profile.friend.invite;

/**
 * A generated class to route response listener methods.
 */
public final class InviteFriendsResponseListener implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
  public final int selector;

  public final java.lang.Object target;

  public InviteFriendsResponseListener(java.lang.Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @java.lang.Override
  public void onResponse(java.lang.Object parameter0) {
    // Selector 0 means a load-more result; every other selector is treated as the first-page
    // result.
    switch (selector) {
      case 0:
      ((InviteFriendsRequest) target).onMoreReferredUsersLoaded((org.json.JSONObject) parameter0);
      break;
      default:
      ((InviteFriendsRequest) target).onReferredUsersLoaded((org.json.JSONObject) parameter0);
      break;
    }
  }

  @java.lang.Override
  public void onErrorResponse(com.android.volley.VolleyError parameter0) {
    // Here selector 1 picks the load-more error and every other value, 0 included, picks the
    // first-page error.
    switch (selector) {
      case 1:
      ((InviteFriendsRequest) target).onMoreReferredUserError(parameter0);
      break;
      default:
      ((InviteFriendsRequest) target).onReferredUsersError(parameter0);
      break;
    }
  }

  @java.lang.Override
  public void onRefresh() {
    ((InviteFriendsFragment) target).invokeRefresh();
  }
}
