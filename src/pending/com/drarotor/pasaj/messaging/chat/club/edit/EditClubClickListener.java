package com.drarotor.pasaj.messaging.chat.club.edit;

import android.view.View;

// Forwards a click to one of the fragment's click handlers, chosen by the action index
public final class EditClubClickListener implements View.OnClickListener {
  public final int action;
  public final EditClubFragment fragment;

  public EditClubClickListener(EditClubFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Indexes 0 to 2 pick specific handlers; any other value goes to onOtherViewClicked.
    switch (action) {
      case 0:
        EditClubFragment.onPrimaryViewClicked(this.fragment, view);
        return;
      case 1:
        EditClubFragment.onSecondaryViewClicked(this.fragment, view);
        return;
      case 2:
        EditClubFragment.onTertiaryViewClicked(this.fragment, view);
        return;
      default:
        EditClubFragment.onOtherViewClicked(this.fragment, view);
        return;
    }
  }
}
