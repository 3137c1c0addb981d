/*
 * Sends a view click to one of six NewPostFragment handlers, chosen by the action id given at
 * construction, so one listener class can serve several buttons.
 */
package com.drarotor.pasaj.content.create.post;

import android.view.View;

public final class NewPostClickListener implements View.OnClickListener {
  public final int actionId;

  public final NewPostFragment fragment;

  public NewPostClickListener(NewPostFragment fragment, int actionId) {
    this.actionId = actionId;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (actionId) {
      case 0:
      fragment.onCommentsToggleClicked(view);
      return;
      case 1:
      fragment.onDownloadToggleClicked(view);
      return;
      case 2:
      fragment.onCancelClicked(view);
      return;
      case 3:
      fragment.onSubmitClicked(view);
      return;
      case 4:
      fragment.onSponsorClicked(view);
      return;
      // Every id other than 0 to 4, negatives included, lands here and runs the clear-sponsorship
      // handler.
      default:
      fragment.onClearSponsorshipClicked(view);
      return;
    }
  }
}
