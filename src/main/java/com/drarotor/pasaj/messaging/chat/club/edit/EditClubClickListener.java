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
    // 0 is the cover, 1 the navigation icon, 2 the confirm button; any other value is the avatar.
    switch (action) {
      case 0:
        this.fragment.onCoverClick(view);
        return;
      case 1:
        this.fragment.onNavigationClick(view);
        return;
      case 2:
        this.fragment.onConfirmClick(view);
        return;
      default:
        this.fragment.onAvatarClick(view);
        return;
    }
  }
}
