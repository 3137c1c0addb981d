/*
 * Routes a view click to one of three view holder handlers. The integer selector fixed at
 * construction picks the handler, and the stored holder and argument are cast to the types that
 * handler expects. The clicked view is passed along to it.
 */
package com.drarotor.pasaj.profile.friend.invite;

import com.drarotor.pasaj.model.profile.invite.InviteOption;

/**
 * A generated class to route view holder click listener methods.
 */
public final class InviteClickListener implements android.view.View.OnClickListener {
  public final int selector;

  public final com.drarotor.pasaj.component.list.holder.BaseViewHolder holder;

  public final java.lang.Object arg;

  public InviteClickListener(com.drarotor.pasaj.component.list.holder.BaseViewHolder holder,
      java.lang.Object arg, int selector) {
    this.selector = selector;
    this.holder = holder;
    this.arg = arg;
  }

  @java.lang.Override
  public final void onClick(android.view.View doNotUseThisParameter) {
    // Selector 0 needs an InviteHeaderViewHolder with a Listener argument, and 1 needs an
    // InviteOptionViewHolder with an InviteOption. Any other value takes the
    // ReferredUserViewHolder path, so a holder and argument that don't match their selector fail
    // with ClassCastException when clicked.
    switch (selector) {
      case 0:
      ((InviteFriendsAdapter.InviteHeaderViewHolder) holder).onFindFriendsClick((InviteFriendsAdapter.Listener) arg, doNotUseThisParameter);
      break;
      case 1:
      ((InviteFriendsAdapter.InviteOptionViewHolder) holder).onOptionClick((InviteOption) arg, doNotUseThisParameter);
      break;
      default:
      ((InviteFriendsAdapter.ReferredUserViewHolder) holder).onUserClick((InviteFriendsAdapter.Listener) arg, doNotUseThisParameter);
      break;
    }
  }
}
