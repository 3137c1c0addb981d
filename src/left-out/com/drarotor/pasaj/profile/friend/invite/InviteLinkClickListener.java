/*
 * Forwards a click on one of the invite link row's buttons to its view holder, together with the
 * adapter listener and the clicked view. Selector 0 copies the link and any other value shares it.
 */
package com.drarotor.pasaj.profile.friend.invite;

/**
 * A generated class to route view holder click listener methods.
 */
public final class InviteLinkClickListener implements android.view.View.OnClickListener {
  public final int selector;

  public final InviteFriendsAdapter.InviteLinkViewHolder holder;

  public final InviteFriendsAdapter.Listener listener;

  public InviteLinkClickListener(InviteFriendsAdapter.InviteLinkViewHolder holder,
      InviteFriendsAdapter.Listener listener, int selector) {
    this.selector = selector;
    this.holder = holder;
    this.listener = listener;
  }

  @java.lang.Override
  public final void onClick(android.view.View doNotUseThisParameter) {
    switch (selector) {
      case 0:
      holder.onCopyLinkClick(listener, doNotUseThisParameter);
      break;
      default:
      holder.onShareLinkClick(listener, doNotUseThisParameter);
      break;
    }
  }
}
