/*
 * Each instance fixes the index at construction and calls the same fragment method every time run
 * executes, so this one class covers several distinct UI tasks.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

// Runs one of several fragment actions, chosen by the action index
public final class EditClubActionRunnable implements Runnable {
  public final int action;
  public final EditClubFragment fragment;

  public EditClubActionRunnable(EditClubFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (action) {
      case 0:
        this.fragment.hideUsernameProgressNow();
        return;
      case 1:
        this.fragment.showUsernameProgressNow();
        return;
      case 2:
        this.fragment.disposeFragment();
        return;
      case 3:
        this.fragment.onClubInfoUpdateSuccessfulNow();
        return;
      case 4:
        this.fragment.showActivityProgress();
        return;
      // The default case also covers indices 5 and above and negative indices, all of which hide
      // activity progress.
      default:
        this.fragment.hideActivityProgress();
        return;
    }
  }
}
