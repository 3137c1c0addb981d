/*
 * Captures one user row's invite context so that a click can report it as an ally or opponent pick
 * to the row holder's static handlers. The four captured values pass unchanged, in the same order,
 * to whichever handler runs.
 */
package com.drarotor.pasaj.games.wrongway.friendly;

import android.view.View;

import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteRole;
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteUser;

public final class WrongWayFriendlyUserClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    // Kind 0 is the ally action. Any other value, including 1, is treated as an opponent pick.
    switch (kind) {
      case 0:
        WrongWayFriendlyUsersAdapter.UserVH.onAllyClick(outgoing, role, holder,  user, v);
        break;
      default:
        WrongWayFriendlyUsersAdapter.UserVH.onOpponentClick(outgoing, role, holder,  user, v);
        break;
    }
  }

  public final int kind;

  public WrongWayFriendlyUserClickListener(boolean outgoing, WrongWayInviteRole role, WrongWayFriendlyUsersAdapter.UserVH holder, WrongWayInviteUser user, int kind) {
    this.kind = kind;
    this.outgoing = outgoing;
    this.role = role;
    this.holder = holder;
    this.user = user;
  }

  public final boolean outgoing;

  public final WrongWayInviteRole role;

  public final WrongWayFriendlyUsersAdapter.UserVH holder;

  public final WrongWayInviteUser user;
}
