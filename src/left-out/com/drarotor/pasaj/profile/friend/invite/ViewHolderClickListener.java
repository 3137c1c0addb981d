/*
 * Routes clicks to static handlers on the adapter's view holders, with the target cast according
 * to the selector. 0 retries from a footer loading holder, 1 retries from a failed header, and any
 * other value calls the referral handler, which takes the adapter Listener itself rather than a
 * holder.
 */
package com.drarotor.pasaj.profile.friend.invite;

/**
 * A generated class to route view holder click listener methods.
 */
public final class ViewHolderClickListener implements android.view.View.OnClickListener {
  public final int selector;

  public final java.lang.Object target;

  public ViewHolderClickListener(java.lang.Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @java.lang.Override
  public final void onClick(android.view.View doNotUseThisParameter) {
    switch (selector) {
      case 0:
      InviteFriendsAdapter.FooterLoadingViewHolder.onFooterRetryClick((InviteFriendsAdapter.FooterLoadingViewHolder) target, doNotUseThisParameter);
      break;
      case 1:
      InviteFriendsAdapter.HeaderProgressFailedViewHolder.onRetryClick((InviteFriendsAdapter.HeaderProgressFailedViewHolder) target, doNotUseThisParameter);
      break;
      default:
      InviteFriendsAdapter.InviteHeaderViewHolder.onReferralClick((InviteFriendsAdapter.Listener) target, doNotUseThisParameter);
      break;
    }
  }
}
