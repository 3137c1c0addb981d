package com.drarotor.pasaj.content.create.post;

import android.view.View;

/**
 * Click listener that sends clicks to a NewPostFragment handler chosen by actionId.
 */
public final class NewPostClickListener implements View.OnClickListener {
  public final int actionId;

  public final NewPostFragment fragment;

  public NewPostClickListener(NewPostFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 to 4 map to comments, download, cancel, submit and sponsor; any other id clears
    // sponsorship.
    switch (actionId) {
      case 0:
      NewPostFragment.onCommentsToggleClicked(fragment,view);
      return;
      case 1:
      NewPostFragment.onDownloadToggleClicked(fragment,view);
      return;
      case 2:
      NewPostFragment.onCancelClicked(fragment,view);
      return;
      case 3:
      NewPostFragment.onSubmitClicked(fragment,view);
      return;
      case 4:
      NewPostFragment.onSponsorClicked(fragment,view);
      return;
      default:
      NewPostFragment.onClearSponsorshipClicked(fragment,view);
      return;
    }
  }
}
