/*
 * Routes a click in the leave-game confirmation dialog to one of its two static handlers, passing
 * along the dialog and the clicked view.
 */
package com.drarotor.pasaj.games.wrongway.dialog;

import android.view.View;

public final class WrongWayLeaveGameClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        WrongWayLeaveGameConfirmationDialog.onConfirmClicked(dialog, v);
        break;
      default:
        WrongWayLeaveGameConfirmationDialog.onCancelClicked(dialog, v);
        break;
    }
  }

  /**
   * 0 selects confirm. Any other value, 1 or otherwise, falls through to cancel rather than
   * confirm.
   */
  public final int kind;

  public WrongWayLeaveGameClickListener(WrongWayLeaveGameConfirmationDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  public final WrongWayLeaveGameConfirmationDialog dialog;
}
