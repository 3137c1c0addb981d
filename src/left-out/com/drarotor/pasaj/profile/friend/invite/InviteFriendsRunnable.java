/*
 * Lets a fragment action be posted as a Runnable. run calls one of five fragment methods, chosen
 * by the selector given at construction.
 */
package com.drarotor.pasaj.profile.friend.invite;

/**
 * A generated class to route runnable methods.
 */
public final class InviteFriendsRunnable implements java.lang.Runnable {
  public final int selector;

  public final InviteFriendsFragment fragment;

  public InviteFriendsRunnable(InviteFriendsFragment fragment, int selector) {
    this.selector = selector;
    this.fragment = fragment;
  }

  @java.lang.Override
  public final void run() {
    // Values 0 to 3 each map to their own case, and 4 or any other value ends the referred user
    // list.
    switch (selector) {
      case 0:
      fragment.invokeFailedLoadMore();
      break;
      case 1:
      fragment.invokeMainRequestFailed();
      break;
      case 2:
      fragment.invokeHideProgress();
      break;
      case 3:
      fragment.invokeReferredUsersLoadMore();
      break;
      default:
      fragment.invokeEndedReferredUsers();
      break;
    }
  }
}
