/*
 * On each invoke, toggles one of three settings on the dialog and returns that toggle's result, so
 * one class can serve as three separate callbacks.
 */
package com.drarotor.pasaj.games.wrongway.dialog;

public final class WrongWaySettingsSupplier implements kotlin.jvm.functions.Function0 {

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return WrongWaySettingsDialog.toggleSound(dialog);
      case 1:
        return WrongWaySettingsDialog.toggleMusic(dialog);
      default:
        return WrongWaySettingsDialog.toggleVibration(dialog);
    }
  }

  /**
   * 0 is sound and 1 is music. Every other value, for example 2 or -1, toggles vibration.
   */
  public final int kind;

  public WrongWaySettingsSupplier(WrongWaySettingsDialog dialog, int kind) {
    this.kind = kind;
    this.dialog = dialog;
  }

  public final WrongWaySettingsDialog dialog;
}
