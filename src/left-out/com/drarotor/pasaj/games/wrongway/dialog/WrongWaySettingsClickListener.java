/*
 * Routes a click in the settings dialog to its save or close handler, chosen once by the kind
 * given at construction.
 */
package com.drarotor.pasaj.games.wrongway.dialog;

import android.view.View;

public final class WrongWaySettingsClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    switch (kind) {
      case 0:
        WrongWaySettingsDialog.onSaveClicked(dialog, v);
        break;
      default:
        WrongWaySettingsDialog.onCloseClicked(dialog, v);
        break;
    }
  }

  /**
   * 0 saves; any other value runs the close handler.
   */
  public final int kind;

  public WrongWaySettingsClickListener(WrongWaySettingsDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  public final WrongWaySettingsDialog dialog;
}
